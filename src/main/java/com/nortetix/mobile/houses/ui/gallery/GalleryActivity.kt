/*
 * Shows one house's images in a horizontally paging list and lets the current image be shared.
 * onCreate reads the house number from the launching intent and closes if it is missing. Otherwise
 * it wires the toolbar and recycler, then starts one Glide request per ImageType. Each request
 * first posts a Loading item to GalleryAdapter, which a later Success replaces or an error
 * removes. The adapter calls back to close the screen once no images remain, and to toggle the
 * toolbar when a loaded image is tapped.
 */
package com.nortetix.mobile.houses.ui.gallery

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.ActivityGalleryBinding
import com.nortetix.mobile.houses.glide.GlideApp
import com.nortetix.mobile.houses.glide.GlideRequests
import com.nortetix.mobile.houses.ui.detail.FILE_NAME
import com.nortetix.mobile.houses.ui.detail.INTENT_TYPE
import com.nortetix.mobile.houses.util.ImageType
import com.nortetix.mobile.houses.util.KEY_HOUSE
import com.nortetix.mobile.houses.util.LARGE_SIZE
import com.nortetix.mobile.houses.util.loadHouseImage
import com.nortetix.mobile.houses.util.loadIntoSimpleTarget
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File

class GalleryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGalleryBinding

    /**
     * The first lambda runs when the adapter's map becomes empty after failures; the second runs
     * on a tap on a loaded image.
     */
    private val galleryAdapter = GalleryAdapter(
        {
            onBackPressed() // nothing to display
        },
        {
            toggleToolbar()
        })

    private val requestManager: GlideRequests by lazy {
        GlideApp.with(this)
    }

    /**
     * Kept as a field so shareImage can ask it which page is fully on screen.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * -1 stands for a missing extra; the elvis also covers a null intent or null extras.
     */
    private val houseNumber: Int by lazy {
        intent?.extras?.getInt(KEY_HOUSE, -1)
            ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a house number no image request can be built, so the screen closes before
        // binding is assigned.
        if (houseNumber == -1) {
            finish()
            return
        }

        binding = ActivityGalleryBinding.inflate(layoutInflater).apply {
            setContentView(root)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            toolbar.inflateMenu(R.menu.activity_gallery_menu)
            toolbar.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.menu_share) {
                    shareImage()
                }
                // Every item is reported as handled, not only share.
                return@setOnMenuItemClickListener true
            }

            galleryRecyclerView.layoutManager = layoutManager
            galleryRecyclerView.adapter = galleryAdapter
        }

        // Snapping settles each fling on one whole image, so exactly one page is completely
        // visible for sharing.
        PagerSnapHelper().attachToRecyclerView(binding.galleryRecyclerView)

        loadImages()
    }

    private fun shareImage() {
        // During a scroll the position can be RecyclerView.NO_POSITION (-1); the adapter then
        // returns null and nothing is shared, as it also does for a page still loading.
        val galleryImage = galleryAdapter
            .getDrawableForPosition(layoutManager.findLastCompletelyVisibleItemPosition())
            ?.toBitmap()
        if (galleryImage != null) {
            val stream = ByteArrayOutputStream()
            val file = File(applicationContext.externalCacheDir, FILE_NAME)
            // The full-quality JPEG is built in memory, then written over any earlier file with
            // the same name in the external cache.
            galleryImage.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            try {
                // A write failure is logged and not rethrown; the exists check below decides
                // whether to share.
                file.writeBytes(stream.toByteArray())
            } catch (e: Exception) {
                Timber.e(e)
            }

            if (file.exists()) {
                // FileProvider throws unless an authority equal to the package name is declared
                // and its paths cover the external cache dir.
                val uri = FileProvider.getUriForFile(this, packageName, file)
                val intent = ShareCompat.IntentBuilder.from(this)
                    .setStream(uri)
                    .setType(INTENT_TYPE)
                    .intent
                // Setting data, action and the read flag on the built intent lets the chosen app
                // open the content URI.
                intent.setDataAndType(uri, INTENT_TYPE)
                intent.action = Intent.ACTION_SEND
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(
                    Intent.createChooser(
                        intent,
                        resources.getString(R.string.share_app_picker)
                    )
                )
            }
        }
    }

    private fun toggleToolbar() {
        with(binding.appBarLayout) {
            // Any state other than GONE, INVISIBLE included, becomes GONE.
            visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    private fun loadImages() {
        // Requests start in enum order, but results may arrive in any order.
        ImageType.values()
            .forEach {
                loadImage(it)
            }
    }

    private fun loadImage(imageType: ImageType) {
        // Posting Loading first shows a spinner at once; the later result replaces it because the
        // adapter keys entries by imageType.
        galleryAdapter.addGalleryItem(GalleryItem(imageType, Loading))
        requestManager
            .loadHouseImage(imageType, houseNumber, LARGE_SIZE)
            .let {
                // Forces the decoded size to LARGE_SIZE.
                it.override(LARGE_SIZE.width, LARGE_SIZE.height)
            }.loadIntoSimpleTarget(
                { drawable ->
                    galleryAdapter.addGalleryItem(
                        GalleryItem(imageType, Success(drawable!!))
                    )
                },
                {
                    // An error removes this type's page rather than showing it.
                    galleryAdapter.addGalleryItem(
                        GalleryItem(imageType, GalleryError)
                    )
                }
            )
    }
}
