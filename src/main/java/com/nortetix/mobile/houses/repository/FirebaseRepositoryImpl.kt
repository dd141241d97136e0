/*
 * Backs the config interface with Firebase Remote Config. initialize applies default settings and
 * the XML defaults, then fetches, and activates the fetched values only if the fetch succeeds.
 * Failures at either step are only logged. The getters read whatever values are active when
 * called, so calls made before activation completes get the defaults or earlier activated values.
 */
package com.nortetix.mobile.houses.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nortetix.mobile.houses.R
import timber.log.Timber

class FirebaseRepositoryImpl(private val firebaseRemoteConfig: FirebaseRemoteConfig) :
    FirebaseRepository {
    override fun initialize() {
        firebaseRemoteConfig.apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
            setDefaultsAsync(R.xml.firebase_remote_config_defaults)
        }

        // A fetch within cacheExpirySeconds (300 s) of the last one can be served from the cache
        // instead of the network.
        firebaseRemoteConfig.fetch(cacheExpirySeconds).addOnCompleteListener { fetchTask ->
            if (fetchTask.isSuccessful) {
                Timber.d("fetch remote config successful")
                // Fetched values are not visible to the getters until activate succeeds.
                firebaseRemoteConfig.activate().addOnCompleteListener { activateTask ->
                    if (activateTask.isSuccessful) {
                        Timber.d("activate remote config successful")
                    } else {
                        Timber.e(activateTask.exception)
                    }
                }
            } else {
                Timber.e(fetchTask.exception)
            }
        }
    }


    override fun getLong(key: String): Long? = firebaseRemoteConfig.getLong(key)
    override fun getBoolean(key: String): Boolean? = firebaseRemoteConfig.getBoolean(key)
    override fun getString(key: String): String = firebaseRemoteConfig.getString(key)


    private val cacheExpirySeconds: Long
        get() = 300L
}
