/*
 * Wraps a FrameLayout root holding a single BrandedButton found by id in bind. inflate creates the
 * layout and passes the root to bind, which can also wrap an existing root. If the button is
 * absent, bind throws a NullPointerException naming its id.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.BrandedButton;

@SuppressWarnings("JavadocReference")
public final class SelectResultGridButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under this id must really be a BrandedButton, since the assignment in bind
   * casts the looked-up view and would throw ClassCastException otherwise.
   */
  @NonNull
  public final BrandedButton selectHouseScanAnother;

  private SelectResultGridButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull BrandedButton selectHouseScanAnother) {
    this.rootView = rootView;
    this.selectHouseScanAnother = selectHouseScanAnother;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the root gets layout params only once a caller adds it to a container.
   */
  @NonNull
  public static SelectResultGridButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectResultGridButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_result_grid_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectResultGridButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_house_scan_another;
      BrandedButton selectHouseScanAnother = ViewBindings.findChildViewById(rootView, id);
      if (selectHouseScanAnother == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a root of any other type fails here.
      return new SelectResultGridButtonItemBinding((FrameLayout) rootView, selectHouseScanAnother);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
