/*
 * Stand-in for the crash monitor library (no artifact holds it): an uncaught crash is written to
 * the app's files/crash folder, then handed on to the handler that was there before.
 */
package monitor.crash.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashMonitor {

    private static final String PROCESS_SUFFIX = ":monitor";

    /**
     * Whether this process is the monitor's own, which the app leaves alone.
     */
    public static boolean isInMonitorProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return (context.getPackageName() + PROCESS_SUFFIX).equals(info.processName);
            }
        }
        return false;
    }

    public static void install(Application application) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            File dir = new File(application.getFilesDir(), "crash");
            dir.mkdirs();
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
                writer.println(thread.getName());
                throwable.printStackTrace(writer);
            } catch (Exception ignored) {
                // the crash still goes on to the previous handler
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
