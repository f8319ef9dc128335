// Stand-in for the Google Mobile Ads SDK, which the ad service behind it makes unusable here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here, while the SDK's initialize starts up the Mobile Ads SDK.
     */
    public static void initialize(Context context) {
    }
}
