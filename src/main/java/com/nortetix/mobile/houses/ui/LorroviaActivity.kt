package com.nortetix.mobile.houses.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.ActivityLorroviaBinding
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts one feedback form: it initializes the SDK, loads the form once initialization reports
 * ready, and finishes on load failure or when the SDK signals the form is closing.
 */
class LorroviaActivity : AppCompatActivity(), LorroviaFormCallback, LorroviaReadyCallback {

    private val feedbackFormId: String by lazy {
        resources.getString(R.string.lorrovia_id)
    }

    private lateinit var binding: ActivityLorroviaBinding

    private var closingFormJob: Job? = null

    private val lorroviaBroadCastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLorroviaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Form loading must wait for onLorroviaInitialized; calling loadFeedbackForm here could
        // run before the SDK is ready.
        Lorrovia.initialize(applicationContext, null, null, this)
    }

    /**
     * Called just after form is ready to be interacted with.
     *
     * @param form FormClient object reference that represents the opened Form
     */
    override fun formLoadSuccess(form: FormClient) {
        // The SDK hands back its fragment as a generic object, so the cast to Fragment is required
        // before it can be placed in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lorrovia_fragment_container, form.fragment as Fragment).commit()
    }

    /**
     * Called just before the main button is updated.
     *
     * @param text New main button text
     */
    override fun mainButtonTextUpdated(text: String) {
        Timber.d("mainButtonTextUpdated: $text")
    }

    /**
     * Called when an error occurs before form load completes.
     */
    override fun formLoadFail() {
        finish()
    }

    /**
     * Called immediately after SDK's initialization is complete.
     * Called before the SDK is able to load feedback forms.
     */
    override fun onLorroviaInitialized() {
        Lorrovia.loadFeedbackForm(feedbackFormId, callback = this)
    }

    override fun onStart() {
        super.onStart()
        // Collects while started: onStop cancels it. Any emission from the closing-form flow
        // finishes the activity.
        closingFormJob = lifecycleScope.launch {
            Lorrovia.sharedFlowClosingForm.collectLatest {
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        closingFormJob?.cancel()
        // The receiver is unregistered here, yet no registration is made in this class.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(lorroviaBroadCastReceiver)
    }
}
