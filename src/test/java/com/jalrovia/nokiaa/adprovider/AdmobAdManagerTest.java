/*
 * Tests AdmobAdManager against the stub ad SDK, acting as its listener and recording each event as
 * a string. The stub loads and shows synchronously, so the event list is complete once an activity
 * has been set up.
 */
package com.jalrovia.nokiaa.adprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdManagerTest implements AdEventListener {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onLoadError(String errorMessage) {
        events.add("error: " + errorMessage);
    }

    @Test
    public void foregroundShowsTheLoadedAdThenLoadsTheNext() {
        new AdmobAdManager(app, this);
        Robolectric.buildActivity(Activity.class).setup();
        // Construction loads the first ad, the activity's start shows it and the stub closes it at
        // once, and the dismissal loads the next ad.
        assertEquals(List.of("loaded", "closed", "loaded"), events);
    }

    @Test
    public void withoutNetworkTheLoadFailsAndNothingShows() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new AdmobAdManager(app, this);
        Robolectric.buildActivity(Activity.class).setup();
        // After the failed load no ad is stored, so the activity's start shows nothing and no
        // closed or second load event follows.
        assertEquals(List.of("error: No network connection"), events);
    }
}
