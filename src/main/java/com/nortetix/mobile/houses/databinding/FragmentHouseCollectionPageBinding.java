/*
 * Wraps the house collection page layout in an object with typed fields for its views: a
 * FrameLayout root holding a FrameLayout state container and a RecyclerView. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the two children by id and
 * is the only caller of the private constructor, so an instance exists only when both views were
 * found.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

public final class FragmentHouseCollectionPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout houseStateViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views that bind found; the fields are final, assigned once, and not null-checked
   * here.
   */
  private FragmentHouseCollectionPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout houseStateViewContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.houseStateViewContainer = houseStateViewContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseCollectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseCollectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // layout root in both cases. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_house_collection_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseCollectionPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.house_state_view_container;
      FrameLayout houseStateViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseStateViewContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException, and only after both lookups have passed.
      return new FragmentHouseCollectionPageBinding((FrameLayout) rootView, houseStateViewContainer,
          recyclerView);
    }
    // Example: if only recycler_view is missing, id still holds that id when the block is left,
    // and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
