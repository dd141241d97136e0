/*
 * Gives typed access to the single information text view of a title cell whose root is a
 * FrameLayout. inflate builds the cell and bind finds the text by id, or throws a
 * NullPointerException naming that id when it is absent. bind can also wrap a root the caller
 * already has.
 */
package com.nortetix.mobile.houses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetix.mobile.houses.R;

@SuppressWarnings("JavadocReference")
public final class SelectResultGridTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectHouseInformationText;

  private SelectResultGridTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView selectHouseInformationText) {
    this.rootView = rootView;
    this.selectHouseInformationText = selectHouseInformationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, leaving layout params unset until the cell is placed in a container.
   */
  @NonNull
  public static SelectResultGridTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectResultGridTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; addView attaches when requested and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_result_grid_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectResultGridTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_house_information_text;
      TextView selectHouseInformationText = ViewBindings.findChildViewById(rootView, id);
      if (selectHouseInformationText == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root, matching the type getRoot returns.
      return new SelectResultGridTitleItemBinding((FrameLayout) rootView, selectHouseInformationText);
    }
    // Only reached when the text view was missing, so id still holds its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
