package base.wysa.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

/**
 * The SDK's key-value store, one value per PreferenceKey under the key's name. sharedPreferences is
 * the plain private file; encryptedPreferences is a second private file. On API 23 and above
 * BaseChatApplication.init moves the plain values into the second file once (marker ENCRYPTED),
 * and the accessors below read and write that file; below API 23 they use the plain file. The
 * second file is an ordinary private SharedPreferences file: no encryption library is among the
 * app's dependencies.
 */
public class ContentPreference {

    public enum PreferenceKey {
        TOKEN, CHAT_TOKEN, COACH_TOKEN, ID,
        STATUS_DATA, HOME_DATA, STRESS_SHIELD_DATA, USER_NAME, IS_DAY, CAN_ANIMATE_TEXT,
        LOCK_PIN, DEFAULT_LOCK, SYSTEM_LOCK_ENABLE, SYSTEM_LOCK_ENABLE_LATER,
        QUESTION1, QUESTION2, QUESTION3, ANSWER1, ANSWER2, ANSWER3,
        FIRE_BASE__TOKEN, FCM_UPDATED_TIME, FIREBASE_TOPIC,
        INVITED_REFERRAL, SUBMITTED_ATTRIBUTION, SUBSCRIPTION_FOR_FOR_NOW,
        DATA_SHARING, RESEARCH_OPTED_OUT, TOUR_FINISHED,
        RATE_US, STOP_RATE_US, HIGHLIGHT_COACH, DAY0DONE, ON_STOP_TIME, CACHE_CHAT, CACHE_HISTORY_CHAT,
        COUNTER_FOR_TAP, BUILD_SPACE, WBS_SYNC_TIME, Custom_value_SET, ENCRYPTED
    }

    public static ContentPreference instance;

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences encryptedPreferences;
    /**
     * The file the accessors use (see the class comment).
     */
    public final SharedPreferences preferences;
    /**
     * The plain and the second file under the names the logout code clears them by.
     */
    public final SharedPreferences primaryPreferences;
    public final SharedPreferences secondaryPreferences;

    public ContentPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("content_preference", Context.MODE_PRIVATE);
        encryptedPreferences = context.getSharedPreferences("content_preference_encrypted", Context.MODE_PRIVATE);
        preferences = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? encryptedPreferences : sharedPreferences;
        primaryPreferences = sharedPreferences;
        secondaryPreferences = encryptedPreferences;
    }

    /**
     * instance must be assigned (BaseChatApplication.init) before the first call, or this throws.
     */
    public static ContentPreference getInstance() {
        if (null != instance) return instance;
        throw new ExceptionInInitializerError("initialize in application class first");
    }

    public static ContentPreference a() {
        return getInstance();
    }

    public boolean contains(PreferenceKey key) {
        return preferences.contains(key.toString());
    }

    public boolean hasKey(PreferenceKey key) {
        return contains(key);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getString(PreferenceKey key) {
        return preferences.getString(key.toString(), null);
    }

    public String c(PreferenceKey key) {
        return getString(key);
    }

    /**
     * False when nothing is stored under the key.
     */
    public boolean getBoolean(PreferenceKey key) {
        return preferences.getBoolean(key.toString(), false);
    }

    public void putString(PreferenceKey key, String value) {
        put(key, value);
    }

    public void putBoolean(PreferenceKey key, boolean value) {
        put(key, value);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float under its own type; any other object is
     * stored as its text, and null removes the key.
     */
    public void put(PreferenceKey key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null)
            editor.remove(key.toString());
        else if (value instanceof Boolean)
            editor.putBoolean(key.toString(), (Boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key.toString(), (Integer) value);
        else if (value instanceof Long)
            editor.putLong(key.toString(), (Long) value);
        else if (value instanceof Float)
            editor.putFloat(key.toString(), (Float) value);
        else
            editor.putString(key.toString(), value.toString());
        editor.apply();
    }

    public void setValue(PreferenceKey key, Object value) {
        put(key, value);
    }

    public void remove(PreferenceKey key) {
        preferences.edit().remove(key.toString()).apply();
    }

    /**
     * True while nothing (or an empty text) is stored under the key, that is before the user has
     * got that far.
     */
    public boolean isEligibleForTour(PreferenceKey key) {
        return TextUtils.isEmpty(preferences.getString(key.toString(), null));
    }
}
