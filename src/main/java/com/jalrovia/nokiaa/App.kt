/*
 * Application subclass that, on creation, builds an AdmobAdManager from the application context
 * and then calls checkUseEnglish.
 */
package com.jalrovia.nokiaa

import android.app.Application

import com.jalrovia.nokiaa.adprovider.AdmobAdManager
import com.simplemobiletools.commons.extensions.checkUseEnglish

class App : Application(){

    /**
     * Holds the manager for the application's lifetime; null until onCreate runs.
     */
    private var appOpenManager: AdmobAdManager? = null
    override fun onCreate() {
        super.onCreate()
        appOpenManager = AdmobAdManager(this)
        checkUseEnglish()
    }

}
