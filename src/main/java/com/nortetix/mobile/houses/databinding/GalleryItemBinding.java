/*
 * Binds the gallery_item layout, a FrameLayout holding a PhotoView and a ProgressBar, to typed
 * view references. bind looks up the image first and the loader second and throws naming the first
 * missing id; inflate builds the tree and then calls bind.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.nortetix.mobile.houses.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView galleryImage;

  @NonNull
  public final ProgressBar galleryLoader;

  /**
   * Private; bind calls it only after both children are found.
   */
  private GalleryItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView galleryImage,
      @NonNull ProgressBar galleryLoader) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
    this.galleryLoader = galleryLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root itself is returned; a given parent only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gallery_image;
      PhotoView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.gallery_loader;
      ProgressBar galleryLoader = ViewBindings.findChildViewById(rootView, id);
      if (galleryLoader == null) {
        break missingId;
      }

      // The root is cast unchecked; a root other than FrameLayout throws ClassCastException.
      return new GalleryItemBinding((FrameLayout) rootView, galleryImage, galleryLoader);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
