/*
 * Binds the scan button of the empty-duplicates state, whose layout is inflated into a caller's
 * container. inflate attaches the layout to parent and binds parent as the root. bind looks up the
 * BrandedButton by id and throws a NullPointerException naming that id when it is absent.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.BrandedButton;

@SuppressWarnings("JavadocReference")
public final class StateEmptyDuplicatesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BrandedButton scanHouse;

  private StateEmptyDuplicatesBinding(@NonNull View rootView, @NonNull BrandedButton scanHouse) {
    this.rootView = rootView;
    this.scanHouse = scanHouse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The sole inflate overload needs a container because the layout is attached to it directly.
   */
  @NonNull
  public static StateEmptyDuplicatesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard backing the @NonNull annotation; null fails here with the message parent
    // instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent at once, so parent, not a fresh view, becomes the binding
    // root.
    inflater.inflate(R.layout.state_empty_duplicates, parent);
    return bind(parent);
  }

  @NonNull
  public static StateEmptyDuplicatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan_house;
      BrandedButton scanHouse = ViewBindings.findChildViewById(rootView, id);
      if (scanHouse == null) {
        break missingId;
      }

      // The root is stored as a plain View, so any container type is accepted once the button is
      // found.
      return new StateEmptyDuplicatesBinding(rootView, scanHouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
