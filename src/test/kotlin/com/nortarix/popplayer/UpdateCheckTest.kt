/*
 * Each test starts a local update server that answers with a given package name and state, and
 * points the popplayer.api.url system property at it. It then resets Host, builds MainActivity and
 * waits until the activity's loadSubscription disposable is disposed, which marks the request as
 * done. Only state 1002 produces a MaterialDialog. tearDown stops the server and restores the
 * property for the next test.
 */
package com.nortarix.popplayer

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.nortarix.popplayer.activity.MainActivity
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import standin.UpdateServerStub

/**
 * The update check against the update-server stand-in. The app reads the server's address
 * when it starts, so each test starts the server before the app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdateCheckTest {

    private var server: UpdateServerStub? = null
    /**
     * The property's value before any test, put back in tearDown.
     */
    private val address = System.getProperty("popplayer.api.url")

    @After
    fun tearDown() {
        server?.stop()
        System.setProperty("popplayer.api.url", address)
    }

    private fun mainAnswered(packageName: String, state: Int, serverUp: Boolean = true): MainActivity {
        server = UpdateServerStub(packageName, state)
        System.setProperty("popplayer.api.url", server!!.url())
        // With serverUp false, the server stops after its address is set, so the app's request
        // meets no server.
        if (!serverUp) server!!.stop()
        Host.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The request's Disposable is read from main's loadSubscription field; it is disposed once
        // the request ends, on success or on error.
        val request = Host.field(main, "loadSubscription") as Disposable
        Host.waitFor("the server's answer") { request.isDisposed }
        return main
    }

    private fun updateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()

    @Test
    fun state1002ShowsADialogThatStaysAndOpensTheMarket() {
        val main = mainAnswered("com.example.newplayer", 1002)
        // single() fails if the check showed no dialog or more than one.
        val dialog = updateDialogs().single()
        assertTrue(dialog.isShowing)
        // The dialog cannot be cancelled and stays up after the positive button, which opens the
        // store page for the package the server returned.
        assertFalse(shadowOf(dialog).isCancelable)
        Host.tap(dialog.getActionButton(WhichButton.POSITIVE))
        assertTrue("download leaves the dialog up", dialog.isShowing)
        val market = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=com.example.newplayer"), market.data)
    }

    @Test
    fun aBlankPackageNameFallsBackToTheFixedOne() {
        // A package name of one space counts as blank, so the link falls back to
        // com.wypopnew.popplayer.
        val main = mainAnswered(" ", 1002)
        Host.tap(updateDialogs().single().getActionButton(WhichButton.POSITIVE))
        assertEquals(Uri.parse("market://details?id=com.wypopnew.popplayer"), shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun anyOtherStateShowsNothing() {
        mainAnswered("com.example.newplayer", 1001)
        assertTrue(updateDialogs().isEmpty())
    }

    @Test
    fun aServerErrorShowsNothing() {
        mainAnswered("com.example.newplayer", 1002, serverUp = false)
        assertTrue(updateDialogs().isEmpty())
    }
}
