// Stand-in for the ad SDK's request configuration: a rating tag and the test device ids.
package adsdk;

import java.util.List;

public class RequestSettings {
    public final int tag;
    public final List<String> testDeviceIds;

    public RequestSettings(int tag, List<String> testDeviceIds) {
        this.tag = tag;
        this.testDeviceIds = testDeviceIds;
    }
}
