// Stand-in for the Firebase Remote Config SDK's settings class, which is not served here: the app
// only builds the default settings and hands them to FirebaseRemoteConfig.setConfigSettingsAsync.
package com.google.firebase.remoteconfig

/**
 * Settings for [FirebaseRemoteConfig]. The app only ever builds the defaults, so this stand-in
 * carries no options.
 */
class FirebaseRemoteConfigSettings private constructor() {

    /**
     * Unlike Firebase's Builder, this one has no fetch-interval or fetch-timeout setters.
     */
    class Builder {
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
