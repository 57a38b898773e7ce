package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The checked-in client R keeps its fixed ids: each one names its resource in the APK that aapt builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void everyFixedIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Class<?> generated = Class.forName("base.wysa.R$" + type.getSimpleName());
            for (Field f : type.getDeclaredFields()) {
                int fixed = f.getInt(null);
                assertEquals(type.getSimpleName() + "." + f.getName(), fixed, generated.getField(f.getName()).getInt(null));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(fixed));
                // aapt turns the dots of a resource name (styles, the Crashlytics mapping id) into underscores in R
                assertEquals(f.getName(), res.getResourceEntryName(fixed).replace('.', '_'));
            }
        }
    }
}
