/*
 * Renders a group header row in the notification settings list. The group name is always shown,
 * and the description only when it is non-empty, each with a typeface from TypefaceProvider.
 * @AutoFactory provides a ViewHolderFactory whose create parameters match this constructor, and
 * the list passes a GroupHeaderModel to bind.
 */
package com.welravel.sportnews.feature.notifications.view_holders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory;
import com.welravel.sportnews.data.NotificationSettings;
import com.welravel.sportnews.feature.notifications.model.GroupHeaderModel;
import com.welravel.sportnews.utils.AppUtils;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory.class)
public class GroupHeaderNotificationViewHolder extends BaseViewHolder3 {
    @BindView(R.id.group_name) TextView groupName;
    @BindView(R.id.group_desc) TextView groupDesc;

    @Override
    public void bind(Object object) {
        // The cast throws ClassCastException if anything other than a GroupHeaderModel is passed
        // in.
        bindGroup((GroupHeaderModel) object);
    }

    private final Context context;
    private final TypefaceProvider typefaces;

    public GroupHeaderNotificationViewHolder(ViewGroup parent,
            NotificationSettings settings,
            Tracker analytics,
            TypefaceProvider typefaces) {
        // The row is inflated with attachToRoot false: parent supplies only layout params, and the
        // view is not added to it here.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_notification_group, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = parent.getContext();
        this.typefaces = typefaces;
    }

    public void bindGroup(GroupHeaderModel group) {
        // Style 1 is used for the name and style 0 for the description; what each number selects
        // is decided by TypefaceProvider.
        Typeface groupNameTypeface = typefaces.getTypeface(context, 1);
        groupName.setText(group.getName());
        groupName.setTypeface(groupNameTypeface);
        // The else branch hides the description with GONE. A reused row that once showed a
        // description therefore keeps no stale text and takes no space.
        if (!AppUtils.isEmpty(group.getDescription())) {
            groupDesc.setVisibility(View.VISIBLE);
            Typeface groupDescTypeface = typefaces.getTypeface(context, 0);
            groupDesc.setText(group.getDescription());
            groupDesc.setTypeface(groupDescTypeface);
        } else {
            groupDesc.setVisibility(View.GONE);
        }
    }
}
