/*
 * Small text helpers: Gson conversion to and from JSON, tag stripping, URI building with a default
 * http scheme, and word capitalisation.
 */
package com.rallavia.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.rallavia.common.network.api.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Date;

import org.json.JSONObject;

public class StringUtils {
    public static String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    public static <T> T fromJson(Class<T> clazz, String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonWithDates(Class<T> clazz, String json) {
        // Date fields go through DateDeserializer, and a new Gson is built on every call.
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .serializeNulls()
            .create();
        return gson.fromJson(json, clazz);
    }

    public static JSONObject toJsonObject(LinkedTreeMap map)
    {
        return new JSONObject(map);
    }

    public static String stripHtml(String value)
    {
        // Removes each span from '<' to the next '>', so "<b>Hi</b>" becomes "Hi", while a '<'
        // with no later '>' stays. Null input throws.
        value = value.replaceAll("\\<[^>]*>","");
        return value;
    }

    public static Uri toUri(String wheresUp)
    {
        if (!TextUtils.isEmpty(wheresUp))
        {
            // Append protocol if necessary
            if (!wheresUp.startsWith("http://") && !wheresUp.startsWith("https://"))
            {
                wheresUp = "http://" + wheresUp;
            }

            // Create a uri and and make sure it is valid
            return Uri.parse(wheresUp);
        }

        return null;
    }

    public static String capitalizeWords(String str)
    {
        boolean prevWasWhiteSp = true;
        char[] chars = str.toCharArray();
        StringBuffer converted = new StringBuffer();
        for (char ch : chars)
        {
            // Each character at the start or after a space separator is title-cased and the rest
            // keep their case, so "new york" gives "New York" and "nEW" gives "NEW".
            // Character.isSpaceChar does not count tabs or newlines as spaces.
            if (prevWasWhiteSp)
            {
                ch = Character.toTitleCase(ch);
                prevWasWhiteSp = Character.isSpaceChar(ch);
            }
            else
            {
                prevWasWhiteSp = Character.isSpaceChar(ch);
            }
            converted.append(ch);
        }

        return converted.toString();
    }
}
