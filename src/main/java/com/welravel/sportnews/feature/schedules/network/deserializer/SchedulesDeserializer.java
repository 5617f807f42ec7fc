/*
 * Gson deserializer that picks a concrete schedule response type from the JSON's shape. An object
 * containing a "season" key becomes an F1ScheduleResponse, and any other object becomes a
 * GolfScheduleResponse. Input that is not a JSON object, such as an array or a primitive, yields
 * an empty BaseScheduleResponse.
 */
package com.welravel.sportnews.feature.schedules.network.deserializer;

import com.welravel.sportnews.feature.schedules.network.model.BaseScheduleResponse;
import com.welravel.sportnews.feature.schedules.network.model.F1ScheduleResponse;
import com.welravel.sportnews.feature.schedules.network.model.GolfScheduleResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SchedulesDeserializer implements JsonDeserializer<BaseScheduleResponse> {

    @Override
    public BaseScheduleResponse deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        // The public entry point only delegates, so deserializeSchedule can also be called
        // directly.
        return deserializeSchedule(json, typeOfT, context);
    }

    public BaseScheduleResponse deserializeSchedule(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            final JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject != null) {
                // Only F1 schedules carry a "season" field
                if (jsonObject.get("season") != null) {
                    return context.deserialize(json, F1ScheduleResponse.class);
                } else {
                    // Any object without "season", including an empty {}, is treated as golf.
                    return context.deserialize(json, GolfScheduleResponse.class);
                }
            }
        }
        return new BaseScheduleResponse();
    }
}
