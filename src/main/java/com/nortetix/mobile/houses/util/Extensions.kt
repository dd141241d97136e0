package com.nortetix.mobile.houses.util

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.nortetix.mobile.houses.R

import io.reactivex.Flowable

import kotlin.properties.ReadWriteProperty

fun Context.isTablet() = resources.getBoolean(R.bool.is_tablet)

/**
 * Observe this [LiveData] with a non null wrapper over the [Observer].
 *
 * This method registers the specified [observer] to receive non null updates from [LiveData]. With this wrapper, the user is guaranteed that the [observer] won't receive any null data
 */
fun <T> LiveData<T>.nullSafeObserve(lifecycleOwner: LifecycleOwner, observer: (value: T) -> Unit) {
    // Null emissions are dropped here, so the observer never sees them and is not called for them.
    observe(lifecycleOwner, { value ->
        value?.let {
            observer(value)
        }
    })
}

/**
 * Wrap any Flowable value to another Flowable that emits [SingleEvent] values
 */
fun <T> Flowable<T>.wrapInSingleEvent(): Flowable<SingleEvent<T>> = map { SingleEvent(it) }

/**
 * The property must be assigned before it is read, because the delegate throws on a read while it
 * holds nothing.
 */
fun <T> Fragment.viewBinding(): ReadWriteProperty<Fragment, T> =
    ViewBindingDelegate(this)
