// Stand-in for the Google Mobile Ads SDK's load error: the reason an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    /**
     * Takes only a message; the SDK's error also carries a code and a domain.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
