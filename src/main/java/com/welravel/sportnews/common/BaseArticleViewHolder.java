/*
 * Binds one Article onto a list card's views and runs the card's image and entrance effects. The
 * view fields are filled from the item view by the matching binding class. Many of these views are
 * missing in some layouts, so most methods check for null before using them. bindSignificance
 * shows the time and clock again, then bindTagStyle styles the tag, and hideSport hides the sport
 * label when a known significance applies. If bindSport runs after it, the label becomes visible
 * again. Subclasses implement bind, which calls these helpers for each article.
 */
package com.welravel.sportnews.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Optional;

import com.welravel.sportnews.feature.article_list.ArticleBinder;
import com.welravel.sportnews.feature.article_list.ArticleListReflectionView;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.welravel.sportnews.feature.article_list.network.models.Article;
import com.welravel.sportnews.feature.article_list.network.models.Significance;
import com.welravel.sportnews.utils.AppUtils;
import com.welravel.sportnews.utils.DateFormatter;
import com.sdc.apps.image.Tracker;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

import java.util.Calendar;
import java.util.List;

public abstract class BaseArticleViewHolder extends BaseArticleListViewHolder
{
    /**
     * Used to load the card image, and cleared again in clearImage.
     */
    protected final Tracker imageLoader;
    private final DateFormatter dateFormatter;
    /**
     * Taken from the item view at construction and used for strings and colours. getScreenWidth
     * and animateIn take their own Context argument instead of this one.
     */
    protected Context context;

    public BaseArticleViewHolder(View view, Tracker picasso, DateFormatter dateFormatter)
    {
        super(view);

        this.imageLoader = picasso;
        this.dateFormatter = dateFormatter;

        context = view.getContext();
    }

    @Override
    public void onEvent(ArticleListItem articleViewEvent)
    {
        // Base view classes shouldn't be using articleViewEvents
    }

    public void setHeadline(String headlineText)
    {
        bindText(headlineText, headline);
    }

    /**
     * Does nothing when the layout has no divider. Showing the divider also sets all four
     * cardHolder margins to 0. Hiding it does not restore them, so the margins stay at 0 once set.
     */
    public void setDividerVisible(boolean visible)
    {
        if (itemDivider != null)
        {
            if (visible && itemDivider != null)
            {
                AppUtils.setMargins(this.cardHolder, 0, 0, 0, 0);
                itemDivider.setVisibility(View.VISIBLE);
            }
            else
            {
                itemDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Label text comes from the team short name when a team is present. Otherwise it is the
     * sub-category when flatTagType is "label", and the sport for any other value. flatTagType
     * must be non-null when there is no team, because a switch on a null String throws
     * NullPointerException. If isSpecialStyle is false, the label is hidden.
     */
    public void bindSport(Article data, boolean isSpecialStyle, String flatTagType)
    {
        if (isSpecialStyle && sport != null)
        {
            String sportTag = null;

            if (data.getTeamName() != null)
            {
                sportTag = data.getTeamName().shortName;
            }
            else
            {
                switch (flatTagType)
                {
                    case "label":
                        sportTag = data.getSportSubCategory();
                        break;

                    default:
                        sportTag = data.getSport();
                        break;
                }
            }

            sport.setVisibility(View.VISIBLE);

            if (sportTag != null)
            {
                // Keeps only the text before the first hyphen, so "football-premier" becomes
                // "football". A value with no hyphen is kept whole.
                String[] split = sportTag.split("-");
                sportTag = split[0];
                sport.setText(sportTag);
            }
            else
            {
                sport.setText("");
            }

            sport.requestLayout();
        }
        else if (sport != null)
        {
            sport.setVisibility(View.GONE);
        }
    }

    //Styling for Article tags
    public void bindSignificance(Significance.SignificanceType sigType)
    {
        if (time != null)
        {
            time.setVisibility(View.VISIBLE);
        }

        if (clock != null)
        {
            clock.setVisibility(View.VISIBLE);
        }

        if (tag != null)
        {
            applySignificance(sigType);
        }
    }

    /**
     * The sport label is hidden only when a tag is actually shown, so unknown significance types
     * leave the label as it is.
     */
    protected void applySignificance(Significance.SignificanceType sigType)
    {
        boolean bindSuccess = bindTagStyle(sigType);

        if (bindSuccess)
        {
            hideSport();
        }
    }

    /**
     * Returns true only for the seven listed types. For any other value it hides the tag and
     * returns false. A null sigType throws NullPointerException at the switch.
     */
    protected boolean bindTagStyle(Significance.SignificanceType sigType)
    {
        boolean bindValid = true;

        switch (sigType)
        {
            case EXCLUSIVE:
                styleExclusiveTag();
                break;
            case BREAKING:
                styleBreakingTag();
                break;
            case SPONSORED:
                styleSponsoredTag();
                break;
            case LIVE:
                styleLiveTag();
                break;
            case ANALYSIS:
                styleAnalysisTag();
                break;
            case UPDATES:
                styleUpdatesTag();
                break;
            case TRANSFER:
                styleTransferTag();
                break;
            default:
                bindValid = false;
                break;
        }

        tag.setVisibility(bindValid ? View.VISIBLE : View.GONE);
        return bindValid;
    }

    protected void styleExclusiveTag()
    {
        tag.setText(context.getString(R.string.article_exclusive));
        tag.setTextColor(ContextCompat.getColor(context, R.color.white));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
    }

    protected void styleBreakingTag()
    {
        tag.setText(context.getString(R.string.article_breaking));
        tag.setTextColor(ContextCompat.getColor(context, R.color.black));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.sun_yellow));
    }

    protected void styleSponsoredTag()
    {
        tag.setText(context.getString(R.string.article_sponsored));
        tag.setTextColor(ContextCompat.getColor(context, R.color.another_warm_grey));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the time and clock keep their space in the layout while
     * the LIVE tag is shown.
     */
    protected void styleLiveTag()
    {
        if (time != null)
        {
            time.setVisibility(View.INVISIBLE);
        }

        if (clock != null)
        {
            clock.setVisibility(View.INVISIBLE);
        }
        tag.setText(context.getString(R.string.article_live));
        tag.setTextColor(ContextCompat.getColor(context, R.color.white));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.rusty_red));
    }

