/*
 * Wraps a value so getContentIfNotHandled returns it once, then null afterwards.
 */
package com.nortetix.mobile.houses.util

data class SingleEvent<out T>(private val content: T) {
    var hasBeenProcessed = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenProcessed) null else {
        hasBeenProcessed = true
        content
    }
}
