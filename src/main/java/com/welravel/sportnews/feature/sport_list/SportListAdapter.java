/*
 * Adapter for the sport list. setItems replaces the whole list and redraws every row. Each row is
 * a FlavourSportItemViewHolder bound to its SportItemData. A click goes back to the view as an
 * adapter position, so the view resolves the item itself.
 */
package com.welravel.sportnews.feature.sport_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welravel.sportnews.feature.sport_list.model.SportItemData;
import com.welravel.sportnews.feature.sport_list.navigation.SportListComponent;

import it.sky.skysport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport rows; a tapped row is reported to the screen by its position.
 */
public class SportListAdapter extends RecyclerView.Adapter<SportItemViewHolder> {

    private final SportListContract.SportListView view;
    private final SportListComponent sportComponent;
    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems keeps the given list without
     * copying it, and a null list would fail in getItemCount.
     */
    private List<SportItemData> items = new ArrayList<>();

    public SportListAdapter(SportListContract.SportListView view, SportListComponent sportComponent) {
        this.view = view;
        this.sportComponent = sportComponent;
    }

    public void setItems(List<SportItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SportItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_sport, parent, false);
        final SportItemViewHolder holder = new FlavourSportItemViewHolder(itemView, sportComponent);
        // The position is read when the click happens, not when the holder is made, because the
        // holder is reused for other positions. It may be RecyclerView.NO_POSITION (-1) for a row
        // being removed, and onItemClick receives it unchanged.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SportItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(SportItemViewHolder holder) {
        // Passes the recycling on to the holder before the holder is bound to another item.
        holder.onRecycle();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
