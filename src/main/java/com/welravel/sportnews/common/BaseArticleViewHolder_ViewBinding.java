/*
 * Connects a BaseArticleViewHolder to its item view. The constructor finds each view by id under
 * source and writes it into the holder's fields, and unbind sets those fields back to null. The
 * holder's helpers only see views after this constructor has run. After unbind, every bound field
 * is null, so the helpers skip or fail on them.
 */
package com.welravel.sportnews.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.sportnews.feature.article_list.ArticleListReflectionView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class BaseArticleViewHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound. Being null is how unbind detects a second call.
     */
    private BaseArticleViewHolder target;

    @UiThread
    public BaseArticleViewHolder_ViewBinding(BaseArticleViewHolder target, View source)
    {
        this.target = target;

        // Returns null when the id is not under source. When the view exists but has the wrong
        // type, the quoted field description is used in the error.
        target.clock = Utils.findOptionalViewAsType(source, R.id.news_headline_clock, "field 'clock'", ImageView.class);
        target.time = Utils.findOptionalViewAsType(source, R.id.news_headline_time, "field 'time'", TextView.class);
        target.headline = Utils.findOptionalViewAsType(source, R.id.news_headline, "field 'headline'", TextView.class);
        target.sport = Utils.findOptionalViewAsType(source, R.id.news_headline_sport, "field 'sport'", SkyTextView.class);
        target.tag = Utils.findOptionalViewAsType(source, R.id.news_headline_tag, "field 'tag'", TextView.class);
        // Plain lookups are enough for fields typed View, since no cast is needed.
        target.headlineBackground = source.findViewById(R.id.news_headline_background_layout);
        target.videoImage = Utils.findOptionalViewAsType(source, R.id.video_playhead, "field 'videoImage'", ImageView.class);
        target.image = Utils.findOptionalViewAsType(source, R.id.news_image, "field 'image'", ImageView.class);
        target.flare = Utils.findOptionalViewAsType(source, R.id.flare, "field 'flare'", ImageView.class);
        target.filler = source.findViewById(R.id.filler);
        target.reflection = Utils.findOptionalViewAsType(source, R.id.reflection, "field 'reflection'", ArticleListReflectionView.class);
        target.gradient = source.findViewById(R.id.bottom_gradient);
        target.cardHolder = Utils.findOptionalViewAsType(source, R.id.basic_list_item, "field 'cardHolder'", CardView.class);
        target.itemDivider = source.findViewById(R.id.item_divider);
        target.durationText = Utils.findOptionalViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
        // Holds the lock background first and the lock image second. bindLocked applies its show
        // or hide action to this list.
        target.lockedLayout = Utils.listOf(
            source.findViewById(R.id.locked_background),
            source.findViewById(R.id.lock_image));
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // target is cleared before the fields, so any later call fails fast with
        // IllegalStateException. Nulling the fields stops the holder from holding on to its views.
        BaseArticleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clock = null;
        target.time = null;
        target.headline = null;
        target.sport = null;
        target.tag = null;
        target.headlineBackground = null;
        target.videoImage = null;
        target.image = null;
        target.flare = null;
        target.filler = null;
        target.reflection = null;
        target.gradient = null;
        target.cardHolder = null;
        target.itemDivider = null;
        target.durationText = null;
        target.lockedLayout = null;
    }
}
