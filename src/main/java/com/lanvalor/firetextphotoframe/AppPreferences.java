/*
 * Keeps one shared instance over the private "app_prefs" preferences file, created on the first
 * getInstance call. setAppRated records a flag under "pref_app_rate".
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences instance;
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // The Context of the first call opens the preferences, and contexts passed later are
        // ignored.
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public void setAppRated(boolean isClicked) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_app_rate", isClicked);
        editor.commit();
    }

}
