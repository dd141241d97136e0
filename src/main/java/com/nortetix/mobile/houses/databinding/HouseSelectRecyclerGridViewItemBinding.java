/*
 * Binds the three children of a selectable grid house item: image, number text and selected icon.
 * inflate creates the layout, and bind looks up each child by id. bind returns a new instance only
 * when all three exist and otherwise throws a NullPointerException with the missing id's resource
 * name. bind can also be used on its own with a root that already exists.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

@SuppressWarnings("JavadocReference")
public final class HouseSelectRecyclerGridViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridHouseImage;

  @NonNull
  public final TextView gridHouseNumber;

  @NonNull
  public final AppCompatImageView gridHouseSelectedIcon;

  private HouseSelectRecyclerGridViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gridHouseImage, @NonNull TextView gridHouseNumber,
      @NonNull AppCompatImageView gridHouseSelectedIcon) {
    this.rootView = rootView;
    this.gridHouseImage = gridHouseImage;
    this.gridHouseNumber = gridHouseNumber;
    this.gridHouseSelectedIcon = gridHouseSelectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root carries no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static HouseSelectRecyclerGridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseSelectRecyclerGridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.house_select_recycler_grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseSelectRecyclerGridViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is image, number, then selected icon, and id is set before each lookup so
    // the throw below reports the first one missing.
    missingId: {
      id = R.id.grid_house_image;
      ImageView gridHouseImage = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseImage == null) {
        break missingId;
      }

      id = R.id.grid_house_number;
      TextView gridHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseNumber == null) {
        break missingId;
      }

      id = R.id.grid_house_selected_icon;
      AppCompatImageView gridHouseSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseSelectedIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though every
      // child was found.
      return new HouseSelectRecyclerGridViewItemBinding((ConstraintLayout) rootView, gridHouseImage,
          gridHouseNumber, gridHouseSelectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
