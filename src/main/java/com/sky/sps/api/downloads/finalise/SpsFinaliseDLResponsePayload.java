/*
 * Empty response type: with no fields, Gson keeps nothing from the reply body.
 */
package com.sky.sps.api.downloads.finalise;

public class SpsFinaliseDLResponsePayload {
}
