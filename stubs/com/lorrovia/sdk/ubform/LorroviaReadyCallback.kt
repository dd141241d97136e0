// Stand-in for the Lorrovia feedback SDK's ready callback, which is not served here.
package com.lorrovia.sdk.ubform

/** Told once [Lorrovia.initialize] is done and forms can be loaded. */
interface LorroviaReadyCallback {
    fun onLorroviaInitialized()
}
