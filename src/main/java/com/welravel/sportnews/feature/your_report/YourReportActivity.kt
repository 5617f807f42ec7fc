/*
 * Shows one screen for a navigation element passed in the launching intent. onCreate reads the
 * element, sets up the toolbar from its title, colours the status bar, then places a
 * YourReportFragment built from that element into the container.
 */
package com.welravel.sportnews.feature.your_report

import android.os.Build
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement
import com.welravel.sportnews.common.BaseActivity

import it.sky.skysport.R

import kotlinx.android.synthetic.main.activity_your_report.*

class YourReportActivity : BaseActivity() {

    lateinit var navigationElement : NavigationElement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_report)
        // Must run before setupToolbar, which reads the title from this lateinit field; a missing
        // extra makes the cast throw.
        navigationElement = intent.getSerializableExtra("NAV_ELEMENT") as NavigationElement
        setupToolbar()

        // Window.setStatusBarColor only exists from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ResourcesCompat.getColor(resources, R.color.default_status_bar, null)
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        val args = Bundle()
        // Also runs when the activity is recreated, so any restored fragment in the container is
        // replaced.
        fragmentTransaction.replace(R.id.fragment_container, YourReportFragment.newInstance(navigationElement, args)).commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.b(true)
        actionBar.a(true)
        actionBar.a(navigationElement.title)

        screenNavigator.a(toolbar)
    }
}
