package com.nortarix.popplayer

import androidx.recyclerview.widget.RecyclerView
import com.nortarix.popplayer.activity.MainActivity
import com.nortarix.popplayer.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Before
    fun setUp() = Host.reset()

    @Test
    fun startsToMain() {
        Host.grantStorage()
        Host.storage("a/one.mp4", "a/two.mp4", "b/three.mp4")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.idleFor(2600)
        val main = Host.startedActivity(splash, MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitFor("folders") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
    }
}
