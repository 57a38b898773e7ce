/*
 * Static helpers that forward an analytics event and its bundle to the application logger, write a
 * warning log, and fill a map with four entries.
 */
package app;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;

import com.google.android.exoplayer2.util.Log;

import java.util.HashMap;

public final class ChatUtils {

    public static void sendEvent(String event, Bundle bundle){
        BaseChatApplication.logEvent(new Constants.EventProperty(event, bundle));
    }

    public static void logWarning(String warning, int message, String tag){
        // The int is appended to the warning text, so "retry " and 3 give "retry 3".
        Log.w(tag, warning + message);
    }

    /**
     * Keys and values are offset by one: key1 gets value, key2 gets value1, key3 gets value2 and
     * key4 gets value3.
     */
    public static void putEntries(int value, HashMap param, String key1, int value1, String key2, int value2, String key3, int value3 ,String key4){
        param.put(key1, value);
        param.put(key2, value1);
        param.put(key3, value2);
        param.put(key4, value3);
    }
}
