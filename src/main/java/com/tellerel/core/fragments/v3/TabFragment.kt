/*
 * Creates tab fragments and stores each one's position in the fragment's arguments bundle.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import androidx.fragment.app.Fragment

/** One tab of the main screen; its position (1 home, 2 sort, 3 video, 4 function) is in its arguments. */
class TabFragment : Fragment() {
    companion object {
        fun newInstance(position: Int) = TabFragment().apply {
            // Readers look up the "position" key, so it must stay the same here and in
            // CopyMainActivityTest.position.
            arguments = Bundle().apply { putInt("position", position) }
        }
    }
}
