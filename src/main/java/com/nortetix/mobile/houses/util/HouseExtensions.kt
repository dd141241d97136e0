/*
 * Maps house numbers to their display strings and images. Text comes from string resources looked
 * up by a generated name; a missing resource yields null, not an exception. Images come from
 * bundled drawables for houses 102 to 105 and from a server URL for all other numbers. That URL is
 * built by getUrlForImageType, which the loading, prefetching and request-chaining helpers share.
 * loadIntoSimpleTarget then delivers a finished request's result to plain callbacks.
 */
package com.nortetix.mobile.houses.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.glide.GlideRequest

/**
 * Width and height sent in the image query; both sizes keep the same 5:7 ratio (200:280 and
 * 1000:1400).
 */
val SMALL_SIZE = Size(200, 280)
val LARGE_SIZE = Size(1000, 1400)
/**
 * No-op default for loadIntoSimpleTarget, so callers that ignore failures need not pass a
 * listener.
 */
private val onLoadFailedStub: (Drawable?) -> Unit = {}

/**
 * Each returns null when no resource of the generated name exists, because the id is then 0 and
 * getStringOrNull maps 0 to null.
 */
fun Context.getHouseName(houseNumber: Int) = getStringOrNull(getHouseNameResource(houseNumber))
fun Context.getHouseAddress(houseNumber: Int) = getStringOrNull(getHouseAddressResource(houseNumber))
fun Context.getHouseDescription(houseNumber: Int) = getStringOrNull(getHouseDescriptionResource(houseNumber))

/**
 * For house 7 the key is "house_number_7_name"; the result is 0 when the app has no such string.
 */
fun Context.getHouseNameResource(houseNumber: Int) =
    getStringResourceByKey(String.format("house_number_%d_name", houseNumber))

fun Context.getHouseAddressResource(houseNumber: Int) =
    getStringResourceByKey(String.format("house_number_%d_address", houseNumber))

fun Context.getHouseDescriptionResource(houseNumber: Int) =
    getStringResourceByKey(String.format("house_number_%d_description", houseNumber))

// Resolves a string resource id by its name; 0 when no such resource exists
fun Context.getStringResourceByKey(key: String) = resources.getIdentifier(
    key,
    "string",
    packageName
)

/**
 * Prefetches the image into the cache without decoding it. This always uses the server URL, even
 * for 102 to 105, which loadHouseImage serves from drawables.
 */
fun RequestManager.loadHouseImageToCacheOnly(
    imageType: ImageType = ImageType.Main,
    houseNumber: Int,
    size: Size = SMALL_SIZE
) {
    downloadOnly().load(
        getUrlForImageType(imageType, houseNumber, size)
    ).submit()
}

// Houses 102-105 use bundled drawables, all others are loaded from the image server
fun RequestManager.loadHouseImage(
    imageType: ImageType = ImageType.Main,
    houseNumber: Int,
    size: Size = SMALL_SIZE
): GlideRequest<Drawable> {
    // Each branch casts the RequestManager's result to GlideRequest, so this needs a manager whose
    // load returns that generated type; any other manager makes the cast throw. The size argument
    // matters only in the else branch.
    return when (houseNumber) {
        102 -> {
            load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_102
                    ImageType.Secondary -> R.drawable.left_102
                    ImageType.Tertiary -> R.drawable.right_102
                }
            ) as GlideRequest<Drawable>
        }
        103 -> {
            load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_103
                    ImageType.Secondary -> R.drawable.left_103
                    ImageType.Tertiary -> R.drawable.right_103
                }
            ) as GlideRequest<Drawable>
        }
        104 -> {
            load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_104
                    ImageType.Secondary -> R.drawable.left_104
                    ImageType.Tertiary -> R.drawable.right_104
                }
            ) as GlideRequest<Drawable>
        }
        105 -> {
            load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_105
                    ImageType.Secondary -> R.drawable.left_105
                    ImageType.Tertiary -> R.drawable.right_105
                }
            ) as GlideRequest<Drawable>
        }
        else -> load(
            getUrlForImageType(imageType, houseNumber, size)
        ) as GlideRequest<Drawable>
    }
}

/**
 * Same mapping as the RequestManager version, but applied to an existing request, so its options
 * and result type T are kept and no cast is needed.
 */
fun <T> GlideRequest<T>.loadHouseImage(
    imageType: ImageType = ImageType.Main,
    houseNumber: Int,
    size: Size = SMALL_SIZE
): GlideRequest<T> {
    return when (houseNumber) {
        102 -> {
            this.load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_102
                    ImageType.Secondary -> R.drawable.left_102
                    ImageType.Tertiary -> R.drawable.right_102
                }
            )
        }
        103 -> {
            this.load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_103
                    ImageType.Secondary -> R.drawable.left_103
                    ImageType.Tertiary -> R.drawable.right_103
                }
            )
        }
        104 -> {
            this.load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_104
                    ImageType.Secondary -> R.drawable.left_104
                    ImageType.Tertiary -> R.drawable.right_104
                }
            )
        }
        105 -> {
            this.load(
                when (imageType) {
                    ImageType.Main -> R.drawable.front_105
                    ImageType.Secondary -> R.drawable.left_105
                    ImageType.Tertiary -> R.drawable.right_105
                }
            )
        }
        else -> this.load(
            getUrlForImageType(imageType, houseNumber, size)
        )
    }
}

/**
 * Starts the load and returns the target, which the caller can hold to clear or cancel the request
 * later.
 */
fun <T : Any> GlideRequest<T>.loadIntoSimpleTarget(
    drawableListener: (T) -> Unit,
    loadFailedListener: (Drawable?) -> Unit = onLoadFailedStub
): SimpleTarget<T> = this.into(
    object : SimpleTarget<T>() {
        // The superclass call runs first, then the failure callback gets the error drawable, which
        // may be null.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            loadFailedListener.invoke(errorDrawable)
        }

        // The transition is ignored; the resource goes straight to the listener.
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            drawableListener.invoke(resource)
        }
    }
)

/**
 * Main uses the bare house number as the path segment, while Secondary and Tertiary append "trs"
 * and "brs" to it, so house 12 becomes "12trs" or "12brs". With SMALL_SIZE the query is
 * w=200&h=280.
 */
private fun getUrlForImageType(imageType: ImageType, houseNumber: Int, size: Size = SMALL_SIZE): String {
    return when (imageType) {
        ImageType.Main -> "https://images.example/otf/images/meta/house/${houseNumber}/?w=${size.width}&h=${size.height}"
        ImageType.Secondary -> "https://images.example/otf/images/meta/house/${houseNumber}trs/?w=${size.width}&h=${size.height}"
        ImageType.Tertiary -> "https://images.example/otf/images/meta/house/${houseNumber}brs/?w=${size.width}&h=${size.height}"
    }
}
