/*
 * Singleton front for tracking open activities so they can be finished one at a time, by class, or
 * all at once before the process exits. The only constructor call shown passes true, so every
 * method forwards to the WeakActivityStack singleton. The else branches instead keep strong
 * references in a static Stack that is created lazily on the first push.
 */
package com.nortarix.popplayer.core.activity;

import android.app.Activity;

import com.nortarix.popplayer.utils.LogUtils;

import java.util.Stack;

public class ActivityStackManager {
    /**
     * Used only in non-delegated mode; it is shared across instances because it is static, and it
     * stays null until the first push.
     */
    private static Stack<Activity> activities;

    private WeakActivityStack delegate;

    private boolean delegated = false;

    private ActivityStackManager(boolean enable) {
        delegated = enable;

        delegate = WeakActivityStack.getInstance();
    }

    private static volatile ActivityStackManager instance;

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            // 加同步安全
            synchronized (ActivityStackManager.class) {
                instance = new ActivityStackManager(true);
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (delegated) {
            delegate.push(activity);
        } else {
            if (activities == null) {
                activities = new Stack<Activity>();
            }
            activities.add(activity);
        }
    }

    /**
     * In non-delegated mode this finishes every tracked activity and then terminates the VM, and a
     * failure along the way is only logged.
     */
    public void exitApp() {
        if (delegated) {
            delegate.exitApp();
        } else {
            try {
                finishAll();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
            } catch (Exception e) {

                LogUtils.log("error: " + e.getMessage());
            }
        }
    }

    /**
     * Non-delegated mode finishes the activity only when it is tracked, removing it from the stack
     * first; a null activity is ignored.
     */
    public void finish(Activity activity) {
        if (delegated) {
            delegate.finish(activity);
        } else {
            if (activity != null) {
                if (activities != null && activities.contains(activity)) {
                    activities.remove(activity);
                    activity.finish();
                }
            }
        }
    }

    public void finishByClass(Class<?> cls) {
        if (delegated) {
            delegate.finishByClass(cls);
        } else {
            if (activities != null) {
                for (Activity activity : activities) {
                    if (activity.getClass().equals(cls)) {
                        finish(activity);
                    }
                }
            }
        }
    }

    /**
     * Finishes activities in push order, oldest first, then empties the stack; null entries are
     * skipped.
     */
    public void finishAll() {
        if (delegated) {
            delegate.finishAll();
        } else {
            if (activities != null) {
                for (int i = 0, size = activities.size(); i < size; i++) {
                    if (null != activities.get(i)) {
                        activities.get(i).finish();
                    }
                }
                activities.clear();
            }
        }
    }
}
