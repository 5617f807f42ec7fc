/*
 * Shows one F1TimeRow in a row_item_f1_results_time item: position, surname, team short name and a
 * time column. bindRow fills the first three, then chooses the time column's text from the race
 * time, a status code held in position, or the gap; bind casts the untyped row and forwards it.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.f1_results.F1TimeRow;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

@AutoFactory(
        implementing = TableRowViewHolderFactory.class)
public class F1ResultsTimeViewHolder extends BaseViewHolder3 {

    @BindView(R.id.f1_results_position)
    SkyTextView f1ResultsPosition;
    @BindView(R.id.f1_results_driver_name)
    SkyTextView f1ResultsDriverName;
    @BindView(R.id.f1_results_team)
    SkyTextView f1ResultsTeam;
    @BindView(R.id.f1_results_time)
    SkyTextView f1ResultsTime;

    @SuppressLint("DefaultLocale")
    @Override
    public void bind(Object object) {
        bindRow((F1TimeRow) object);
    }

    public F1ResultsTimeViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_f1_results_time, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Silences lint's default-locale warning about the String.format and toLowerCase calls below.
     */
    @SuppressLint("DefaultLocale")
    public void bindRow(F1TimeRow standingRow) {

        f1ResultsPosition.setText(standingRow.getPosition());
        f1ResultsDriverName.setText(standingRow.getName().getSurname());
        f1ResultsTeam.setText(standingRow.getTeam().getName().getShort());
        // Checked in order: a non-null time wins even if position holds a status code; the status
        // check needs a non-null position.
        if (standingRow.getTime() != null) {
            f1ResultsTime.setText(standingRow.getTime());
        } else if (standingRow.getPosition().equals("RET") || standingRow.getPosition().equals("DNS") || standingRow.getPosition().equals("DNQ")) {
            f1ResultsPosition.setText("-");
            f1ResultsTime.setText(standingRow.getPosition());
        } else if (standingRow.getGap() == null) {
            f1ResultsTime.setText("-");
        } else if (!standingRow.getGap().toLowerCase().contains("lap")) {
            f1ResultsTime.setText(String.format("+ %ss",
                    standingRow.getGap()));
        } else {
            f1ResultsTime.setText(String.format("+ %s", standingRow.getGap()));
        }
    }
}
