/*
 * Turns a byte count into short text such as 1.5KB, dividing by 1024 up to GB and formatting the
 * number with a DecimalFormat pattern.
 */
package com.nortarix.popplayer.utils;

import java.text.DecimalFormat;

public class FileSizeFormatter {

	public static String formatFileSize(long rawFileSize, String decimalFormatPattern) {
		DecimalFormat df = null;
		float fileSize = 0.0F;
		String unit = null;
		
		// Each step divides by 1024 once more: 1572864 gives 1536.0 KB, then 1.5 MB, so the
		// default pattern prints "1.5MB". Below 1024 no division happens, so 500 prints "500.0B".
		if (rawFileSize >= 1024) //convert to KB or MB
		{
			fileSize = (float) (rawFileSize / 1024.0D);
			unit = "KB";
			if (fileSize >= 1024) {
				fileSize = (float) (fileSize / 1024.0);
				unit = "MB";
			}
			if (fileSize >= 1024) {
				fileSize = (float) (fileSize / 1024.0);
				unit = "GB";
			}
		} else
			fileSize = rawFileSize;
		
		df = new DecimalFormat(decimalFormatPattern);
		
		StringBuilder fileSizeStringBuilder = new StringBuilder(df.format(fileSize));
		if (unit != null)
			fileSizeStringBuilder.append(unit);
		else
			fileSizeStringBuilder.append("B");
		
		return fileSizeStringBuilder.toString();
	}
	
	public static String formatFileSizeDefault(long rawFileSize) {
		return formatFileSize(rawFileSize, "#0.0");
	}
}
