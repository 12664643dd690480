package com.tellerel.core.fragments.v3

import androidx.fragment.app.Fragment

/** The me tab of the main screen. */
class MeFragment : Fragment()
