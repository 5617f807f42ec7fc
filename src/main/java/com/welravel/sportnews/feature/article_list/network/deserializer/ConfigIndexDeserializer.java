/*
 * Gson deserializer that builds a ConfigIndexResponse from a root object holding a "modules"
 * array. Each module object becomes a ConfigIndexModule made of four parts: its "type" string, its
 * "header" deserialized through the Gson context, the articles that ArticleListParser reads from
 * "data"."items", and a layout theme read by getLayoutTheme. Modules keep their array order.
 */
package com.welravel.sportnews.feature.article_list.network.deserializer;

import com.welravel.sportnews.feature.article_list.config_index.ConfigIndexModule;
import com.welravel.sportnews.feature.article_list.config_index.ConfigIndexModuleData;
import com.welravel.sportnews.feature.article_list.config_index.ConfigIndexModuleHeader;
import com.welravel.sportnews.feature.article_list.config_index.ConfigIndexResponse;
import com.welravel.sportnews.feature.article_list.network.models.Article;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfigIndexDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseConfigIndex(json, typeOfT, context);
    }

    public ConfigIndexResponse parseConfigIndex(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            throw new IllegalStateException("Root element must be an object");
        }
        JsonObject jsonObject = json.getAsJsonObject();
        List<ConfigIndexModule> modules = new ArrayList<>();
        // An empty array yields a response with no modules.
        JsonArray modulesJsonArray = jsonObject.getAsJsonArray("modules");

        for (int i = 0; i < modulesJsonArray.size(); i++) {
            JsonObject moduleJsonObject = modulesJsonArray.get(i).getAsJsonObject();
            // "type", "data" and "data.items" are read without checks here; only the layout theme
            // is optional.
            String moduleType = moduleJsonObject.get("type").getAsString();
            ConfigIndexModuleHeader moduleHeader = context.deserialize(moduleJsonObject.get("header"), ConfigIndexModuleHeader.class);
            List<Article> articles = ArticleListParser.parseArticles(moduleJsonObject.get("data").getAsJsonObject().getAsJsonArray("items"), context);
            ConfigIndexModuleData moduleData = new ConfigIndexModuleData(articles);
            String theme = getLayoutTheme(moduleJsonObject);
            ConfigIndexModule configIndexModule = new ConfigIndexModule(moduleData, moduleHeader, moduleType, theme);
            modules.add(configIndexModule);

        }

        return new ConfigIndexResponse(modules);
    }

    /**
     * Returns layout.theme when layout is an object and theme is a primitive, and an empty string
     * otherwise. For example {"layout":{"theme":"dark"}} gives "dark", while a missing layout or
     * {"layout":{"theme":{}}} gives "".
     */
    private String getLayoutTheme(JsonObject moduleJsonObject){
        String layoutTheme = "";
        JsonElement jsonElement = moduleJsonObject.getAsJsonObject().get("layout");
        if (null != jsonElement && jsonElement.isJsonObject()){

            JsonElement layoutTypeElement = jsonElement.getAsJsonObject().get("theme");
            if (null != layoutTypeElement && layoutTypeElement.isJsonPrimitive()){
                layoutTheme = layoutTypeElement.getAsString();
            }

        }
        return layoutTheme;
    }

}
