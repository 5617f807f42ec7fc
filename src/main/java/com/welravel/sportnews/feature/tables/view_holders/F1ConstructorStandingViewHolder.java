/*
 * Shows one F1ConstructorRow as position, short name and points in a row_item_f1_constructor_table
 * item. The constructor inflates the layout and binds the three views; bind casts the untyped row
 * and passes it to bindRow, which writes the texts.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1ConstructorRow;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

@AutoFactory(
        implementing = TableRowViewHolderFactory.class)
public class F1ConstructorStandingViewHolder extends BaseViewHolder3 {

    @BindView(R.id.team_position) SkyTextView teamPosition;
    @BindView(R.id.team_name) SkyTextView teamName;
    @BindView(R.id.points) SkyTextView points;

    @Override public void bind(Object object) {
        // Throws ClassCastException for any row type other than F1ConstructorRow.
        bindRow((F1ConstructorRow) object);
    }

    public F1ConstructorStandingViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_item_f1_constructor_table, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * getPosition and getPoints come from the row's superclass; only the short name is shown, and
     * a null Name throws NullPointerException.
     */
    public void bindRow(F1ConstructorRow standingRow) {

        teamPosition.setText(String.valueOf(standingRow.getPosition()));
        teamName.setText(standingRow.getName().getShort());
        points.setText(String.valueOf(standingRow.getPoints()));
    }
}
