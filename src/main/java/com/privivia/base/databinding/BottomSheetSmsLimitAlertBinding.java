/*
 * Binds the bottom_sheet_sms_limit_alert layout, whose LinearLayout root must hold ten required
 * views: two ImageViews, a ConstraintLayout Guideline and seven Poppins-typed views. inflate
 * creates the tree from that layout and hands the root to bind. bind resolves the ten ids in a
 * fixed order and constructs an instance only when all of them are present. Callers read the
 * children through the public final fields and the root through getRoot. No field is reassigned
 * after construction.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class BottomSheetSmsLimitAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomView;

  /**
   * bind requires the Guideline like every other child, so removing its gl_sms_view id from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline glSmsView;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final PoppinsRegularTextView tvCancel;

  @NonNull
  public final PoppinsSemiBoldTextView tvSend;

  @NonNull
  public final PoppinsRegularTextView tvSmsContent;

  /**
   * Separate from tvSmsContent: it is bound from its own id, tv_sms_content_1.
   */
  @NonNull
  public final PoppinsRegularTextView tvSmsContent1;

  @NonNull
  public final PoppinsRegularTextView tvSmsInfo;

  @NonNull
  public final PoppinsSemiBoldTextView tvSmsTitle;

  @NonNull
  public final PoppinsRegularTextView tvUrl;

  /**
   * The argument order matches the order of the lookups in bind. Only bind calls this, after all
   * ten views are found.
   */
  private BottomSheetSmsLimitAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomView, @NonNull Guideline glSmsView, @NonNull ImageView line1,
      @NonNull PoppinsRegularTextView tvCancel, @NonNull PoppinsSemiBoldTextView tvSend,
      @NonNull PoppinsRegularTextView tvSmsContent, @NonNull PoppinsRegularTextView tvSmsContent1,
      @NonNull PoppinsRegularTextView tvSmsInfo, @NonNull PoppinsSemiBoldTextView tvSmsTitle,
      @NonNull PoppinsRegularTextView tvUrl) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.glSmsView = glSmsView;
    this.line1 = line1;
    this.tvCancel = tvCancel;
    this.tvSend = tvSend;
    this.tvSmsContent = tvSmsContent;
    this.tvSmsContent1 = tvSmsContent1;
    this.tvSmsInfo = tvSmsInfo;
    this.tvSmsTitle = tvSmsTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSmsLimitAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, then attaches through addView when asked. In that case
   * parent must be non-null, and whenever parent is given it also shapes the root's layout params.
   */
  @NonNull
  public static BottomSheetSmsLimitAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_sms_limit_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With ten lookups in sequence, the reported id is the earliest missing one. For example, if
   * line_1 and tv_url are both absent, bind stops at the third check and the message names line_1.
   * A root that is not a LinearLayout passes the lookups and then fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static BottomSheetSmsLimitAlertBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bottom_view;
      ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.gl_sms_view;
      Guideline glSmsView = ViewBindings.findChildViewById(rootView, id);
      if (glSmsView == null) {
        break missingId;
      }

      id = R.id.line_1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PoppinsRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_send;
      PoppinsSemiBoldTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sms_content;
      PoppinsRegularTextView tvSmsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsContent == null) {
        break missingId;
      }

      id = R.id.tv_sms_content_1;
      PoppinsRegularTextView tvSmsContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsContent1 == null) {
        break missingId;
      }

      id = R.id.tv_sms_info;
      PoppinsRegularTextView tvSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsInfo == null) {
        break missingId;
      }

      id = R.id.tv_sms_title;
      PoppinsSemiBoldTextView tvSmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTitle == null) {
        break missingId;
      }

      id = R.id.tv_url;
      PoppinsRegularTextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new BottomSheetSmsLimitAlertBinding((LinearLayout) rootView, bottomView, glSmsView,
          line1, tvCancel, tvSend, tvSmsContent, tvSmsContent1, tvSmsInfo, tvSmsTitle, tvUrl);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
