// Stand-in for the ad SDK's process-wide settings store.
package adconfig;

import adsdk.RequestSettings;

public final class AdsConfigStore {
    private static final AdsConfigStore INSTANCE = new AdsConfigStore();

    public final Object lock = new Object();
    public RequestSettings requestSettings;

    public static AdsConfigStore getInstance() {
        return INSTANCE;
    }
}
