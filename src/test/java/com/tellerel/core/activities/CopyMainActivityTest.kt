/*
 * Robolectric tests of the main screen's bottom navigation. They cover tab switching, fragment
 * reuse, status-bar mode and back handling. Each test launches a fresh activity and then drives it
 * with choose. choose selects a menu item and drains the main looper, so fragment transactions
 * finish before any assertion. position reads the argument of the single visible fragment.
 */
package com.tellerel.core.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.core.view.WindowCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.core.config.GlobalConfig
import com.tellerel.core.R
import com.tellerel.core.fragments.v3.MeFragment
import com.tellerel.core.utils.ActivityHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CopyMainActivityTest {
    /** Starts the screen that the manifest's launcher entry names, as Android does. */
    private fun launch(): CopyMainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass throws ClassCastException if the launcher activity is not a CopyMainActivity,
        // so the test fails early.
        val type = Class.forName(intent.component!!.className).asSubclass(CopyMainActivity::class.java)
        // setup runs create, start, resume and the first layout, so the activity is resumed when
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private val CopyMainActivity.nav get() = findViewById<BottomNavigationView>(R.id.navigation)

    private fun CopyMainActivity.choose(itemId: Int) {
        nav.selectedItemId = itemId
        // The main looper is drained here because the tab change applies its fragment work through
        // posted messages.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The only fragment that is not hidden. */
    private fun CopyMainActivity.shown() = supportFragmentManager.fragments.single { !it.isHidden }

    private fun CopyMainActivity.position() = shown().requireArguments().getInt("position")

    private fun CopyMainActivity.lightStatusBar() =
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars

    @Test
    fun startShowsHomeTab() {
        val activity = launch()
        assertEquals(1, activity.position())
        assertEquals(R.id.content, activity.shown().id)
        assertEquals(R.id.home, activity.nav.selectedItemId)
        assertTrue(activity.lightStatusBar())
        assertEquals(Color.WHITE, (activity.nav.background as ColorDrawable).color)
        assertEquals(Color.WHITE, activity.window.navigationBarColor)
        assertTrue(activity in ActivityHelper.activities)
    }

    @Test
    fun eachTabShowsItsOwnFragmentAndKeepsIt() {
        val activity = launch()
        val home = activity.shown()
        // Home is skipped because the launch already shows it. Its fragment is kept and compared
        // at the end.
        for ((id, position) in listOf(R.id.sort to 2, R.id.video to 3, R.id.function to 4)) {
            activity.choose(id)
            assertEquals(position, activity.position())
            // Only sort expects a light bar: for video, id == R.id.sort is false, so a dark bar is
            // expected.
            assertEquals(id == R.id.sort, activity.lightStatusBar())
        }
        activity.choose(R.id.me)
        assertTrue(activity.shown() is MeFragment)
        activity.choose(R.id.home)
        assertSame(home, activity.shown())
        assertTrue(activity.lightStatusBar())
        // Five means four position tabs plus MeFragment. Switching hides fragments instead of
        // removing them, and revisited tabs reuse theirs.
        assertEquals(5, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun meTabTakesStatusBarModeFromGlobalConfig() {
        // This is set before launch so the me tab reads false when it is chosen. It is reset at
        // the end because GlobalConfig is shared across tests.
        GlobalConfig.lightStatusBar = false
        val activity = launch()
        activity.choose(R.id.me)
        assertFalse(activity.lightStatusBar())
        GlobalConfig.lightStatusBar = true
    }

    @Test
    fun backReturnsHomeThenNeedsTwoPressesToExit() {
        val activity = launch()
        activity.choose(R.id.sort)
        activity.onBackPressed()
        // The back press changes the selected item, and its fragment switch only shows up after
        // the looper drains.
        idle()
        assertEquals(R.id.home, activity.nav.selectedItemId)
        assertEquals(1, activity.position())

        // On the home tab, the first back press only shows the exit toast. The second press within
        // the window finishes the activity.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
