/*
 * Connects the view holder's annotated fields to views in an inflated layout and releases them
 * again. The constructor looks each view up by id under the source view and assigns it straight
 * into the holder's package-private fields. unbind nulls them all, so the holder must not touch
 * its views afterwards.
 */
package com.welravel.sportnews.feature.live_event_tile.view_holders;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class LiveEventTileViewHolder_ViewBinding implements Unbinder {
  private LiveEventTileViewHolder target;

  public LiveEventTileViewHolder_ViewBinding(LiveEventTileViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or has the wrong type, and the quoted field
    // name appears in that error.
    target.matchStatus = Utils.findRequiredViewAsType(source, R.id.match_status_event_tile, "field 'matchStatus'", TextView.class);
    target.homeTeamNameView = Utils.findRequiredViewAsType(source, R.id.home_team_event_tile, "field 'homeTeamNameView'", TextView.class);
    target.homeTeamScoreView = Utils.findRequiredViewAsType(source, R.id.home_team_event_tile_score, "field 'homeTeamScoreView'", TextView.class);
    target.homeTeamBadge = Utils.findRequiredViewAsType(source, R.id.home_team_event_tile_badge, "field 'homeTeamBadge'", ImageView.class);
    target.awayTeamNameView = Utils.findRequiredViewAsType(source, R.id.away_team_event_tile, "field 'awayTeamNameView'", TextView.class);
    target.awayTeamScoreView = Utils.findRequiredViewAsType(source, R.id.away_team_event_tile_score, "field 'awayTeamScoreView'", TextView.class);
    target.awayTeamBadge = Utils.findRequiredViewAsType(source, R.id.away_team_event_tile_badge, "field 'awayTeamBadge'", ImageView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo_event_tile, "field 'channelLogo'", ImageView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);
    target.watchNow = Utils.findRequiredViewAsType(source, R.id.watch_now, "field 'watchNow'", TextView.class);
    // Bound as a plain View, since the holder only sets a background colour on it.
    target.matchStatusContainer = Utils.findRequiredView(source, R.id.match_status_container, "field 'matchStatusContainer'");
    target.blinkingDot = Utils.findRequiredViewAsType(source, R.id.blinking_dot, "field 'blinkingDot'", ImageView.class);
    // The two containers use optional lookups and stay null when the layout lacks them; the
    // holder's style methods check for that.
    target.layout = Utils.findOptionalViewAsType(source, R.id.live_event_tile, "field 'layout'", ConstraintLayout.class);
    target.gridLayout = Utils.findOptionalViewAsType(source, R.id.live_event_tile_grid, "field 'gridLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LiveEventTileViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's bind methods would dereference null views; only stopBlinking checks
    // for null.
    target.matchStatus = null;
    target.homeTeamNameView = null;
    target.homeTeamScoreView = null;
    target.homeTeamBadge = null;
    target.awayTeamNameView = null;
    target.awayTeamScoreView = null;
    target.awayTeamBadge = null;
    target.channelLogo = null;
    target.headline = null;
    target.watchNow = null;
    target.matchStatusContainer = null;
    target.blinkingDot = null;
    target.layout = null;
    target.gridLayout = null;
  }
}
