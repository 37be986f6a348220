/*
 * Gson deserializer that digs one nested string out of a config JSON and wraps it in a
 * HeaderResponse.
 */
package com.rallavia.insights.network.io;

import com.rallavia.insights.network.models.HeaderResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class InsightsHeaderDeserializer implements JsonDeserializer<HeaderResponse> {

    @Override
    public HeaderResponse deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        String logoUrl = null;

        // The path is appConfigs, then transport, then insights, then headerImageUrl. A missing
        // level makes get return null, and the next call throws; a non-object level makes
        // getAsJsonObject throw. Either way the catch leaves logoUrl null.
        try {
            logoUrl = element.getAsJsonObject()
                    .get("appConfigs").getAsJsonObject()
                    .get("transport").getAsJsonObject()
                    .get("insights").getAsJsonObject()
                    .get("headerImageUrl").getAsString();
        } catch (Exception ignored) {}

        return new HeaderResponse(logoUrl);
    }
}