    protected void styleAnalysisTag()
    {
        tag.setText(context.getString(R.string.article_analysis));
        tag.setTextColor(ContextCompat.getColor(context, R.color.white));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
    }

    protected void styleUpdatesTag()
    {
        tag.setText(context.getString(R.string.article_updates));
        tag.setTextColor(ContextCompat.getColor(context, R.color.white));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
    }

    protected void styleTransferTag()
    {
        tag.setText(context.getString(R.string.article_transfer));
        tag.setTextColor(ContextCompat.getColor(context, R.color.sun_yellow));
        tag.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
    }

    protected void hideSport()
    {
        if (sport != null)
        {
            sport.setVisibility(View.GONE);
            sport.setText("");
        }
    }

    /**
     * url is appended to a fixed host prefix, so it must be a path that starts at that host's
     * root. The superclass overload does the actual load into image.
     */
    public void loadImage(String url)
    {
        loadImage("http://img.newsapp.example" + url, image, imageLoader);
    }

    /**
     * Parallax effect: the image moves by 30% of the scroll inside the card. For example, a scroll
     * of 100 px gives a translation of 30 px.
     */
    public void setImageTranslation(int yScrollWithinCard)
    {
        image.setTranslationY((yScrollWithinCard) * .3f);
    }

    /**
     * Slides the flare from just off the left edge (minus the drawable's own width) to flareWidth.
     * The move takes 1000 ms after a 250 ms delay. With a 200 px drawable and flareWidth 1080, it
     * moves from -200 to 1080.
     */
    public void animateFlare(int flareWidth)
    {
        if (flare != null)
        {
            int amount = flare.getDrawable().getIntrinsicWidth();

            flare.setVisibility(View.VISIBLE);
            ObjectAnimator flareAnimator = ObjectAnimator.ofFloat(flare, View.TRANSLATION_X, -amount, flareWidth);
            flareAnimator.setInterpolator(new DecelerateInterpolator());
            flareAnimator.setDuration(1000);
            flareAnimator.setStartDelay(250);
            flareAnimator.start();
        }
    }

