/*
 * Holds one process-wide status-bar flag, which statusBarMode returns unchanged.
 */
package com.gushenge.core.config

object GlobalConfig {
    /** The status-bar mode of the me tab, as BarUtils.setStatusBarMode takes it. */
    var lightStatusBar = true

    fun statusBarMode() = lightStatusBar
}
