/*
 * Shows one sport row. It extends the base binding by writing the sport name into its own label,
 * loading icon resources through ImageLoader, and taking custom icon drawables from the sport list
 * component.
 */
package com.welravel.sportnews.feature.sport_list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welravel.sportnews.feature.sport_list.model.SportItemData;
import com.welravel.sportnews.feature.sport_list.navigation.SportListComponent;
import com.sdc.apps.image.ImageLoader;

import it.sky.skysport.R;

class FlavourSportItemViewHolder extends SportItemViewHolder {

    @BindView(R.id.sport_name)
    TextView sportNameView;

    FlavourSportItemViewHolder(View itemView, SportListComponent sportNavigator) {
        super(itemView, sportNavigator);
    }

    @Override
    public void bind(SportItemData data) {
        super.bind(data);
        setSportName(data.getName());
    }

    @Override
    void setIconResource(int iconId) {
        // The base bind calls this with 0 first, and that reset is skipped here. Only a resolved,
        // non-zero id loads an image.
        if (sportIcon != null && iconId != 0) {
            ImageLoader.with(sportIcon.getContext()).load(iconId).into(sportIcon);
        }
    }

    private void setSportName(String name) {
        if(sportNameView != null && name != null) {
            sportNameView.setText(name);
        }
    }

    @Override
    void bindIcon(SportItemData data) {
        // When the component returns null, the icon view keeps its current image, because the
        // earlier setIconResource(0) did nothing in this class.
        Drawable drawable = sportNavigator.getIcon(data, sportIcon);
        if (drawable != null) {
            sportIcon.setImageDrawable(drawable);
        }
    }
}
