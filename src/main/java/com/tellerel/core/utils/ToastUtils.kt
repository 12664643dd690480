/*
 * Shows short toasts through UiHelper.context, so UiHelper.init must run first.
 */
package com.tellerel.core.utils

import android.widget.Toast
import com.tellerel.core.uis.UiHelper

object ToastUtils {
    fun showToast(text: String) {
        Toast.makeText(UiHelper.context, text, Toast.LENGTH_SHORT).show()
    }
}
