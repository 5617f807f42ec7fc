/*
 * One standings line: a list of Column cells and a highlighted flag read from JSON; the
 * constructor passes 9 to TableRow.
 */
package com.welravel.sportnews.feature.tables.network.models.standings;

import com.welravel.sportnews.feature.tables.network.models.TableRow;

import java.util.List;

public class Line extends TableRow {

    private List<Column> columns;
    private boolean highlighted;

    public Line() {
        super(9);
    }

    public List<Column> getColumns() {
        return columns;
    }
}
