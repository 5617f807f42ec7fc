/*
 * Empty base type that table payloads such as StandingsResponse and F1SessionResponse extend.
 */
package com.welravel.sportnews.feature.tables.network.models;

public class TableResponse {
}
