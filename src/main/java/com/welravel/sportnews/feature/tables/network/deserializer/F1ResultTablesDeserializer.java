/*
 * Turns one F1 session JSON object into a Session field by field, with the Gson context building
 * the nested types. The full name of the session type decides how the drivers array is read:
 * "Track Parade" gives F1GridRow entries, and any other name gives F1TimeRow entries. Input that
 * is not a JSON object yields an empty Session.
 */
package com.welravel.sportnews.feature.tables.network.deserializer;

import com.welravel.sportnews.feature.schedules.network.model.Status;
import com.welravel.sportnews.feature.schedules.network.model.f1.F1Winner;
import com.welravel.sportnews.feature.tables.network.models.f1_results.F1GridRow;
import com.welravel.sportnews.feature.tables.network.models.f1_results.F1TimeRow;
import com.welravel.sportnews.feature.tables.network.models.f1_results.Session;
import com.welravel.sportnews.network.model.SkyDate;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class F1ResultTablesDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        // Gson calls this entry point, and the work is done in deserializeSession.
        return deserializeSession(jsonElement, type, jsonDeserialisationContext);
    }

    public Session deserializeSession(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject != null) {
                Session session = new Session();
                // The type is read before the drivers because its name selects the row class
                // further down.
                session.setType((jsonDeserialisationContext.deserialize(jsonObject.get("type"), com.welravel.sportnews.feature.tables.network.models.f1_results.Type.class)));
                session.setDate((jsonDeserialisationContext.deserialize(jsonObject.get("date"), SkyDate.class)));
                // guid is read directly as a string, so the object must contain it.
                session.setGuid(jsonObject.get("guid")
                        .getAsString());
                session.setStatus((jsonDeserialisationContext.deserialize(jsonObject.get("status"), Status.class)));
                session.setWinner((jsonDeserialisationContext.deserialize(jsonObject.get("winner"), F1Winner.class)));
                // Example: a full type name of "Track Parade" reads each driver as a grid row, and
                // any other name reads them as time rows.
                if (session.getType().getName().getFull().equals("Track Parade")) {
                    // The anonymous TypeToken subclass keeps the List's element type, which a
                    // plain List.class would lose.
                    session.setF1ResultRows((jsonDeserialisationContext.deserialize(jsonObject.get("drivers"), new TypeToken<List<F1GridRow>>() {
                    }.getType())));
                } else {
                    session.setF1ResultRows((jsonDeserialisationContext.deserialize(jsonObject.get("drivers"), new TypeToken<List<F1TimeRow>>() {
                    }.getType())));
                }
                return session;
            }
        }
        return new Session();
    }
}
