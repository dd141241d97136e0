/*
 * Holds direct references to the child views of one grid-style house item so callers can update
 * them without repeated id lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind can also wrap a root the caller already has. It finds each required child by id and
 * builds the instance through the private constructor. The fields are final and set once, so an
 * instance stays tied to one view tree, and a missing child makes bind throw a
 * NullPointerException naming that id.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

/**
 * Instances come only from bind, since the constructor is private, and the root must be a
 * ConstraintLayout because bind casts it.
 */
@SuppressWarnings("JavadocReference")
public final class HouseRecyclerGridViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gridHouseCollectedIcon;

  @NonNull
  public final AppCompatImageView gridHouseFavouriteIcon;

  @NonNull
  public final LinearLayout gridHouseIconContainer;

  @NonNull
  public final ImageView gridHouseImage;

  @NonNull
  public final TextView gridHouseNumber;

  @NonNull
  public final TextView gridHouseNumberCollected;

  private HouseRecyclerGridViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gridHouseCollectedIcon,
      @NonNull AppCompatImageView gridHouseFavouriteIcon,
      @NonNull LinearLayout gridHouseIconContainer, @NonNull ImageView gridHouseImage,
      @NonNull TextView gridHouseNumber, @NonNull TextView gridHouseNumberCollected) {
    this.rootView = rootView;
    this.gridHouseCollectedIcon = gridHouseCollectedIcon;
    this.gridHouseFavouriteIcon = gridHouseFavouriteIcon;
    this.gridHouseIconContainer = gridHouseIconContainer;
    this.gridHouseImage = gridHouseImage;
    this.gridHouseNumber = gridHouseNumber;
    this.gridHouseNumberCollected = gridHouseNumberCollected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static HouseRecyclerGridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseRecyclerGridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies matching layout
    // params and the addView below does the attaching; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.house_recycler_grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseRecyclerGridViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view not
    // found, checked in field order: collected icon, favourite icon, icon container, image,
    // number, collected number.
    missingId: {
      id = R.id.grid_house_collected_icon;
      AppCompatImageView gridHouseCollectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseCollectedIcon == null) {
        break missingId;
      }

      id = R.id.grid_house_favourite_icon;
      AppCompatImageView gridHouseFavouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseFavouriteIcon == null) {
        break missingId;
      }

      id = R.id.grid_house_icon_container;
      LinearLayout gridHouseIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseIconContainer == null) {
        break missingId;
      }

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

      id = R.id.grid_house_number_collected;
      TextView gridHouseNumberCollected = ViewBindings.findChildViewById(rootView, id);
      if (gridHouseNumberCollected == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after every lookup has succeeded.
      return new HouseRecyclerGridViewItemBinding((ConstraintLayout) rootView,
          gridHouseCollectedIcon, gridHouseFavouriteIcon, gridHouseIconContainer, gridHouseImage,
          gridHouseNumber, gridHouseNumberCollected);
    }
    // Reached only through a break; getResourceName turns the stored int into the
    // package:type/entry form, so the message identifies the missing view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
