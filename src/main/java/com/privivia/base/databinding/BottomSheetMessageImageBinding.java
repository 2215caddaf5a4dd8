/*
 * Gives typed access to the two text views of the bottom_sheet_message_image layout under its
 * LinearLayout root. inflate builds the layout and passes it to bind. bind looks up both views by
 * id and throws if either is absent, so a returned instance never holds a null field.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetMessageImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView chooseFromGalleryBtn;

  @NonNull
  public final PoppinsRegularTextView takeAPhotoBtn;

  private BottomSheetMessageImageBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView chooseFromGalleryBtn,
      @NonNull PoppinsRegularTextView takeAPhotoBtn) {
    this.rootView = rootView;
    this.chooseFromGalleryBtn = chooseFromGalleryBtn;
    this.takeAPhotoBtn = takeAPhotoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot stays false and adding to the parent is
    // done by hand below, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageImageBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choose_from_gallery_btn;
      PoppinsRegularTextView chooseFromGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGalleryBtn == null) {
        break missingId;
      }

      id = R.id.take_a_photo_btn;
      // This lookup runs only after choose_from_gallery_btn has been found. When both views are
      // missing, the error therefore names choose_from_gallery_btn.
      PoppinsRegularTextView takeAPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeAPhotoBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetMessageImageBinding((LinearLayout) rootView, chooseFromGalleryBtn,
          takeAPhotoBtn);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
