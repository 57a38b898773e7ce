/*
 * Provides three shared instances of one stateless class that implements a boolean callback, a
 * library version extractor and an event dispatcher event. Each instance supports all three
 * methods; the field names show the role each one fills.
 */
package app.ui.callbacks;

import android.content.Context;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.ui.BaseChatFragment;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class CallbackSingletons implements GenericCallback, EventDispatcher.Event, LibraryVersionComponent.VersionExtractor
{

    /**
     * All three instances behave identically, so which field a caller picks does not change the
     * outcome.
     */
    public static final CallbackSingletons BOOLEAN_CALLBACK = new CallbackSingletons();

    public static final CallbackSingletons VERSION_EXTRACTOR = new CallbackSingletons();

    public static final CallbackSingletons DRM_RESTORED_EVENT = new CallbackSingletons();


    @Override
    public final String extract(final Object target)
    {
        final Context context = (Context) target;
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When no installer is recorded, an empty string is returned without calling
        // FirebaseCommonRegistrar.b.
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }


    @Override
    public final void callBack(final Object target)
    {
        // The target must be a Boolean; another type throws ClassCastException.
        BaseChatFragment.onPayloadResult((Boolean) target);
    }


    @Override
    public final void sendTo(final Object listener)
    {
        ((DefaultDrmSessionEventListener) listener).onDrmKeysRestored();
    }

}
