package com.rallavia.collaboration.utils;

import android.content.res.TypedArray;

import com.rallavia.common.BaseApplication;
import com.rallavia.transport.R;

import java.util.HashMap;
import java.util.Map;

public class UserColorPicker {

    private static UserColorPicker instance;

    private Map<String, Integer> colorsByKey = new HashMap<>();

    private int[] colors;
    private ColorAvailability[] availabilities;

    /**
     * Reads the followers_colors array once; entries that are not colors become 0. The TypedArray
     * is recycled right after reading, so it must not be used later.
     */
    private UserColorPicker() {
        // retrieve color definitions
        TypedArray colorArray = BaseApplication.getInstance().getResources().obtainTypedArray(R.array.followers_colors);
        colors = new int[colorArray.length()];
        for (int i = 0; i < colorArray.length(); i++) {
            colors[i] = colorArray.getColor(i, 0);
        }

        colorArray.recycle();

        // build availabilities
        availabilities = new ColorAvailability[colors.length];
        for (int i = 0; i < colors.length; i++) {
            availabilities[i] = new ColorAvailability();
            availabilities[i].color = colors[i];
            availabilities[i].available = true;
        }
    }

    /**
     * Static getter
     *
     * @return The static instance of this class
     */
    public static UserColorPicker getInstance() {
        if (instance == null) {
            instance = new UserColorPicker();
        }
        return instance;
    }

    /**
     * Retrieve the next available color; once all of them have been given,
     * every color becomes available again
     *
     * @return A color
     */
    private Integer nextAvailableColor() {
        // Hands out colors in array order. Example: with three colors, four new keys get colors 0,
        // 1, 2, then 0 again after the reset. The array must hold at least one color, or this loop
        // never returns.
        do {
            for (ColorAvailability ca : availabilities) {
                if (ca.available) {
                    ca.available = false;
                    return ca.color;
                }
            }

            // reset availabilities
            for (ColorAvailability ca : availabilities) {
                ca.available = true;
            }

        } while (true);
    }

    /**
     * A key keeps its first color for the life of the instance; assigned colors are never released
     * back.
     */
    public final Integer getColorForKey(String key) {
        Integer color = colorsByKey.get(key);

        // create a new color assignement if no color for this key
        if (color == null) {
            // get next available color
            color = nextAvailableColor();

            // set color for this key
            colorsByKey.put(key, color);
        }

        return color;
    }

    // struct class to maintain color availability
    class ColorAvailability {
        int     color;
        boolean available;
    }
}
