package com.welravel.sportnews.feature.tables.network.models.table;

import com.welravel.sportnews.feature.tables.network.models.TableRow;

import java.util.List;

/**
 * One league table: its column headings and its rows (football, rugby or cricket, told apart by the headings).
 */
public class Table {
    private List<String> headings;
    private List<? extends TableRow> rows;

    public List<String> getHeadings() {
        return headings;
    }

    public void setHeadings(List<String> headings) {
        this.headings = headings;
    }

    public List<? extends TableRow> getRows() {
        return rows;
    }

    public void setRows(List<? extends TableRow> rows) {
        this.rows = rows;
    }
}
