/*
 * Binds the house number text and result image of one result cell under a FrameLayout root.
 * inflate creates the cell and passes its root to bind, which can also take an existing root. bind
 * finds both children by id and returns an instance only when both exist. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

@SuppressWarnings("JavadocReference")
public final class SelectResultGridResultItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView resultHouseNumber;

  @NonNull
  public final AppCompatImageView resultImage;

  private SelectResultGridResultItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView resultHouseNumber, @NonNull AppCompatImageView resultImage) {
    this.rootView = rootView;
    this.resultHouseNumber = resultHouseNumber;
    this.resultImage = resultImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so no container layout params are applied to the cell's root yet.
   */
  @NonNull
  public static SelectResultGridResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectResultGridResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent shapes layout params only; addView then attaches when
    // asked and fails on a null parent.
    View root = inflater.inflate(R.layout.select_result_grid_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectResultGridResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Number text is looked up before the image, and id is set first each time so a break reports
    // the right view.
    missingId: {
      id = R.id.result_house_number;
      TextView resultHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (resultHouseNumber == null) {
        break missingId;
      }

      id = R.id.result_image;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another view type throws ClassCastException at this cast.
      return new SelectResultGridResultItemBinding((FrameLayout) rootView, resultHouseNumber,
          resultImage);
    }
    // Resolves the int id left by the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
