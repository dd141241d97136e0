/*
 * Keeps typed references to the nine child views of one list-style house item: a Guideline, text
 * views for name, address, number and collected number, and the icons, icon container and image.
 * The inflate overloads build the layout and pass its root to bind, which can also wrap an
 * existing root. bind finds every child by id and throws a NullPointerException naming the first
 * absent one. Only bind calls the private constructor, so every instance has all fields non-null
 * and bound to a single view tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

/**
 * Built only through bind; the root handed to bind must be a ConstraintLayout or the final cast
 * fails.
 */
@SuppressWarnings("JavadocReference")
public final class HouseRecyclerListViewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose ConstraintLayout return type narrows ViewBinding.getRoot so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held like the other children, so bind also requires the layout to contain a view with the
   * guideline id even though a Guideline draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView listHouseAddress;

  @NonNull
  public final AppCompatImageView listHouseCollectedIcon;

  @NonNull
  public final AppCompatImageView listHouseFavouriteIcon;

  @NonNull
  public final LinearLayout listHouseIconContainer;

  @NonNull
  public final ImageView listHouseImage;

  @NonNull
  public final TextView listHouseName;

  @NonNull
  public final TextView listHouseNumber;

  @NonNull
  public final TextView listHouseNumberCollected;

  private HouseRecyclerListViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView listHouseAddress,
      @NonNull AppCompatImageView listHouseCollectedIcon,
      @NonNull AppCompatImageView listHouseFavouriteIcon,
      @NonNull LinearLayout listHouseIconContainer, @NonNull ImageView listHouseImage,
      @NonNull TextView listHouseName, @NonNull TextView listHouseNumber,
      @NonNull TextView listHouseNumberCollected) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.listHouseAddress = listHouseAddress;
    this.listHouseCollectedIcon = listHouseCollectedIcon;
    this.listHouseFavouriteIcon = listHouseFavouriteIcon;
    this.listHouseIconContainer = listHouseIconContainer;
    this.listHouseImage = listHouseImage;
    this.listHouseName = listHouseName;
    this.listHouseNumber = listHouseNumber;
    this.listHouseNumberCollected = listHouseNumberCollected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attach inflates the row standalone; its root layout params are not taken
   * from any container.
   */
  @NonNull
  public static HouseRecyclerListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseRecyclerListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand lets the parent supply layout params
    // while the caller decides about attaching; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.house_recycler_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseRecyclerListViewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view; the order
    // checked is guideline, address, collected icon, favourite icon, icon container, image, name,
    // number, collected number.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.list_house_address;
      TextView listHouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (listHouseAddress == null) {
        break missingId;
      }

      id = R.id.list_house_collected_icon;
      AppCompatImageView listHouseCollectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (listHouseCollectedIcon == null) {
        break missingId;
      }

      id = R.id.list_house_favourite_icon;
      AppCompatImageView listHouseFavouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (listHouseFavouriteIcon == null) {
        break missingId;
      }

      id = R.id.list_house_icon_container;
      LinearLayout listHouseIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (listHouseIconContainer == null) {
        break missingId;
      }

      id = R.id.list_house_image;
      ImageView listHouseImage = ViewBindings.findChildViewById(rootView, id);
      if (listHouseImage == null) {
        break missingId;
      }

      id = R.id.list_house_name;
      TextView listHouseName = ViewBindings.findChildViewById(rootView, id);
      if (listHouseName == null) {
        break missingId;
      }

      id = R.id.list_house_number;
      TextView listHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (listHouseNumber == null) {
        break missingId;
      }

      id = R.id.list_house_number_collected;
      TextView listHouseNumberCollected = ViewBindings.findChildViewById(rootView, id);
      if (listHouseNumberCollected == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned non-null; the cast then demands a
      // ConstraintLayout root.
      return new HouseRecyclerListViewItemBinding((ConstraintLayout) rootView, guideline,
          listHouseAddress, listHouseCollectedIcon, listHouseFavouriteIcon, listHouseIconContainer,
          listHouseImage, listHouseName, listHouseNumber, listHouseNumberCollected);
    }
    // The resource name gives the message a readable id for whichever lookup broke out of the
    // block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
