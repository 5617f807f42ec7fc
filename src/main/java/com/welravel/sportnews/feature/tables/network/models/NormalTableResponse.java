package com.welravel.sportnews.feature.tables.network.models;

import com.welravel.sportnews.feature.tables.network.models.table.Table;

import java.util.List;

/**
 * League tables response; the deserializer picks this type when an "items" key is present.
 */
public class NormalTableResponse extends TableResponse {
    private List<Table> items;

    public List<Table> getItems() {
        return items;
    }
}
