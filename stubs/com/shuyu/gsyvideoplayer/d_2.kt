// Stand-in for the GSYVideoPlayer video library's call, which the app makes when its main screen
// pauses, restarts or resumes. A video player is a renderer and is not rebuilt here: this does nothing.
package com.shuyu.gsyvideoplayer

object d_2 {
    fun F() {}
}
