/*
 * Shows one F1DriverRow as position, surname, the team's short name, nationality code and points
 * in a row_item_f1_driver_table item. The constructor inflates the layout and binds the five
 * views; bind casts the untyped row and forwards it to bindRow, which fills them.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1DriverRow;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

@AutoFactory(
        implementing = TableRowViewHolderFactory.class)
public class F1DriverStandingViewHolder extends BaseViewHolder3 {

    @BindView(R.id.driver_position) SkyTextView driverPosition;
    @BindView(R.id.driver_name) SkyTextView driverName;
    @BindView(R.id.driver_team) SkyTextView driverTeam;
    @BindView(R.id.nationality) SkyTextView nationality;
    @BindView(R.id.points) SkyTextView points;

    @Override public void bind(Object object) {
        // Throws ClassCastException unless the row is an F1DriverRow.
        bindRow((F1DriverRow) object);
    }

    public F1DriverStandingViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_item_f1_driver_table, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindRow(F1DriverRow standingRow) {

        driverPosition.setText(String.valueOf(standingRow.getPosition()));
        // Only the surname is shown; a null name, team, team name or nationality throws
        // NullPointerException.
        driverName.setText(standingRow.getName().getSurname());
        // String.valueOf shows a null short name, or a null code on the next line, as the text
        // "null" instead of throwing.
        driverTeam.setText(String.valueOf(standingRow.getTeam().getName().getShort()));
        nationality.setText(String.valueOf(standingRow.getNationality().getCode()));
        points.setText(String.valueOf(standingRow.getPoints()));
    }
}
