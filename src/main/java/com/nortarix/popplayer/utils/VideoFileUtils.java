package com.nortarix.popplayer.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoFileUtils {
	
	/**
	 * Default video file extensions.
	 * Additional extensions from the settings are appended to these.
	 */
	public static final String[] VIDEO_EXTENSIONS = {
					"3g2",
					"3gp",
					"3gp2",
					"3gpp",
					"asf",
					"avi",
					"divx",
					"xvid",
					"f4v",
					"flv",
					"m2v",
					"m2t",
					"m2ts",
					"m4v",
					"mkv",
					"mov",
					"mp4",
					"mpeg",
					"mpg",
					"mtv",
					"ogv",
					"rm",
					"rmvb",
					"ts",
					"webm",
					"wmv"
	};
	
	
	/**
	 * Judge whether input filePath is video file.
	 *
	 * @param videoPath video path for checking
	 * @return True is video file.
	 */
	public static boolean isVideoFile(String videoPath) {
		// Extensions from the settings are appended to the defaults on every call. A null or empty
		// settings list leaves only the defaults.
		List<String> extensionList = SettingsReader.getExtensionKeys();
		List<String> defaultList = Arrays.asList(VIDEO_EXTENSIONS);
		List<String> videoExtensionsList = new ArrayList<>(defaultList);
		
		if (extensionList != null) {
			if (extensionList.size() > 0) {
				videoExtensionsList.addAll(extensionList);
			}
		}
		
		// Without a dot, lastIndexOf returns -1, so the whole path is compared as the extension. A
		// trailing dot gives an empty extension and false.
		String extension = videoPath.substring(videoPath.lastIndexOf(".") + 1);
		if (!TextUtils.isEmpty(extension)) {
			// Only the path's extension is lowercased, so "MP4" matches "mp4".
			if (videoExtensionsList.contains(extension.toLowerCase())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
