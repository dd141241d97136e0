// Stand-in for the Firebase Remote Config SDK, which is not served here: it keeps the in-app
// defaults read from an XML resource and answers lookups from them. No Remote Config server can be
// reached from here, so fetch() always fails and the defaults stay in force.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.io.IOException

/**
 * Key/value configuration: values made active by [activate] win over the defaults set with
 * [setDefaultsAsync]; a key known to neither answers the static default (0, false or "").
 */
class FirebaseRemoteConfig private constructor(
    private val app: FirebaseApp,
    private val context: Context
) {
    private val lock = Any()
    private var defaults: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()

    /** Values from the last successful fetch, not yet active; no fetch ever succeeds here. */
    private var fetched: Map<String, String>? = null

    /** Completes at once: the app only uses the default settings, which change nothing here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> =
        Tasks.forResult(null)

    /**
     * Replaces the defaults with the entries of the XML resource [resourceId], laid out as
     * `<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>`.
     * The task fails if the resource cannot be read.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> =
        try {
            val parsed = context.resources.getXml(resourceId).use { parseDefaults(it) }
            synchronized(lock) { defaults = parsed }
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** Always fails: there is no Remote Config server to fetch from. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> =
        Tasks.forException(
            IOException(
                "No remote config server is reachable; keeping the in-app defaults " +
                    "(minimum fetch interval ${minimumFetchIntervalInSeconds}s)"
            )
        )

    /**
     * Makes the last fetched values active. The result is true if fetched values were applied,
     * false if there was nothing new to apply.
     */
    fun activate(): Task<Boolean> {
        val applied = synchronized(lock) {
            // fetched is never set in this stub, so activate always gives false; the real SDK
            // gives true once a successful fetch has been applied.
            val pending = fetched ?: return@synchronized false
            active = pending
            fetched = null
            true
        }
        return Tasks.forResult(applied)
    }

    fun getString(key: String): String = valueOf(key) ?: ""

    /** 0 if the key is unknown or its value is not a whole number. */
    fun getLong(key: String): Long = valueOf(key)?.trim()?.toLongOrNull() ?: 0L

    /** True for "true", "1", "yes", "y", "on" or "t" (any case); false otherwise or if unknown. */
    fun getBoolean(key: String): Boolean =
        valueOf(key)?.trim()?.lowercase() in TRUE_VALUES

    private fun valueOf(key: String): String? =
        synchronized(lock) { active[key] ?: defaults[key] }

    private fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
        val entries = LinkedHashMap<String, String>()
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    "entry" -> {
                        key = null
                        value = null
                    }
                    "key" -> key = parser.nextText().trim()
                    "value" -> value = parser.nextText()
                }
                XmlPullParser.END_TAG -> if (parser.name == "entry") {
                    key?.let { entries[it] = value ?: "" }
                }
            }
            event = parser.next()
        }
        return entries
    }

    companion object {
        private val TRUE_VALUES = setOf("true", "1", "yes", "y", "on", "t")

        private var instance: FirebaseRemoteConfig? = null

        /**
         * The instance for the default [FirebaseApp], which must already be initialized. One
         * instance is kept, and made anew only if the default app changes.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            val app = FirebaseApp.getInstance()
            instance?.takeIf { it.app === app }
                ?: FirebaseRemoteConfig(app, app.applicationContext).also { instance = it }
        }
    }
}
