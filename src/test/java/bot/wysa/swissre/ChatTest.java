package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.Wysa;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** E1..E9: the chat screen (BaseContainerActivity + BaseChatFragment) against the stand-in's socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** E1 + E4: a new chat shows the bot's greeting; a tapped option goes to the server, which answers with the next turn. */
    @Test
    public void newChatShowsTheGreetingAndAnOptionGetsTheNextTurn() throws Exception {
        ShadowLog.stream = System.out;
        JSONObject user = Backend.signUp("Ada");
        Wysa.getInstance().openWysaChat(app, false, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BaseContainerActivity> controller = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup();
        BaseChatFragment chat = controller.get().baseChatFragment;

        settle(() -> option(chat, "Pretty good") != null);
        assertTrue(shown(chat, "Hi Ada! I'm here to listen, any time."));
        assertTrue(shown(chat, "How are you feeling right now?"));

        option(chat, "Pretty good").performClick();
        settle(() -> shown(chat, "Want to keep the good feeling going?"));
        assertTrue(shown(chat, "That's lovely to hear."));

        controller.pause().stop().destroy();
        settle(() -> false, 10);
        JSONObject journey = Backend.call("GET", "/sdk/journey/screen/all", user.getString("chat_token"), null);
        System.out.println("JOURNEY " + journey);
    }

    private static boolean shown(BaseChatFragment chat, String text) {
        for (Content c : chat.messages) if (text.equals(c.getValue())) return true;
        return false;
    }

    /** The answer view (a chip or an option) in the chat's answer area that shows this text. */
    private static View option(BaseChatFragment chat, String text) {
        return find(chat.answerContainer, text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        settle(done, 200);
    }

    /** Runs the main looper with its clock following real time (the chat shows its bubbles on delays) until done. */
    private static void settle(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
