package com.nortarix.popplayer.utils;

public class LogUtils {

	public static void log(String logTxt) {
		// logging is disabled
	}

}
