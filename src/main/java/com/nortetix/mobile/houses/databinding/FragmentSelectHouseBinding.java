/*
 * Binds the fragment_select_house layout, whose root is a CoordinatorLayout, to typed view
 * references. inflate builds the tree and calls bind, which looks up five children by id in a
 * fixed order, reuses the root for selectHouseRoot, and throws naming the first missing id; only a
 * complete set reaches the private constructor.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.BrandedButton;

public final class FragmentSelectHouseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind casts the root into it rather than searching, so it has no
   * separate id check.
   */
  @NonNull
  public final CoordinatorLayout selectHouseRoot;

  @NonNull
  public final BrandedButton selectHousesButton;

  @NonNull
  public final FloatingActionButton selectHousesIrButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, called only by bind after every child is known to be non-null.
   */
  private FragmentSelectHouseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout selectHouseRoot, @NonNull BrandedButton selectHousesButton,
      @NonNull FloatingActionButton selectHousesIrButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.selectHouseRoot = selectHouseRoot;
    this.selectHousesButton = selectHousesButton;
    this.selectHousesIrButton = selectHousesIrButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflater builds no layout params for the root, and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own CoordinatorLayout root, since attachToRoot is false; attaching is
    // left to addView.
    View root = inflater.inflate(R.layout.fragment_select_house, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHouseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first failing lookup in this order is the one reported; recycler_view is checked before
    // toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs after two lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException here, before the remaining buttons are checked.
      CoordinatorLayout selectHouseRoot = (CoordinatorLayout) rootView;

      id = R.id.select_houses_button;
      BrandedButton selectHousesButton = ViewBindings.findChildViewById(rootView, id);
      if (selectHousesButton == null) {
        break missingId;
      }

      id = R.id.select_houses_ir_button;
      FloatingActionButton selectHousesIrButton = ViewBindings.findChildViewById(rootView, id);
      if (selectHousesIrButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor, so rootView and selectHouseRoot end up
      // identical.
      return new FragmentSelectHouseBinding((CoordinatorLayout) rootView, appBarLayout, recyclerView,
          selectHouseRoot, selectHousesButton, selectHousesIrButton, toolbar);
    }
    // The full resource name, as package:type/entry, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
