package com.nortarix.popplayer.utils;

public class ClickThrottle {
	
	// to make sure there is only one click at same time
	
	private static long lastCallTime = 0L;


	public static boolean allowClick() {
		final long now = System.currentTimeMillis();
		// A click within 500 ms of the last accepted one is rejected. The timer is shared by every
		// caller.
		if (now - lastCallTime > 500) {
			lastCallTime = now;
			return true;
		} else {
			return false;
		}
	}

}
