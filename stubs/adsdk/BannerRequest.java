// Stand-in for the ad SDK's banner request, built from a RequestBuilder.
package adsdk;

import adrequest.RequestBuilder;

public class BannerRequest {
    public final RequestBuilder builder;

    public BannerRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
