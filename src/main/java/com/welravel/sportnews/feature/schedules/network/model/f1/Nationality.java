package com.welravel.sportnews.feature.schedules.network.model.f1;

/**
 * A driver's nationality as sent; the standings show its code.
 */
public class Nationality {
    private String code;

    public String getCode() {
        return code;
    }
}
