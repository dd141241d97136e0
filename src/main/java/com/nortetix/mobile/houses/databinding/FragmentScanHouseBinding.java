/*
 * Binds the fragment_scan_house layout, which holds a camera preview, a scan button, information
 * panels and two action buttons, to typed view references. inflate builds the tree and passes its
 * root to bind. bind finds nine children by id in a fixed order and either builds the instance
 * through the private constructor or throws, naming the first missing id. An instance therefore
 * never holds a null view.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.BrandedButton;

public final class FragmentScanHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CameraX PreviewView held by reference only; binding it neither starts nor connects a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FloatingActionButton scanHouseButton;

  @NonNull
  public final BrandedButton scanHouseContinue;

  /**
   * Looked up separately from the success panel and texts below, so each id must exist somewhere
   * under the root, whatever their nesting.
   */
  @NonNull
  public final FrameLayout scanHouseInformation;

  @NonNull
  public final LinearLayout scanHouseInformationSuccess;

  @NonNull
  public final TextView scanHouseInformationSuccessText;

  @NonNull
  public final TextView scanHouseInformationText;

  @NonNull
  public final BrandedButton scanHouseScanAgain;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind has checked every argument before calling it, so the fields are stored without
   * further checks.
   */
  private FragmentScanHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView, @NonNull FloatingActionButton scanHouseButton,
      @NonNull BrandedButton scanHouseContinue, @NonNull FrameLayout scanHouseInformation,
      @NonNull LinearLayout scanHouseInformationSuccess,
      @NonNull TextView scanHouseInformationSuccessText, @NonNull TextView scanHouseInformationText,
      @NonNull BrandedButton scanHouseScanAgain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scanHouseButton = scanHouseButton;
    this.scanHouseContinue = scanHouseContinue;
    this.scanHouseInformation = scanHouseInformation;
    this.scanHouseInformationSuccess = scanHouseInformationSuccess;
    this.scanHouseInformationSuccessText = scanHouseInformationSuccessText;
    this.scanHouseInformationText = scanHouseInformationText;
    this.scanHouseScanAgain = scanHouseScanAgain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the inflater and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own ConstraintLayout rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_scan_house, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanHouseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run top to bottom and stop at the first miss: if previewView and toolbar are both
    // absent, only previewView is named.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_house_button;
      // Each lookup is cast to its declared class, so a view of another class under the id throws
      // ClassCastException.
      FloatingActionButton scanHouseButton = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseButton == null) {
        break missingId;
      }

      id = R.id.scan_house_continue;
      BrandedButton scanHouseContinue = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseContinue == null) {
        break missingId;
      }

      id = R.id.scan_house_information;
      FrameLayout scanHouseInformation = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseInformation == null) {
        break missingId;
      }

      id = R.id.scan_house_information_success;
      LinearLayout scanHouseInformationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseInformationSuccess == null) {
        break missingId;
      }

      id = R.id.scan_house_information_success_text;
      TextView scanHouseInformationSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseInformationSuccessText == null) {
        break missingId;
      }

      id = R.id.scan_house_information_text;
      TextView scanHouseInformationText = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseInformationText == null) {
        break missingId;
      }

      id = R.id.scan_house_scan_again;
      BrandedButton scanHouseScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanHouseScanAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all nine views were found; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentScanHouseBinding((ConstraintLayout) rootView, previewView, scanHouseButton,
          scanHouseContinue, scanHouseInformation, scanHouseInformationSuccess,
          scanHouseInformationSuccessText, scanHouseInformationText, scanHouseScanAgain, toolbar);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
