/*
 * Holds the numeric id and text description of a golf event's status.
 */
package com.welravel.sportnews.feature.schedules.network.model.golf;

public class GolfStatus {
    int id;
    String description;
}
