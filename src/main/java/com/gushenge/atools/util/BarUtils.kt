/*
 * Turns light status-bar appearance, with dark icons, on or off for the given activity's window
 * through its insets controller.
 */
package com.gushenge.atools.util

import android.app.Activity
import androidx.core.view.WindowCompat

object BarUtils {
    /** true: light status bar with dark icons; false: dark status bar with light icons. */
    fun setStatusBarMode(activity: Activity, mode: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = mode
    }
}
