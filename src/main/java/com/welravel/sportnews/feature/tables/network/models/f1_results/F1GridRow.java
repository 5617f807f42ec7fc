/*
 * An F1ResultRow fixed to F1_RESULTS_GRID_ROW that adds no fields.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

public class F1GridRow extends F1ResultRow {
    public F1GridRow() {
        super(F1_RESULTS_GRID_ROW);
    }
}
