/*
 * Parcelable holder for form display options; nothing is written to or read from the parcel, so a
 * recreated instance has areNavigationButtonsVisible at its default, true.
 */
package com.lorrovia.sdk.ubform

import android.os.Parcel
import android.os.Parcelable

class FormConfiguration() : Parcelable {
    var areNavigationButtonsVisible: Boolean = true
    override fun describeContents(): Int = 0

    constructor(source: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {

        /**
         * JvmField makes CREATOR a static field, as Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FormConfiguration> = object : Parcelable.Creator<FormConfiguration> {
            override fun createFromParcel(source: Parcel): FormConfiguration = FormConfiguration(source)

            override fun newArray(size: Int): Array<FormConfiguration?> = arrayOfNulls(size)
        }
    }
}
