/*
 * Picks the TableResponse subclass from the top-level keys of the JSON object, then has the Gson
 * context build that class from the same element. The keys are tried in a fixed order: items, then
 * sessions, then lines. An object with none of them is read as an F1TableResponse, and input that
 * is not an object gives a plain TableResponse.
 */
package com.welravel.sportnews.feature.tables.network.deserializer;

import com.welravel.sportnews.feature.tables.network.models.NormalTableResponse;
import com.welravel.sportnews.feature.tables.network.models.StandingsResponse;
import com.welravel.sportnews.feature.tables.network.models.TableResponse;
import com.welravel.sportnews.feature.tables.network.models.f1_results.F1SessionResponse;
import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1TableResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TableResponseDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        return deserializeResponse(jsonElement, type, jsonDeserialisationContext);
    }

    public TableResponse deserializeResponse(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // The order matters when keys overlap; for example, an object with both items and
            // lines becomes a NormalTableResponse.
            if (jsonObject.get("items") != null) {
                return ((TableResponse) jsonDeserialisationContext.deserialize(jsonElement, NormalTableResponse.class));
            } else if (jsonObject.get("sessions") != null) {
                return ((TableResponse) jsonDeserialisationContext.deserialize(jsonElement, F1SessionResponse.class));
            } else if (jsonObject.get("lines") != null) {
                return ((TableResponse) jsonDeserialisationContext.deserialize(jsonElement, StandingsResponse.class));
            } else {
                // This fallback covers any object without the three keys, including an empty one.
                return ((TableResponse) jsonDeserialisationContext.deserialize(jsonElement, F1TableResponse.class));
            }
        } else {
            return new TableResponse();
        }
    }
}
