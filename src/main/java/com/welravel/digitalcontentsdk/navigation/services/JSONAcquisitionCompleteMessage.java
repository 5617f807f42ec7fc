/*
 * Carries the outcome of one successful JSON fetch to whoever listens for posted messages. The
 * static postMessage builds the message and posts it in one step, so callers in this package never
 * hold the instance. Every field is final and set once in the constructor, but the arrays and maps
 * are stored by reference as passed, so a sender that later changes them changes what listeners
 * see.
 */
package com.welravel.digitalcontentsdk.navigation.services;

import com.welravel.digitalcontentsdk.core.messaging.BaseMessage;

import java.util.Date;
import java.util.Map;

/**
 * Posted when a JSON document was fetched: when, from which of the requested locations, the parsed
 * content of the target type, and what the request carried (coordinator, tags, extra data).
 */
public class JSONAcquisitionCompleteMessage extends BaseMessage {

    public final Date date;
    public final String[] locations;
    public final String location;
    public final Object content;
    /**
     * The class the content was parsed into, so a listener can check it before casting content.
     */
    public final Class<?> targetType;
    public final int coordinatorId;
    public final Map<String, String> metadata;
    public final String[] renderingTargetTags;
    public final Map<String, String> additionalData;

    /**
     * Package-private, so only code in this package can create one; postMessage is the usual way
     * in.
     */
    JSONAcquisitionCompleteMessage(Date date, String[] locations, String location, Object content, Class<?> targetType,
                                   int coordinatorId, Map<String, String> metadata, String[] renderingTargetTags,
                                   Map<String, String> additionalData) {
        this.date = date;
        this.locations = locations;
        this.location = location;
        this.content = content;
        this.targetType = targetType;
        this.coordinatorId = coordinatorId;
        this.metadata = metadata;
        this.renderingTargetTags = renderingTargetTags;
        this.additionalData = additionalData;
    }

    /**
     * Builds and posts in one call; how and where the message is delivered is up to
     * BaseMessage.post.
     */
    static void postMessage(Date date, String[] locations, String location, Object content, Class<?> targetType,
                            int coordinatorId, Map<String, String> metadata, String[] renderingTargetTags,
                            Map<String, String> additionalData) {
        new JSONAcquisitionCompleteMessage(date, locations, location, content, targetType, coordinatorId, metadata,
                renderingTargetTags, additionalData).post();
    }
}
