/*
 * Inflates the empty-loading state layout into a caller's container and binds that container as
 * the root. No child references are kept, so the binding only exposes the container through
 * getRoot, and bind just refuses a null root.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nortetix.mobile.houses.R;

@SuppressWarnings("JavadocReference")
public final class StateEmptyLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StateEmptyLoadingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this explicit test gives a null parent a clear
    // failure before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added to parent during inflation, which is why parent itself is bound below.
    inflater.inflate(R.layout.state_empty_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static StateEmptyLoadingBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StateEmptyLoadingBinding(rootView);
  }
}
