/*
 * Launches an activity of a given class, copying an optional Bundle into the intent extras, and
 * can finish the calling activity afterwards.
 */
package com.nortarix.popplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityStarter {
	
	public ActivityStarter() {
		
	}
	
	public static void startActivity(Context context, Bundle data, Class cls) {
		startActivityThenFinish(context, data, cls, false);
	}
	
	public static void startActivityThenFinish(Context context, Bundle data, Class cls, boolean isFinish) {
		try {
			Intent intent = new Intent(context, cls);
			if (data != null)
				intent.putExtras(data);
			context.startActivity(intent);
			// isFinish needs an Activity context, because the cast failing is caught and logged
			// like any launch error.
			if (isFinish) {
				((Activity) context).finish();
			}
		} catch (Exception e1) {
			LogUtils.log("error: " + e1.getMessage());
		}
	}
}
