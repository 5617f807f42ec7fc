package com.welravel.sportnews.feature.sap_articles

import android.support.v4.view.ViewPager

import it.sky.skysport.R

class PageSelectedListener(private val pagerAdapter: ArticlePagerAdapterImpl, private val activity: ArticleActivity, private val ids: IntArray, private val position: Int) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Every page change rewrites the position extra and makes only the selected page active.
     */
    override fun onPageSelected(pos: Int) {

        val fragment = activity.findViewById<ViewPager>(R.id.pager).adapter as ArticlePagerAdapterImpl
        fragment.getItem(position)

        ArticleActivity.selectPage(activity, pos, pagerAdapter)
    }
}
