/*
 * Holds typed references to the fragment container and toolbar of the Lorrovia layout and builds
 * them from an inflated or existing view tree. inflate creates the layout unattached and adds it
 * to the parent only on request, then hands the root to bind. bind finds the container first and
 * the toolbar second. Whichever is absent first is reported by resource name in a
 * NullPointerException; only when both exist is the root cast to LinearLayout and the binding
 * built.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

/**
 * Binds the views of R.layout.activity_lorrovia, whose root must be a LinearLayout. The feedback
 * form fragment is placed into lorroviaFragmentContainer by id.
 */
public final class ActivityLorroviaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lorroviaFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLorroviaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lorroviaFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.lorroviaFragmentContainer = lorroviaFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLorroviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLorroviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's root, and the parent only lends its
    // layout params.
    View root = inflater.inflate(R.layout.activity_lorrovia, parent, false);
    if (attachToParent) {
      // This line throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLorroviaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lorrovia_fragment_container;
      FrameLayout lorroviaFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lorroviaFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLorroviaBinding((LinearLayout) rootView, lorroviaFragmentContainer,
          toolbar);
    }
    // getResourceName gives the full package:type/name form, and the message carries that form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
