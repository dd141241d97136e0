/*
 * Entry point that builds the app-wide Dagger component when the process starts and gives CameraX
 * its configuration. onCreate initializes Firebase and then builds the component. Only after that
 * does it ask the component for the house and Firebase repositories. The component lives in the
 * companion so other code can reach the repositories, and reading it before onCreate throws
 * because it is lateinit.
 */
package com.nortetix.mobile.houses

import android.app.Application
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortetix.analytics.AnalyticsModule
import com.nortetix.mobile.houses.dagger.AppComponent
import com.nortetix.mobile.houses.dagger.DaggerAppComponent
import com.nortetix.mobile.houses.dagger.HouseModule

class HousesApplication : Application(), CameraXConfig.Provider {

    companion object {
        /**
         * enabling the loading of vector resources on older devices.
         */
        init {
            // Runs once when the class is loaded, so vector support is on before any activity
            // inflates resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        // Dagger
        lateinit var appComponent: AppComponent
    }

    override fun onCreate() {
        super.onCreate()
        // We need to initialize the Firebase before access the RemoteConfiguration.
        FirebaseApp.initializeApp(this)

        appComponent = DaggerAppComponent.builder()
            .analyticsModule(AnalyticsModule(FirebaseAnalytics.getInstance(this)))
            .houseModule(HouseModule(this))
            .build()

        appComponent.houseRepository().updateDatabase()

        appComponent.firebaseRepository().initialize()
    }

    /**
     * CameraX calls this because the application implements the provider; it uses Camera2 defaults
     * and logs only errors.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setMinimumLoggingLevel(Log.ERROR).build()
    }
}
