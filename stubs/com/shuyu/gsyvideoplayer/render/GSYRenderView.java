/*
 * Stand-in for GSYVideoPlayer's render proxy (the library is not served): a TextureView sized by
 * the display type, which also gives the current frame as a bitmap.
 */
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.io.FileOutputStream;

public class GSYRenderView {

    private TextureView showView;

    /**
     * Puts a new texture into the container; the listener learns when its surface comes and goes.
     */
    public void addView(Context context, ViewGroup container, TextureView.SurfaceTextureListener listener) {
        showView = new ShowTextureView(context);
        showView.setSurfaceTextureListener(listener);
        container.removeAllViews();
        container.addView(showView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void requestLayout() {
        if (showView != null) showView.requestLayout();
    }

    /**
     * The frame on screen, at full quality when high, else in RGB_565.
     */
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, showView.getWidth()), Math.max(1, showView.getHeight()),
                high ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        listener.getBitmap(showView.getBitmap(bitmap));
    }

    public void saveFrame(File file, boolean high, GSYVideoShotSaveListener listener) {
        taskShotPic(bitmap -> {
            boolean saved;
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                saved = false;
            }
            listener.result(saved, file);
        }, high);
    }

    /**
     * Measures the picture by the display type and the video's size.
     */
    private static class ShowTextureView extends TextureView {

        ShowTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float videoRatio = GSYVideoManager.instance().getVideoHeight() == 0 ? 0
                    : (float) GSYVideoManager.instance().getVideoWidth() / GSYVideoManager.instance().getVideoHeight();
            int type = GSYVideoType.getShowType();
            float ratio = type == 1 ? 16f / 9 : type == 2 ? 4f / 3 : videoRatio;
            if (type != -4 && ratio > 0 && width > 0 && height > 0) {
                boolean wider = (float) width / height > ratio;
                // fill and crop covers the whole player; the other types fit inside it
                if (wider == (type == 4)) {
                    height = (int) (width / ratio);
                } else {
                    width = (int) (height * ratio);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
