/*
 * Gson type token for HashMap<String, SessionAdapter.Model>, letting Gson read that generic map;
 * the activity argument is unused.
 */
package app.journey;

import base.wysa.adapter.SessionAdapter;
import base.wysa.ui.journey.SavedChatActivity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class SessionTypeToken extends TypeToken<HashMap<String, SessionAdapter.Model>> {
    public SessionTypeToken(SavedChatActivity activity) {
    }
}
