/*
 * Property delegate that holds a fragment's view binding and clears it when the fragment's view is
 * destroyed. The fragment stores the value through setValue and reads it through getValue. An
 * inner observer, attached to each new view lifecycle, nulls the value in onDestroy.
 */
package com.nortetix.mobile.houses.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    private var data: T? = null

    init {
        val observer = CleanDataObserver(fragment)

        fragment.lifecycleScope.launchWhenCreated {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                // Removing the observer first keeps it registered at most once on the same
                // lifecycle.
                it.lifecycle.removeObserver(observer)
                it.lifecycle.addObserver(observer)
            }
        }
    }

    /**
     * Throws NullPointerException if read before assignment or after the view is destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = data!!

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.data = value
    }

    private inner class CleanDataObserver(private val fragment: Fragment) :
        DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            data = null
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
