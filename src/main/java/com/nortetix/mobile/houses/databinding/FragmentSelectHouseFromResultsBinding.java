/*
 * Binds the fragment_select_house_from_results layout, a CoordinatorLayout with an app bar, a
 * toolbar and a RecyclerView, to typed view references. inflate builds the tree first and then
 * calls bind, which finds the three children in order and either builds the instance or throws
 * naming the first missing id.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nortetix.mobile.houses.R;

public final class FragmentSelectHouseFromResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout selectHouseAppBar;

  @NonNull
  public final RecyclerView selectHouseRecyclerView;

  @NonNull
  public final Toolbar selectHouseToolbar;

  /**
   * Private; reachable only through bind once all three views are found.
   */
  private FragmentSelectHouseFromResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout selectHouseAppBar, @NonNull RecyclerView selectHouseRecyclerView,
      @NonNull Toolbar selectHouseToolbar) {
    this.rootView = rootView;
    this.selectHouseAppBar = selectHouseAppBar;
    this.selectHouseRecyclerView = selectHouseRecyclerView;
    this.selectHouseToolbar = selectHouseToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectHouseFromResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHouseFromResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.fragment_select_house_from_results, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHouseFromResultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With both the recycler view and the toolbar missing, the message names
    // select_house_recycler_view, the earlier lookup.
    missingId: {
      id = R.id.select_house_app_bar;
      AppBarLayout selectHouseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (selectHouseAppBar == null) {
        break missingId;
      }

      id = R.id.select_house_recycler_view;
      RecyclerView selectHouseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectHouseRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_house_toolbar;
      Toolbar selectHouseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectHouseToolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than CoordinatorLayout throws
      // ClassCastException.
      return new FragmentSelectHouseFromResultsBinding((CoordinatorLayout) rootView,
          selectHouseAppBar, selectHouseRecyclerView, selectHouseToolbar);
    }
    // Maps the id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
