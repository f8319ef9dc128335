/*
 * Callback contract reporting when an ad loads, closes, or fails to load.
 */
package com.jalrovia.nokiaa.adprovider;

public interface AdEventListener {
    void onAdClosed();

    void onAdLoaded();

    void onLoadError(String errorMessage);

}
