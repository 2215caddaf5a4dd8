/*
 * Binds input_bar_layout, whose root is the custom InputBarView, to twenty-nine public view
 * fields. Twenty-eight of them are found as children, and one, inputBarView, is the root itself.
 * Both inflate overloads build the layout and pass its root to bind. bind resolves the children
 * one id at a time in alphabetical order of their ids, and calls the private constructor only once
 * every reference is non-null. The first id that does not resolve ends the search and surfaces as
 * a NullPointerException naming that id.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.InputBarView;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.Summernote;
import com.makeramen.roundedimageview.RoundedImageView;

public final class InputBarLayoutBinding implements ViewBinding {
  /**
   * Typed as InputBarView rather than a plain layout, so getRoot hands callers the custom view
   * without a cast.
   */
  @NonNull
  private final InputBarView rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final FrameLayout attachedFileLayout;

  @NonNull
  public final AppCompatImageView attachedFileView;

  @NonNull
  public final RoundedImageView attachedImageView;

  @NonNull
  public final AppCompatImageView attachmentBtn;

  @NonNull
  public final LinearLayout attachmentView;

  @NonNull
  public final AppCompatImageView cameraBtn;

  @NonNull
  public final AppCompatImageView clearAttachmentBtn;

  @NonNull
  public final PoppinsRegularTextView formatterBtn;

  /**
   * Same instance as rootView; both come from the one root passed to bind.
   */
  @NonNull
  public final InputBarView inputBarView;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivCutText;

  @NonNull
  public final ImageView ivIndent;

  @NonNull
  public final ImageView ivItalic;

  @NonNull
  public final ImageView ivOrderList;

  @NonNull
  public final ImageView ivUnorderList;

  /**
   * Declared as a plain View, so only View members are reachable through it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout markdownParserBtns;

  @NonNull
  public final AppCompatEditText newMessageEt;

  @NonNull
  public final RecyclerView rvAttachmentList;

  @NonNull
  public final AppCompatImageView scheduleBtn;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final ConstraintLayout smsLimitAlert;

  @NonNull
  public final CardView statusLayout;

  @NonNull
  public final Summernote summernote;

  @NonNull
  public final TextView textLimitTv;

  @NonNull
  public final PoppinsMediumTextView tvPreview;

  @NonNull
  public final PoppinsRegularTextView tvPreviewMsg;

  @NonNull
  public final PoppinsRegularTextView tvStatusContent;

  /**
   * Arguments follow field order. Several share a type: six ImageView, five AppCompatImageView,
   * three LinearLayout and three PoppinsRegularTextView. Swapping two of the same type in a call
   * would still compile but would bind the wrong views.
   */
  private InputBarLayoutBinding(@NonNull InputBarView rootView,
      @NonNull LinearLayout actionContainer, @NonNull FrameLayout attachedFileLayout,
      @NonNull AppCompatImageView attachedFileView,
      @NonNull RoundedImageView attachedImageView, @NonNull AppCompatImageView attachmentBtn,
      @NonNull LinearLayout attachmentView, @NonNull AppCompatImageView cameraBtn,
      @NonNull AppCompatImageView clearAttachmentBtn,
      @NonNull PoppinsRegularTextView formatterBtn, @NonNull InputBarView inputBarView,
      @NonNull ImageView ivBold, @NonNull ImageView ivCutText, @NonNull ImageView ivIndent,
      @NonNull ImageView ivItalic, @NonNull ImageView ivOrderList,
      @NonNull ImageView ivUnorderList, @NonNull View line,
      @NonNull LinearLayout markdownParserBtns, @NonNull AppCompatEditText newMessageEt,
      @NonNull RecyclerView rvAttachmentList, @NonNull AppCompatImageView scheduleBtn,
      @NonNull Button sendBtn, @NonNull ConstraintLayout smsLimitAlert,
      @NonNull CardView statusLayout, @NonNull Summernote summernote,
      @NonNull TextView textLimitTv, @NonNull PoppinsMediumTextView tvPreview,
      @NonNull PoppinsRegularTextView tvPreviewMsg,
      @NonNull PoppinsRegularTextView tvStatusContent) {
    // Plain assignments with no checks; the constructor relies on bind having rejected every null.
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.attachedFileLayout = attachedFileLayout;
    this.attachedFileView = attachedFileView;
    this.attachedImageView = attachedImageView;
    this.attachmentBtn = attachmentBtn;
    this.attachmentView = attachmentView;
    this.cameraBtn = cameraBtn;
    this.clearAttachmentBtn = clearAttachmentBtn;
    this.formatterBtn = formatterBtn;
    this.inputBarView = inputBarView;
    this.ivBold = ivBold;
    this.ivCutText = ivCutText;
    this.ivIndent = ivIndent;
    this.ivItalic = ivItalic;
    this.ivOrderList = ivOrderList;
    this.ivUnorderList = ivUnorderList;
    this.line = line;
    this.markdownParserBtns = markdownParserBtns;
    this.newMessageEt = newMessageEt;
    this.rvAttachmentList = rvAttachmentList;
    this.scheduleBtn = scheduleBtn;
    this.sendBtn = sendBtn;
    this.smsLimitAlert = smsLimitAlert;
    this.statusLayout = statusLayout;
    this.summernote = summernote;
    this.textLimitTv = textLimitTv;
    this.tvPreview = tvPreview;
    this.tvPreviewMsg = tvPreviewMsg;
    this.tvStatusContent = tvStatusContent;
  }

  @Override
  @NonNull
  public InputBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true. With true, inflate would return parent,
    // and bind would search parent's children and cast parent to InputBarView.
    View root = inflater.inflate(R.layout.input_bar_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBarLayoutBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // Every step below follows the same pattern: set id, search the root's descendants, and break
    // on null. Because the search starts at the children, none of these ids can match the root
    // view itself.
    missingId: {
      id = R.id.action_container;
      // The match is returned typed to the declared variable; null means the id does not exist
      // anywhere below the root.
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.attached_file_layout;
      FrameLayout attachedFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileLayout == null) {
        break missingId;
      }

      id = R.id.attached_file_view;
      AppCompatImageView attachedFileView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileView == null) {
        break missingId;
      }

      id = R.id.attached_image_view;
      RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      id = R.id.attachment_btn;
      AppCompatImageView attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      LinearLayout attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      AppCompatImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.clear_attachment_btn;
      AppCompatImageView clearAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.formatter_btn;
      PoppinsRegularTextView formatterBtn = ViewBindings.findChildViewById(rootView, id);
      if (formatterBtn == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast directly. This is the only
      // step without a null check, and it fails with ClassCastException if bind is given some
      // other view.
      InputBarView inputBarView = (InputBarView) rootView;

      id = R.id.iv_bold;
      ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.iv_cut_text;
      ImageView ivCutText = ViewBindings.findChildViewById(rootView, id);
      if (ivCutText == null) {
        break missingId;
      }

      id = R.id.iv_indent;
      ImageView ivIndent = ViewBindings.findChildViewById(rootView, id);
      if (ivIndent == null) {
        break missingId;
      }

      id = R.id.iv_italic;
      ImageView ivItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivItalic == null) {
        break missingId;
      }

      id = R.id.iv_order_list;
      ImageView ivOrderList = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderList == null) {
        break missingId;
      }

      id = R.id.iv_unorder_list;
      ImageView ivUnorderList = ViewBindings.findChildViewById(rootView, id);
      if (ivUnorderList == null) {
        break missingId;
      }

      // line is requested as a generic View, so a view of any class carrying that id is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.markdown_parser_btns;
      LinearLayout markdownParserBtns = ViewBindings.findChildViewById(rootView, id);
      if (markdownParserBtns == null) {
        break missingId;
      }

      id = R.id.new_message_et;
      AppCompatEditText newMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (newMessageEt == null) {
        break missingId;
      }

      id = R.id.rv_attachment_list;
      RecyclerView rvAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachmentList == null) {
        break missingId;
      }

      id = R.id.schedule_btn;
      AppCompatImageView scheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtn == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sms_limit_alert;
      // A missing sms_limit_alert fails the whole bind even though it comes late in the order, so
      // every id in this list must exist in each variant of input_bar_layout that can be inflated.
      ConstraintLayout smsLimitAlert = ViewBindings.findChildViewById(rootView, id);
      if (smsLimitAlert == null) {
        break missingId;
      }

      id = R.id.status_layout;
      CardView statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.summernote;
      Summernote summernote = ViewBindings.findChildViewById(rootView, id);
      if (summernote == null) {
        break missingId;
      }

      id = R.id.text_limit_tv;
      TextView textLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (textLimitTv == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      PoppinsMediumTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_msg;
      PoppinsRegularTextView tvPreviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewMsg == null) {
        break missingId;
      }

      id = R.id.tv_status_content;
      PoppinsRegularTextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeeded. rootView is cast again here, so
      // rootView and inputBarView end up as one object.
      return new InputBarLayoutBinding((InputBarView) rootView, actionContainer,
          attachedFileLayout, attachedFileView, attachedImageView, attachmentBtn, attachmentView,
          cameraBtn, clearAttachmentBtn, formatterBtn, inputBarView, ivBold, ivCutText, ivIndent,
          ivItalic, ivOrderList, ivUnorderList, line, markdownParserBtns, newMessageEt,
          rvAttachmentList, scheduleBtn, sendBtn, smsLimitAlert, statusLayout, summernote,
          textLimitTv, tvPreview, tvPreviewMsg, tvStatusContent);
    }
    // Example: if send_btn is missing, the twenty lookups before it have succeeded and the block
    // exits with id equal to R.id.send_btn. sms_limit_alert and the later ids are never tried, and
    // the message ends with send_btn's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
