/*
 * Renders a match-play section header row. The constructor inflates the row layout, binds the
 * title view through ButterKnife and sets its bold typeface once. bind casts the adapter item to
 * MatchPlayHeader and writes its title. The AutoFactory annotation makes a generated
 * ViewHolderFactory3 build it from a parent and a TypefaceProvider.
 */
package com.welravel.sportnews.feature.match_play.view_holders;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.ViewHolderFactory3;
import com.welravel.sportnews.feature.match_play.network.model.MatchPlayHeader;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

@AutoFactory(implementing = ViewHolderFactory3.class)
public class HeaderViewHolder extends BaseViewHolder3 {

    @BindView(R.id.header_title)
    public SkyTextView headerTitle;

    @Override
    public void bind(Object item) {
        // Any item that is not a MatchPlayHeader throws ClassCastException here, so the adapter
        // must route only header items to this holder.
        showHeader((MatchPlayHeader) item);
    }

    public HeaderViewHolder(ViewGroup parent, TypefaceProvider typefaceProvider) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_match_play_header, parent, false));
        // Must run before headerTitle is used below, because this call fills that field from
        // itemView.
        ButterKnife.bind(this, itemView);

        // The typeface is set once here rather than in bind, so recycled rows keep it without
        // repeating the lookup.
        Typeface bold = typefaceProvider.getTypeface(itemView.getContext(), 1);
        headerTitle.setTypeface(bold);
    }

    public void showHeader(MatchPlayHeader header) {
        headerTitle.setText(header.getTitle());
    }
}
