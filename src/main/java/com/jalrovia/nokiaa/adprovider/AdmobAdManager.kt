/*
 * Keeps one app-open ad loaded and shows it whenever the first of the app's activities starts,
 * which is when the app returns to the foreground. The constructor initializes the SDK, registers
 * this object for activity lifecycle callbacks and starts the first load. loadAd stores the loaded
 * ad, and showAd hands that ad to the starting activity. When the ad is dismissed, the stored ad
 * is cleared and the next load starts, so at most one ad is held and loads never overlap. Load
 * results and closes go to the optional listener.
 */
package com.jalrovia.nokiaa.adprovider

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads an app-open ad and shows it each time the app comes to the foreground.
 */
class AdmobAdManager(
    private val application: Application,
    private val listener: AdEventListener? = null
) : Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    /**
     * True only between the ad's shown and dismissed callbacks, so showAd refuses a second show
     * while one is on screen.
     */
    private var isShowing = false
    /**
     * Counts started minus stopped activities. For example, A starts (0 to 1, ad shown), B starts
     * (1 to 2, no ad), A stops (1) and B stops (0), and the next start shows an ad again.
     */
    private var startedActivities = 0

    init {
        MobileAds.initialize(application)
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        // Skips a new request while one is in flight or while an unused ad is still held.
        if (isLoading || appOpenAd != null) {
            return
        }
        isLoading = true
        AppOpenAd.load(application, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
                listener?.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                listener?.onLoadError(error.message)
            }
        })
    }

    private fun showAd(activity: Activity) {
        val ad = appOpenAd
        // With no ad ready, this foreground start passes without an ad; the ad is not kept for a
        // later start.
        if (ad == null || isShowing) {
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowing = true
            }

            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad first lets the guard in loadAd admit the request made just
                // below.
                appOpenAd = null
                isShowing = false
                listener?.onAdClosed()
                loadAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The app comes to the foreground when its first activity starts.
        if (startedActivities++ == 0) {
            showAd(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Balances the increment in onActivityStarted, so the count falls back to 0 once every
        // activity has stopped.
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        // Google's published test unit for app-open ads.
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
    }
}
