/*
 * Binds the fragment_information layout to typed view references: inflate builds the view tree and
 * hands its root to bind, which finds each required child by id and passes them with the root to
 * the private constructor. Since instances come only through bind, every public field is non-null
 * once one exists. A missing child makes bind throw, naming the first id in its lookup order that
 * was not found.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nortetix.mobile.houses.R;
import com.nortetix.mobile.houses.ui.overview.information.SettingItemView;

/**
 * The references are fixed at construction and nothing here searches the tree again, so views
 * swapped into the layout later are not seen through these fields.
 */
public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SettingItemView settingsAboutHouses;

  @NonNull
  public final SettingItemView settingsClearDatabase;

  @NonNull
  public final SettingItemView settingsCollectAllHouses;

  /**
   * Unlike the nine SettingItemView fields, this one is typed as a CardView, so only CardView and
   * View methods are available on it.
   */
  @NonNull
  public final CardView settingsDebugOptions;

  @NonNull
  public final SettingItemView settingsFillDatabase;

  @NonNull
  public final SettingItemView settingsHistoryHouses;

  @NonNull
  public final SettingItemView settingsLicense;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object as rootView
   * and as what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout settingsRoot;

  @NonNull
  public final SettingItemView settingsSendEmail;

  @NonNull
  public final SettingItemView settingsShareFeedback;

  @NonNull
  public final SettingItemView settingsVersionName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so the only caller is bind, which has already rejected null for every view; the
   * references are stored as given, with no checks here.
   */
  private FragmentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SettingItemView settingsAboutHouses,
      @NonNull SettingItemView settingsClearDatabase,
      @NonNull SettingItemView settingsCollectAllHouses, @NonNull CardView settingsDebugOptions,
      @NonNull SettingItemView settingsFillDatabase, @NonNull SettingItemView settingsHistoryHouses,
      @NonNull SettingItemView settingsLicense, @NonNull ConstraintLayout settingsRoot,
      @NonNull SettingItemView settingsSendEmail, @NonNull SettingItemView settingsShareFeedback,
      @NonNull SettingItemView settingsVersionName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.settingsAboutHouses = settingsAboutHouses;
    this.settingsClearDatabase = settingsClearDatabase;
    this.settingsCollectAllHouses = settingsCollectAllHouses;
    this.settingsDebugOptions = settingsDebugOptions;
    this.settingsFillDatabase = settingsFillDatabase;
    this.settingsHistoryHouses = settingsHistoryHouses;
    this.settingsLicense = settingsLicense;
    this.settingsRoot = settingsRoot;
    this.settingsSendEmail = settingsSendEmail;
    this.settingsShareFeedback = settingsShareFeedback;
    this.settingsVersionName = settingsVersionName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so the root's own layout_
    // attributes take no effect until a container adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent; a given parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is reported,
    // for example app_bar_layout ahead of toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below the root and the assignment casts to the declared type,
      // so a view with this id but another class throws ClassCastException instead of reaching the
      // missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.settings_about_houses;
      SettingItemView settingsAboutHouses = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutHouses == null) {
        break missingId;
      }

      id = R.id.settings_clear_database;
      SettingItemView settingsClearDatabase = ViewBindings.findChildViewById(rootView, id);
      if (settingsClearDatabase == null) {
        break missingId;
      }

      id = R.id.settings_collect_all_houses;
      SettingItemView settingsCollectAllHouses = ViewBindings.findChildViewById(rootView, id);
      if (settingsCollectAllHouses == null) {
        break missingId;
      }

      id = R.id.settings_debug_options;
      CardView settingsDebugOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugOptions == null) {
        break missingId;
      }

      id = R.id.settings_fill_database;
      SettingItemView settingsFillDatabase = ViewBindings.findChildViewById(rootView, id);
      if (settingsFillDatabase == null) {
        break missingId;
      }

      id = R.id.settings_history_houses;
      SettingItemView settingsHistoryHouses = ViewBindings.findChildViewById(rootView, id);
      if (settingsHistoryHouses == null) {
        break missingId;
      }

      id = R.id.settings_license;
      SettingItemView settingsLicense = ViewBindings.findChildViewById(rootView, id);
      if (settingsLicense == null) {
        break missingId;
      }

      // The root gets no lookup or null check; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      ConstraintLayout settingsRoot = (ConstraintLayout) rootView;

      id = R.id.settings_send_email;
      SettingItemView settingsSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsSendEmail == null) {
        break missingId;
      }

      id = R.id.settings_share_feedback;
      SettingItemView settingsShareFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsShareFeedback == null) {
        break missingId;
      }

      id = R.id.settings_version_name;
      SettingItemView settingsVersionName = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast once more for the
      // constructor's first argument.
      return new FragmentInformationBinding((ConstraintLayout) rootView, appBarLayout,
          settingsAboutHouses, settingsClearDatabase, settingsCollectAllHouses,
          settingsDebugOptions, settingsFillDatabase, settingsHistoryHouses, settingsLicense,
          settingsRoot, settingsSendEmail, settingsShareFeedback, settingsVersionName, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
