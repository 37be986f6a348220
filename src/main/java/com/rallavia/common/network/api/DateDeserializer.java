/*
 * Gson deserializer that turns a JSON date into a Date. It tries a fixed list of TimeUtils
 * patterns in order and falls back to a numeric millisecond timestamp. An empty string becomes
 * null, and any other unparseable input raises a JsonParseException naming every pattern.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.utils.TimeUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer {

    /**
     * The order matters: the first pattern that parses wins, and SimpleDateFormat.parse may stop
     * before the end of the text. The more detailed patterns therefore come ahead of the date-only
     * one.
     */
    private static String[] dateFormats = new String[] {
            TimeUtils.formatMillisZLiteral,
            TimeUtils.formatMillisOffset,
            TimeUtils.formatNoSecondsOffset,
            TimeUtils.formatSecondsOffset,
            TimeUtils.formatDateOnly
    };

    private static Date parseDate(JsonElement jsonElement) throws JsonParseException {
        String dateAsString = jsonElement.getAsString();
        // An empty string yields a null Date rather than an error.
        if (dateAsString.isEmpty()) {
            return null;
        }
        for (String format : dateFormats) {
            try {
                // A new SimpleDateFormat is made per attempt because instances are not
                // thread-safe. Each uses the default locale and time zone.
                return new SimpleDateFormat(format).parse(dateAsString);
            } catch (Exception ex) {
                // Try the next format
            }
        }
        // Fall back to a timestamp in milliseconds
        try {
            // A numeric value is read as milliseconds since the epoch; for example, 0 becomes
            // midnight of the epoch, UTC. Text that is not numeric throws NumberFormatException,
            // which is ignored here.
            return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
        } catch (NumberFormatException | JsonParseException ignored) { }
        throw new JsonParseException("Unparseable date: \"" + dateAsString
                + "\". Supported formats: " + Arrays.toString(dateFormats));
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return parseDate(jsonElement);
    }
}
