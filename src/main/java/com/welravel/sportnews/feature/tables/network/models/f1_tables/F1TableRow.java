package com.welravel.sportnews.feature.tables.network.models.f1_tables;

import com.welravel.sportnews.feature.tables.network.models.TableRow;

/**
 * A row of an F1 standings table: a driver or a constructor.
 */
public class F1TableRow extends TableRow {
    public F1TableRow(int rowType) {
        super(rowType);
    }
}
