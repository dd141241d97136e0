@file:JvmName("HousesApplicationKt")

package com.nortetix.mobile.houses

/* AR collection id for the Firebase database that contains the House list */
const val AR_COLLECTION = "20511919faa04cbf"

/* Application Shared Prefs Keys */
const val KEY_APP_VERSION = "version"
