/*
 * Shows the app information screen: a version row, rows that open the license, about, history and
 * feedback screens, and a support email action. Click listeners are wired in onViewCreated after
 * onCreateView inflates the binding. Messages from InformationViewModel appear as snackbars on the
 * activity's coordinator layout. Debug rows that clear, fill or collect houses are wired only when
 * initializeDebugOptions gets true, and each asks for confirmation before calling the view model.
 */
package com.nortetix.mobile.houses.ui.overview.information

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.snackbar.Snackbar
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentInformationBinding
import com.nortetix.mobile.houses.ui.AboutActivity
import com.nortetix.mobile.houses.ui.HistoryActivity
import com.nortetix.mobile.houses.ui.LorroviaActivity
import com.nortetix.mobile.houses.util.SingleEvent
import com.nortetix.mobile.houses.util.setVisibilityByBoolean
import com.nortetix.mobile.houses.util.showCommonSnackBar
import com.nortetix.mobile.houses.util.viewBinding

class InformationFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every use below comes after inflation.
     */
    private var binding by viewBinding<FragmentInformationBinding>()
    /**
     * Created on first use and scoped to this fragment, so the same InformationViewModel comes
     * back across configuration changes while the fragment's ViewModelStore lives.
     */
    private val viewModel: InformationViewModel by lazy {
        ViewModelProvider(
                this,
                InformationViewModel.InformationViewModelFactory()
        ).get(InformationViewModel::class.java)
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing false leaves the debug rows without click listeners and with their layout
        // visibility.
        initializeDebugOptions(false)

        // The version number is a literal passed as the format argument of the string resource.
        binding.settingsVersionName.setSettingsContent(
                resources.getString(R.string.menu_information_version_second, "3.3.0")
        )

        binding.settingsLicense.setOnClickListener {
            startActivity(Intent(context, OssLicensesMenuActivity::class.java))
        }

        binding.settingsAboutHouses.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        binding.settingsHistoryHouses.setOnClickListener {
            startActivity(Intent(context, HistoryActivity::class.java))
        }

        binding.settingsSendEmail.setOnClickListener {
            // The recipient travels in the mailto URI built from EMAIL_SCHEME and SUPPORT_EMAIL,
            // and the subject comes from a string resource.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.type = EMAIL_INTENT_TYPE
            intent.data = Uri.fromParts(EMAIL_SCHEME, SUPPORT_EMAIL, null)
            intent.putExtra(Intent.EXTRA_EMAIL, SUPPORT_EMAIL)
            intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.menu_information_version_android)
            )
            // Without an app that handles the intent, the common error message shows instead.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                view.showCommonSnackBar(R.string.common_error_message)
            }
        }

        binding.settingsShareFeedback.setOnClickListener {
            startActivity(Intent(context, LorroviaActivity::class.java))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment itself is the lifecycle owner, so this observer is removed only when the
        // fragment is destroyed.
        viewModel.messageLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                if (t != null) {
                    // Non-null values are treated as SingleEvent<String>, and a snackbar appears
                    // only when getContentIfNotHandled returns non-null.
                    val event = t as SingleEvent<String>
                    val contentIfNotHandled = event.getContentIfNotHandled()
                    if (contentIfNotHandled != null) {
                        // The snackbar anchors to the activity's root_coordinator_layout; if the
                        // fragment has no activity or that view is absent, the message is dropped.
                        activity?.findViewById<View>(R.id.root_coordinator_layout)?.let {
                            Snackbar
                                    .make(
                                            it,
                                            contentIfNotHandled,
                                            Snackbar.LENGTH_SHORT
                                    )
                                    .show()
                        }

                    }
                }
            }
        })
    }

    /**
     * When isDebug is true, shows the debug section and gives each of its three rows a dialog that
     * confirms before acting; when false it does nothing.
     */
    private fun initializeDebugOptions(isDebug: Boolean) {
        if (isDebug) {
            // Reads the delegated binding once into a local for the calls below.
            val binding = binding
            binding.settingsDebugOptions.setVisibilityByBoolean(true)

            binding.settingsClearDatabase.setOnClickListener { showClearDatabaseDialog() }

            binding.settingsFillDatabase.setOnClickListener { showFillDatabaseDialog() }

            binding.settingsCollectAllHouses.setOnClickListener { showCollectAllHousesDialog() }
        }
    }

    private fun showCollectAllHousesDialog() {
        // Confirming runs collectAllHouses on the view model; No only dismisses the dialog.
        AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to collect all houses?")
                .setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
                    viewModel.collectAllHouses()
                }
                .setNegativeButton("No", null)
                .show()
    }

    private fun showClearDatabaseDialog() {
        AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to reset all contents of the database?")
                .setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
                    viewModel.clearDatabase()
                }
                .setNegativeButton("No", null)
                .show()
    }

    private fun showFillDatabaseDialog() {
        // Only Yes calls fillDatabase; the null listener on No leaves just the default dismissal.
        AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to overwrite all contents of the database with random data?")
                .setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
                    viewModel.fillDatabase()
                }
                .setNegativeButton("No", null)
                .show()
    }
}
