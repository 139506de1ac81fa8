/*
 * Starts Koin when the process starts, using the modules from AppModules followed by those from
 * RequestHelper. It then hands this Application to ComputerMonitorClient. PlayServicesInitializer
 * runs with PropertyParser only when Google Play services report SUCCESS, and any exception it
 * throws is printed and swallowed.
 */
package com.prilatix.mvvm.core

import app.agent.PropertyParser
import android.app.Application
import com.google.android.gms.common.ConnectionResult
import app.di2.AppModules
import factories.RequestHelper
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import app.remote.ComputerMonitorClient
import services.PlayServicesInitializer

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val koinModules = mutableListOf<Module>()
        val appModules = AppModules.modules
        koinModules.addAll(appModules)
        koinModules.addAll(RequestHelper.getModules())

        // Koin has to be running before any component resolves its dependencies, and a second
        // startKoin in the same process throws.
        startKoin {
            androidLogger(level = Level.INFO)
            androidContext(this@BaseApplication)
            modules(koinModules)
        }

        ComputerMonitorClient.application = this

        val googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // For any other result code, such as SERVICE_MISSING, the initializer is skipped for this
        // launch and is not retried.
        if (resultCode == ConnectionResult.SUCCESS) {
            try {
                PlayServicesInitializer.initialize(this, PropertyParser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
