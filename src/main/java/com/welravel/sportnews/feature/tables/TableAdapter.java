/*
 * RecyclerView adapter for a table screen. getItemViewType returns each row's getRowType,
 * onCreateViewHolder maps that type to a holder class, and onBindViewHolder hands the row to that
 * holder's bind. New data arrives in two steps: setRows swaps the list, and refresh tells the list
 * that the whole data set changed. Every holder shares the one injected TableRowRenderer, and only
 * the football standing holder also gets the image loader.
 */
package com.welravel.sportnews.feature.tables;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.feature.tables.network.models.TableRow;
import com.welravel.sportnews.feature.tables.view_holders.CricketStandingViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.F1ConstructorStandingViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.F1DriverStandingViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.F1ResultsGridViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.F1ResultsTimeViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.FootballStandingViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.GroupViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.RugbyStandingViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.StandingViewHolder;
import com.welravel.sportnews.feature.tables.view_holders.UpdatedViewHolder;
import com.sdc.apps.images.Tracker;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The rows of a table screen: each row's type picks the holder that lays it out.
 */
public class TableAdapter extends RecyclerView.Adapter<BaseViewHolder3> {

    private final TableRowRenderer renderer;
    private final Tracker imageLoader;
    /**
     * Empty until setRows, so the table shows no rows before data arrives. The list is kept as
     * given, not copied.
     */
    private List<? extends TableRow> rows = Collections.emptyList();

    @Inject
    public TableAdapter(TableRowRenderer renderer, Tracker imageLoader) {
        this.renderer = renderer;
        this.imageLoader = imageLoader;
    }

    /**
     * Takes the rows to show; the list appears after refresh.
     */
    public void setRows(List<? extends TableRow> rows) {
        // No notify here. refresh has to follow, or RecyclerView keeps the old row count while
        // getItemCount already reports the new one.
        this.rows = rows;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is also the view type, so holders are pooled and reused per type, and a
        // table that mixes, say, group header rows and standing rows keeps a separate pool for
        // each.
        return rows.get(position).getRowType();
    }

    @Override
    public BaseViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TableRow.FOOTBALL_ROW:
                return new FootballStandingViewHolder(parent, renderer, imageLoader);
            case TableRow.GROUP_HEADER_ROW:
                return new GroupViewHolder(parent, renderer);
            case TableRow.TIMESTAMP_ROW:
                return new UpdatedViewHolder(parent, renderer);
            case TableRow.RUGBY_ROW:
                return new RugbyStandingViewHolder(parent, renderer);
            case TableRow.CRICKET_ROW:
                return new CricketStandingViewHolder(parent, renderer);
            case TableRow.F1_DRIVER_ROW:
                return new F1DriverStandingViewHolder(parent, renderer);
            case TableRow.F1_CONSTRUCTOR_ROW:
                return new F1ConstructorStandingViewHolder(parent, renderer);
            case TableRow.F1_RESULTS_GRID_ROW:
                return new F1ResultsGridViewHolder(parent, renderer);
            case TableRow.F1_RESULTS_RACE_ROW:
                return new F1ResultsTimeViewHolder(parent, renderer);
            case TableRow.STANDINGS_ROW:
                return new StandingViewHolder(parent, renderer);
            // Any type without a case throws here, so a new TableRow type needs its own case
            // before such a row is first shown.
            default:
                throw new IllegalArgumentException("Unknown table row type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder3 holder, int position) {
        // Relies on the view type match above: the holder built for a row's type is the one that
        // receives that row.
        holder.bind(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
