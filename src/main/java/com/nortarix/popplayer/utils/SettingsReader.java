/*
 * Static read-only accessors that each fetch one player setting from the PreferencesManager
 * singleton and turn the stored int, boolean, string or list into what callers use. Nothing is
 * cached, so every call reflects the currently stored value, and the methods need no call order.
 */
package com.nortarix.popplayer.utils;

import java.util.List;

/**
 * 设置读取工具类
 * 统一读取播放器相关设置
 */
public class SettingsReader {
    
    /**
     * 是否使用第一种解码方式
     */
    public static boolean isDefaultDecode() {
        // Only index 0 counts as the default decoder; any other stored index gives false.
        return PreferencesManager.getInstance().getInt("decode_index") == 0;
    }
    
    /**
     * 是否后台播放
     */
    public static boolean isBackgroundPlay() {
        return PreferencesManager.getInstance().getBoolean("status_background_play");
    }
    
    /**
     * 是否启用 status_screen 设置
     */
    public static boolean isScreenEnabled() {
        return PreferencesManager.getInstance().getBoolean("status_screen");
    }
    
    /**
     * 是否隐藏文件
     */
    public static boolean isHideFile() {
        return PreferencesManager.getInstance().getBoolean("status_hide_file");
    }
    
    /**
     * 是否缓存文件
     */
    public static boolean isCacheFile() {
        return PreferencesManager.getInstance().getBoolean("status_cache_file");
    }
    
    /**
     * 图片保存路径
     */
    public static String getImageSavePath() {
        // StoragePaths.SCREENSHOT_DIR is passed as the fallback path for getString.
        return PreferencesManager.getInstance().getString("image_save_path", StoragePaths.SCREENSHOT_DIR);
    }
    
    /**
     * 图片质量索引
     */
    public static int getImageQualityIndex() {
        return PreferencesManager.getInstance().getInt("image_quality_index");
    }
    
    /**
     * 扩展名列表
     */
    public static List<String> getExtensionKeys() {
        return PreferencesManager.getInstance().getLowerCaseList("extension_key");
    }
    
    /**
     * 是否启用恢复（状态值为 0 或 2）
     */
    public static boolean isRecovery() {
        int status = PreferencesManager.getInstance().getInt("status_recovery");
        // Status values 0 and 2 both mean enabled; for example a stored 1 gives false, as does any
        // value other than 0 or 2.
        return status == 0 || status == 2;
    }
    
    /**
     * 是否自动播放（状态值为 0 或 2）
     */
    public static boolean isAutoPlay() {
        int status = PreferencesManager.getInstance().getInt("status_auto_play");
        // Same 0-or-2 rule as isRecovery: a stored 2 returns true, a stored 1 returns false.
        return status == 0 || status == 2;
    }
}
