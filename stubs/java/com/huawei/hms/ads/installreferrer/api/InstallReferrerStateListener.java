package com.huawei.hms.ads.installreferrer.api;

/**
 * Stand-in for the listener type of Huawei's install-referrer library (not served by Maven Central). The Branch
 * library names it in a class that the JVM verifies as soon as Branch reads its referrer stores; on a device the
 * library is simply absent. Only the type is here: Branch still finds no Huawei referrer client and skips that store.
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
