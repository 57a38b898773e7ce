package config;

import android.util.Log;

import base.wysa.interfaceCallbacks.GenericCallback;

/**
 * The host's callback for Wysa.libraryInit: it logs the result of the SDK set-up.
 */
public final class LibraryConfig implements GenericCallback<Boolean> {
    public static final LibraryConfig config = new LibraryConfig();

    @Override
    public void callBack(Boolean initialized) {
        Log.i("LibraryConfig", "SDK initialised: " + initialized);
    }
}
