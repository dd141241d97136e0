package com.nortetix.mobile.houses.ui.detail

/**
 * Video links are formed by appending to this prefix.
 */
private const val YOUTUBE_URL = "http://www.youtube.com/watch?v ="
const val INTENT_TYPE = "image/jpeg"
const val FILE_NAME = "house.png"
