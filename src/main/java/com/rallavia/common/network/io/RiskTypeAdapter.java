/*
 * Converts RiskType values to and from JSON for Gson: reading passes the element's string form to
 * RiskType.deserialize, and writing wraps the type's value field in a JsonPrimitive.
 */
package com.rallavia.common.network.io;

import com.rallavia.common.network.models.RiskType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for {@link RiskType}:
 * reads it through RiskType.deserialize and writes its value as a primitive
 */
public class RiskTypeAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        // Any JSON primitive works here, string or number, because getAsString returns the text of
        // either.
        return RiskType.deserialize(jsonElement.getAsString());
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context)
    {
        // The cast throws ClassCastException if the adapter is registered for a type other than
        // RiskType.
        final RiskType riskType = (RiskType)src;
        return new JsonPrimitive(riskType.value);
    }
}
