/*
 * Keeps an activity's screen orientation in step with the device sensor and with manual toggles
 * from the player's fullscreen button. A sensor listener, enabled in the constructor, maps angles
 * to the three states and rotates the activity. toggleOrientation and exitFullscreenOrientation
 * switch by hand and set userToggled, which holds the manual choice until the device physically
 * reaches a matching position. Rotations also swap the fullscreen button between its shrink and
 * enlarge images.
 */
package com.nortarix.popplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.nortarix.popplayer.player.base.BaseGSYBaseVideoPlayer;

public class OrientationController {

	// switches the screen orientation on sensor changes and on the fullscreen button, keeping the button image in sync

//	orientation state
//	0 portrait
//	1 landscape
//	2 reverse landscape

	private Activity activity;
	private BaseGSYBaseVideoPlayer player;
	private OrientationEventListener orientationListener;

	private int orientationState;
	private boolean portraitRequested; // sensor reached portrait after a manual switch
	private boolean userToggled;//user clicked the fullscreen button to change orientation
	private boolean reverseLocked;// sensor reached landscape after a manual switch
	private int requestedOrientation;
	private boolean listenerEnabled;
	/**
	 * When true, sensor readings are ignored while the system auto-rotate setting is off. When
	 * false, the sensor is followed regardless of that setting.
	 */
	private boolean autoRotateEnabled;

	public OrientationController(Activity activity, BaseGSYBaseVideoPlayer player) {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		userToggled = false;
		reverseLocked =false;
		listenerEnabled = true;
		autoRotateEnabled = true;
		this.activity = activity;
		this.player = player;
		// The sensor listener starts at once and keeps running until disable or
		// setListenerEnabled(false) is called.
		listenOrientationChange();
	}



	public void disable() {
		if (orientationListener != null)
			orientationListener.disable();
	}

	private void listenOrientationChange() {

		orientationListener
				= new OrientationEventListener(activity.getApplicationContext()) {

			@Override
			public void onOrientationChanged(int currentOrientation) {
				int rotation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
				boolean isRotationEnabled = (rotation == 1);

				if (!isRotationEnabled && autoRotateEnabled)//check is it manually controlled screen or not
				{
					return;
				}
				//preventing wrong video rotation action on portrait-ratio video
				if (player != null) {
					if (player.isVerticalFullByVideoSize()) {
						return;
					}
				}

				// Angles 0 to 30 and 330 and up count as portrait, 230 to 310 as landscape, and 31
				// to 94 as reverse landscape. Any other angle, and -1 for an unknown orientation,
				// matches no branch and changes nothing.
				if (currentOrientation >= 0 && currentOrientation <= 30
						|| currentOrientation >= 330) {

					// After a manual switch to landscape, reverseLocked is false, so portrait
					// readings are ignored. For example, a toggle at portrait gives state 1, a
					// reading of 10 degrees returns here, a reading of 270 sets reverseLocked, and
					// the next portrait reading rotates back.
					if (userToggled) { //user click the fullscreen button before
						if (orientationState > 0 && !reverseLocked) {
							return;
						} else {
							// The manual hold ends here: state becomes 0 without a new orientation
							// request, and portraitRequested lets later landscape readings rotate
							// or release again.
							portraitRequested = true;
							userToggled = false;
							orientationState = 0;
						}
					} else {
						if (orientationState > 0) {
							// sensor position is portrait
							requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							if (player.getFullscreenButton() != null) {
								if (player.isIfCurrentIsFullscreen()) {
									player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
								} else {
									player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
								}
							}
							orientationState = 0;
							userToggled = false;
						}
					}

				} else if (currentOrientation >= 230
						&& currentOrientation <= 310) {

					if (userToggled) { //user click the fullscreen button before
						// A landscape reading ends the manual hold only if it matches the toggled
						// state or the device has reached portrait since. The state is then
						// recorded without a new orientation request.
						if (orientationState == 1 || portraitRequested) {
							reverseLocked = true;
							userToggled = false;
							orientationState = 1;
						} else {

							return;

						}

					} else {
						if (orientationState != 1) {
							requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							if (player.getFullscreenButton() != null) {
								player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
							}
							orientationState = 1;
							userToggled = false;
						}
					}

				} else if (currentOrientation > 30
						&& currentOrientation < 95) {

					if (userToggled) { //user click the fullscreen button before
						if (orientationState == 2 || portraitRequested) {
							reverseLocked = true;
							userToggled = false;
							orientationState = 2;
						} else {
							return;
						}
					} else {
						if (orientationState != 2) {
							requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
							activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
							if (player.getFullscreenButton() != null) {
								player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
							}
							orientationState = 2;
							userToggled = false;
						}
					}

				}
			}
		};
		orientationListener.enable();
	}

	/**
	 * Forces portrait from either landscape state and returns 500, or returns 0 and changes
	 * nothing when already portrait. Like a toggle, it sets userToggled, so landscape readings are
	 * ignored until the device has been held upright.
	 */
	public int exitFullscreenOrientation() {
		if (orientationState > 0) {
			// currently landscape
			userToggled = true;
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if (player != null && player.getFullscreenButton() != null) {
				player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
			}
			orientationState = 0;
			portraitRequested = false;
			return 500;
		}
		return 0;
	}

	public int getOrientationState() {
		return orientationState;
	}

	public int getRequestedOrientation() {
		return requestedOrientation;
	}

	/**
	 * Goes to landscape from portrait and to portrait from either landscape state. Vertical videos
	 * refuse only the portrait-to-landscape step. Clearing reverseLocked means the sensor must
	 * report landscape before a later portrait reading can undo the toggle.
	 */
	public void toggleOrientation() {

		if (orientationState==0)
		{
			if (player != null)
			{
				if (player.isVerticalFullByVideoSize())//no rotation if it is vertical video
				{
					return;
				}
			}
		}
		userToggled = true;
		if (orientationState == 0) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			if (player.getFullscreenButton() != null) {
				player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
			}
			orientationState = 1;
			reverseLocked = false;
		} else {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if (player.getFullscreenButton() != null) {
				if (player.isIfCurrentIsFullscreen()) {
					player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
				} else {
					player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
				}
			}
			orientationState = 0;
			portraitRequested = false;
		}
	}
	
	public void setListenerEnabled(boolean listenerEnabled) {
		this.listenerEnabled = listenerEnabled;
		if (listenerEnabled)
			orientationListener.enable();
		else
			orientationListener.disable();
	}
	
	public void setAutoRotateEnabled(boolean autoRotateEnabled) {
		this.autoRotateEnabled = autoRotateEnabled;
	}

}
