/*
 * Holds one constructor standings row: a Name and an int rank, read from JSON by field name, on
 * top of what F1TableRow carries.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_tables;

import com.welravel.sportnews.feature.tables.network.models.table.Name;

public class F1ConstructorRow extends F1TableRow {

    private Name name;

    private int rank;

    public F1ConstructorRow() {
        // Every constructor row hands F1TableRow the same fixed value 6.
        super(6);
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
