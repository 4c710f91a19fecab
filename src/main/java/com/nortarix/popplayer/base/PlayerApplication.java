/*
 * Application subclass that sets up shared services at each process start, in a fixed order:
 * WebView data directory, crash monitor, preferences, analytics, then the HTTP service factory. It
 * exposes itself and its context through static fields, which stay null until onCreate has run.
 */
package com.nortarix.popplayer.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;
import com.nortarix.popplayer.network.ApiClient;
import com.nortarix.popplayer.utils.PreferencesManager;

import monitor.crash.core.CrashMonitor;

public class PlayerApplication extends MultiDexApplication {
    public static PlayerApplication instance;

    private ApiClient serviceFactory = null;

    /**
     * Forwards to the ApiClient built at the end of onCreate, so calling it earlier throws a
     * NullPointerException, and classes the ApiClient has not registered yield null.
     */
    public static <T> T getService(Class<T> clazz) {
        return instance.serviceFactory.getService(clazz);
    }

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private void initAnalytics() {
        try {
            FlurryAgent.Builder builder = new FlurryAgent.Builder();

            builder.withLogEnabled(false);
            builder.build(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {

        }
    }

    private void initPlaceholder() {
    }

    private void initWebView() {
        // WebView data directories must differ between processes of the app on API 28+
        setWebViewDataSuffix(this);
    }

    /**
     * Matches the current pid against the running process list, and returns null for a null
     * context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public void setWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // Only secondary processes get a suffix, named after the process, while the main
            // process keeps the default directory.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        initWebView();
        initCrashHandler();
        PreferencesManager.init(this);

        initAnalytics();

        initPlaceholder();

        instance = this;
        serviceFactory = new ApiClient();
    }

    private void initCrashHandler() {
        // onCreate runs in every process of the app, including the monitor's own, so installation
        // is skipped there.
        if (!CrashMonitor.isInMonitorProcess(this)) {
            CrashMonitor.install(this);
        }
    }
}
