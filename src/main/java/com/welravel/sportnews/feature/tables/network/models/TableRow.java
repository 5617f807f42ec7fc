/*
 * Base type for rows in a table list, tagged with an int row type that each subclass passes to the
 * constructor.
 */
package com.welravel.sportnews.feature.tables.network.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TableRow {
    /**
     * Row type constants from 0 to 9, one distinct value per row kind.
     */
    public static final int FOOTBALL_ROW = 0;
    public static final int GROUP_HEADER_ROW = 1;
    public static final int TIMESTAMP_ROW = 2;
    public static final int RUGBY_ROW = 3;
    public static final int CRICKET_ROW = 4;
    public static final int F1_DRIVER_ROW = 5;
    public static final int F1_CONSTRUCTOR_ROW = 6;
    public static final int F1_RESULTS_GRID_ROW = 7;
    public static final int F1_RESULTS_RACE_ROW = 8;
    public static final int STANDINGS_ROW = 9;

    /**
     * Kept only in source and listing no values itself, so it carries nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TableRowType {
    }

    /**
     * Protected and mutable, so subclasses and setRowType can change the type after construction.
     */
    protected int rowType;

    public TableRow(int rowType) {
        this.rowType = rowType;
    }

    public int getRowType() {
        return rowType;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }
}
