/*
 * Gives typed access to a LinearLayout root and seven children under it: three AppCompatImageView,
 * three nested LinearLayout and one PoppinsRegularTextView. Both inflate overloads load
 * R.layout.bottom_sheet_first_message_attach and end in bind, and bind can also wrap a tree that
 * already exists. bind looks up each id in field order, calls the private constructor only when
 * all seven are found, and otherwise throws with the name of the first missing id. Fields are
 * final, so a binding keeps pointing at the tree it was made from.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetFirstMessageAttachBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attachNewClassFile;

  @NonNull
  public final AppCompatImageView attachNewFile;

  @NonNull
  public final AppCompatImageView attachNewImage;

  /**
   * The three container fields are LinearLayouts looked up by id under the root in the same way as
   * the image and text children, and are held separately from rootView.
   */
  @NonNull
  public final LinearLayout classFileContainer;

  @NonNull
  public final LinearLayout deviceFileContainer;

  @NonNull
  public final LinearLayout photosFileContainer;

  @NonNull
  public final PoppinsRegularTextView tvClassFile;

  private BottomSheetFirstMessageAttachBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attachNewClassFile,
      @NonNull AppCompatImageView attachNewFile, @NonNull AppCompatImageView attachNewImage,
      @NonNull LinearLayout classFileContainer, @NonNull LinearLayout deviceFileContainer,
      @NonNull LinearLayout photosFileContainer, @NonNull PoppinsRegularTextView tvClassFile) {
    // Only bind reaches this constructor, after all seven lookups returned non-null views, so no
    // field is ever null.
    this.rootView = rootView;
    this.attachNewClassFile = attachNewClassFile;
    this.attachNewFile = attachNewFile;
    this.attachNewImage = attachNewImage;
    this.classFileContainer = classFileContainer;
    this.deviceFileContainer = deviceFileContainer;
    this.photosFileContainer = photosFileContainer;
    this.tvClassFile = tvClassFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFirstMessageAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFirstMessageAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root; with true the inflater would
    // return the parent, which bind cannot bind. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_first_message_attach, parent, false);
    // When true, parent must be non-null, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFirstMessageAttachBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // attach_new_class_file is checked first; if it and tv_class_file are both absent, only
      // attach_new_class_file is named in the exception.
      id = R.id.attach_new_class_file;
      AppCompatImageView attachNewClassFile = ViewBindings.findChildViewById(rootView, id);
      if (attachNewClassFile == null) {
        break missingId;
      }

      id = R.id.attach_new_file;
      AppCompatImageView attachNewFile = ViewBindings.findChildViewById(rootView, id);
      if (attachNewFile == null) {
        break missingId;
      }

      id = R.id.attach_new_image;
      AppCompatImageView attachNewImage = ViewBindings.findChildViewById(rootView, id);
      if (attachNewImage == null) {
        break missingId;
      }

      id = R.id.class_file_container;
      // findChildViewById is generic, so a view with this id that is not a LinearLayout passes the
      // null check and throws ClassCastException at this assignment.
      LinearLayout classFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFileContainer == null) {
        break missingId;
      }

      id = R.id.device_file_container;
      LinearLayout deviceFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceFileContainer == null) {
        break missingId;
      }

      id = R.id.photos_file_container;
      LinearLayout photosFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosFileContainer == null) {
        break missingId;
      }

      // This is the last lookup, so reaching past it means all seven ids resolved.
      id = R.id.tv_class_file;
      PoppinsRegularTextView tvClassFile = ViewBindings.findChildViewById(rootView, id);
      if (tvClassFile == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type fails this cast with
      // ClassCastException.
      return new BottomSheetFirstMessageAttachBinding((LinearLayout) rootView, attachNewClassFile,
          attachNewFile, attachNewImage, classFileContainer, deviceFileContainer,
          photosFileContainer, tvClassFile);
    }
    // id holds the id whose lookup failed; getResourceName gives it in package:type/entry form,
    // e.g. a missing photos_file_container yields a message ending in id/photos_file_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
