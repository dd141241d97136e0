/*
 * Wraps the add-note layout for a house in an object with typed fields: a CoordinatorLayout root
 * holding an AppBarLayout, a Toolbar and an AppCompatEditText. inflate inflates the layout and
 * defers to bind. bind looks up the three children in a fixed order and builds the instance only
 * if all are found; otherwise it throws, naming the first missing id.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nortetix.mobile.houses.R;

public final class FragmentHouseDetailAddNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the root itself, not a child: bind casts rootView into this field, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout fragmentHouseDetailRoot;

  @NonNull
  public final AppCompatEditText houseNoteEditText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHouseDetailAddNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout fragmentHouseDetailRoot,
      @NonNull AppCompatEditText houseNoteEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentHouseDetailRoot = fragmentHouseDetailRoot;
    this.houseNoteEditText = houseNoteEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseDetailAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseDetailAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent lets the inflater create layout params for the root, even though
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_house_detail_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseDetailAddNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail; id still holds app_bar_layout, which has
      // already been found.
      CoordinatorLayout fragmentHouseDetailRoot = (CoordinatorLayout) rootView;

      // The order of the checks decides which id is reported: with both the edit text and the
      // toolbar absent, the message names house_note_edit_text only.
      id = R.id.house_note_edit_text;
      // The lookup is generic and takes its type from this variable, so a view of the wrong class
      // throws ClassCastException at the assignment instead of reaching the missing-view message.
      AppCompatEditText houseNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (houseNoteEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHouseDetailAddNoteBinding((CoordinatorLayout) rootView, appBarLayout,
          fragmentHouseDetailRoot, houseNoteEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
