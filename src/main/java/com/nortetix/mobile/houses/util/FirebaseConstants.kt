/*
 * Holds two string constants for high and low scan threshold keys.
 */
package com.nortetix.mobile.houses.util

const val SCAN_HIGH_THRESHOLD = "scan_high_threshold"
const val SCAN_LOW_THRESHOLD = "scan_low_threshold"
