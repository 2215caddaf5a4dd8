/*
 * Holds direct references to the views of the class file menu layout. Its LinearLayout root
 * contains a medium-weight file name text view and eight regular text views for cancel, copy link,
 * delete, download, edit, share, share in message and view. Either inflate overload ends in bind,
 * which looks up the nine children one by one, in the same order as the constructor parameters.
 * bind then either builds the holder or throws, naming the first id it could not find. Callers
 * read the public final fields directly, and none are reassigned after construction.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class BottomSheetClassFileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PoppinsRegularTextView cancelFileBtn;

  @NonNull
  public final PoppinsRegularTextView copyFileLinkBtn;

  @NonNull
  public final PoppinsRegularTextView deleteFileBtn;

  @NonNull
  public final PoppinsRegularTextView downloadFileBtn;

  @NonNull
  public final PoppinsRegularTextView editFileBtn;

  @NonNull
  public final PoppinsRegularTextView shareFileBtn;

  @NonNull
  public final PoppinsRegularTextView shareInMessageFileBtn;

  @NonNull
  public final PoppinsMediumTextView tvFileName;

  @NonNull
  public final PoppinsRegularTextView viewFileBtn;

  /**
   * Parameter order matches the lookup order in bind, so a new view has to be added to the fields,
   * this constructor and bind together.
   */
  private BottomSheetClassFileMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PoppinsRegularTextView cancelFileBtn,
      @NonNull PoppinsRegularTextView copyFileLinkBtn,
      @NonNull PoppinsRegularTextView deleteFileBtn,
      @NonNull PoppinsRegularTextView downloadFileBtn,
      @NonNull PoppinsRegularTextView editFileBtn,
      @NonNull PoppinsRegularTextView shareFileBtn,
      @NonNull PoppinsRegularTextView shareInMessageFileBtn,
      @NonNull PoppinsMediumTextView tvFileName,
      @NonNull PoppinsRegularTextView viewFileBtn) {
    this.rootView = rootView;
    this.cancelFileBtn = cancelFileBtn;
    this.copyFileLinkBtn = copyFileLinkBtn;
    this.deleteFileBtn = deleteFileBtn;
    this.downloadFileBtn = downloadFileBtn;
    this.editFileBtn = editFileBtn;
    this.shareFileBtn = shareFileBtn;
    this.shareInMessageFileBtn = shareInMessageFileBtn;
    this.tvFileName = tvFileName;
    this.viewFileBtn = viewFileBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetClassFileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns the layout's root, which bind requires; attaching
    // happens below.
    View root = inflater.inflate(R.layout.bottom_sheet_class_file_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassFileMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each of the nine lookups sets id before searching, and a null result breaks out to the throw
    // below. Example: with the first seven views present and tv_file_name missing, id equals
    // R.id.tv_file_name at the break. The exception names tv_file_name, and view_file_btn is never
    // searched.
    missingId: {
      id = R.id.cancel_file_btn;
      PoppinsRegularTextView cancelFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelFileBtn == null) {
        break missingId;
      }

      id = R.id.copy_file_link_btn;
      PoppinsRegularTextView copyFileLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyFileLinkBtn == null) {
        break missingId;
      }

      id = R.id.delete_file_btn;
      PoppinsRegularTextView deleteFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteFileBtn == null) {
        break missingId;
      }

      id = R.id.download_file_btn;
      PoppinsRegularTextView downloadFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileBtn == null) {
        break missingId;
      }

      id = R.id.edit_file_btn;
      PoppinsRegularTextView editFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editFileBtn == null) {
        break missingId;
      }

      id = R.id.share_file_btn;
      PoppinsRegularTextView shareFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareFileBtn == null) {
        break missingId;
      }

      id = R.id.share_in_message_file_btn;
      PoppinsRegularTextView shareInMessageFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareInMessageFileBtn == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      PoppinsMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.view_file_btn;
      PoppinsRegularTextView viewFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewFileBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the LinearLayout cast fails for any other
      // root type.
      return new BottomSheetClassFileMenuBinding((LinearLayout) rootView, cancelFileBtn,
          copyFileLinkBtn, deleteFileBtn, downloadFileBtn, editFileBtn, shareFileBtn,
          shareInMessageFileBtn, tvFileName, viewFileBtn);
    }
    // getResourceName gives the package:id/entry form rather than the raw integer, so the message
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
