/*
 * Shows a dialog listing actions for one house read from the fragment arguments. Which actions
 * appear depends on the house's amount and favourite flag. Callers set the house with
 * setHouseAsArgument and the listener with setOptionClickListener before the dialog is built.
 * Tapping a row passes its option to the listener and dismisses the dialog, and the inner adapter
 * draws each row's icon and label.
 */
package com.nortetix.mobile.houses.ui

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.LongPressOptionItemBinding
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.util.KEY_HOUSE

class LongPressDialogFragment : DialogFragment() {

    /**
     * Read once on first access; null when no arguments were set.
     */
    private val house: House? by lazy {
        arguments?.get(KEY_HOUSE) as House?
    }

    /**
     * Built once from house, so arguments changed after first use are not seen. For example,
     * amount 2 and not favourite gives ADD_HOUSE, REMOVE_HOUSE, ADD_FAVOURITE, and a null house
     * gives ADD_HOUSE, ADD_FAVOURITE.
     */
    private val listOfAdapterItems: List<LongPressOption> by lazy {
        mutableListOf<LongPressOption>().apply {
            add(LongPressOption.ADD_HOUSE) // Always adding new houses independent from own collection
            if ((house?.amount ?: 0) > 0) {
                add(LongPressOption.REMOVE_HOUSE)
            }

            if (house?.favourite == true) {
                add(LongPressOption.REMOVE_FAVOURITE)
            } else {
                add(LongPressOption.ADD_FAVOURITE)
            }
        }
    }

    /**
     * Tapping an option before setOptionClickListener runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onOptionClickListener: (LongPressOption) -> Unit

    /**
     * Replaces any existing arguments bundle; must run before house is first read.
     */
    fun setHouseAsArgument(house: House): Unit =
        Bundle().run {
            putSerializable(KEY_HOUSE, house)
            arguments = this
        }

    fun setOptionClickListener(optionClickListener: (LongPressOption) -> Unit) {
        onOptionClickListener = optionClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setAdapter(
                Adapter(listOfAdapterItems)
            ) { _, i ->
                onOptionClickListener(listOfAdapterItems[i])
                // Closes the dialog after the listener has run.
                dismiss()
            }
            .create()

    inner class Adapter(private val list: List<LongPressOption>) :
        ArrayAdapter<LongPressOption>(activity, R.layout.long_press_option_item, list) {

        // A recycled row is rebound by view id lookups; otherwise a new binding is inflated
        // without a parent. Both paths set the same label and icon.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return convertView?.apply {
                findViewById<TextView>(R.id.text).setText(list[position].stringRes)
                findViewById<AppCompatImageView>(R.id.image)
                    .setImageResource(list[position].drawableRes)
            } ?: with(LongPressOptionItemBinding.inflate(LayoutInflater.from(parent.context))) {
                text.setText(list[position].stringRes)
                image.setImageResource(list[position].drawableRes)
                root
            }
        }
    }
}
