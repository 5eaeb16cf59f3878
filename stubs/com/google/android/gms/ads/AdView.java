// Stand-in for the ad SDK's banner view: it keeps the request it was given; no banner is filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adsdk.BannerRequest;

public class AdView extends FrameLayout {
    public BannerRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(BannerRequest request) {
        this.request = request;
    }
}
