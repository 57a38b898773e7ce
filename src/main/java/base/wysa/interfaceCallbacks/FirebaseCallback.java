/*
 * Provides a remote configuration map and forwards subscription and login state.
 */
package base.wysa.interfaceCallbacks;

import java.util.Map;

public interface FirebaseCallback {
    Map<String, Object> getRemoteConfig();

    void manageSubscription(String shouldSubscribe, Boolean isLogin);
}
