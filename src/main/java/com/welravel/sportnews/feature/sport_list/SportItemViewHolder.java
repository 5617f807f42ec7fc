/*
 * Base row holder for the sport list. The constructor binds the views and keeps the sport list
 * component. bind picks the icon source for each item: a non-empty custom icon goes to the
 * subclass's bindIcon, otherwise an icon key is resolved to a drawable resource name and looked up
 * by identifier. With neither, only the call with 0 happens. The sport name also becomes the
 * icon's content description.
 */
package com.welravel.sportnews.feature.sport_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.digitalcontentsdk.navigation.services.IconResolver;
import com.welravel.digitalcontentsdk.navigation.services.NavIcon;
import com.welravel.sportnews.feature.sport_list.model.SportItemData;
import com.welravel.sportnews.feature.sport_list.navigation.SportListComponent;

import it.sky.skysport.R;

public abstract class SportItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sport_icon)
    ImageView sportIcon;

    protected SportListComponent sportNavigator;

    SportItemViewHolder(View itemView, SportListComponent sportNavigator) {
        super(itemView);
        this.sportNavigator = sportNavigator;
        // ButterKnife binds for the runtime class, so subclass views such as the name label are
        // bound here as well.
        ButterKnife.bind(this, itemView);
    }

    public void bind(SportItemData data) {
        onTextSet(data.getName());
        // Called with 0 before a source is chosen; what 0 does is up to the subclass.
        setIconResource(0);
        if (data.getCustomIcon() != null && data.getCustomIcon().length() > 0) {
            bindIcon(data);
        } else if(data.getIconKey() != null) {
            NavIcon navIcon = IconResolver.resolve(data.getIconKey());
            // the resource name is fully qualified, so no type or package is passed
            int drawableId = sportIcon.getResources().getIdentifier(navIcon.getResourceName(), null, null);
            setIconResource(drawableId);
        }
        setContentDescriptionText(data.getName());
    }

    private void setContentDescriptionText(String name) {
        if(sportIcon != null) {
            sportIcon.setContentDescription(name);
        }
    }

    /**
     * Hooks for subclasses that do nothing by default. Only onTextSet is called from bind, with
     * the sport name.
     */
    protected void onTextSet(String text){

    }

    public void onRecycle() {

    }

    public void onReset() {

    }

    abstract void setIconResource(int iconId);

    abstract void bindIcon(SportItemData data);
}
