/*
 * Covers the app's start and its exit under Robolectric. The splash helper builds SplashActivity
 * and advances the clock in two steps, and answer feeds a result for the storage request back to
 * the splash. The tests follow each branch of that result: straight to MainActivity with the
 * permission, finishing on a denial the system would ask about again, and the app-settings screen
 * after a permanent denial. The last two tests press back on MainActivity to check the two-second
 * exit window, catching System.exit with a temporary SecurityManager.
 */
package com.nortarix.popplayer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.KeyEvent
import com.nortarix.popplayer.activity.MainActivity
import com.nortarix.popplayer.activity.SplashActivity
import com.nortarix.popplayer.base.PlayerApplication
import com.nortarix.popplayer.network.DialogApi
import com.nortarix.popplayer.utils.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import java.security.Permission

/**
 * The start and the exit.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The permission the splash requests; answer checks that it comes first in the request.
     */
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @Before
    fun setUp() = Host.reset()

    private fun splash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling 2000 ms and then 600 ms brackets the 2.5 s wait. At 2000 ms nothing has started
        // and nothing has been requested; by 2600 ms the splash has either started MainActivity or
        // asked for storage.
        Host.idleFor(2000)
        assertNull("the splash waits 2.5 s", shadowOf(splash).nextStartedActivity)
        assertNull(shadowOf(splash).lastRequestedPermission)
        Host.idleFor(600)
        return splash
    }

    private fun answer(splash: SplashActivity, result: Int) {
        assertEquals(storage, shadowOf(splash).lastRequestedPermission.requestedPermissions[0])
        // A grant is also made in the shadowed package manager, so any later permission check by
        // the splash agrees with the result it is handed.
        if (result == PackageManager.PERMISSION_GRANTED) Host.grantStorage()
        splash.onRequestPermissionsResult(123, arrayOf(storage), intArrayOf(result))
    }

    @Test
    fun withThePermissionTheSplashGoesToTheMainScreen() {
        // Before any screen opens, the application has set up the preferences singleton, the
        // DialogApi service and a CrashMonitor handler for uncaught exceptions.
        assertNotNull(PreferencesManager.getInstance())
        assertNotNull(PlayerApplication.getService(DialogApi::class.java))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler()!!.javaClass.name.startsWith("monitor.crash.core.CrashMonitor"))
        Host.grantStorage()
        val splash = splash()
        Host.startedActivity(splash, MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutANetworkTheSplashGoesStraightOn() {
        val connectivity = Host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means no connection, and the splash must still reach MainActivity.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Host.grantStorage()
        Host.startedActivity(splash(), MainActivity::class.java)
    }

    @Test
    fun aGrantedRequestGoesToTheMainScreen() {
        val splash = splash()
        answer(splash, PackageManager.PERMISSION_GRANTED)
        // Counted rather than just found, so a second MainActivity start from one grant would fail
        // the test.
        assertEquals("one main screen", 1, Host.startedClasses(splash).count { it == MainActivity::class.java.name })
    }

    @Test
    fun aDeniedRequestClosesTheSplash() {
        val splash = splash()
        // denied once: the system would ask again
        shadowOf(Host.app.packageManager).setShouldShowRequestPermissionRationale(storage, true)
        // Without this rationale flag, as in the next test, the same denial is treated as
        // permanent and opens the app settings instead of finishing.
        answer(splash, PackageManager.PERMISSION_DENIED)
        assertTrue(splash.isFinishing)
        assertFalse(MainActivity::class.java.name in Host.startedClasses(splash))
    }

    @Test
    fun aPermanentDenialOpensTheAppSettingsAndMainOnlyWithThePermission() {
        val splash = splash()
        answer(splash, PackageManager.PERMISSION_DENIED)
        // A permanent denial starts easypermissions' settings holder for a result with request
        // code 1003 and keeps the splash open until that result comes back.
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, settings.intent.component!!.className)
        assertEquals(1003, settings.requestCode)
        assertFalse(splash.isFinishing)

        // Coming back with result 0 and still no permission finishes the splash.
        shadowOf(splash).receiveResult(settings.intent, 0, null)
        assertTrue("back without the permission", splash.isFinishing)
        assertFalse(MainActivity::class.java.name in Host.startedClasses(splash))

        // A fresh splash repeats the denial, but this time storage is granted while the settings
        // screen is open. The same result 0 then leads to MainActivity, so the splash checks the
        // permission again rather than relying on the result code.
        val again = splash()
        answer(again, PackageManager.PERMISSION_DENIED)
        val settingsAgain = shadowOf(again).nextStartedActivityForResult
        Host.startedClasses(again)
        Host.grantStorage()
        shadowOf(again).receiveResult(settingsAgain.intent, 0, null)
        Host.startedActivity(again, MainActivity::class.java)
    }

    @Test
    fun backTwiceWithinTwoSecondsFinishesEveryScreenAndExits() {
        Host.grantStorage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(com.nortarix.popplayer.activity.SettingActivity::class.java).setup().get()
        // The first press only shows the tips_exit toast and leaves main open.
        pressBack(main)
        assertEquals(main.getString(R.string.tips_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        // checkExit records the System.exit call and throws, so the test's JVM keeps running.
        // checkPermission is emptied so nothing else is refused while the temporary manager is
        // installed, and the finally puts the old one back.
        val security = System.getSecurityManager()
        var exited = false
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit")
            }
        })
        try {
            pressBack(main)
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(security)
        }
        // The second press within two seconds exits and also finishes SettingActivity, a screen
        // other than the one pressed.
        assertTrue(exited)
        assertTrue(main.isFinishing)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aSecondBackAfterTwoSecondsOnlyWarnsAgain() {
        Host.grantStorage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pressBack(main)
        // The gap comes from a real sleep, not from idling Robolectric's clock, so this test
        // expects the time between presses to be measured in wall-clock time.
        Thread.sleep(2200)
        // Clears the toast history so the assertion below can only see a toast from the second
        // press.
        ShadowToast.reset()
        pressBack(main)
        assertEquals(main.getString(R.string.tips_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }

    private fun pressBack(main: MainActivity) {
        // A full down-then-up pair, as one key press delivers it.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }
}
