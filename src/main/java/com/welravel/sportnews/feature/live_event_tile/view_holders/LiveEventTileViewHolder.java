/*
 * Renders one live event tile in an article list from a LiveEventTileArticle. bind casts the item,
 * collects its channel participants, then lays out either both teams with badges, scores and a
 * fixture status line, or a headline-only live tile when a team is missing. It then picks a
 * channel logo and tile style and empties the participant list. The fixture status integer is
 * sorted into build-up, live, finished or other groups, and each group sets the status text,
 * call-to-action text, scores and whether the red background and blinking dot show. The layout and
 * grid containers are both optional, so one holder serves two tile layouts.
 */
package com.welravel.sportnews.feature.live_event_tile.view_holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welravel.sportnews.common.BaseArticleListViewHolder;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.welravel.sportnews.feature.fixtures.network.models.fixture.NormalFixture;
import com.welravel.sportnews.feature.fixtures.network.models.fixture.Team;
import com.welravel.sportnews.feature.live_event_tile.network.models.LiveEventTileArticle;
import com.welravel.sportnews.network.model.Participant;
import com.welravel.sportnews.utils.DateFormatter;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LiveEventTileViewHolder extends BaseArticleListViewHolder {

    /**
     * Badge URLs come from two nested replacements: the team id fills TEAM_ID inside the fragment,
     * then the fragment fills PARAM in the base path, so team id 42 gives the fragment
     * football/badges/240/42.png.
     */
    private static final String LOFTUS_PATH = "http://badges.example/{badgeFragment}";
    private static final String PARAM = "{badgeFragment}";
    private static final String BADGE_URL_FRAGMENT_LARGE = "football/badges/240/{teamIdNeedle}.png";
    private static final String TEAM_ID = "{teamIdNeedle}";
    /**
     * The two %s slots take the logo folder first and the channel id second.
     */
    private static final String AppUtilsChannelUrl = "http://images.example/tvlogos/channels/%s/%s-Logo.png";
    /**
     * Channel id used when no participant matches; kept as a string and parsed to int where a
     * style is applied.
     */
    private static final String DefaultEventTileChannelId = "1303";

    /**
     * The three status sets share no code, so bindFixture tests build-up, live and finished in
     * turn, and a code in none of them, such as 13, goes to setMatchStatusText.
     */
    private static final Integer[] FINISHED_STATUSES_ARRAY =
            new Integer[]{4, 8, 11, 12};
    private static final Set<Integer> FINISHED_STATUSES =
            new HashSet<>(Arrays.asList(FINISHED_STATUSES_ARRAY));

    private static final Integer[] LIVE_STATUSES_ARRAY =
            new Integer[]{1, 2, 3, 5, 6, 7, 9, 10, 14, 15, 18, 21, 40, 50};
    private static final Set<Integer> LIVE_STATUSES =
            new HashSet<>(Arrays.asList(LIVE_STATUSES_ARRAY));


    private static final Integer[] BUILD_UP_STATUSES_ARRAY =
            new Integer[]{0, 30};
    private static final Set<Integer> BUILD_UP_STATUSES =
            new HashSet<>(Arrays.asList(BUILD_UP_STATUSES_ARRAY));

    @BindView(R.id.match_status_event_tile)
    TextView matchStatus;
    @BindView(R.id.home_team_event_tile)
    TextView homeTeamNameView;
    @BindView(R.id.home_team_event_tile_score)
    TextView homeTeamScoreView;
    @BindView(R.id.home_team_event_tile_badge)
    ImageView homeTeamBadge;
    @BindView(R.id.away_team_event_tile)
    TextView awayTeamNameView;
    @BindView(R.id.away_team_event_tile_score)
    TextView awayTeamScoreView;
    @BindView(R.id.away_team_event_tile_badge)
    ImageView awayTeamBadge;
    @BindView(R.id.channel_logo_event_tile)
    ImageView channelLogo;

    @BindView(R.id.headline)
    TextView headline;
    @BindView(R.id.watch_now)
    TextView watchNow;
    @BindView(R.id.match_status_container)
    View matchStatusContainer;

    @BindView(R.id.blinking_dot)
    ImageView blinkingDot;

    /**
     * Both containers are bound as optional, so either may be null; the style methods set the
     * background on layout when present and otherwise on gridLayout.
     */
    @BindView(R.id.live_event_tile)
    ConstraintLayout layout;

    @BindView(R.id.live_event_tile_grid)
    ConstraintLayout gridLayout;

    /**
     * Reused for each badge and channel logo URL built during one bind.
     */
    private String logoUrl;
    private Tracker imageLoader;
    private Context context;

    /**
     * Filled by filterEpgParticipants or addParticipant; bindChannelLogo reads it and then clears
     * it, so entries added without that call carry into the next bind.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    private DateFormatter dateFormatter;
    private TypefaceProvider typefaceFactory;

    private LiveEventTileArticle article;

    protected LiveEventTileViewHolder() {
        super(null);
    }

    @Override
    public void bind(ArticleListItem viewModel) {
        // Any other ArticleListItem subtype throws ClassCastException here.
        LiveEventTileArticle model = (LiveEventTileArticle) viewModel;
        article = model;
        // Must run before bindChannelLogo, which picks the style from the participants collected
        // here.
        filterEpgParticipants(model);

        bindTeams(model);
        bindChannelLogo();
    }

    public void filterEpgParticipants(LiveEventTileArticle epgModel){
        // Only participants whose type name is exactly "EPG Channel" are kept; all other types are
        // skipped, and a repeated participant is added again.
        for(Participant participant : epgModel.getParticipants()) {
            switch (participant.getTypeName()) {
                case "EPG Channel":
                    addParticipant(participant);
                    break;
            }
        }
    }

    public void addParticipant(Participant participant){ participants.add(participant); }

    private void bindTeams(LiveEventTileArticle article) {

        Team homeTeam = article.getHomeTeam();
        Team awayTeam = article.getAwayTeam();

        // Either team being null switches to headline mode, so the fixture is not read and
        // bindFixture is not called.
        boolean missingTeam = homeTeam == null || awayTeam == null;

        if (missingTeam) {
            bindHeadlineOnly(article);
        } else {
            // The short name is preferred; an empty short name falls back to the full name.
            String homeTeamName = hasShortName(homeTeam) ? homeTeam.getShortName() : homeTeam.getFullName();
            String awayTeamName = hasShortName(awayTeam) ? awayTeam.getShortName() : awayTeam.getFullName();

            homeTeamNameView.setText(homeTeamName);
            awayTeamNameView.setText(awayTeamName);


            NormalFixture fixture = article.getFixture();
            bindFixture(fixture);
            // VISIBLE here also hides the headline, undoing an earlier headline-only bind.
            setTeamsVisibility(View.VISIBLE);

            logoUrl = LOFTUS_PATH.replace(PARAM, BADGE_URL_FRAGMENT_LARGE
                    .replace(TEAM_ID, String.valueOf(homeTeam.getId())));
            // The placeholder drawable shows until the badge image has loaded.
            imageLoader.load(logoUrl).placeholder(R.drawable.badge_placeholder).into(homeTeamBadge);

            logoUrl = LOFTUS_PATH.replace(PARAM, BADGE_URL_FRAGMENT_LARGE
                    .replace(TEAM_ID, String.valueOf(awayTeam.getId())));
            imageLoader.load(logoUrl).placeholder(R.drawable.badge_placeholder).into(awayTeamBadge);
        }
    }

    /**
     * True for any non-empty short name, including one made only of spaces.
     */
    public boolean hasShortName(Team team) {return !team.getShortName().isEmpty(); }

    /**
     * Sets scores, status text, call-to-action text and live styling from the status code. For
     * example, status 2 is in LIVE_STATUSES but shows the _ht string with no blinking or red
     * background, while status 5 blinks on the red background with the larger text; both show the
     * numeric scores.
     */
    public void bindFixture(NormalFixture fixture) {

        String homeTeamScore = String.valueOf(fixture.getHomeTeamScore());
        String awayTeamScore = String.valueOf(fixture.getAwayTeamScore());

        // Reset first: an earlier bind may have left the dot blinking and the live text size set,
        // and only the non-2 live branch turns them back on.
        stopBlinking();
        setMatchStatusTextSize(R.dimen.match_status_text_size);

        if (BUILD_UP_STATUSES.contains(fixture.getStatus())) {
            matchStatusContainer.setBackgroundColor(Color.TRANSPARENT);
            // Build-up shows the formatted start timestamp instead of a status and blanks both
            // scores.
            long startTimeStamp = fixture.getStart().getTimestamp();
            matchStatus.setText(dateFormatter.format(startTimeStamp));
            watchNow.setText(R.string.live_event_tile_build_up);
            setScores("", "");
        } else if (LIVE_STATUSES.contains(fixture.getStatus())) {
            if (fixture.getStatus() == 2) {
                matchStatusContainer.setBackgroundColor(Color.TRANSPARENT);
                matchStatus.setText(R.string.live_event_match_status_ht);
                watchNow.setText(R.string.live_event_watch_now_default);
            } else {
                startBlinking();
                setMatchStatusTextSize(R.dimen.live_match_status_text_size);
                matchStatusContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.cherry_red));
                matchStatus.setText(R.string.live_event_match_status_is_live);
                watchNow.setText(R.string.live_event_watch_now_default);
            }
            setScores(homeTeamScore, awayTeamScore);
        } else if (FINISHED_STATUSES.contains(fixture.getStatus())) {
            // Finished codes keep the scores and switch the call to action to the reaction text.
            matchStatusContainer.setBackgroundColor(Color.TRANSPARENT);
            matchStatus.setText(R.string.live_event_match_status_ft);
            watchNow.setText(R.string.live_event_watch_now_reaction);
            setScores(homeTeamScore, awayTeamScore);
        } else {
            matchStatusContainer.setBackgroundColor(Color.TRANSPARENT);
            setMatchStatusText(fixture);
            setScores("", "");
        }
    }

    private void setMatchStatusTextSize(int sizeId) {
        // Dimension resources come back in pixels, so the unit must be COMPLEX_UNIT_PX or the size
        // would be scaled a second time.
        matchStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                matchStatus.getResources().getDimension(sizeId));
    }

    /**
     * Codes 13, 16 and 17 map to their own strings on a transparent background; any other code
     * shows the live string on a red background, set on the text view itself, without starting the
     * blinking dot.
     */
    private void setMatchStatusText(NormalFixture fixture) {
        matchStatus.setBackgroundColor(Color.TRANSPARENT);
        String matchStatusText;
        switch (fixture.getStatus()) {
            case 13:
                matchStatusText = context.getString(R.string.match_status_postponed);
                break;
            case 16:
                matchStatusText = context.getString(R.string.match_status_cancelled);
                break;
            case 17:
                matchStatusText = context.getString(R.string.match_status_abandoned);
                break;
            default:
                //otherwise, we'll show live
                matchStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.cherry_red));
                matchStatusText = context.getString(R.string.live_event_match_status_is_live);
                break;
        }

        matchStatus.setText(matchStatusText);
    }


    /**
     * Fades the dot from opaque to clear over 400 ms and back again, forever, so one full
     * out-and-in cycle takes 800 ms.
     */
    private void startBlinking() {
        blinkingDot.setVisibility(View.VISIBLE);
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(400);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        blinkingDot.startAnimation(anim);
    }

    private void stopBlinking() {
        // blinkingDot is null after the bindings are cleared, and this guard lets the reset run in
        // that state.
        if (blinkingDot != null) {
            // Cancels any property animation as well as the view animation started by
            // startBlinking, then removes the dot from layout.
            blinkingDot.animate().cancel();
            blinkingDot.clearAnimation();
            blinkingDot.setVisibility(View.GONE);
        }
    }


    public void setScores(String homeTeamScore, String awayTeamScore) {
        homeTeamScoreView.setText(homeTeamScore);
        awayTeamScoreView.setText(awayTeamScore);
    }

    public void setTeamsVisibility(int visibility) {
        homeTeamNameView.setVisibility(visibility);
        awayTeamNameView.setVisibility(visibility);
        homeTeamBadge.setVisibility(visibility);
        awayTeamBadge.setVisibility(visibility);
        homeTeamScoreView.setVisibility(visibility);
        awayTeamScoreView.setVisibility(visibility);

        // The headline takes the opposite state: VISIBLE for the teams makes it INVISIBLE, and any
        // other value, INVISIBLE or GONE, makes it VISIBLE.
        headline.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Shows the live text, red background and blinking dot whatever the fixture status, and hides
     * every team view so the headline takes their place.
     */
    private void bindHeadlineOnly(LiveEventTileArticle article) {

        Typeface typeface = typefaceFactory.getTypeface(context, 12);
        headline.setTypeface(typeface);
        headline.setText(article.getHeadline().getMobile());
        matchStatusContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.cherry_red));
        matchStatus.setText(R.string.live_event_match_status_is_live);
        watchNow.setText(R.string.live_event_watch_now_default);
        startBlinking();
        setTeamsVisibility(View.INVISIBLE);
    }

   public void bindChannelLogo() {
       // This default URL is overwritten inside whichever style method runs below.
       logoUrl = String.format(AppUtilsChannelUrl, AppUtils.getChannelLogoFolder(context), DefaultEventTileChannelId);
       // With no channel participants, the default channel id picks the style and the list needs
       // no clearing.
       if (participants.size() == 0 ) {
           applyPremierLeagueStyle(Integer.parseInt(DefaultEventTileChannelId));
           return;
       }
       // The loop stops at the first participant whose id is 3838 and applies the other style with
       // that id; each earlier participant applies the default style, which the match then
       // overwrites.
       for(Participant participant : participants) {
           if (String.valueOf(participant.getId()).equals("3838")) {
               applyFootballStyle(participant.getId());
               break;
           }
           applyPremierLeagueStyle(Integer.parseInt(DefaultEventTileChannelId));
       }

       // Clearing here keeps the next bind from seeing this article's participants.
       participants.clear();
   }


   /**
    * Sets the team and score typefaces with argument 12, loads the logo for channelId and sets the
    * default tile background.
    */
   private void applyPremierLeagueStyle(int channelId) {
       Typeface typeface = typefaceFactory.getTypeface(context, 12);
       homeTeamNameView.setTypeface(typeface);
       awayTeamNameView.setTypeface(typeface);
       homeTeamScoreView.setTypeface(typeface);
       awayTeamScoreView.setTypeface(typeface);

       logoUrl = String.format(AppUtilsChannelUrl, AppUtils.getChannelLogoFolder(context), channelId);
       if (layout != null) {
           layout.setBackgroundResource(R.drawable.event_tile_pl);
       } else {
           gridLayout.setBackgroundResource(R.drawable.pl_live_event_tile_grid);
       }
       imageLoader.load(logoUrl).into(channelLogo);
   }


    /**
     * Same steps as the default style, but with typeface argument 13, the football backgrounds and
     * the matched participant's id.
     */
    private void applyFootballStyle(int channelId) {
        Typeface typeface = typefaceFactory.getTypeface(context, 13);

        homeTeamNameView.setTypeface(typeface);
        awayTeamNameView.setTypeface(typeface);
        homeTeamScoreView.setTypeface(typeface);
        awayTeamScoreView.setTypeface(typeface);

        logoUrl = String.format(AppUtilsChannelUrl, AppUtils.getChannelLogoFolder(context), channelId);
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.event_tile_football);
        } else {
            gridLayout.setBackgroundResource(R.drawable.football_live_event_tile_grid);
        }
        imageLoader.load(logoUrl).into(channelLogo);
    }
}
