/*
 * Binds the title, content text and image of a setting row whose views are inflated straight into
 * a caller-supplied container. inflate adds the layout to parent and then binds parent itself, so
 * getRoot returns that container rather than a new view. bind looks up the three children by id
 * and throws a NullPointerException naming the first one missing.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

@SuppressWarnings("JavadocReference")
public final class SettingItemBinding implements ViewBinding {
  /**
   * Declared as plain View because the root is whatever container the caller passed to inflate or
   * bind, so no cast is needed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView settingContent;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final TextView settingTitle;

  private SettingItemBinding(@NonNull View rootView, @NonNull TextView settingContent,
      @NonNull ImageView settingImage, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.settingContent = settingContent;
    this.settingImage = settingImage;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so the row can only be created inside an existing
   * container.
   */
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent immediately, which is why the binding
    // root is parent rather than the return value.
    inflater.inflate(R.layout.setting_item, parent);
    // bind searches the whole container, not just the views added by this call.
    return bind(parent);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as content, image, then title, with id updated before each lookup so
    // the message names the first absent one.
    missingId: {
      id = R.id.setting_content;
      TextView settingContent = ViewBindings.findChildViewById(rootView, id);
      if (settingContent == null) {
        break missingId;
      }

      id = R.id.setting_image;
      ImageView settingImage = ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted as long as the three children
      // are found.
      return new SettingItemBinding(rootView, settingContent, settingImage, settingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
