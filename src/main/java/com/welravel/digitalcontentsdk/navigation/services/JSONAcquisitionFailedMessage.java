package com.welravel.digitalcontentsdk.navigation.services;

import com.welravel.digitalcontentsdk.core.messaging.BaseMessage;

/**
 * Posted when no requested location gave the JSON document: the coordinator, the localised reason,
 * the locations and the target type's name.
 */
public class JSONAcquisitionFailedMessage extends BaseMessage {

    public final int coordinatorId;
    public final String message;
    public final String[] locations;
    public final String targetType;

    JSONAcquisitionFailedMessage(int coordinatorId, String message, String[] locations, String targetType) {
        this.coordinatorId = coordinatorId;
        this.message = message;
        this.locations = locations;
        this.targetType = targetType;
    }

    static void postMessage(int coordinatorId, String message, String[] locations, String targetType) {
        new JSONAcquisitionFailedMessage(coordinatorId, message, locations, targetType).post();
    }
}
