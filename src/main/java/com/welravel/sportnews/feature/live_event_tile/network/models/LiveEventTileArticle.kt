/*
 * Adapts a live event to the article list by extending Article, keeping the event and an optional
 * parsed fixture response, and serving the home and away teams from that response's first fixture.
 * It picks a hero or regular live tile row layout, and gives the list's diff checks their item and
 * content equality rules.
 */
package com.welravel.sportnews.feature.live_event_tile.network.models

import com.welravel.sportnews.feature.article_list.ArticleListItem
import com.welravel.sportnews.feature.article_list.network.models.Article
import com.welravel.sportnews.feature.article_list.network.models.ArticleDate
import com.welravel.sportnews.feature.article_list.network.models.ArticleHeadline
import com.welravel.sportnews.feature.article_list.network.models.ArticleLink
import com.welravel.sportnews.feature.article_list.network.models.ArticleMedia
import com.welravel.sportnews.feature.article_list.network.models.Significance
import com.welravel.sportnews.feature.fixtures.network.ArticleListParser
import com.welravel.sportnews.feature.fixtures.network.models.fixture.NormalFixture
import com.welravel.sportnews.feature.fixtures.network.models.fixture.Team

import it.sky.skysport.R

data class LiveEventTileArticle(val event: LiveArticleEvent,
                                var liveFixtureResponse: ArticleListParser?) : Article() {

    /**
     * Fills the base id, headline, date, media, significance and context with zero or empty
     * values, and gives the media list one entry whose link is empty.
     */
    init {
        super.setId(0)
        super.setHeadline(ArticleHeadline("", ""))
        super.setDate(ArticleDate("", "", ""))
        super.setMedia(ArrayList())
        super.getMedia().add(ArticleMedia(mLink = ArticleLink(link = "")))
        super.setSignificance(Significance(0, ""))
        super.setContext(ArrayList())
    }

    fun getFixture(): NormalFixture? {
        // Only the first fixture of the response is read; a null response or fixture list gives
        // null.
        return liveFixtureResponse?.fixtures?.get(0)
                ?.let { it as NormalFixture }
    }

    fun getHomeTeam(): Team? {
        return getFixture()?.teams?.home
    }

    fun getAwayTeam(): Team? {
        return getFixture()?.teams?.away
    }

    override fun getArticleListViewType(hero: Boolean): Int {
        return if(hero) {
            R.layout.row_item_live_event_tile_hero
        } else {
            R.layout.row_item_live_event_tile
        }
    }


    /**
     * The data class equality compares only the constructor properties, event and
     * liveFixtureResponse, not the base Article fields.
     */
    override fun areContentsTheSame(newItem: ArticleListItem): Boolean {
        return newItem is LiveEventTileArticle && this == newItem
    }


    /**
     * Init sets the id to 0, so two live tiles count as the same item unless an id is assigned
     * afterwards.
     */
    override fun areItemsTheSame(newItem: ArticleListItem): Boolean {
        return newItem is LiveEventTileArticle && id == newItem.id
    }

}
