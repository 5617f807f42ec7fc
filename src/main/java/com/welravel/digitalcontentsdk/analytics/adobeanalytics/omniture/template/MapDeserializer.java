/*
 * Turns a JSON object into a HashMap of plain Java values. Arrays become Lists and nested objects
 * become Maps through the Gson context. Booleans and strings are kept as they are, numbers become
 * Number objects, and JSON nulls map to null. deserialize only forwards to deserializeMap, so the
 * input must be a JSON object or getAsJsonObject throws.
 */
package com.welravel.digitalcontentsdk.analytics.adobeanalytics.omniture.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MapDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeMap(json, typeOfT, context);
    }

    public Map<String, Object> deserializeMap(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        Map<String, Object> analytics = new HashMap<>();
        // Keys arrive in the JSON object's order, but the resulting HashMap keeps no order.
        Set<Map.Entry<String, JsonElement>> propertiesSet = json.getAsJsonObject().entrySet();
        for (Map.Entry<String, JsonElement> entry : propertiesSet) {
            String key = entry.getKey();
            JsonElement jsonValue = entry.getValue();
            if (jsonValue.isJsonArray()) {
                analytics.put(key, context.deserialize(jsonValue, List.class));
            } else if (jsonValue.isJsonPrimitive()) {
                JsonPrimitive jsonPrimitive = jsonValue.getAsJsonPrimitive();
                if (jsonPrimitive.isBoolean()) {
                    analytics.put(key, jsonPrimitive.getAsBoolean());
                } else if (jsonPrimitive.isString()) {
                    analytics.put(key, jsonPrimitive.getAsString());
                } else if (jsonPrimitive.isNumber()) {
                    // ParsePosition records how far the parse got, which the check below compares
                    // against the text length.
                    ParsePosition ppo = new ParsePosition(0);
                    String number = jsonValue.getAsString();
                    try {
                        // Locale.ROOT keeps '.' as the decimal point whatever the device locale
                        // is. The parse yields a Long for whole values such as 42 and a Double for
                        // values such as 1.5.
                        Number result = NumberFormat.getInstance(Locale.ROOT).parse(number, ppo);
                        // When the whole text is not consumed (for example exponent form), the
                        // value is read as a Double instead.
                        if (ppo.getErrorIndex() < 0 && number.length() == ppo.getIndex()) {
                            analytics.put(key, result);
                        } else {
                            // For "1e5", the parse stops after "1" at index 1, which is shorter
                            // than the length of 5, so Double.valueOf stores 100000.0.
                            analytics.put(key, Double.valueOf(number));
                        }
                    } catch (Exception e) {
                        // numbers that cannot be parsed are left out
                    }
                } else {
                    analytics.put(key, null);
                }
            } else if (jsonValue.isJsonObject()) {
                analytics.put(key, context.deserialize(jsonValue, Map.class));
            } else if (jsonValue.isJsonNull()) {
                // A JSON null is kept as a key mapped to null rather than left out.
                analytics.put(key, null);
            }
        }

        return analytics;
    }

}
