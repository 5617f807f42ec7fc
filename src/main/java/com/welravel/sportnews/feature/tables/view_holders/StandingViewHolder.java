/*
 * Builds a table row from a variable list of columns instead of fixed views. populate empties the
 * bound container and hands each column to the shared TableRowRenderer, which adds the views. The
 * first column becomes the position, the second the name, and each remaining one a stat column
 * with an equal share of the width; finishRow runs once all columns are added.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.standings.Column;
import com.welravel.sportnews.feature.tables.network.models.standings.Line;
import com.google.auto.factory.AutoFactory;

import it.sky.skysport.R;

@AutoFactory(implementing = TableRowViewHolderFactory.class)
public class StandingViewHolder extends BaseViewHolder3 {

    @BindView(R.id.standings_layout)
    PercentRelativeLayout container;

    private final Context context;
    /**
     * Shared renderer that creates the column views; this holder decides only their order and
     * widths.
     */
    private final TableRowRenderer renderer;


    @Override
    public void bind(Object o) {
        this.populate((Line) o);
    }

    public StandingViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_standing, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = parent.getContext();
        this.renderer = renderer;
    }

    public void populate(Line line) {
        // Drops the views of the previously shown line before the new columns are added.
        container.removeAllViews();
        int columnSize = line.getColumns().size();
        // the stat columns share 48% of the row width
        int stat_place=48/(columnSize-2);
        int id = 0;
        for (Column column : line.getColumns()) {
            if (id == 0) {
                renderer.addPositionColumn(context, container, id, column.shortValue);
            } else if (id == 1) {
                renderer.addNameColumn(context, container, id, column.longValue,column.shortValue, true);
            }
            else {
                float weight=((float)stat_place)*.01f;
                // The final argument is true only for the last column.
                renderer.addStatColumn(context, container, id, column.shortValue,weight, id==(columnSize-1));
            }
            ++id;
        }

        renderer.finishRow(context, container);

    }
}
