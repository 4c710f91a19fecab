package com.nortarix.popplayer.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.nortarix.popplayer.base.PlayerApplication;

/**
 * Shows vertically centered toasts through the application context, dropping any request made
 * within 2 seconds of the last one shown.
 */
public class ToastUtils {
	/**
	 * Read once when the class loads, so PlayerApplication must have its context set before
	 * ToastUtils is first used.
	 */
	private static final Context appContext = PlayerApplication.getAppContext();
	private static Toast toast;
	// time of the last shown toast, used to skip toasts within 2 seconds
	private static long lastShowTime = 0;
	public enum ToastDisplayTime
	{
		TOAST_DISPLAY_LONG,
		TOAST_DISPLAY_SHORT,
	}
	private ToastUtils()
	{
	}
	
	@SuppressLint("ShowToast")
	private static void createToast()
	{
		if (appContext != null)
			toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
	}
	
	private static void setToastDuration(ToastDisplayTime duration)
	{
		if (duration == ToastDisplayTime.TOAST_DISPLAY_LONG)
		{
			toast.setDuration(Toast.LENGTH_LONG);
		} else
		{
			toast.setDuration(Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * A fresh Toast is built on each call, and the timestamp moves only when one is shown. For
	 * example, after a toast at 0 ms, a request at 1500 ms is dropped and one at 2100 ms is shown.
	 */
	private static void showToast(String message, ToastDisplayTime toastDuration)
	{
		createToast();
		toast.setText(message);
		setToastDuration(toastDuration);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		if (System.currentTimeMillis() - lastShowTime > 2000)
		{
			lastShowTime = System.currentTimeMillis();
			toast.show();
		}
	}
	
	public static void showShort(String message)
	{
		showToast(message, ToastDisplayTime.TOAST_DISPLAY_SHORT);
	}
}
