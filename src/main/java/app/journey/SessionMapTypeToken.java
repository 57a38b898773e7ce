/*
 * Gson type token that keeps the HashMap<String, SessionAdapter.Model> generic type available at
 * runtime.
 */
package app.journey;

import base.wysa.adapter.SessionAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class SessionMapTypeToken extends TypeToken<HashMap<String, SessionAdapter.Model>> {
    public SessionMapTypeToken(JourneyFragment fragment) {
    }
}
