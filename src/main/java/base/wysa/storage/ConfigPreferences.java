package base.wysa.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Map;
import java.util.Set;

/**
 * Attribution and configuration values (referrer, channel, sid, ...). Like ContentPreference it has a
 * plain private file and a second private file; BaseChatApplication.init moves the plain values
 * into the second one once on API 23 and above, and the accessors use that one there. The second
 * file is an ordinary private SharedPreferences file: no encryption library is among the app's
 * dependencies.
 */
public class ConfigPreferences {

    public enum PreferenceKey {
        REFERRER, REFERRER_QUERY, REFERRER_CODE, CHANNEL, SID, FLAVOUR_TO_SHOW, ENABLE_EVENT_LOG
    }

    public static ConfigPreferences instance;

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences encryptedPreferences;
    /**
     * The file the accessors use.
     */
    public final SharedPreferences preferences;

    public ConfigPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("config_preferences", Context.MODE_PRIVATE);
        encryptedPreferences = context.getSharedPreferences("config_preferences_encrypted", Context.MODE_PRIVATE);
        preferences = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? encryptedPreferences : sharedPreferences;
    }

    /**
     * instance must be assigned (BaseChatApplication.init) before the first call, or this throws.
     */
    public static ConfigPreferences getInstance() {
        if (null != instance) return instance;
        throw new ExceptionInInitializerError("initialize in application class first");
    }

    public boolean contains(PreferenceKey key) {
        return preferences.contains(key.toString());
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getValue(PreferenceKey key) {
        return preferences.getString(key.toString(), null);
    }

    public void setValue(PreferenceKey key, String value) {
        preferences.edit().putString(key.toString(), value).apply();
    }

    /**
     * Puts every entry of values into editor under its own type; the caller applies the editor.
     */
    @SuppressWarnings("unchecked")
    public void copyValues(Map<String, ?> values, SharedPreferences.Editor editor) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Integer)
                editor.putInt(key, (Integer) value);
            else if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Float)
                editor.putFloat(key, (Float) value);
            else if (value instanceof Set)
                editor.putStringSet(key, (Set<String>) value);
            else if (value instanceof Long)
                editor.putLong(key, (Long) value);
            else if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);
        }
    }
}
