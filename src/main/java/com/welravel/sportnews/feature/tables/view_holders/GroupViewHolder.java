/*
 * Shows a group header inside a table list: bind casts the item to GroupHeaderRow, and populate
 * puts the group's short name and long name into one multi-length text view, clearing it first.
 * AutoFactory builds a TableRowViewHolderFactory implementation that creates this holder from a
 * parent and a renderer.
 */
package com.welravel.sportnews.feature.tables.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.common.BaseViewHolder3;
import com.welravel.sportnews.common.TableRowViewHolderFactory;
import com.welravel.sportnews.feature.tables.TableRowRenderer;
import com.welravel.sportnews.feature.tables.network.models.GroupHeaderRow;
import com.welravel.sportnews.utils.SkyMultiLengthTextView;
import com.google.auto.factory.AutoFactory;

import it.sky.skysport.R;

@AutoFactory(implementing = TableRowViewHolderFactory.class)
public class GroupViewHolder extends BaseViewHolder3 {

    @BindView(R.id.table_group_name)
    SkyMultiLengthTextView tableGroupName;

    @Override
    public void bind(Object o) {
        this.populate((GroupHeaderRow) o);
    }

    public GroupViewHolder(ViewGroup parent, TableRowRenderer renderer) {
        // attachToRoot is false, so the parent only supplies layout parameters and the list
        // attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_table_group, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void populate(GroupHeaderRow group) {

        tableGroupName.clear();
        tableGroupName.addText(group.getGroupName());
        tableGroupName.addText(group.getLongGroupName());
    }
}
