/*
 * Shows a team row in the notifications list: the team name as text and a badge image loaded by
 * the Tracker from an address built from the team id. The drawable badge_placeholder is given as
 * the loader's placeholder. bind casts to TeamGroupModel and passes it on to bindTeamGroup.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory;
import com.welravel.sportnews.data.NotificationSettings;
import com.welravel.sportnews.feature.notifications.model.TeamGroupModel;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory.class)
public class TeamGroupNotificationViewHolder extends BaseViewHolder3 {
    @BindView(R.id.team_name) TextView subgroupName;
    @BindView(R.id.badge_image) ImageView badgeImage;

    private final Tracker imageLoader;

    public TeamGroupNotificationViewHolder(ViewGroup parent,
            NotificationSettings settings,
            Tracker analytics,
            TypefaceProvider typefaces) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_notification_team_group, parent, false));
        ButterKnife.bind(this, itemView);
        parent.getContext();
        // The Tracker passed in as analytics is kept as the image loader; it is the only
        // constructor argument this holder stores.
        this.imageLoader = analytics;
    }

    @Override
    public void bind(Object data) {
        bindTeamGroup((TeamGroupModel) data);
    }

    public void bindTeamGroup(TeamGroupModel team) {
        // The team id fills the %s, so for id 12 the address ends in 12.png. A null id gives
        // null.png, because String.format writes null as text.
        imageLoader.load(String.format("http://cdn.example/football/badges/240/%s.png", team.getTeamId()))
                .placeholder(R.drawable.badge_placeholder)
                .into(badgeImage);
        subgroupName.setText(team.getName());
    }
}
