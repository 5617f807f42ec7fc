/*
 * Holds four string-keyed maps of analytics values that are exposed only through getters. The
 * fields are package-private and have no setters, so they can only be filled from within this
 * package or by reflection-based parsing.
 */
package com.welravel.digitalcontentsdk.analytics.adobeanalytics.omniture.template;

import java.util.Map;

public class AnalyticsData {

    Map<String, Object> common;
    Map<String, Object> commonState;
    Map<String, Object> commonAction;
    Map<String, Object> items;

    public Map<String, Object> getCommon() {
        return common;
    }

    public Map<String, Object> getCommonState() {
        return commonState;
    }

    public Map<String, Object> getCommonAction() {
        return commonAction;
    }

    public Map<String, Object> getItems() {
        return items;
    }
}
