package bot.wysa.swissre;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import base.wysa.db.ContentPreference;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: a user on the stand-in server (at the backend.url setting), set up the way the app stores one after
 * sign-up, and a wait that runs the main looper while the app's calls answer on other threads.
 */
public final class Backend {
    private Backend() {
    }

    public static String url() {
        return System.getProperty("backend.url");
    }

    /** Signs a new user up on the server and stores its tokens as the app's sign-up does. */
    public static JSONObject signUp(String nickname) throws Exception {
        JSONObject user = call("POST", "/sdk/v4/user/signup", null, new JSONObject().put("nickname", nickname));
        ContentPreference preference = ContentPreference.getInstance();
        preference.putString(ContentPreference.PreferenceKey.TOKEN, user.getString("token"));
        preference.putString(ContentPreference.PreferenceKey.CHAT_TOKEN, user.getString("chat_token"));
        preference.putString(ContentPreference.PreferenceKey.COACH_TOKEN, user.getString("coach_token"));
        preference.putString(ContentPreference.PreferenceKey.USER_NAME, nickname);
        return user;
    }

    /** A signed-up user who has answered every onboarding screen (the server's next screen is then `feed`). */
    public static JSONObject signUpFinished(String nickname) throws Exception {
        JSONObject user = signUp(nickname);
        String next = user.getString("next_screen_type");
        for (int i = 0; i < 50 && !"feed".equals(next); i++) {
            next = call("POST", "/onboarding/response?type=" + URLEncoder.encode(next, "UTF-8"), user.getString("token"), new JSONObject())
                    .getString("next_screen_type");
        }
        if (!"feed".equals(next)) throw new IllegalStateException("onboarding ends on " + next);
        return user;
    }

    /** One JSON call to the stand-in server. */
    public static JSONObject call(String method, String path, String token, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            if (code >= 400) throw new IllegalStateException(method + " " + path + ": HTTP " + code + " " + bytes);
            String text = bytes.toString(StandardCharsets.UTF_8).trim();
            return text.isEmpty() || !text.startsWith("{") ? new JSONObject() : new JSONObject(text);
        }
    }

    /** Runs the main looper, its clock keeping pace with the wall clock, until done says so or 20 s have passed. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity of this type (skipping others it started before) and returns its intent. */
    public static Intent nextStarted(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        Application app = RuntimeEnvironment.getApplication();
        settle(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(type.getSimpleName() + " started", found[0]);
        return found[0];
    }
}
