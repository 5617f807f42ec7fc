/*
 * Chooses the concrete F1 standings row class for one JSON row. An object with a ranking key
 * becomes an F1DriverRow, any other object becomes an F1ConstructorRow, and a non-object becomes
 * an empty F1DriverRow.
 */
package com.welravel.sportnews.feature.tables.network.deserializer;

import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1ConstructorRow;
import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1DriverRow;
import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1TableRow;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class F1TablesDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        return deserializeRow(jsonElement, type, jsonDeserialisationContext);
    }

    public F1TableRow deserializeRow(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Only the presence of the key is checked. A ranking key holding a JSON null still
            // counts, because Gson returns JsonNull for it rather than null.
            if (jsonObject.get("ranking") != null) {
                // The whole element is passed back to the context together with the concrete class
                // to build.
                return ((F1TableRow) jsonDeserialisationContext.deserialize(jsonElement, F1DriverRow.class));
            } else {
                return ((F1TableRow) jsonDeserialisationContext.deserialize(jsonElement, F1ConstructorRow.class));
            }
        } else {
            return new F1DriverRow();
        }
    }
}
