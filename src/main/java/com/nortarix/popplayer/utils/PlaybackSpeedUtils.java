/*
 * Formats and parses playback speed labels of the form "1.5X".
 */
package com.nortarix.popplayer.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PlaybackSpeedUtils {
	
	public static String formatDecimal(double num) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		return decimalFormat.format(num);
	}
	
	/**
	 * Returns 1 unless the trimmed text ends with X and the rest parses, so "1.5X" gives 1.5 while
	 * "1.5" or "fastX" give 1.
	 */
	public static double parseSpeed(TextView tvSpeed) {
		double speed = 1;
		String strSpeed = tvSpeed.getText().toString().trim();
		if (!TextUtils.isEmpty(strSpeed)) {
			if (strSpeed.endsWith("X")) {
				strSpeed = strSpeed.substring(0, strSpeed.length() - 1);
				try {
          speed = Double.valueOf(strSpeed);
				} catch (Exception e) {
					// catches an exception when parsing the string to number
				}
			}
		}
		return speed;
	}
	
	/**
	 * Pairs with formatDecimal: 2 becomes "2.00" there and "2.0" here, while "1.25" or "5.00" pass
	 * through unchanged.
	 */
	public static String formatSpeedText(String strSpeed) {
		// drops the last zero of whole-number speeds "1.00" to "4.00"
		if (strSpeed.equals("1.00") || strSpeed.equals("2.00") ||
						strSpeed.equals("3.00") || strSpeed.equals("4.00")) {
			strSpeed = strSpeed.substring(0, strSpeed.length() - 1);
		}
		return strSpeed;
	}
	
}
