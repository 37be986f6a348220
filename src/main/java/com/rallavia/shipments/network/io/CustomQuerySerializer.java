/*
 * Turns a CustomFilterQuery into the JSON body for a custom query. It starts from Gson's default
 * tree of the query's fields and then edits it. An empty sort is dropped, and a search pair
 * becomes its own top-level property. In following mode the object is cut down to sort, the search
 * key and isFollowing; otherwise the skip flags decide whether late, departingLate and state stay,
 * and the control fields are removed.
 */
package com.rallavia.shipments.network.io;

import android.text.TextUtils;

import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomQuerySerializer implements JsonSerializer
{
    /**
     * Keys kept in following mode whatever the query holds; only read, because each call works on
     * a copy.
     */
    private List<String> retainedKeys = new ArrayList<String>(){{
        add("sort");
    }};

    @Override
    public JsonElement serialize( Object src, Type typeOfSrc, JsonSerializationContext context )
    {
        final CustomFilterQuery query = (CustomFilterQuery) src;
        // Copied on each call so that keys added below do not pile up in the shared retainedKeys
        // list from one serialization to the next.
        final List<String> keys = new ArrayList<String>( retainedKeys );

        // A separate Gson instance with no custom adapters builds the plain reflective tree of the
        // query's fields.
        JsonObject object = (JsonObject) new Gson().toJsonTree( query );

        if ( TextUtils.isEmpty( query.sort ) )
        {
            object.remove( "sort" );
        }

        final boolean hasSearchParams = query.search != null;
        if ( hasSearchParams )
        {
            // Example: a search pair ("bid", "X1") adds "bid": "X1" at the top level and marks bid
            // to be kept in following mode.
            object.add( query.search.first, new JsonPrimitive( query.search.second ) );
            keys.add( query.search.first );
        }

        if ( query.isFollowing )
        {
            keys.add( "isFollowing" );

            // Following mode keeps only the retained keys. Removal goes through the iterator so
            // the entry set can change during the loop.
            final Iterator<Map.Entry<String, JsonElement>> iterator = object.entrySet().iterator();

            while ( iterator.hasNext() )
            {
                if ( !keys.contains( iterator.next().getKey() ) )
                {
                    iterator.remove();
                }
            }
        }
        else
        {
            // Each flag removes its matching field only when set; an unset flag leaves the field
            // as Gson wrote it.
            if ( query.shouldSkipLate ) object.remove( "late" );
            if ( query.shouldSkipDepartingLate ) object.remove( "departingLate" );
            if ( query.shouldSkipState ) object.remove( "state" );

            // In this branch these control fields are removed every time.
            object.remove( "shouldSkipLate" );
            object.remove( "shouldSkipDepartingLate" );
            object.remove( "shouldSkipState" );
            object.remove( "isFollowing" );
            object.remove( "search" );
        }
        return object;
    }
}
