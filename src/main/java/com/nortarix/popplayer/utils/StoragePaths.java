/*
 * Builds, when the class loads, the screenshot folder path: a screenshots subfolder of POP Player
 * at the root of primary external storage.
 */
package com.nortarix.popplayer.utils;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String SCREENSHOT_DIR;

    static {
        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "POP Player";
        SCREENSHOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "POP Player" + "/screenshots";
        String gifDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "POP Player" + "/gif";
    }
}
