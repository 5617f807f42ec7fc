package com.welravel.sportnews.feature.tables.network.models.f1_tables;

import com.welravel.sportnews.feature.schedules.network.model.f1.DriverName;
import com.welravel.sportnews.feature.schedules.network.model.f1.Nationality;
import com.welravel.sportnews.feature.schedules.network.model.f1.Team;

/**
 * A driver in the F1 drivers' standings; the deserializer picks this type when a "ranking" key is present.
 */
public class F1DriverRow extends F1TableRow {
    private DriverName name;
    private Team team;
    private Nationality nationality;

    public F1DriverRow() {
        super(F1_DRIVER_ROW);
    }

    public DriverName getName() {
        return name;
    }

    public Team getTeam() {
        return team;
    }

    public Nationality getNationality() {
        return nationality;
    }
}
