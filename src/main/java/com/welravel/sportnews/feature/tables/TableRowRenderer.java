/*
 * Builds table rows and headers cell by cell in a PercentRelativeLayout. Callers add a position
 * cell, a name cell, then stat cells with rising indices, and finishRow asks for a new layout.
 * Each cell gets view id index + 1, and every cell after index 0 is placed at the end of the cell
 * whose id equals its index, which is the previous cell. So the call order sets the column order.
 */
package com.welravel.sportnews.feature.tables;

import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * Lays out the cells of a table row (and of the table header) in a percent layout: the position,
 * the name, then the stat columns, each placed to the right of the one before.
 */
public class TableRowRenderer {

    /** Share of the row width of the position column; the name takes the rest of the first 52%. */
    private static final float POSITION_WIDTH = 0.08f;
    /**
     * Position 8% plus name 44% make the 52% named above, and the stat columns share what is left,
     * 48% of the row.
     */
    private static final float NAME_WIDTH = 0.44f;

    @Inject
    public TableRowRenderer() {
    }

    public void addPositionColumn(Context context, PercentRelativeLayout row, int index, String value) {
        TextView cell = cell(context, index, value, Gravity.CENTER);
        row.addView(cell, params(index, POSITION_WIDTH));
    }

    public void addNameColumn(Context context, PercentRelativeLayout row, int index, String longValue,
                              String shortValue, boolean bold) {
        // A null or empty long name falls back to the short one: longValue "" with shortValue
        // "ABC" shows "ABC".
        String name = longValue != null && !longValue.isEmpty() ? longValue : shortValue;
        TextView cell = cell(context, index, name, Gravity.START | Gravity.CENTER_VERTICAL);
        if (bold) {
            cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
        }
        row.addView(cell, params(index, NAME_WIDTH));
    }

    public void addStatColumn(Context context, PercentRelativeLayout row, int index, String value,
                              float widthPercent, boolean last) {
        TextView cell = cell(context, index, value, Gravity.CENTER);
        PercentRelativeLayout.LayoutParams params = params(index, widthPercent);
        if (last) {
            // The last stat cell is pinned to the row's end edge as well as placed after the
            // previous cell.
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        row.addView(cell, params);
    }

    public void finishRow(Context context, PercentRelativeLayout row) {
        row.requestLayout();
    }

    private static TextView cell(Context context, int index, String text, int gravity) {
        TextView cell = new TextView(context);
        // Ids start at 1 because RelativeLayout reads an anchor id of 0 as no anchor. For example,
        // the cell at index 0 gets id 1, and the cell at index 1 takes END_OF 1, which anchors it
        // to that first cell.
        cell.setId(index + 1);
        cell.setText(text);
        cell.setGravity(gravity);
        cell.setSingleLine(true);
        return cell;
    }

    private static PercentRelativeLayout.LayoutParams params(int index, float widthPercent) {
        // The percent helper replaces the WRAP_CONTENT width with widthPercent of the row, and the
        // height fills the row.
        PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
        info.widthPercent = widthPercent;
        // The cell at index 0 has no anchor and sits at the start of the row.
        if (index > 0) {
            params.addRule(RelativeLayout.END_OF, index);
        }
        return params;
    }
}
