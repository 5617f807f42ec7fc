/*
 * Shows the table's last-updated line: bind casts the item to TimeStampRow, and populate sets the
 * text view to the string that the row builds from the view's resources.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.TimeStampRow;
import com.google.auto.factory.AutoFactory;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

@AutoFactory(implementing = TableRowViewHolderFactory.class)
public class UpdatedViewHolder extends BaseViewHolder3 {

    @BindView(R.id.league_updated)
    SkyTextView tableUpdated;

    @Override
    public void bind(Object o) {
        // Throws ClassCastException for any item that is not a TimeStampRow.
        this.populate((TimeStampRow) o);
    }

    public UpdatedViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_table_timestamp, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void populate(TimeStampRow updatedRow) {
        // The row formats the text, not this holder; passing the item view's resources gives it
        // access to the app's resources.
        tableUpdated.setText(updatedRow.formatDescriptor(itemView.getResources()));
    }
}
