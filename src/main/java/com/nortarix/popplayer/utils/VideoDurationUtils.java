package com.nortarix.popplayer.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

public class VideoDurationUtils {
	
	/**
	 * get video duration by video path
	 *
	 * @param videoPath video path
	 * @return video duration in milliseconds
	 */
	public static long getVideoDuration(String videoPath) {
		// Returns 0 for an empty path, a missing or non-positive duration, or any failure. The
		// retriever is released on every path after it is created.
		if (TextUtils.isEmpty(videoPath))
			return 0;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			String strDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			long duration = Long.parseLong(strDuration);
			if (duration > 0) {
				return duration;
			} else {
				return 0;
			}
			
		} catch (Exception e) {
			return 0;
		} finally {
			// release resource (it declares IOException from API 29 on)
			try {
				retriever.release();
			} catch (Exception e) {
				// nothing to release any more
			}
		}
	}
}