    /**
     * x is reset to 0 so a repeated animation starts from the left edge again. The reflection
     * moves for 3000 ms but fades from 0.35 to 0 in 2000 ms, so it is already transparent for the
     * last second of travel. Both animations start together after 100 ms.
     */
    public void animateReflection(int flareWidth)
    {
        if (reflection != null)
        {
            reflection.setVisibility(View.VISIBLE);
            reflection.setX(0);

            ObjectAnimator reflectionTranslateAnimator = ObjectAnimator.ofFloat(reflection, "x", 0, flareWidth);
            reflectionTranslateAnimator.setDuration(3000);
            reflectionTranslateAnimator.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator reflectionAlphaAnimator = ObjectAnimator.ofFloat(reflection, View.ALPHA, .35f, 0);
            reflectionAlphaAnimator.setDuration(2000);
            reflectionAlphaAnimator.setInterpolator(new DecelerateInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(reflectionTranslateAnimator, reflectionAlphaAnimator);
            animatorSet.setStartDelay(100);
            animatorSet.start();
        }
    }

    protected void setVideoOverlay(boolean isVideoBig)
    {
        showVideoOverlay(isVideoBig, videoImage, gradient);
    }

    /**
     * Returns the width in pixels of the window manager's default display, as filled in by
     * Display.getSize.
     */
    public int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * The flare and the reflection both travel to the full screen width, so they cross the whole
     * card.
     */
    public void animateIn(Context context)
    {
        int s = getScreenWidth(context);

        animateFlare(s);
        animateReflection(s);
    }

    /**
     * The text comes from the last-updated time, formatted against the current Calendar. A
     * non-empty result shows the time view and hides filler. A null or empty result does the
     * reverse, so the filler takes the time's place. A later bindSignificance sets time back to
     * VISIBLE.
     */
    public void bindTime(Article articles)
    {
        long createdDate = articles.getLastUpdatedDate();
        String timeText = dateFormatter.formatTime(getContext(), createdDate, Calendar.getInstance());

        if (time != null)
        {
            time.setText(timeText);
        }

        int textVisibility = View.GONE;
        int fillerVisibility = View.VISIBLE;

        if (timeText != null && timeText.length() > 0)
        {
            textVisibility = View.VISIBLE;
            fillerVisibility = View.GONE;
        }

        if (time != null)
        {
            time.setVisibility(textVisibility);
        }

        if (filler != null)
        {
            filler.setVisibility(fillerVisibility);
        }
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Writes showPaywall into the article as well, but only when the layout has lock views. Both
     * lock views are shown or hidden together.
     */
    public void bindLocked(Article newsArticle, boolean showPaywall)
    {
        if (lockedLayout != null)
        {
            newsArticle.setLockedContent(showPaywall);

            if (showPaywall)
            {
                ButterKnife.apply(lockedLayout, showAction);
            }
            else
            {
                // The setter ignores the Boolean argument, so false here has no effect.
                ButterKnife.apply(lockedLayout, hideSetter, false);
            }
        }
    }

    /**
     * Static, so all holders share these two view actions.
     */
    private static final ButterKnife.Action<View> showAction = (view, index) -> view.setVisibility(View.VISIBLE);
    private static final ButterKnife.Setter<View, Boolean> hideSetter = (view, value, index) -> view.setVisibility(View.GONE);

    /**
     * Acts only for article type ids 555 and 556, and only when the layout has durationText. The
     * superclass two-argument overload fills the text.
     */
    public void bindDuration(Article videoData)
    {
        if (videoData.getArticleTypeId() == 555 || videoData.getArticleTypeId() == 556)
        {
            if (durationText != null)
            {
                bindDuration(videoData, durationText);
            }
        }
    }

    @Override
    public void clearImage()
    {
        // Hands the image view back to the image loader so it drops its current image.
        imageLoader.clear(image);
    }

    @BindView(R.id.news_headline_clock)
    protected ImageView clock;

    @BindView(R.id.news_headline_time)
    protected TextView time;

    @BindView(R.id.news_headline)
    protected TextView headline;

    @BindView(R.id.news_headline_sport)
    protected SkyTextView sport;

    @BindView(R.id.news_headline_tag)
    protected TextView tag;

    @BindView(R.id.news_headline_background_layout)
    protected View headlineBackground;

    @Nullable @BindView(R.id.video_playhead)
    protected ImageView videoImage;

    @Nullable @BindView(R.id.news_image)
    protected ImageView image;

    @Nullable @BindView(R.id.flare)
    ImageView flare;

    @Nullable @BindView(R.id.filler)
    View filler;

    @Nullable @BindView(R.id.reflection)
    ArticleListReflectionView reflection;

    @Nullable @BindView(R.id.bottom_gradient)
    View gradient;

    /**
     * Marked optional because these views exist only in some card layouts. Fields without an
     * access modifier are package-private, which lets the binding class in this package assign
     * them.
     */
    @Nullable @Optional @BindView(R.id.basic_list_item)
    CardView cardHolder;

    @Nullable @Optional @BindView(R.id.item_divider)
    View itemDivider;

    @Nullable @Optional @BindView(R.id.durationText)
    TextView durationText;

    @Nullable @Optional @BindViews({R.id.locked_background, R.id.lock_image})
    List<View> lockedLayout;

    /**
     * Subclasses map one Article onto their layout here, normally by calling the helpers above.
     * listener is the ArticleBinder the card reports to.
     */
    public abstract void bind(@NonNull Article data, @NonNull ArticleBinder listener);

}
