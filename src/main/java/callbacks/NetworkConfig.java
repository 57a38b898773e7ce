package callbacks;

import app.api.ApiClient;

/**
 * Failure handler that ApiClient gives BindingAdapters.withTls for the general API client: when
 * TLS 1.2 cannot be set up it reports the failure the same way as the bot and coach clients.
 */
public final class NetworkConfig implements Runnable {
    public static final NetworkConfig TLS_FAILURE_HANDLER = new NetworkConfig();

    @Override
    public void run() {
        ApiClient.reportTlsFailure();
    }
}
