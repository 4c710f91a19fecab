/*
 * Reacts to content changes by setting the music stream back to its current volume, then
 * refreshing the player's volume picture. The Handler given to the constructor decides which
 * thread runs onChange. As with any ContentObserver, callbacks arrive only after it is registered
 * with a ContentResolver.
 */
package com.nortarix.popplayer.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.nortarix.popplayer.player.MainVideoPlayer;

/**
 * 监听系统音量的变化，变化时刷新播放器的音量显示
 */
public class VolumeObserver extends ContentObserver {
    private Context context;
    private MainVideoPlayer player;

    //ContentObserver 需要一个 Handler 来分发回调
    public VolumeObserver(MainVideoPlayer player, Context context , Handler handler) {
        super(handler);
        this.context = context;
        this.player = player;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    /**
     * 当观察者监听的对象发生改变时调用此方法
     * @param selfChange 是否由自身引起的改变
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);   //调用audioManager这个对象来操作系统音量大小
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);  //将当前音量重新设置下去，并播放提示音
        // The player refresh runs after the volume write, on the same callback thread.
        player.showVolumePic();
    }


}
