package com.welravel.sportnews.feature.schedules.network.model.f1;

/**
 * F1 circuit as sent: its name in full and short forms.
 */
public class Circuit {
    private Name name;

    public Name getName() {
        return name;
    }
}
