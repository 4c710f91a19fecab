/*
 * Exercises the static helpers and singletons the screens use, including path selection, file-name
 * splitting, speed text, settings switches, video detection, locale choice, formatting, URL checks
 * and URI resolution. Several of them keep state in shared objects such as AppConfig and
 * PreferencesManager. For that reason Host.reset() runs before every test, and no test relies on
 * another having run first.
 */
package com.nortarix.popplayer

import android.net.Uri
import android.widget.TextView
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.language.LanguageList
import com.nortarix.popplayer.language.LanguageOption
import com.nortarix.popplayer.language.LocaleManager
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.FileSizeFormatter
import com.nortarix.popplayer.utils.FileUtils
import com.nortarix.popplayer.utils.PlaybackSpeedUtils
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.SettingsReader
import com.nortarix.popplayer.utils.TimeFormatter
import com.nortarix.popplayer.utils.UriPathResolver
import com.nortarix.popplayer.utils.UrlUtils
import com.nortarix.popplayer.utils.VideoFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/**
 * The rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * This is a getter, so every use calls getInstance() again rather than holding one instance
     * from when the test class was built.
     */
    private val prefs get() = PreferencesManager.getInstance()

    @Before
    fun setUp() = Host.reset()

    @Test
    fun aMissingActivityOrContextIsNotAlive() {
        assertFalse(ActivityUtils.isActivityAlive(null))
        assertFalse(ActivityUtils.isContextAlive(null))
    }

    @Test
    fun theSelectionTakesEachPathOnceUpToItsLimit() {
        // With a limit of 2, "/a" is added, the second "/a" and the null are skipped, and "/b"
        // fills the last slot. "/c" is then refused, which leaves exactly ["/a", "/b"].
        AppConfig.setPathLimit(2)
        AppConfig.addPath("/a")
        AppConfig.addPath("/a")
        AppConfig.addPath(null)
        AppConfig.addPath("/b")
        AppConfig.addPath("/c")
        assertEquals(listOf("/a", "/b"), AppConfig.paths)
        // Removing a path frees a slot again, and clearing the selection also brings the limit
        // back to -1.
        AppConfig.removePath("/a")
        assertTrue(AppConfig.canAddPath())
        AppConfig.clearPaths()
        assertEquals(-1, AppConfig.limit)
    }

    @Test
    fun renamingKeepsTheExtensionAndTheFolder() {
        // The split happens at the last dot, so "a.b.mp4" keeps "a.b" as its name. A name with no
        // dot is left whole, and for "name." the test expects the whole string back as the
        // extension.
        assertEquals("a.b", FileUtils.removeExtension("a.b.mp4"))
        assertEquals("mp4", FileUtils.getExtension("a.b.mp4"))
        assertEquals("name", FileUtils.removeExtension("name"))
        assertEquals("name.", FileUtils.getExtension("name."))
        assertEquals("/sdcard/Movies", FileUtils.getParentPath("/sdcard/Movies/a.mp4"))
        // The joined path has exactly one slash between folder and file, whether or not the folder
        // already ends with one.
        assertEquals("/sdcard/Movies/b.mp4", FileUtils.joinPath("/sdcard/Movies/", "b.mp4"))
        assertEquals("/sdcard/Movies/b.mp4", FileUtils.joinPath("/sdcard/Movies", "b.mp4"))
    }

    @Test
    fun theSpeedTextIsReadAndWritten() {
        // A TextView needs a Context, which Host.app supplies under Robolectric.
        val text = TextView(Host.app)
        text.text = "1.5X"
        // Only an upper-case X suffix is read as a speed. A lower-case x or a non-number falls
        // back to 1.0.
        assertEquals(1.5, PlaybackSpeedUtils.parseSpeed(text), 0.0)
        text.text = "1.5x"
        assertEquals("without the upper-case X", 1.0, PlaybackSpeedUtils.parseSpeed(text), 0.0)
        text.text = "fastX"
        assertEquals(1.0, PlaybackSpeedUtils.parseSpeed(text), 0.0)
        assertEquals("2.0", PlaybackSpeedUtils.formatSpeedText("2.00"))
        assertEquals("1.50", PlaybackSpeedUtils.formatSpeedText("1.50"))
    }

    @Test
    fun aSwitchIsOnWhenUnsetOrTwoAndOffWhenOne() {
        // The stored value 1 turns a switch off, 2 or no stored value turns it on, and 3 also
        // counts as off.
        assertTrue(SettingsReader.isRecovery())
        prefs.putInt("status_recovery", 1)
        assertFalse(SettingsReader.isRecovery())
        prefs.putInt("status_auto_play", 2)
        assertTrue(SettingsReader.isAutoPlay())
        prefs.putInt("status_auto_play", 3)
        assertFalse(SettingsReader.isAutoPlay())
        assertTrue(SettingsReader.isDefaultDecode())
    }

    @Test
    fun aVideoIsKnownByItsExtensionInAnyCaseOrTheChosenExtras() {
        // The extension is matched without regard to case, so "MP4" counts as a video. "vob" and
        // an empty extension do not count by default.
        assertTrue(VideoFileUtils.isVideoFile("/m/Clip.MP4"))
        assertFalse(VideoFileUtils.isVideoFile("/m/clip.vob"))
        assertFalse(VideoFileUtils.isVideoFile("/m/clip."))
        // An extra extension saved in upper case still matches a lower-case file name.
        prefs.putStringList("extension_key", listOf("VOB"))
        assertTrue(VideoFileUtils.isVideoFile("/m/clip.vob"))
    }

    @Test
    fun languagesResolveToTheLocalesTheAppHas() {
        // An unknown code, or "zh" without a country, falls back to "en". The given case is kept,
        // so "tw" and "DE" stay as written.
        assertEquals("en", LanguageOption("xx").language)
        assertEquals("en", LanguageOption("zh").language)
        val traditional = LanguageOption("zh", "tw")
        assertEquals("zh", traditional.language)
        assertEquals("tw", traditional.country)
        assertEquals("DE", LanguageOption("DE", "AT").language)
        assertTrue(LanguageList.getInstance().hasLanguage("zh", "CN"))
        assertFalse(LanguageList.getInstance().hasLanguage("en", "US"))

        // With no saved choice, the wrapped context uses English. Java's Locale constructor
        // upper-cases the country, so the saved "zh"/"tw" pair equals Locale.TRADITIONAL_CHINESE.
        assertEquals(Locale.ENGLISH, LocaleManager.wrapContext(Host.app).resources.configuration.locales[0])
        prefs.notifyLocaleChanged(traditional)
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleManager.wrapContext(Host.app).resources.configuration.locales[0])
        // Since "ru"/"BY" is not a listed pair, getValidLocale drops the country and the context
        // uses plain Russian.
        prefs.notifyLocaleChanged(LanguageOption("ru", "BY"))
        assertEquals("not a listed pair: the country goes", "", prefs.getValidLocale(Host.app).country)
        assertEquals(Locale("ru"), LocaleManager.wrapContext(Host.app).resources.configuration.locales[0])
    }

    @Test
    fun timesAndSizesAreFormatted() {
        // A negative input clamps to "00:00". For 3725 seconds, 1 hour, 2 minutes and 5 seconds
        // give "01:02:05", and under an hour only minutes and seconds are shown.
        assertEquals("00:00", TimeFormatter.formatDuration(-5))
        assertEquals("00:59", TimeFormatter.formatDuration(59))
        assertEquals("02:05", TimeFormatter.formatDuration(125))
        assertEquals("01:02:05", TimeFormatter.formatDuration(3725))
        // Each unit step divides by 1024 and keeps one decimal, so 1536 becomes 1.5KB and 2·1024³
        // becomes 2.0GB.
        assertEquals("512.0B", FileSizeFormatter.formatFileSizeDefault(512))
        assertEquals("1.5KB", FileSizeFormatter.formatFileSizeDefault(1536))
        assertEquals("1.0MB", FileSizeFormatter.formatFileSizeDefault(1048576))
        assertEquals("2.0GB", FileSizeFormatter.formatFileSizeDefault(2L * 1024 * 1024 * 1024))
    }

    @Test
    fun onlyAWholeWebUrlIsOpened() {
        assertTrue(UrlUtils.isWebUrl("https://www.test.com/test.mp4"))
        assertTrue(UrlUtils.isWebUrl("www.test.com"))
        assertFalse(UrlUtils.isWebUrl("watch https://www.test.com/test.mp4"))
        assertFalse(UrlUtils.isWebUrl("test"))
    }

    @Test
    fun aViewUriWithoutAFileResolvesToNothing() {
        // Even after Host.storage is called with "Download/movie.mp4", both a media content URI
        // for id 99 and an http URI resolve to null.
        Host.storage("Download/movie.mp4")
        assertNull(UriPathResolver.getPathFromUri(Host.app, Uri.parse("content://media/external/video/media/99")))
        assertNull(UriPathResolver.getPathFromUri(Host.app, Uri.parse("http://example.com/movie.mp4")))
    }
}
