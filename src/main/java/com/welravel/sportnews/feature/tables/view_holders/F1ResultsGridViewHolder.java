/*
 * Shows one F1ResultRow in a row_item_f1_results_grid item as position, driver surname and team
 * short name. The constructor inflates the layout and binds the three views; bind casts the
 * untyped row and hands it to bindRow, which sets the texts.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.f1_results.F1ResultRow;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

@AutoFactory(
        implementing = TableRowViewHolderFactory.class)
public class F1ResultsGridViewHolder extends BaseViewHolder3 {

    @BindView(R.id.f1_results_position)
    SkyTextView f1ResultsPosition;
    @BindView(R.id.f1_results_driver_name)
    SkyTextView f1ResultsDriverName;
    @BindView(R.id.f1_results_team)
    SkyTextView f1ResultsTeam;

    @Override
    public void bind(Object object) {
        // Throws ClassCastException for any row that is not an F1ResultRow.
        bindRow((F1ResultRow) object);
    }

    public F1ResultsGridViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_f1_results_grid, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindRow(F1ResultRow standingRow) {

        // Position is passed to setText as returned, without String.valueOf; name, team and team
        // name must be non-null or this throws.
        f1ResultsPosition.setText(standingRow.getPosition());
        f1ResultsDriverName.setText(standingRow.getName().getSurname());
        f1ResultsTeam.setText(standingRow.getTeam().getName().getShort());
    }
}
