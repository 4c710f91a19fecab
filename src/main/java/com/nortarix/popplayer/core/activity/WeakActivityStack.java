/*
 * Singleton stack of weak references to activities, filled by push and drained by the finish
 * methods and exitApp. Weak references let destroyed activities be collected even if nothing calls
 * finish for them. Cleared references are pruned whenever finish or finishByClass walks the stack.
 * getInstance uses double-checked locking on a volatile field, so only one instance is built.
 */
package com.nortarix.popplayer.core.activity;

import android.app.Activity;

import com.nortarix.popplayer.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class WeakActivityStack {

    private Stack<WeakReference<Activity>> activities;

    private WeakActivityStack() {
        if (activities == null) {
            activities = new Stack<>();
        }
    }

    private static volatile WeakActivityStack instance;

    public static WeakActivityStack getInstance() {
        if (instance == null) {
            // 加同步安全
            synchronized (WeakActivityStack.class) {
                if (instance == null) {
                    instance = new WeakActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * System.exit sits in finally so the process ends even if finishing an activity throws.
     */
    public void exitApp() {
        try {
            finishAll();
        } catch (Exception e) {
            LogUtils.log("error: " + e.getMessage());
        } finally {
            System.exit(0);
        }
    }

    /**
     * Removes every entry that refers to this activity, including duplicates, then finishes it
     * whether or not it was tracked.
     */
    public void finish(Activity activity) {
        if (activity != null) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
                WeakReference<Activity> reference = iterator.next();
                Activity act = reference.get();
                if(act == null) {
                    iterator.remove();
                } else if(act == activity) {
                    iterator.remove();
                }
            }
            activity.finish();
        }
    }

    /**
     * Matches the exact runtime class, so subclasses of cls are not finished.
     */
    public void finishByClass(Class<?> cls) {
        if (activities != null) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
                WeakReference<Activity> reference = iterator.next();
                Activity activity = reference.get();
                if(activity == null) {
                    iterator.remove();
                } else if(activity.getClass().equals(cls)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes still-live activities in push order, oldest first, and drops all references
     * afterwards.
     */
    public void finishAll() {
        if (activities != null) {
            for (WeakReference<Activity> activityReference : activities) {
                Activity activity = activityReference.get();
                if (activity != null) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }
}
