/*
 * Wraps the house detail layout in an object with 39 typed public fields: a CoordinatorLayout root
 * with a collapsing app bar, a map, a YouTube player, open and closed options, a note area and
 * collection information. Both inflate overloads inflate the layout without attaching it and pass
 * the root to bind. bind looks up 38 views by id one after another and fills the remaining field
 * with the root itself. The private constructor runs only once every lookup has succeeded, so no
 * field is null. The binding only holds references: it sets no listeners, text or visibility and
 * drives no view lifecycle.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.BrandedButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentHouseDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout; fragmentHouseDetailRoot refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A Guideline is a ConstraintLayout positioning helper with no content of its own. bind still
   * treats it as required like every other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup. The same holds for
   * houseClosedOptionClickView, houseMapOverlay, houseNumberContainer and
   * houseOpenedOptionClickView.
   */
  @NonNull
  public final View collapsingToolbarLayoutBackground;

  @NonNull
  public final CoordinatorLayout fragmentHouseDetailRoot;

  @NonNull
  public final TextView houseAddress;

  /**
   * One of two parallel option sets: closed and opened each have a radio button, a separate click
   * view, an image and a text. Nothing here links the click view to its radio button or makes the
   * two buttons exclusive.
   */
  @NonNull
  public final AppCompatRadioButton houseClosedOption;

  @NonNull
  public final View houseClosedOptionClickView;

  @NonNull
  public final AppCompatImageView houseClosedOptionImage;

  @NonNull
  public final TextView houseClosedOptionText;

  /**
   * A Barrier is a ConstraintLayout helper positioned by the views it references; like the
   * Guideline, it is only held here and never configured.
   */
  @NonNull
  public final Barrier houseCollectedBarrier;

  /**
   * A Group is a ConstraintLayout helper whose visibility is applied to the views it references.
   * Hiding this field therefore hides those member views, not a container.
   */
  @NonNull
  public final Group houseCollectedGroup;

  @NonNull
  public final AppCompatImageView houseCollectedIcon;

  @NonNull
  public final TextView houseCollectedInformation;

  @NonNull
  public final Group houseCollectionInformationContainer;

  /**
   * Uses the app's own button class, so the layout element with this id must be a BrandedButton or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BrandedButton houseDeleteButton;

  @NonNull
  public final TextView houseDescription;

  @NonNull
  public final FloatingActionButton houseFavouriteFab;

  @NonNull
  public final View houseMapOverlay;

  /**
   * Only the reference is stored; no MapView lifecycle method such as onCreate or onResume is
   * called here, so whoever owns the binding has to forward them for the map to render.
   */
  @NonNull
  public final MapView houseMapView;

  @NonNull
  public final TextView houseName;

  @NonNull
  public final Barrier houseNameBarrier;

  @NonNull
  public final AppCompatImageView houseNoteDelete;

  @NonNull
  public final AppCompatImageView houseNoteEdit;

  @NonNull
  public final AppCompatTextView houseNoteText;

  @NonNull
  public final TextView houseNoteTitle;

  @NonNull
  public final TextView houseNumber;

  @NonNull
  public final TextView houseNumberCollected;

  @NonNull
  public final View houseNumberContainer;

  @NonNull
  public final AppCompatRadioButton houseOpenedOption;

  @NonNull
  public final View houseOpenedOptionClickView;

  @NonNull
  public final AppCompatImageView houseOpenedOptionImage;

  @NonNull
  public final TextView houseOpenedOptionText;

  /**
   * Stored like any other view; nothing here initializes the player or releases it.
   */
  @NonNull
  public final YouTubePlayerView houseYouTubePlayer;

  @NonNull
  public final ProgressBar houseYouTubePlayerLoader;

  @NonNull
  public final Group locationGroup;

  @NonNull
  public final Barrier openClosedOptionBarrier;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as plain ImageView while the other images use AppCompatImageView; the lookup accepts
   * either, since AppCompatImageView extends ImageView.
   */
  @NonNull
  public final ImageView toolbarImage;

  /**
   * Called only from bind, with arguments in field order. The parameters include nine TextView,
   * five View, five AppCompatImageView, three Barrier and three Group, so swapping two arguments
   * of the same type would still compile and bind the wrong view.
   */
  private FragmentHouseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Guideline centerGuideLine,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull View collapsingToolbarLayoutBackground,
      @NonNull CoordinatorLayout fragmentHouseDetailRoot, @NonNull TextView houseAddress,
      @NonNull AppCompatRadioButton houseClosedOption,
      @NonNull View houseClosedOptionClickView, @NonNull AppCompatImageView houseClosedOptionImage,
      @NonNull TextView houseClosedOptionText, @NonNull Barrier houseCollectedBarrier,
      @NonNull Group houseCollectedGroup, @NonNull AppCompatImageView houseCollectedIcon,
      @NonNull TextView houseCollectedInformation, @NonNull Group houseCollectionInformationContainer,
      @NonNull BrandedButton houseDeleteButton, @NonNull TextView houseDescription,
      @NonNull FloatingActionButton houseFavouriteFab, @NonNull View houseMapOverlay,
      @NonNull MapView houseMapView, @NonNull TextView houseName,
      @NonNull Barrier houseNameBarrier, @NonNull AppCompatImageView houseNoteDelete,
      @NonNull AppCompatImageView houseNoteEdit, @NonNull AppCompatTextView houseNoteText,
      @NonNull TextView houseNoteTitle, @NonNull TextView houseNumber,
      @NonNull TextView houseNumberCollected, @NonNull View houseNumberContainer,
      @NonNull AppCompatRadioButton houseOpenedOption,
      @NonNull View houseOpenedOptionClickView, @NonNull AppCompatImageView houseOpenedOptionImage,
      @NonNull TextView houseOpenedOptionText, @NonNull YouTubePlayerView houseYouTubePlayer,
      @NonNull ProgressBar houseYouTubePlayerLoader, @NonNull Group locationGroup,
      @NonNull Barrier openClosedOptionBarrier, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.centerGuideLine = centerGuideLine;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collapsingToolbarLayoutBackground = collapsingToolbarLayoutBackground;
    this.fragmentHouseDetailRoot = fragmentHouseDetailRoot;
    this.houseAddress = houseAddress;
    this.houseClosedOption = houseClosedOption;
    this.houseClosedOptionClickView = houseClosedOptionClickView;
    this.houseClosedOptionImage = houseClosedOptionImage;
    this.houseClosedOptionText = houseClosedOptionText;
    this.houseCollectedBarrier = houseCollectedBarrier;
    this.houseCollectedGroup = houseCollectedGroup;
    this.houseCollectedIcon = houseCollectedIcon;
    this.houseCollectedInformation = houseCollectedInformation;
    this.houseCollectionInformationContainer = houseCollectionInformationContainer;
    this.houseDeleteButton = houseDeleteButton;
    this.houseDescription = houseDescription;
    this.houseFavouriteFab = houseFavouriteFab;
    this.houseMapOverlay = houseMapOverlay;
    this.houseMapView = houseMapView;
    this.houseName = houseName;
    this.houseNameBarrier = houseNameBarrier;
    this.houseNoteDelete = houseNoteDelete;
    this.houseNoteEdit = houseNoteEdit;
    this.houseNoteText = houseNoteText;
    this.houseNoteTitle = houseNoteTitle;
    this.houseNumber = houseNumber;
    this.houseNumberCollected = houseNumberCollected;
    this.houseNumberContainer = houseNumberContainer;
    this.houseOpenedOption = houseOpenedOption;
    this.houseOpenedOptionClickView = houseOpenedOptionClickView;
    this.houseOpenedOptionImage = houseOpenedOptionImage;
    this.houseOpenedOptionText = houseOpenedOptionText;
    this.houseYouTubePlayer = houseYouTubePlayer;
    this.houseYouTubePlayerLoader = houseYouTubePlayerLoader;
    this.locationGroup = locationGroup;
    this.openClosedOptionBarrier = openClosedOptionBarrier;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
  }

  /**
   * Returns the same object as fragmentHouseDetailRoot, since bind passes the cast root for both.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, because
    // the inflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment's onCreateView would pass its container with attachToParent false, since the
    // fragment machinery adds the returned view itself. Passing true adds the view here and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_house_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set
    // to the failing id; a normal exit happens only through the return at the end.
    missingId: {
      // Lookups follow field-name order, not layout order, and the first failure ends them: with
      // house_address and toolbar both missing, only house_address is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.center_guide_line;
      // findChildViewById is generic and takes its type from this variable. A view of the wrong
      // class therefore throws ClassCastException at the assignment rather than producing the
      // missing-view message, and this applies to every lookup below.
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout_background;
      View collapsingToolbarLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayoutBackground == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step cannot fail; the same cast is
      // repeated for the constructor's first argument.
      CoordinatorLayout fragmentHouseDetailRoot = (CoordinatorLayout) rootView;

      id = R.id.house_address;
      TextView houseAddress = ViewBindings.findChildViewById(rootView, id);
      if (houseAddress == null) {
        break missingId;
      }

      id = R.id.house_closed_option;
      AppCompatRadioButton houseClosedOption = ViewBindings.findChildViewById(rootView, id);
      if (houseClosedOption == null) {
        break missingId;
      }

      id = R.id.house_closed_option_click_view;
      View houseClosedOptionClickView = ViewBindings.findChildViewById(rootView, id);
      if (houseClosedOptionClickView == null) {
        break missingId;
      }

      id = R.id.house_closed_option_image;
      AppCompatImageView houseClosedOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (houseClosedOptionImage == null) {
        break missingId;
      }

      id = R.id.house_closed_option_text;
      TextView houseClosedOptionText = ViewBindings.findChildViewById(rootView, id);
      if (houseClosedOptionText == null) {
        break missingId;
      }

      id = R.id.house_collected_barrier;
      Barrier houseCollectedBarrier = ViewBindings.findChildViewById(rootView, id);
      if (houseCollectedBarrier == null) {
        break missingId;
      }

      id = R.id.house_collected_group;
      Group houseCollectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (houseCollectedGroup == null) {
        break missingId;
      }

      id = R.id.house_collected_icon;
      AppCompatImageView houseCollectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (houseCollectedIcon == null) {
        break missingId;
      }

      id = R.id.house_collected_information;
      TextView houseCollectedInformation = ViewBindings.findChildViewById(rootView, id);
      if (houseCollectedInformation == null) {
        break missingId;
      }

      id = R.id.house_collection_information_container;
      Group houseCollectionInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseCollectionInformationContainer == null) {
        break missingId;
      }

      id = R.id.house_delete_button;
      // BrandedButton comes from this app, so changing the layout element to a stock button class
      // would make the assignment here fail.
      BrandedButton houseDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (houseDeleteButton == null) {
        break missingId;
      }

      id = R.id.house_description;
      TextView houseDescription = ViewBindings.findChildViewById(rootView, id);
      if (houseDescription == null) {
        break missingId;
      }

      id = R.id.house_favourite_fab;
      FloatingActionButton houseFavouriteFab = ViewBindings.findChildViewById(rootView, id);
      if (houseFavouriteFab == null) {
        break missingId;
      }

      id = R.id.house_map_overlay;
      View houseMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (houseMapOverlay == null) {
        break missingId;
      }

      id = R.id.house_map_view;
      MapView houseMapView = ViewBindings.findChildViewById(rootView, id);
      if (houseMapView == null) {
        break missingId;
      }

      id = R.id.house_name;
      TextView houseName = ViewBindings.findChildViewById(rootView, id);
      if (houseName == null) {
        break missingId;
      }

      id = R.id.house_name_barrier;
      Barrier houseNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (houseNameBarrier == null) {
        break missingId;
      }

      id = R.id.house_note_delete;
      AppCompatImageView houseNoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (houseNoteDelete == null) {
        break missingId;
      }

      id = R.id.house_note_edit;
      AppCompatImageView houseNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (houseNoteEdit == null) {
        break missingId;
      }

      id = R.id.house_note_text;
      AppCompatTextView houseNoteText = ViewBindings.findChildViewById(rootView, id);
      if (houseNoteText == null) {
        break missingId;
      }

      id = R.id.house_note_title;
      TextView houseNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (houseNoteTitle == null) {
        break missingId;
      }

      id = R.id.house_number;
      TextView houseNumber = ViewBindings.findChildViewById(rootView, id);
      if (houseNumber == null) {
        break missingId;
      }

      id = R.id.house_number_collected;
      TextView houseNumberCollected = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberCollected == null) {
        break missingId;
      }

      id = R.id.house_number_container;
      View houseNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberContainer == null) {
        break missingId;
      }

      id = R.id.house_opened_option;
      AppCompatRadioButton houseOpenedOption = ViewBindings.findChildViewById(rootView, id);
      if (houseOpenedOption == null) {
        break missingId;
      }

      id = R.id.house_opened_option_click_view;
      View houseOpenedOptionClickView = ViewBindings.findChildViewById(rootView, id);
      if (houseOpenedOptionClickView == null) {
        break missingId;
      }

      id = R.id.house_opened_option_image;
      AppCompatImageView houseOpenedOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (houseOpenedOptionImage == null) {
        break missingId;
      }

      id = R.id.house_opened_option_text;
      TextView houseOpenedOptionText = ViewBindings.findChildViewById(rootView, id);
      if (houseOpenedOptionText == null) {
        break missingId;
      }

      id = R.id.house_you_tube_player;
      YouTubePlayerView houseYouTubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (houseYouTubePlayer == null) {
        break missingId;
      }

      id = R.id.house_you_tube_player_loader;
      ProgressBar houseYouTubePlayerLoader = ViewBindings.findChildViewById(rootView, id);
      if (houseYouTubePlayerLoader == null) {
        break missingId;
      }

      id = R.id.location_group;
      Group locationGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.open_closed_option_barrier;
      Barrier openClosedOptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (openClosedOptionBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout, and only
      // after all 38 lookups have passed.
      return new FragmentHouseDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          centerGuideLine, collapsingToolbarLayout, collapsingToolbarLayoutBackground,
          fragmentHouseDetailRoot, houseAddress, houseClosedOption, houseClosedOptionClickView,
          houseClosedOptionImage, houseClosedOptionText, houseCollectedBarrier, houseCollectedGroup,
          houseCollectedIcon, houseCollectedInformation, houseCollectionInformationContainer,
          houseDeleteButton, houseDescription, houseFavouriteFab, houseMapOverlay, houseMapView,
          houseName, houseNameBarrier, houseNoteDelete, houseNoteEdit, houseNoteText, houseNoteTitle,
          houseNumber, houseNumberCollected, houseNumberContainer, houseOpenedOption,
          houseOpenedOptionClickView, houseOpenedOptionImage, houseOpenedOptionText,
          houseYouTubePlayer, houseYouTubePlayerLoader, locationGroup, openClosedOptionBarrier,
          toolbar, toolbarImage);
    }
    // Example: if house_map_view is the first missing id, the message is the fixed prefix followed
    // by that id's full resource name in package:type/entry form. It is thrown as a
    // NullPointerException, so callers catching that type also catch this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
