/*
 * Configures an activity's status bar so content can draw beneath it while the bar area shows a
 * chosen color or drawable. Callers build an instance with create, set options and call apply.
 * apply makes the bar translucent, then paints it, then adjusts padding. Painting either colors
 * the window bar or adds a bar-height view, and in drawer mode it wraps the top view of a
 * DrawerLayout under that view.
 */
package com.nortarix.popplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarHelper {
	private Activity activity;
	
	/**
	 * -1 marks that no color was set, and apply skips the color step for it.
	 */
	private int statusBarColor = -1;
	private Drawable statusBarDrawable;
	
	private boolean paddingEnabled;
	private boolean drawerMode;
	/**
	 * Id of the view inside the DrawerLayout that drawer mode moves below the painted bar.
	 */
	private int topViewId;
	
	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Requires KitKat or later. In drawer mode the content's first child must be a DrawerLayout
	 * holding topViewId. That view is moved into a vertical LinearLayout below a colored
	 * bar-height view, and the layout is added at index 0, the DrawerLayout's main content
	 * position.
	 */
	private void applyStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (isDrawerMode()) {
				View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(LinearLayout.VERTICAL);
				View statusBarView = new View(activity);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
				statusBarView.setBackgroundColor(color);
				layout.addView(statusBarView, params);
				
				DrawerLayout drawerLayout = (DrawerLayout) rootView;
				View drawerChild = activity.findViewById(topViewId);
				//move the top view into the new layout below the status bar view
				drawerLayout.removeView(drawerChild);
				ViewGroup.LayoutParams lp = drawerChild.getLayoutParams();
				layout.addView(drawerChild, lp);
				
				drawerLayout.addView(layout, 0);
			} else {
				((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content))
								.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
				// Content is padded down by the bar height because translucent status lets it
				// start under the bar. Lollipop and later color the window bar directly, while
				// KitKat gets a colored view added over the top of the decor view.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					activity.getWindow().setStatusBarColor(color);
				} else {
					ViewGroup rootView = (ViewGroup) this.activity.getWindow().getDecorView();
					View statusBarView = new View(activity);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
					statusBarView.setBackgroundColor(color);
					rootView.addView(statusBarView, params);
				}
			}
		}
	}
	
	/**
	 * Placement matches applyStatusBarColor, but the bar is always an added view holding the
	 * drawable, since the window bar accepts only a color.
	 */
	private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View statusBarView = new View(activity);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
			statusBarView.setBackground(drawable);
			if (isDrawerMode()) {
				View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(statusBarView, params);
				
				DrawerLayout drawerLayout = (DrawerLayout) rootView;
				View drawerChild = activity.findViewById(topViewId);
				drawerLayout.removeView(drawerChild);
				ViewGroup.LayoutParams lp = drawerChild.getLayoutParams();
				layout.addView(drawerChild, lp);
				
				drawerLayout.addView(layout, 0);
			} else {
				((ViewGroup) this.activity.getWindow().getDecorView()).addView(statusBarView, params);
				((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content))
								.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
			}
		}
	}
	
	/**
	 * Used in drawer mode so the DrawerLayout insets itself for the status bar yet still draws
	 * into its padding area.
	 */
	private void applyFitsSystemWindows(Activity activity) {
		ViewGroup parent = activity.findViewById(android.R.id.content);
		View childView = parent.getChildAt(0);
		if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			childView.setFitsSystemWindows(true);
			if (childView instanceof DrawerLayout) {
				((DrawerLayout) childView).setClipToPadding(false);
			}
		}
	}
	
	/**
	 * Lets the layout extend under the status bar. Lollipop and later clear the translucent flag,
	 * request a stable fullscreen layout and draw a transparent bar. KitKat sets the
	 * translucent-status window flag instead.
	 */
	private void setTranslucentStatus(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				View decorView = window.getDecorView();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				attributes.flags |= flagTranslucentStatus;
				window.setAttributes(attributes);
			}
		}
	}
	
	public static int getActionBarHeight(Context context) {
		TypedValue tv = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources()
						.getDisplayMetrics());
	}
	
	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 if the resource is
	 * not found.
	 */
	public static int getStatusBarHeight(Activity activity) {
		int result = 0;
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = activity.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/**
	 * Create a status bar helper for the activity.
	 *
	 * @param activity The caller.
	 * @return StatusBarHelper StatusBarHelper instance.
	 */
	public static StatusBarHelper create(Activity activity) {
		return new StatusBarHelper(activity);
	}
	
	/**
	 * Apply configurations to status bar.
	 */
	public void apply() {
		// Translucency comes first, since the padding and added views below assume content starts
		// at the top edge.
		setTranslucentStatus(activity);
		if (statusBarColor != -1) {
			applyStatusBarColor(activity, statusBarColor);
		}
		if (statusBarDrawable != null) {
			applyStatusBarDrawable(activity, statusBarDrawable);
		}
		if (isDrawerMode()) {
			applyFitsSystemWindows(activity);
		}
		// Runs last, so it replaces any top padding set earlier with the status bar height plus
		// the action bar height; for example, 24 + 56 px gives 80.
		if (isPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
							.setPadding(0, getStatusBarHeight(this.activity) + getActionBarHeight(this.activity), 0, 0);
		}
	}
	
	/**
	 * Check status bar apply padding or not.
	 *
	 * @return boolean status bar apply padding or not.
	 */
	public boolean isPaddingEnabled() {
		return paddingEnabled;
	}
	
	/**
	 * Check apply drawer mode for status bar.
	 *
	 * @return boolean apply drawer mode for status bar.
	 */
	public boolean isDrawerMode() {
		return drawerMode;
	}
	
	/**
	 * Setter of status bar color.
	 *
	 * @param statusBarColor status bar color.
	 * @return StatusBarHelper StatusBarHelper instance.
	 */
	public StatusBarHelper setStatusBarColor(int statusBarColor) {
		// Returns this so that calls can be chained before apply.
		this.statusBarColor = statusBarColor;
		return this;
	}
}
