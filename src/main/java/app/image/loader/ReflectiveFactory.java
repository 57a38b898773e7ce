/*
 * Builds instances of a given class by reflection. Without a Bitmap.Config, it calls the
 * no-argument constructor. With a config, it calls the public constructor that takes one
 * Bitmap.Config and passes the config in.
 */
package app.image.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory<T> implements ObjectFactory<T> {

    public final Class<? extends T> type;
    public final Bitmap.Config config;

    public ReflectiveFactory(@NonNull Class<? extends T> type) {
        this(type, null);
    }

    public ReflectiveFactory(@NonNull Class<? extends T> type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @NonNull
    @Override
    public T create() throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        T t;
        if (config == null)
            t = type.newInstance();
        else {
            // getConstructor finds only public constructors. A class without a public
            // (Bitmap.Config) constructor makes this throw NoSuchMethodException.
            Constructor<? extends T> c = type.getConstructor(Bitmap.Config.class);
            t = c.newInstance(config);
        }
        return t;
    }

}
