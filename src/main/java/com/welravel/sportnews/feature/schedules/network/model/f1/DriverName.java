package com.welravel.sportnews.feature.schedules.network.model.f1;

/**
 * A driver's name as sent; the tables and winners show the surname.
 */
public class DriverName {
    private String surname;

    public String getSurname() {
        return surname;
    }
}
