/*
 * Shows one house's details: a header image that opens the gallery and can be shared, a favourite
 * toggle, an opened or sealed choice, a note, a collected count with a delete button, an optional
 * YouTube video and a static map. State changes are sent to an activity-scoped
 * HouseDetailViewModel. The views are then updated by LiveData observers rather than by the click
 * handlers. One-shot values arrive wrapped in events, while singleHouseLiveData carries the full
 * state for name, description, video and location. The embedded MapView gets each fragment
 * lifecycle callback forwarded, and the map object is fetched asynchronously once and then cached.
 */
package com.nortetix.mobile.houses.ui.detail

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.nortetix.analytics.tagging.ActionAnalyticsEvent
import com.nortetix.analytics.tagging.AddFavouriteFunction
import com.nortetix.analytics.tagging.ButtonEventType
import com.nortetix.analytics.tagging.ClickedEvent
import com.nortetix.analytics.tagging.DetailLocation
import com.nortetix.analytics.tagging.RadioButtonEventType
import com.nortetix.analytics.tagging.RemoveFavouriteFunction
import com.nortetix.analytics.tagging.SealedHouseFunction
import com.nortetix.analytics.tagging.ShowPhotosFunction
import com.nortetix.analytics.tagging.UnsealedHouseFunction
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentHouseDetailBinding
import com.nortetix.mobile.houses.glide.GlideApp
import com.nortetix.mobile.houses.ui.gallery.GalleryActivity
import com.nortetix.mobile.houses.util.ImageType
import com.nortetix.mobile.houses.util.KEY_HOUSE
import com.nortetix.mobile.houses.util.LARGE_SIZE
import com.nortetix.mobile.houses.util.loadHouseImage
import com.nortetix.mobile.houses.util.loadHouseImageToCacheOnly
import com.nortetix.mobile.houses.util.loadIntoSimpleTarget
import com.nortetix.mobile.houses.util.setTextOrHide
import com.nortetix.mobile.houses.util.showCommonSnackBar
import com.nortetix.mobile.houses.util.viewBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import java.io.ByteArrayOutputStream
import java.io.File
import timber.log.Timber

private const val YOUTUBE_URL = "http://www.youtube.com/watch?v ="
/**
 * MIME type set on the share intent for the compressed header image.
 */
const val INTENT_TYPE = "image/jpeg"
/**
 * Name of the file in the external cache directory that shareImage overwrites on each share.
 */
const val FILE_NAME = "house.png"

class HouseDetailFragment : Fragment() {

    private var binding: FragmentHouseDetailBinding by viewBinding()
    /**
     * Falls back to -1 when the KEY_HOUSE argument is absent. HouseDetailActivity never creates
     * this fragment with -1.
     */
    private val houseNumber: Int by lazy { arguments?.getInt(KEY_HOUSE, -1) ?: -1 }

