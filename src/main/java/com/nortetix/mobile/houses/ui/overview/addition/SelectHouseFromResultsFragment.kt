/*
 * Lists the house numbers passed in through the SCAN_RESULTS argument and lets the user pick one
 * or leave. The lazy item list wraps the results with a title and a button, the lazy adapter is
 * built from it, and the lazy grid layout manager asks that adapter for view types to size rows.
 * Both are attached in onViewCreated, and that is the first time they are built. Picking a house
 * is passed to the hosting activity, while the button finishes the activity with RESULT_CANCELED.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.nortetix.mobile.houses.databinding.FragmentSelectHouseFromResultsBinding
import com.nortetix.mobile.houses.util.viewBinding

class SelectHouseFromResultsFragment : Fragment() {
    private var binding by viewBinding<FragmentSelectHouseFromResultsBinding>()

    /**
     * This only acts when the host is a SelectHouseFromResultsActivity; under any other host the
     * tap is ignored.
     */
    private val resultSelectedCallback: (Int) -> Unit = { houseNumber: Int ->
        (activity as? SelectHouseFromResultsActivity)?.onResult(houseNumber)
    }

    private val buttonClickCallback: () -> Unit = {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    private val adapterItems: List<ResultRecyclerViewItem> by lazy {
        // If the arguments or the list are missing, this gives an empty sequence, so the grid
        // shows only the title and the button.
        val scannedHouseNumbers =
            arguments?.getIntegerArrayList(SCAN_RESULTS)?.asSequence().orEmpty()

        // Scan results [12, 7] become [Title, Result(12), Result(7), Button], with the scan order
        // kept.
        mutableListOf<ResultRecyclerViewItem>().also { list ->
            list.add(Title)
            list.addAll(scannedHouseNumbers.map { Result(it) })
            list.add(Button)
        }.toList()
    }

    internal val adapter: SelectHouseFromResultsAdapter by lazy {
        SelectHouseFromResultsAdapter(
            adapterItems,
            resultSelectedCallback,
            buttonClickCallback
        )
    }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2).apply {
            // Title and button take the full row, results share it
            spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For [Title, Result(12), Result(7), Button], positions 0 and 3 take both
                    // columns and the two results share one row.
                    return when(adapter.getItemViewType(position)) {
                        TITLE -> 2
                        BUTTON -> 2
                        else -> 1
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectHouseFromResultsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.selectHouseToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.selectHouseRecyclerView.adapter = adapter
        binding.selectHouseRecyclerView.layoutManager = layoutManager
    }
}
