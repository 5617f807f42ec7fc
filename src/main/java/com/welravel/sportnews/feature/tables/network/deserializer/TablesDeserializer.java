/*
 * Builds a Table from a JSON object by reading its headings first and using them to choose the row
 * class for the rows array. Cricket rows are chosen by a DED or RR heading, rugby rows by a BONUS
 * heading or by the shape of the first row, and football rows in every other case. Input that is
 * not an object yields an empty Table.
 */
package com.welravel.sportnews.feature.tables.network.deserializer;

import com.welravel.sportnews.feature.tables.network.models.cricket.CricketTeamRow;
import com.welravel.sportnews.feature.tables.network.models.football.FootballTeamRow;
import com.welravel.sportnews.feature.tables.network.models.rugby.RugbyTeamRow;
import com.welravel.sportnews.feature.tables.network.models.table.Table;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TablesDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException {

        return deserializeTable(jsonElement, type, jsonDeserialisationContext);
    }

    public Table deserializeTable(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserialisationContext) throws JsonParseException
    {


        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            Table table = new Table();
            // Headings are read first because every branch below tests them.
            table.setHeadings(((List<String>) jsonDeserialisationContext.deserialize(jsonObject.get("headings"), new TypeToken<List<String>>(){}.getType())));
            // Cricket is tested first, so headings that contain both RR and BONUS still give
            // cricket rows.
            if(table.getHeadings().contains("DED") || table.getHeadings().contains("RR")) {
                table.setRows(((List<CricketTeamRow>) jsonDeserialisationContext.deserialize(jsonObject.get("rows"), new TypeToken<List<CricketTeamRow>>(){}.getType())));
            } else if(table.getHeadings().contains("BONUS") || (((JsonArray) jsonObject.get("rows")).size() > 0 && ((JsonArray) jsonObject.get("rows")).get(0).toString().substring(2,3).equals("w"))) {
                table.setRows(((List<RugbyTeamRow>) jsonDeserialisationContext.deserialize(jsonObject.get("rows"), new TypeToken<List<RugbyTeamRow>>(){}.getType())));
            } else {
                // Any table that matches neither test gets football rows, including one with an
                // empty rows array and no BONUS heading.
                table.setRows(((List<FootballTeamRow>) jsonDeserialisationContext.deserialize(jsonObject.get("rows"), new TypeToken<List<FootballTeamRow>>(){}.getType())));
            }
            return table;
        } else {
            return new Table();
        }
    }
}
