/*
 * Turns an Event into the name and string parameters sent to analytics, cutting each string down
 * to its last characters. getTitle builds the name from the tag values, toMap builds the
 * parameters, and toBundle copies that map into an Android Bundle.
 */
@file:JvmName("EventKt")

package com.nortetix.analytics.tagging

import android.os.Bundle

/**
 * Example: overview, opensearch, clicked and button give "overview_opensearch_clicked_button" (34
 * chars); past 40 chars the start is cut.
 */
internal fun Event.getTitle(separator: String = "_"): String =
    listOfNotNull(
        analyticsLocation,
        analyticsFunction,
        analyticsEvent,
        analyticsEventType
    ).map { it.value }.joinToString(separator = separator).takeLast(MAX_LENGTH_KEY)

internal fun Event.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    map[EVENT_KIND] = analyticsEventKind.value.takeLast(MAX_VALUE_LENGTH)
    map[EVENT_LOCATION] = analyticsLocation.value.takeLast(MAX_VALUE_LENGTH)
    analyticsEventType?.let { map[EVENT_TYPE] = it.value.takeLast(MAX_VALUE_LENGTH) }
    analyticsFunction?.let { map[EVENT_FUNCTION] = it.value.takeLast(MAX_VALUE_LENGTH) }
    analyticsEvent?.let { map[EVENT] = it.value.takeLast(MAX_VALUE_LENGTH) }
    // Custom tags go in last, so one that repeats a fixed key or an earlier tag overwrites that
    // value.
    customTags.forEach { tag ->
        map[tag.first.takeLast(MAX_LENGTH_KEY)] = tag.second.takeLast(MAX_VALUE_LENGTH)
    }
    return map.toMap()
}

private const val MAX_LENGTH_KEY = 40
private const val MAX_VALUE_LENGTH = 100
internal const val EVENT_KIND = "eventkind"
internal const val EVENT_LOCATION = "eventlocation"
internal const val EVENT_TYPE = "eventtype"
internal const val EVENT_FUNCTION = "eventfunction"
internal const val EVENT = "event"

internal fun Event.toBundle(): Bundle = Bundle().apply {
    toMap().forEach {
        putString(it.key, it.value)
    }
}
