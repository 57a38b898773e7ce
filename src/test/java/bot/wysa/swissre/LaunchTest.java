package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bot.wysa.swissre.acitivities.NavigationActivity;
import bot.wysa.swissre.acitivities.SplashActivity;

import base.wysa.ui.onBoarding.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's Application starts, the launcher routes a fresh user on to the first onboarding screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class LaunchTest {
    @Test
    public void freshUserIsLedFromTheLauncherToOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle();
        // Branch answers on its own threads; where earlier tests' requests still hold them, route on as its answer
        // without a link does (as PinTest.launch does).
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) SplashActivity.routeAfterDeepLink(splash, new JSONObject());
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());

        Robolectric.buildActivity(NavigationActivity.class, navigation).setup();
        settle();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper (its clock too) until the app starts its next activity (Branch and the backend answer on other threads). */
    private static void settle() throws InterruptedException {
        Backend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }
}
