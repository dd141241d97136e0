package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetix.mobile.houses.R;

/**
 * Binds R.layout.activity_house_detail, whose only view is its FrameLayout root. The root carries
 * the house_detail_activity_root id, which the activity uses as the fragment container.
 */
public final class ActivityHouseDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout houseDetailActivityRoot;

  /**
   * Private: instances come only from bind.
   */
  private ActivityHouseDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout houseDetailActivityRoot) {
    this.rootView = rootView;
    this.houseDetailActivityRoot = houseDetailActivityRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the caller decides on attachment through attachToParent.
    View root = inflater.inflate(R.layout.activity_house_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseDetailBinding bind(@NonNull View rootView) {
    // Checked explicitly since nothing else here would dereference rootView before storing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not looked up; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout houseDetailActivityRoot = (FrameLayout) rootView;

    // Both fields get the same cast root. There are no children to look up, so no missing-view
    // error can occur.
    return new ActivityHouseDetailBinding((FrameLayout) rootView, houseDetailActivityRoot);
  }
}
