/*
 * Hosts five bottom-navigation tabs in one content container, creating each tab's fragment on
 * first selection and afterwards only hiding and showing it. initNavigation, run from onCreate,
 * opens tab 0 and routes menu selections to showTab, which hides every created fragment, shows or
 * adds the chosen one in a single transaction, and sets the status and navigation bar styling. The
 * five nullable fragment fields are the shared state: null means that tab has not been opened yet.
 * Back presses return to the home tab first, and exit only on a second press within 1.5 seconds
 * while home is visible.
 */
package com.tellerel.core.activities

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.atools.util.BarUtils
import com.gushenge.core.config.GlobalConfig
import com.tellerel.core.R
import com.tellerel.core.utils.ActivityHelper
import com.tellerel.core.utils.ToastUtils
import com.tellerel.core.fragments.v3.MeFragment
import com.tellerel.core.fragments.v3.TabFragment
import com.tellerel.core.uis.UiHelper
import com.shuyu.gsyvideoplayer.d_2

class CopyMainActivity : BaseActivity() {
    private var homeFragment: TabFragment? = null
    private var sortFragment: TabFragment? = null
    private var videoFragment: TabFragment? = null
    private var functionFragment: TabFragment? = null
    private var meFragment: MeFragment? = null
    private var lastBackPressTime = 0L // 尚未按过返回键，首次按下只提示

    /**
     * Hides, within the caller's transaction, every tab fragment created so far, so only the
     * fragment that showTab then shows or adds stays visible. Null fields belong to tabs never
     * opened and are skipped.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        homeFragment?.let {
            transaction.hide(it)

        }
        sortFragment?.let {
            transaction.hide(it)

        }
        videoFragment?.let {
            transaction.hide(it)

        }
        functionFragment?.let {
            it.onPause()
            transaction.hide(it)
        }
        meFragment?.let {
            transaction.hide(it)
        }
    }
    private fun initNavigation() {
        // Opening tab 0 here makes home the first fragment shown and creates homeFragment before
        // any back press can happen.
        showTab(0)

        findViewById<BottomNavigationView>(R.id.navigation)
            .setOnNavigationItemSelectedListener(object :
                BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Menu ids map to tab indexes 0 to 4, the same order showTab uses with
                    // nav.menu.getItem. Returning true lets the tapped item show as selected, even
                    // for an id with no branch.
                    when (item.itemId) {
                        R.id.home -> {
                            showTab(0)

                        }

                        R.id.sort -> {
                            showTab(1)

                        }

                        R.id.video -> {
                            showTab(2)

                        }

                        R.id.function -> {
                            showTab(3)

                        }

                        R.id.me -> {
                            showTab(4)

                        }
                    }
                    return true
                }
            })
        ActivityHelper().register(this)
        UiHelper.init(this)
    }

    private fun showTab(index: Int) {
        val nav = findViewById<BottomNavigationView>(R.id.navigation)
        // Checking the menu item keeps the bar in sync when a tab is opened from code, such as
        // from onBackPressed, rather than by a tap.
        nav.menu.getItem(index).isChecked = true
        // 隐藏所有Fragment
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        // 显示指定Fragment
        when (index) {
            0 -> {
                BarUtils
                    .setStatusBarMode(this,true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                // When the field is null, the ?: branch creates the fragment, stores it and adds
                // it, and later calls only show it. Each tab passes index + 1 to
                // createTabFragment, so tab 0 gets position 1 and tab 3 gets 4.
                homeFragment?.let {
                    transaction.show(it)
                } ?: transaction.add(R.id.content, createTabFragment(1).also {
                    homeFragment = it
                })
            }

            1 -> {
                BarUtils
                    .setStatusBarMode(this,true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                sortFragment?.let {
                    transaction.show(it)
                } ?: transaction.add(R.id.content, createTabFragment(2).also {
                    sortFragment = it
                })
            }

            2 -> {
                // The video tab sets the status bar mode to false and leaves the navigation bar
                // background and color as the previous tab set them.
                BarUtils
                    .setStatusBarMode(this,false)
                videoFragment?.let {
                    transaction.show(it)
                } ?: transaction.add(R.id.content, createTabFragment(3).also {
                    videoFragment = it
                })
            }

            3 -> {
                BarUtils
                    .setStatusBarMode(this,false)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                functionFragment?.let {
                    transaction.show(it)
                } ?: transaction.add(R.id.content, createTabFragment(4).also {
                    functionFragment = it
                })

            }

            4 -> {
                // The me tab takes its status bar mode from GlobalConfig instead of a fixed value,
                // and uses a MeFragment rather than a TabFragment.
                BarUtils
                    .setStatusBarMode(this,GlobalConfig.statusBarMode())
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                meFragment?.let {
                    transaction.show(it)
                } ?: transaction.add(R.id.content, MeFragment().also {
                    meFragment = it
                })
            }
        }
        // 提交事务
        transaction.commit()
    }
    fun createTabFragment(position: Int): TabFragment {
        return TabFragment.newInstance(position)
    }

    override fun onBackPressed() {
        // If home was never created, this adds and shows it, and the check below then runs on the
        // new, visible fragment.
        if (this.homeFragment == null) {
            this.showTab(0)
        }

        homeFragment?.let {
            // From any other tab, back switches to home instead of starting the exit check.
            if (it.isHidden) {
                this.showTab(0)
            } else {
                val currentTime = System.currentTimeMillis()
                // lastBackPressTime starts at 0, so the first press always shows the toast.
                // Example: a press at 10000 ms stores that time; a press at 11200 ms gives 1200,
                // under 1500, and finishes; one at 12000 ms gives 2000 and only restarts the
                // window.
                if (currentTime - lastBackPressTime < 1500) {
                    finish() // 两次按下时间间隔小于1.5s，退出应用
                } else {
                    lastBackPressTime = currentTime // 重置上次按下时间
                    ToastUtils.showToast("再按一次退出程序")
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_copy_main)
        initNavigation()

    }
    override fun onPause() {
        super.onPause()
        d_2.F()
    }

    override fun onRestart() {
        super.onRestart()
        d_2.F()
    }

    override fun onResume() {
        super.onResume()
        d_2.F()
    }
}
