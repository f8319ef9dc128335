/*
 * Robolectric tests of App running under German resources. The first test checks that the app
 * starts with its appOpenManager field set and the German locale. The second checks that a stored
 * use_english preference makes App.onCreate switch both the resources and the default locale to
 * English.
 */
package com.jalrovia.nokiaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class AppTest {
    /**
     * RuntimeEnvironment supplies the application built from the manifest, and the cast requires
     * it to be an App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    private String language() {
        return app.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void startsFromTheManifestWithItsAdManager() throws Exception {
        assertEquals("com.jalrovia.nokiaa", app.getPackageName());
        java.lang.reflect.Field manager = App.class.getDeclaredField("appOpenManager");
        manager.setAccessible(true);
        assertNotNull(manager.get(app));
        assertEquals("de", language());
    }

    @Test
    public void storedUseEnglishMakesAGermanDeviceEnglish() {
        // commit writes synchronously, so onCreate on the next line already sees the preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_english", true).commit();
        app.onCreate();
        assertEquals("en", language());
        assertEquals("en", Locale.getDefault().getLanguage());
    }
}
