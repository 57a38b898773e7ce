/*
 * Creates instances of T. The checked exceptions are those of Java reflection, which
 * ReflectiveFactory uses.
 */
package app.image.loader;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface ObjectFactory<T> {
    @NonNull
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
