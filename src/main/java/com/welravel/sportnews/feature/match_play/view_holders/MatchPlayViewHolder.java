/*
 * Renders one match-play row with up to two players per side, the score and the hole status. bind
 * casts the item to MatchPlay and hands it to showPlay. showPlay applies bold typefaces, shows the
 * divider, then delegates to showScores, showHole and showPlayerName. Each of those rewrites the
 * text, styling or visibility it controls on every call, so a recycled row does not show leftovers
 * from its previous item. hideDivider only has effect when called after bind, since showPlay makes
 * the divider visible again.
 */
package com.welravel.sportnews.feature.match_play.view_holders;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory3;
import com.welravel.sportnews.feature.match_play.network.model.MatchPlay;
import com.welravel.sportnews.feature.schedules.network.model.golf.GolfPlayer;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory3.class)
public class MatchPlayViewHolder extends BaseViewHolder3 {

    /**
     * The parent's context, kept for the string and colour lookups in showHole.
     */
    private final Context context;
    private final TypefaceProvider typefaceProvider;

    @BindView(R.id.homePlayer1)
    SkyTextView homePlayer1;
    @BindView(R.id.homePlayer2)
    SkyTextView homePlayer2;

    @BindView(R.id.awayPlayer1)
    SkyTextView awayPlayer1;
    @BindView(R.id.awayPlayer2)
    SkyTextView awayPlayer2;

    @BindView(R.id.scoreAway)
    SkyTextView scoreAway;
    @BindView(R.id.scoreHome)
    SkyTextView scoreHome;

    @BindView(R.id.hole)
    SkyTextView hole;
    @BindView(R.id.divider)
    View divider;

    @Override
    public void bind(Object item) {
        // Any other item type throws ClassCastException, so only MatchPlay items may reach this
        // holder.
        showPlay((MatchPlay) item);
    }

    public MatchPlayViewHolder(ViewGroup parent, TypefaceProvider typefaceProvider) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_match_play, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = parent.getContext();
        this.typefaceProvider = typefaceProvider;
    }

    public void showPlay(MatchPlay play) {
        Typeface bold = typefaceProvider.getTypeface(itemView.getContext(), 1);
        // Reset on every bind so that a row earlier hidden by hideDivider shows its divider again.
        divider.setVisibility(View.VISIBLE);
        homePlayer1.setTypeface(bold);
        homePlayer2.setTypeface(bold);
        awayPlayer1.setTypeface(bold);
        awayPlayer2.setTypeface(bold);
        scoreHome.setTypeface(bold);
        scoreAway.setTypeface(bold);
        hole.setTypeface(bold);
        showScores(play.getScore(), play.getOutcome());
        showHole(play.isFinished(), play.getCurrentHole());
        // getHome and getAway are dereferenced without checks, so both sides must be present. A
        // missing individual player is handled inside showPlayerName.
        showPlayerName(homePlayer1, play.getHome().getPlayer1());
        showPlayerName(homePlayer2, play.getHome().getPlayer2());
        showPlayerName(awayPlayer1, play.getAway().getPlayer1());
        showPlayerName(awayPlayer2, play.getAway().getPlayer2());
    }

    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    public void showHole(boolean isFinished, int currentHole) {
        // The grey outline and colour are reset first, so a recycled row that showed a live hole
        // in red loses that styling. Only the in-progress branch overrides them.
        hole.setBackgroundResource(R.drawable.square_outline_white);
        hole.setTextColor(ContextCompat.getColor(context, R.color.grey_brown));
        // isFinished wins over currentHole, so a finished match with currentHole 5 still shows the
        // finished text. currentHole 0 shows the scheduled text, and any other value is shown as
        // the number on red, e.g. 7 shows "7".
        if (isFinished) {
            hole.setText(context.getString(R.string.match_play_finished));
        } else if (currentHole == 0) {
            hole.setText(context.getString(R.string.match_play_scheduled));
        } else {
            hole.setBackgroundResource(R.drawable.square_outline_red);
            hole.setTextColor(ContextCompat.getColor(context, R.color.white));
            hole.setText(String.valueOf(currentHole));
        }
    }

    public void showScores(String score, String outcome) {
        // A null score becomes empty, so the branches below never pass null to setText.
        String result = score != null ? score : "";

        // With no outcome, neither side gets a score, even when score is set.
        if(outcome == null) {
            scoreHome.setText("");
            scoreAway.setText("");
            return;
        }

        // "T1" puts the score on the home side, "T2" on the away side, "-" on both
        switch (outcome) {
            case "T1":
                scoreHome.setText(result);
                scoreAway.setText("");
                break;
            case "T2":
                scoreAway.setText(result);
                scoreHome.setText("");
                break;
            case "-":
                scoreHome.setText(result);
                scoreAway.setText(result);
                break;
            // Any unrecognised outcome clears both sides, e.g. outcome "T3" with score "2&1" shows
            // nothing.
            default:
                scoreHome.setText("");
                scoreAway.setText("");
        }
    }

    public void showPlayerName(SkyTextView textView, GolfPlayer player) {
        // A null player hides its text view, so a side with only player1 shows one name. The old
        // text is left in the hidden view.
        if(player == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored explicitly because a recycled view may have been hidden for an
        // earlier item.
        textView.setVisibility(View.VISIBLE);
        textView.setText(player.getComposedName());
    }
}
