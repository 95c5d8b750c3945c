/*
 * Reads and writes the "privacy" preferences file. Booleans are stored as booleans; any other
 * value is saved as its String.valueOf text.
 */
package com.norrotro.quickbrowser.privacyview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small SharedPreferences helper. get returns the stored value in the type of its default.
 */
public class SPUtil {
    private static final String FILE_NAME = "privacy";

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // A non-Boolean default must be a String or null; an Integer default, for example, makes
        // this cast throw ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply saves in the background, but later reads in this process already see the new
        // value.
        editor.apply();
    }
}
