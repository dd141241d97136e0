/*
 * Hands out SharedPreferences from the application context, by default the app-wide file named
 * Constants.SHARED_PREF opened in private mode.
 */
package com.nortetix.mobile.houses.providers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.nortetix.mobile.houses.util.Constants

class SharedPreferencesProvider(private val application: Application) {

    fun getSharedPreferences(
        name : String = Constants.SHARED_PREF,
        mode : Int = Context.MODE_PRIVATE) : SharedPreferences = application.getSharedPreferences(name, mode)

}
