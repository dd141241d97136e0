/*
 * Provides a full-screen note editor for one house, opened over the detail screen with a back
 * stack entry. The text field is prefilled from the house state. The toolbar's check item saves
 * the typed text through the ViewModel and then goes back, which pops this fragment.
 */
package com.nortetix.mobile.houses.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentHouseDetailAddNoteBinding
import com.nortetix.mobile.houses.util.KEY_HOUSE
import com.nortetix.mobile.houses.util.showKeyboardInput
import com.nortetix.mobile.houses.util.viewBinding

class HouseDetailAddNoteFragment : Fragment() {

    private var binding: FragmentHouseDetailAddNoteBinding by viewBinding()

    private val houseNumber: Int by lazy {
        arguments?.getInt(KEY_HOUSE, -1) ?: -1
    }

    /**
     * Uses `this` as the owner, so this is a separate ViewModel instance from the activity-scoped
     * one in HouseDetailFragment. Both are built for the same house number.
     */
    private val viewModel: HouseDetailViewModel by lazy {
        ViewModelProvider(
            this,
            HouseDetailViewModel.HouseDetailViewModelFactory(houseNumber, requireActivity().application)
        )[HouseDetailViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHouseDetailAddNoteBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.toolbar.inflateMenu(R.menu.fragment_detail_add_note_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_check) {
                // A null editable becomes an empty string, so addNote always gets non-null text.
                viewModel.addNote(binding.houseNoteEditText.text?.toString() ?: "")
                // Going back pops this fragment, which was added to the back stack when it was
                // opened.
                requireActivity().onBackPressed()
                true
            } else {
                false
            }
        }

        binding.houseNoteEditText.showKeyboardInput()

        // Only a non-empty comment is written into the field. An empty saved note leaves whatever
        // is already in the field untouched.
        viewModel.singleHouseLiveData.observe(viewLifecycleOwner) { state ->
            state?.let {
                if (state.comment.isNotEmpty()) {
                    binding.houseNoteEditText.setText(state.comment)
                    // Move the cursor to the end once the text has been applied
                    binding.houseNoteEditText.post {
                        binding.houseNoteEditText.setSelection(binding.houseNoteEditText.editableText?.length ?: 0)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(houseNumber: Int): HouseDetailAddNoteFragment {
            val fragment = HouseDetailAddNoteFragment()
            fragment.arguments = bundleOf(KEY_HOUSE to houseNumber)
            return fragment
        }
    }
}
