/*
 * Binds the fragment_recyclerview layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up six children in a fixed order and throws naming the
 * first id it cannot find. Only a complete set reaches the private constructor, so every field of
 * an existing instance is non-null. The root itself is reachable only through getRoot.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.overview.overview.HouseCategoriesOverviewViewPager;

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final EditText searchToolbarEditText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HouseCategoriesOverviewViewPager viewPager;

  /**
   * Private: bind is its only caller and has already checked each argument against null.
   */
  private FragmentRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar searchToolbar,
      @NonNull EditText searchToolbarEditText, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull HouseCategoriesOverviewViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchToolbar = searchToolbar;
    this.searchToolbarEditText = searchToolbarEditText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for the root and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself; attaching, when
    // asked, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order sets which id is reported: with both tab_layout and view_pager absent, the message
    // names tab_layout.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_toolbar_edit_text;
      EditText searchToolbarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarEditText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup result is cast to HouseCategoriesOverviewViewPager, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      HouseCategoriesOverviewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check; a root other than ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentRecyclerviewBinding((ConstraintLayout) rootView, appBarLayout,
          searchToolbar, searchToolbarEditText, tabLayout, toolbar, viewPager);
    }
    // Resolves the numeric id to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
