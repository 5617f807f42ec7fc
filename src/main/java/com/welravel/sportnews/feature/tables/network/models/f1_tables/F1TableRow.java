package com.welravel.sportnews.feature.tables.network.models.f1_tables;

import com.welravel.sportnews.feature.tables.network.models.TableRow;

/**
 * A row of an F1 standings table: a driver or a constructor.
 */
public class F1TableRow extends TableRow {
    private int position;
    private int points;

    public F1TableRow(int rowType) {
        super(rowType);
    }

    public int getPosition() {
        return position;
    }

    public int getPoints() {
        return points;
    }
}
