/*
 * Shows a selectable row for a team, person or sport, with headline, badge and a tick, and
 * animates the tick when the selection changes. bind reads getState to choose which cast to make
 * and which FlavourUserTeams lookup decides the tick, so each item's state must match its class.
 * animateTickIn and animateTickOut resize the tick through its layout params on every frame. Each
 * first passes itemView and null to c.a, then passes itemView and the stored clickListener when
 * its animation ends.
 */
package com.welravel.sportnews.feature.my_teams.view_holders;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.welravel.sportnews.feature.my_teams.network.models.FlavourUserTeams;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedPerson;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedSport;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedTeam;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

public class MyTeamsTeamViewHolder extends BaseFollowedItemViewHolder {

    @BindView(R.id.item_headline)
    TextView headline;

    @BindView(R.id.item_sport)
    TextView sport;

    @BindView(R.id.badge_image)
    ImageView badge;

    @BindView(R.id.tick)
    ImageView tick;

    private FlavourUserTeams userTeams;
    private View.OnClickListener clickListener;

    public MyTeamsTeamViewHolder(View itemView, FlavourUserTeams myTeams, Tracker tracker, View.OnClickListener clickListener) {
        super(itemView, tracker);
        userTeams = myTeams;
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(BaseFollowedItem item, int position) {
        headline.setText(item.getHeadline());
        loadBadge(item, badge);

        // A state other than TEAM, PEOPLE or SPORT runs no branch, so the tick keeps whatever size
        // it had from the previous bind.
        BaseFollowedItem.FollowedItemViewType state = item.getState();
        if (state == BaseFollowedItem.FollowedItemViewType.TEAM) {
            FollowedTeam followedTeam = (FollowedTeam) item;
            updateTick(userTeams.hasTeam(followedTeam));
            // The sport text view is optional in the layout, so it is filled only when present and
            // only for teams.
            if (sport != null) sport.setText(followedTeam.getSportName());
        } else if (state == BaseFollowedItem.FollowedItemViewType.PEOPLE) {
            FollowedPerson followedPerson = (FollowedPerson) item;
            updateTick(userTeams.hasPerson(followedPerson));
        } else if (state == BaseFollowedItem.FollowedItemViewType.SPORT) {
            FollowedSport followedSport = (FollowedSport) item;
            updateTick(userTeams.hasSport(followedSport));
        }
    }

    /**
     * Sets the tick to its full pixel size and makes it visible when selected, or to zero size and
     * invisible otherwise. requestLayout applies the change. The null check skips an absent tick,
     * such as after unbind has cleared it.
     */
    private void updateTick(boolean selected) {
        if (tick != null) {
            int tickSelectedSize = itemView.getContext().getResources().getInteger(R.integer.myteams_item_tick_size);
            int desiredTickSize = AppUtils.dpToPx(itemView.getContext(), tickSelectedSize);

            tick.getLayoutParams().height = selected ? desiredTickSize : 0;
            tick.getLayoutParams().width = selected ? desiredTickSize : 0;
            tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tick.requestLayout();
        }
    }

    public void animateTickIn() {

        // Clicks are disabled until the animation has finished
        c.a(itemView, (View.OnClickListener) null);

        // The final tick size and the bounce size it first scales up to are both read as dp
        // resources and converted to pixels.
        int tickSelectedSize = itemView.getContext().getResources().getInteger(R.integer.myteams_item_tick_size);
        int desiredTickSize = AppUtils.dpToPx(itemView.getContext(), tickSelectedSize);

        int tickBounceSize = itemView.getContext().getResources().getInteger(R.integer.myteams_item_tick_bounce_size);
        int desiredBounceSize = AppUtils.dpToPx(itemView.getContext(), tickBounceSize);

        // Starting from zero size makes the tick grow from nothing, even if it was already
        // showing.
        tick.getLayoutParams().width = 0;
        tick.getLayoutParams().height = 0;
        tick.setVisibility(View.VISIBLE);

        // First phase: grows from 0 to the bounce size, accelerating. Each frame writes the int
        // value to width and height and requests layout.
        ValueAnimator scaleUpAnimator = ValueAnimator.ofInt(0, desiredBounceSize);
        scaleUpAnimator.setDuration(300);
        scaleUpAnimator.setInterpolator(new AccelerateInterpolator());
        scaleUpAnimator.addUpdateListener(animation -> {
            tick.getLayoutParams().width = (int) animation.getAnimatedValue();
            tick.getLayoutParams().height = (int) animation.getAnimatedValue();
            tick.requestLayout();
        });

        // Second phase: settles from the bounce size to the final tick size, decelerating.
        ValueAnimator scaleDownAnimator = ValueAnimator.ofInt(desiredBounceSize, desiredTickSize);
        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleDownAnimator.setDuration(30);
        scaleDownAnimator.addUpdateListener(animation -> {
            tick.getLayoutParams().width = (int) animation.getAnimatedValue();
            tick.getLayoutParams().height = (int) animation.getAnimatedValue();
            tick.requestLayout();
        });
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(scaleUpAnimator, scaleDownAnimator);
        // AnimatorSet.setDuration applies 330 ms to each child animation, replacing the 300 ms and
        // 30 ms set above. The two phases therefore run one after the other for 660 ms in total.
        set.setDuration(330);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android also calls onAnimationEnd after a cancel, so this runs whether the set
                // finishes or is cancelled.
                c.a(itemView, clickListener);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Shrinks the tick from its full size to 0 over 300 ms with deceleration, then hides it.
     */
    public void animateTickOut() {

        // Clicks are disabled until the animation has finished
        c.a(itemView, (View.OnClickListener) null);

        int tickSelectedSize = itemView.getContext().getResources().getInteger(R.integer.myteams_item_tick_size);
        int desiredTickSize = AppUtils.dpToPx(itemView.getContext(), tickSelectedSize);
        ValueAnimator scaleDownAnimator = ValueAnimator.ofInt(desiredTickSize, 0);
        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleDownAnimator.setDuration(300);
        scaleDownAnimator.addUpdateListener(animation -> {
            tick.getLayoutParams().width = (int) animation.getAnimatedValue();
            tick.getLayoutParams().height = (int) animation.getAnimatedValue();
            tick.requestLayout();
        });

        scaleDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding at the end matches the unselected state that updateTick sets. As with the
                // tick-in animation, this end callback also runs after a cancel.
                tick.setVisibility(View.INVISIBLE);
                c.a(itemView, clickListener);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        scaleDownAnimator.start();
    }
}