    /**
     * Scoped to the activity, so every owner using requireActivity() in this activity shares one
     * instance. The factory's house number only matters when that instance is first created.
     */
    private val viewModel: HouseDetailViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HouseDetailViewModel.HouseDetailViewModelFactory(houseNumber, requireActivity().application)
        )[HouseDetailViewModel::class.java]
    }

    /**
     * A single evaluator, reused on every app bar offset change to blend blue into white.
     */
    private val argbEvaluator = ArgbEvaluator()

    private val blueColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.klm_blue) }
    private val blueInActiveColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.klm_blue_inactive) }
    private val whiteColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.white) }
    private val darkGreyColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.klm_dark_grey) }
    private val indigoColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.klm_indigo) }
    private val requestManager: RequestManager by lazy { GlideApp.with(this) }

    /**
     * Set from singleHouseLiveData when a name arrives, and read by shareImage for the share text.
     */
    private lateinit var houseName: String

    /**
     * Null until getMapAsync delivers the map in handleLocationUpdate. It is kept so later updates
     * skip the async fetch.
     */
    private var googleMap: GoogleMap? = null

    companion object {
        fun newInstance(houseNumber: Int): HouseDetailFragment {
            val fragment = HouseDetailFragment()
            val args = Bundle()
            args.putInt(KEY_HOUSE, houseNumber)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHouseDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // MapView requires its lifecycle calls to be forwarded. onCreate receives the saved state
        // here, and the remaining callbacks are forwarded by the overrides at the end of the
        // class.
        binding.houseMapView.onCreate(savedInstanceState)
        // Registers the YouTube player view as a lifecycle observer, so it follows this fragment's
        // lifecycle.
        lifecycle.addObserver(binding.houseYouTubePlayer)

        binding.houseNumber.text = houseNumber.toString()

        // The FAB only asks the ViewModel to toggle. The icon, snackbar and analytics change
        // later, in handleFavouriteUpdate.
        binding.houseFavouriteFab.setOnClickListener {
            viewModel.toggleFavourite()
        }

        binding.houseDeleteButton.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.collection_delete_house_notification_title)
                .setMessage(getString(R.string.collection_delete_house_notification, houseNumber.toString()))
                .setPositiveButton(R.string.alert_button_yes) { _, _ ->
                    viewModel.removeHouseFromCollection()
                }
                .setNegativeButton(R.string.alert_button_no, null)
                .show()
        }

        // Both option views only report the choice and log an analytics event. The radio buttons
        // and tints are switched by handleOpenedUpdate when houseOpenedLiveData emits.
        binding.houseClosedOptionClickView.setOnClickListener {
            viewModel.updateHouseOpenedState(false)

            HousesApplication.appComponent.analyticsRepository().sendEvent(
                ActionAnalyticsEvent(
                    DetailLocation,
                    SealedHouseFunction,
                    ClickedEvent,
                    RadioButtonEventType
                )
            )
        }

        binding.houseOpenedOptionClickView.setOnClickListener {
            viewModel.updateHouseOpenedState(true)

            HousesApplication.appComponent.analyticsRepository().sendEvent(
                ActionAnalyticsEvent(
                    DetailLocation,
                    UnsealedHouseFunction,
                    ClickedEvent,
                    RadioButtonEventType
                )
            )
        }

        binding.houseNoteEdit.setOnClickListener {
            startAddNoteFragment()
        }

        binding.houseNoteText.setOnClickListener {
            startAddNoteFragment()
        }

        // After confirmation, this calls addNote without a text argument. The note views are not
        // changed here; only handleNoteUpdate changes them.
        binding.houseNoteDelete.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.collection_delete_note_notification_title)
                .setMessage(R.string.collection_delete_note_notification)
                .setPositiveButton(R.string.alert_button_yes) { _, _ ->
                    viewModel.addNote()
                }
                .setNegativeButton(R.string.alert_button_no, null)
                .show()
        }

        // Setup order is: header image, gallery prefetch, toolbar menu, app bar tinting, then
        // observers. The share menu item is inflated before the offset listener that tints it is
        // added.
        setupToolbarImage()
        setupGalleryImage()
        setupToolbar()
        setupAppBarListener()
        setupLiveDataObserver()
    }

    /**
     * Adds the note editor on top, in the activity's root container, rather than replacing this
     * fragment, so this view stays underneath. The back stack entry lets back pop it, with
     * slide_out_down as the pop-exit animation.
     */
    private fun startAddNoteFragment() {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, -1, -1, R.anim.slide_out_down)
            .add(
                R.id.house_detail_activity_root,
                HouseDetailAddNoteFragment.newInstance(houseNumber)
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Acts only when the requested state differs from the currently checked button, so repeating
     * the same value does nothing. If neither button is checked yet, neither branch runs. The
     * selected icon gets blueColor and the other gets the inactive blue.
     */
    private fun handleOpenedUpdate(opened: Boolean) {
        if (opened && binding.houseClosedOption.isChecked) {
            binding.houseClosedOption.isChecked = false
            binding.houseOpenedOption.isChecked = true
            tintImage(binding.houseClosedOptionImage, blueInActiveColor)
            tintImage(binding.houseOpenedOptionImage, blueColor)
        } else if (!opened && binding.houseOpenedOption.isChecked) {
            binding.houseClosedOption.isChecked = true
            binding.houseOpenedOption.isChecked = false
            tintImage(binding.houseOpenedOptionImage, blueInActiveColor)
            tintImage(binding.houseClosedOptionImage, blueColor)
        }
    }

    /**
     * A location of exactly 0.0, 0.0 is treated as no location, and the map and address group is
     * hidden.
     */
    private fun handleLocationUpdate(house: HouseDetailState) {
        if (house.latLongPair.first == 0.0 && house.latLongPair.second == 0.0) {
            binding.locationGroup.visibility = View.GONE
        } else {
            binding.locationGroup.visibility = View.VISIBLE
            val location = LatLng(house.latLongPair.first ?: 0.0, house.latLongPair.second ?: 0.0)
            // The first call fetches the map asynchronously, fixes the zoom range to 15–20 and
            // caches it. Later calls draw straight onto the cached map.
            if (googleMap == null) {
                binding.houseMapView.getMapAsync { googleMap ->
                    this.googleMap = googleMap
                    this.googleMap?.setMinZoomPreference(15f)
                    this.googleMap?.setMaxZoomPreference(20f)
                    updateLocationInformation(location, house)
                }
            } else {
                updateLocationInformation(location, house)
            }
        }
    }

    /**
     * A non-empty id shows the loader until the player is ready. A null or empty id hides both the
     * player and the loader.
     */
    private fun handleYouTubeVideo(youtubeId: String?) {

        // handle youtube video if it exists.
        if (!youtubeId.isNullOrEmpty()) {

            binding.houseYouTubePlayerLoader.visibility = View.VISIBLE
            binding.houseYouTubePlayer.addYouTubePlayerListener(object :
                AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)

                    binding.houseYouTubePlayer.visibility = View.VISIBLE
                    binding.houseYouTubePlayerLoader.visibility = View.GONE

                    // The tracker records the cued video id. The fullscreen button uses it to open
                    // that video by URL in an external app, instead of going fullscreen in place.
                    val tracker = YouTubePlayerTracker()
                    val playerUiController = DefaultPlayerUiController(binding.houseYouTubePlayer, youTubePlayer)
                    binding.houseYouTubePlayer.setCustomPlayerUi(playerUiController.rootView)
                    playerUiController.showFullscreenButton(true)
                    playerUiController.showYouTubeButton(false)
                    playerUiController.setFullScreenButtonClickListener {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://www.youtube.com/watch?v=" + tracker.videoId)
                            )
                        )
                    }
                    youTubePlayer.addListener(tracker)

                    // cueVideo loads the video at 0 seconds without starting playback.
                    youTubePlayer.cueVideo(youtubeId, 0f)
                }

                // On a player error, both the player and its loader are hidden, so the whole video
                // section disappears.
                override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                    super.onError(youTubePlayer, error)
                    binding.houseYouTubePlayer.visibility = View.GONE
                    binding.houseYouTubePlayerLoader.visibility = View.GONE
                }
            })
        } else {
            // clean up
            binding.houseYouTubePlayer.visibility = View.GONE
            binding.houseYouTubePlayerLoader.visibility = View.GONE
        }
    }

    private fun setupLiveDataObserver() {
        // Events are unwrapped with getContentIfNotHandled(), so each value is handled once and is
        // not replayed when observation starts again.
        viewModel.houseAmountLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { handleNumberOfCollectedHousesUpdate(it) }
        }

        // Each pair carries isInitial first and favourite second.
        viewModel.houseFavouriteLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { handleFavouriteUpdate(it.first, it.second) }
        }

        viewModel.houseOpenedLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { handleOpenedUpdate(it) }
        }

        viewModel.houseNoteEventLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { handleNoteUpdate(it) }
        }

        // The full house state is not wrapped in an event, so it is applied again on every
        // emission. Name and description overwrite their views only when non-null.
        viewModel.singleHouseLiveData.observe(this) { house ->
            house?.let {
                handleYouTubeVideo(house.youtubeId)
                house.description?.let {
                    binding.houseDescription.text = house.description
                }
                house.name?.let {
                    houseName = it
                    binding.houseName.text = house.name
                }
                handleLocationUpdate(house)
            }
        }


    }

    /**
     * An empty note shows the grey tagline and hides the delete button. Any other text is shown in
     * indigo with the delete button visible.
     */
    private fun handleNoteUpdate(note: String) {
        if (note.isEmpty()) {
            binding.houseNoteText.setTextColor(darkGreyColor)
            binding.houseNoteText.setText(R.string.houses_about_notes_tagline)
            binding.houseNoteDelete.visibility = View.GONE
        } else {
            binding.houseNoteText.setTextColor(indigoColor)
            binding.houseNoteText.text = note
            binding.houseNoteDelete.visibility = View.VISIBLE
        }
    }

    /**
     * alpha is the fraction of the app bar that has collapsed. For example, an offset of -150 with
     * a scroll range of 300 gives 0.5. That makes the background half opaque and tints the back
     * and share icons halfway from blue to white. A null layout falls back to a range of 1.
     */
    private fun setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = Math.abs(verticalOffset).toFloat() / (appBarLayout?.totalScrollRange?.toFloat() ?: 1f)
            binding.collapsingToolbarLayoutBackground.alpha = alpha
            try {
                val evaluatedColor = argbEvaluator.evaluate(alpha, blueColor, whiteColor) as Int
                binding.toolbar.navigationIcon?.let { drawable ->
                    tintDrawable(drawable, evaluatedColor)
                }
                binding.toolbar.menu?.findItem(R.id.menu_share)?.let { menuItem ->
                    menuItem.icon?.let { drawable ->
                        tintDrawable(drawable, evaluatedColor)
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.toolbar.inflateMenu(R.menu.fragment_detail_menu)
        // Every item click is reported as consumed, but only the share item does anything.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_share) {
                shareImage()
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun setupToolbarImage() {
        binding.toolbarImage.setOnClickListener {
            startGalleryActivity()
        }

        // Loads the main image for this house into the header, showing a placeholder until it
        // arrives.
        requestManager.loadHouseImage(ImageType.Main, houseNumber)
            .placeholder(R.drawable.house_place_holder)
            .into(binding.toolbarImage)
    }

    private fun startGalleryActivity() {

        HousesApplication.appComponent.analyticsRepository().sendEvent(
            ActionAnalyticsEvent(
                DetailLocation,
                ShowPhotosFunction,
                ClickedEvent,
                ButtonEventType
            )
        )

        val intent = Intent(requireContext(), GalleryActivity::class.java)
        intent.putExtra(KEY_HOUSE, houseNumber)
        startActivity(intent)
    }

    /**
     * Requests every ImageType for this house at LARGE_SIZE through loadHouseImageToCacheOnly,
     * without displaying any of them.
     */
    private fun setupGalleryImage() {
        ImageType.values().forEach { imageType ->
            requestManager.loadHouseImageToCacheOnly(
                imageType,
                houseNumber,
                LARGE_SIZE
            )
        }
    }

    /**
     * isInitial marks the first favourite state. In that case only the heart icon is set. Later
     * changes also show a snackbar and send an add or remove analytics event.
     */
    private fun handleFavouriteUpdate(isInitial: Boolean, favourite: Boolean) {
        if (!isInitial) {
            val messageId =
                if (favourite) R.string.houses_pictures_notification_favourites else R.string.houses_pictures_notification_favourites_removed

            // The house number fills the message's only format argument; the extra 0 is ignored.
            binding.fragmentHouseDetailRoot.showCommonSnackBar(
                textResource = messageId,
                formatArgs = arrayOf(houseNumber, 0)
            )

            val functionEvent = if (favourite) AddFavouriteFunction else RemoveFavouriteFunction

            HousesApplication.appComponent.analyticsRepository()
                .sendEvent(
                    ActionAnalyticsEvent(
                        DetailLocation,
                        functionEvent,
                        ClickedEvent,
                        ButtonEventType
                    )
                )
        }

        // The animation plays only when the FAB already has a drawable. It uses heart_animation
        // for a favourite and heart_animation_reverse otherwise, and starts right after being set.
        if (binding.houseFavouriteFab.drawable != null) {

            val drawable = AnimatedVectorDrawableCompat.create(
                requireContext(),
                if (favourite) R.drawable.heart_animation else R.drawable.heart_animation_reverse
            )

            binding.houseFavouriteFab.setImageDrawable(drawable)
            drawable?.start()
        }
    }

    /**
     * Sets the address text with setTextOrHide and points the overlay click at an external maps
     * app. It then centres the camera on the house, adds a marker, and disables gestures and the
     * map toolbar, so the embedded map acts as a static preview.
     */
    private fun updateLocationInformation(location: LatLng, houseDetailState: HouseDetailState) {
        binding.locationGroup.visibility = View.VISIBLE
        binding.houseAddress.setTextOrHide(houseDetailState.address)

        binding.houseMapOverlay.setOnClickListener {
            startMapsIntent(location, houseDetailState.name)
        }

        googleMap?.apply {
            moveCamera(CameraUpdateFactory.newLatLng(location))
            addMarker(MarkerOptions().position(location))
            uiSettings?.apply {
                setAllGesturesEnabled(false)
                setMapToolbarEnabled(false)
            }
        }
    }

    /**
     * Builds a geo URI with the coordinates and the name as a label. For example, 52.1, 4.3 with
     * name N gives geo:0,0?q=52.1,4.3(N). The intent starts only when some app can handle it,
     * which avoids ActivityNotFoundException.
     */
    private fun startMapsIntent(location: LatLng, name: String?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:0,0?q=${location.latitude},${location.longitude}($name)")
        )
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * A count of 0 or less hides the collected group and the delete button. A count of 1 shows
     * ic_check with the single-house delete text. A count of 2 or more shows ic_check_all with the
     * plural text; for example, 3 shows "3" with ic_check_all.
     */
    private fun handleNumberOfCollectedHousesUpdate(numberOfCollectedHouses: Int) {
        binding.houseNumberCollected.text = numberOfCollectedHouses.toString()

        binding.houseCollectedGroup.visibility =
            if (numberOfCollectedHouses > 0) View.VISIBLE else View.GONE
        binding.houseCollectedIcon.setImageResource(
            if (numberOfCollectedHouses == 1) R.drawable.ic_check else R.drawable.ic_check_all
        )
        if (numberOfCollectedHouses == 1) {
            binding.houseDeleteButton.visibility = View.VISIBLE
            binding.houseDeleteButton.text =
                getString(R.string.collection_delete_house_button)
        } else if (numberOfCollectedHouses > 1) {
            binding.houseDeleteButton.visibility = View.VISIBLE
            binding.houseDeleteButton.text =
                getString(R.string.collection_delete_house_button_multiple)
        } else {
            binding.houseDeleteButton.visibility = View.GONE
        }
    }

    /**
     * Loads the main image at LARGE_SIZE as a bitmap, compresses it to JPEG at quality 100 in
     * memory, and writes it over FILE_NAME in the external cache directory. The file is shared
     * through a FileProvider whose authority is the package name, with read permission granted to
     * the receiver and "number - name" as the text. If the file is absent after writing, or the
     * image fails to load, an error snackbar is shown instead.
     */
    private fun shareImage() {
        GlideApp.with(this).asBitmap()
            .loadHouseImage(ImageType.Main, houseNumber, LARGE_SIZE)
            .loadIntoSimpleTarget(
                drawableListener = { bitmap ->
                    val byteOutStream = ByteArrayOutputStream()
                    val imageFile =
                        File(requireActivity().applicationContext.externalCacheDir, FILE_NAME)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutStream)
                    try {
                        imageFile.writeBytes(byteOutStream.toByteArray())
                    } catch (exception: Exception) {
                        Timber.e(exception)
                    }
                    if (imageFile.exists()) {
                        val uri =
                            FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().packageName,
                                imageFile
                            )
                        val shareIntent =
                            ShareCompat.IntentBuilder.from(requireActivity()).setStream(uri)
                                .setType(INTENT_TYPE).intent
                        shareIntent.setDataAndType(uri, INTENT_TYPE)
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "$houseNumber - $houseName"
                        )
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                resources.getString(R.string.share_app_picker)
                            )
                        )
                    } else {
                        showErrorSnackBar()
                    }
                },
                loadFailedListener = { showErrorSnackBar() }
            )
    }

    private fun showErrorSnackBar() {
        binding.fragmentHouseDetailRoot.showCommonSnackBar(R.string.common_error_message)
    }

    /**
     * Wraps and mutates the drawable so the tint does not spread to other drawables sharing its
     * constant state. The tint is then set on that wrapped drawable.
     */
    private fun tintDrawable(drawable: Drawable, evaluatedColor: Int) {
        val tintedDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(
            tintedDrawable,
            evaluatedColor
        )
    }

    /**
     * Tints through the image view's tint list rather than by changing the drawable.
     */
    private fun tintImage(view: AppCompatImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    /**
     * This and the overrides below forward each lifecycle callback to the MapView, as its API
     * requires. onStop and onPause call the map before super; the others call it after.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.houseMapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.houseMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.houseMapView.onStart()
    }

    override fun onStop() {
        binding.houseMapView.onStop()
        super.onStop()
    }

    override fun onPause() {
        binding.houseMapView.onPause()
        super.onPause()
    }

    /**
     * A NullPointerException from destroying the map is caught and ignored, so super.onDestroy
     * still runs.
     */
    override fun onDestroy() {
        try {
            binding.houseMapView.onDestroy()
        } catch (e: NullPointerException) {
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.houseMapView.onLowMemory()
    }
}
