package com.welravel.sportnews.feature.schedules.network.model.f1;

/**
 * F1 team as sent: its name in full and short forms.
 */
public class Team {
    private Name name;

    public Name getName() {
        return name;
    }
}
