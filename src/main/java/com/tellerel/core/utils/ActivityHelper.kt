/*
 * Adds every registered activity to one companion list that all instances share. Duplicate
 * registrations are kept.
 */
package com.tellerel.core.utils

import android.app.Activity

/** Keeps the app's open screens; every ActivityHelper shares the one list. */
class ActivityHelper {
    fun register(activity: Activity) {
        activities.add(activity)
    }

    companion object {
        val activities = mutableListOf<Activity>()
    }
}
