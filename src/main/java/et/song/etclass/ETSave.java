/*
 * Wraps one private preferences file named ETSave.
 */
package et.song.etclass;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmeria.smartassistant.app.AppContext;

/**
 * The app's one key-value store (SharedPreferences). {@link #get} of an absent key gives "".
 */
public class ETSave {
    private static final String NAME = "ETSave";
    private final SharedPreferences preferences;

    private ETSave(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new wrapper on each call; the platform returns the same preferences object for the
     * name, so values are shared. A null context falls back to AppContext.
     */
    public static ETSave getInstance(Context context) {
        return new ETSave(context == null ? AppContext.getContext() : context);
    }

    public static String getToken() {
        return getInstance(AppContext.getContext()).get("token");
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        // apply writes to disk in the background; get sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
