/*
 * Shows a swipeable pager of articles, built from an intent that carries the article ids, a start
 * position and a navigation element. createIntent turns a list into that intent, and onCreate
 * reads the ids back and passes them to setupPager. setupPager builds the adapter, jumps to the
 * start page and marks it active. A PageSelectedListener then calls selectPage on each swipe,
 * which rewrites the position extra and marks the new page active. A toggle switches the dark
 * theme and reapplies it with the current intent.
 */
package com.welravel.sportnews.feature.sap_articles

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NavUtils
import android.support.v4.app.TaskStackBuilder
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.ToggleButton
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement
import com.welravel.sportnews.common.BaseActivity
import com.welravel.sportnews.feature.article_list.ArticleListItem
import com.welravel.sportnews.feature.article_list.network.models.Article

import it.sky.skysport.R

import java.io.Serializable

open class ArticleActivity : BaseActivity() {


    companion object {
        private fun getThemeHelper(activity: ArticleActivity) = activity.themeHelper

        /**
         * Exposes the private updatePageState so PageSelectedListener can call it.
         */
        fun selectPage(activity: ArticleActivity, position: Int, pagerAdapter: ArticlePagerAdapterImpl) = activity.updatePageState(position, pagerAdapter)
        fun createIntent(context: Context, items: List<ArticleListItem>, selection: Int, navigationElement: NavigationElement): Intent {
            // Keeps only Article items that are not news videos or square videos and have no
            // external link. For example, items with ids 5, 7 and 9, where 7 is a video, give ids
            // [5, 9]. A selection of 9 then gives position 1.
            val articles = items.filterIsInstance<Article>()
            val ids = articles
                    .filter { !it.isNewsVideo && !it.isNewsSquareVideo && it.externalLink.isNullOrEmpty()}.map {it.id }.toIntArray()

            // Selection is matched against article ids, not list positions, and indexOf gives -1
            // when the selected id was filtered out or is absent.
            val idx = ids.indexOf(selection)

            return Intent(context, ArticleActivity::class.java)
                    .putExtra("ids", ids)
                    .putExtra("position", idx)
                    .putExtra("navigation_element", navigationElement as Serializable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article)
        setupToolbar()

        // The status bar is set to black only on API 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.statusBarColor = ResourcesCompat.getColor(resources, R.color.black, null)
        }
        val ids = intent.getIntArrayExtra("ids")
        setupPager(ids)
    }

    /**
     * Open so a subclass can return a different adapter for the same ids.
     */
    open fun createAdapter(ids: IntArray): ArticlePagerAdapterImpl {
        return ArticlePagerAdapterImpl(supportFragmentManager, ids)
    }

    fun setupPager(ids: IntArray) {
        // Defaults to page 0 when the extra is missing; updatePageState rewrites this extra, so
        // the intent handed to applyTheme carries the current page.
        val position = intent.getIntExtra("position", 0)
        val pager = findViewById<ViewPager>(R.id.pager)
        val pagerAdapter = createAdapter(ids)
        pager.adapter = pagerAdapter
        pager.currentItem = position
        pager.addOnPageChangeListener(PageSelectedListener(pagerAdapter, this, ids, position))
        (findViewById<ViewPager>(R.id.pager).adapter as ArticlePagerAdapterImpl).getItem(position)
        // update the page state
        updatePageState(findViewById<ViewPager>(R.id.pager).currentItem, findViewById<ViewPager>(R.id.pager).adapter as ArticlePagerAdapterImpl)

        val toggle = findViewById<ToggleButton>(R.id.themeToggle)

        // The state is set before the listener is attached, so this initial check does not trigger
        // a theme change.
        toggle.isChecked = themeHelper.isDarkThemeEnabled()

        findViewById<ToggleButton>(R.id.themeToggle).setOnCheckedChangeListener { button, isChecked ->
            getThemeHelper(this).setDarkThemeEnabled(isChecked)
            getThemeHelper(this).applyTheme(this, intent)
        }
    }

    /**
     * The adapter's fragments are keyed by page position, so only the entry whose key equals
     * position is set active and every other stored fragment is set inactive.
     */
    private fun updatePageState(position: Int, pagerAdapter: ArticlePagerAdapterImpl) {
        intent.putExtra("position", position)
        val fragments = pagerAdapter.fragments
        for (idx in 0..(pagerAdapter.fragments.size() - 1)) {
            val frag = fragments[fragments.keyAt(idx)]
            frag.setActive(fragments.keyAt(idx) == position)
        }
    }


    open fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.b(true)
            it.a(true)
        }
    }

    /**
     * Returns true for the home button to mark the event handled; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val upIntent = NavUtils.getParentActivityIntent(this)!!
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .startActivities()
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
