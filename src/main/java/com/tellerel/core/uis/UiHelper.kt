/*
 * Stores one application context; init must run before context is read, or lateinit throws.
 */
package com.tellerel.core.uis

import android.content.Context

object UiHelper {
    /** The application context that the app's UI helpers use. */
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
