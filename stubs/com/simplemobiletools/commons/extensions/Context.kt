// Stand-in for the one member of the com.simplemobiletools.commons library that the app calls; no
// registry here serves that library.
@file:Suppress("DEPRECATION")

package com.simplemobiletools.commons.extensions

import android.content.Context
import android.preference.PreferenceManager
import java.util.Locale

// When the app's stored "use English" choice is on, English becomes the default locale and the
// locale of the app's resources; when it is off, nothing changes.
fun Context.checkUseEnglish() {
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_english", false)) {
        Locale.setDefault(Locale.ENGLISH)
        val config = resources.configuration
        config.setLocale(Locale.ENGLISH)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
