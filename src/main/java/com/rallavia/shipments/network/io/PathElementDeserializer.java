/*
 * Picks the concrete PathElement subclass for a JSON object from its locationType property,
 * compared without regard to case: "site" maps to SitePathElement and "carrierLane" to
 * CarrierLanePathElement, and each is then deserialized through the context.
 */
package com.rallavia.shipments.network.io;

import com.rallavia.shipments.network.model.poster.CarrierLanePathElement;
import com.rallavia.shipments.network.model.poster.PathElement;
import com.rallavia.shipments.network.model.poster.SitePathElement;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PathElementDeserializer implements JsonDeserializer
{
    @Override
    public Object deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context )
            throws JsonParseException
    {
        PathElement element;

        JsonObject jsonObject = json.getAsJsonObject();

        // If locationType is missing, get returns null and getAsString throws a
        // NullPointerException; input that is not an object fails earlier, at getAsJsonObject.
        final String type = jsonObject.get( "locationType" ).getAsString();
        if ( "site".equalsIgnoreCase( type ) )
        {
            element = (PathElement) context.deserialize( json, SitePathElement.class );
        }
        else if ( "carrierLane".equalsIgnoreCase( type ) )
        {
            element = (PathElement) context.deserialize( json, CarrierLanePathElement.class );
        }
        else
        {
            // Any other locationType, such as "port", ends parsing, and the message includes the
            // whole element.
            throw new JsonParseException( "Can't parse path element: " + json );
        }

        return element;
    }
}
