/*
 * Revokes access, checks fit permissions, and signs in, reporting a Boolean result.
 */
package base.wysa.interfaceCallbacks;

public interface GoFitCallback {
    void revokeAccess();

    boolean hasFitPermissions();

    void signIntoGoogle(GenericCallback<Boolean> genericCallBack);
}
