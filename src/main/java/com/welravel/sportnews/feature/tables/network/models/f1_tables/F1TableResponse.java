/*
 * Adds to TableResponse a list of F1TableRow rows; getRows returns the stored list itself, which
 * stays null until set.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_tables;

import com.welravel.sportnews.feature.tables.network.models.TableResponse;

import java.util.List;

public class F1TableResponse extends TableResponse {

    private List<F1TableRow> rows;

    public List<F1TableRow> getRows() {
        return rows;
    }

    public void setRows(List<F1TableRow> rows) {
        this.rows = rows;
    }
}
