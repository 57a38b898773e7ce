/*
 * One-method listener that receives a single value of type T.
 */
package base.wysa.interfaceCallbacks;

public interface GenericCallback<T> {
    void callBack(T t);
}
