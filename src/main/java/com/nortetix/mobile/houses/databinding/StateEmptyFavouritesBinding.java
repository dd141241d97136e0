/*
 * Wraps a caller's container as the root after inflating the empty-favourites state layout into
 * it. No child views are held, so bind only rejects a null root and the binding gives access to
 * that container alone.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nortetix.mobile.houses.R;

@SuppressWarnings("JavadocReference")
public final class StateEmptyFavouritesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StateEmptyFavouritesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so null is rejected explicitly before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches the layout to parent, and parent is then returned as the root.
    inflater.inflate(R.layout.state_empty_favourites, parent);
    return bind(parent);
  }

  @NonNull
  public static StateEmptyFavouritesBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing in bind would touch rootView, so this check is what turns a
    // null root into an immediate NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StateEmptyFavouritesBinding(rootView);
  }
}
