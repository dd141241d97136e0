/*
 * Constants for the support email intent built in InformationFragment, compiled into class
 * InformationFragmentKt.
 */
@file:JvmName("InformationFragmentKt")

package com.nortetix.mobile.houses.ui.overview.information

internal const val SUPPORT_EMAIL: String = "support@houses-app.example"

internal const val EMAIL_SCHEME = "mailto"

internal const val EMAIL_INTENT_TYPE = "*/*"
