/*
 * Binds the views of the QR-code join screen to typed, non-null fields, so each child is found
 * once instead of on every use. The inflate overloads inflate
 * R.layout.activity_join_class_via_qrcode and hand the result to bind. bind looks up every
 * required child in a fixed order and either returns a complete instance or throws, naming the
 * first id that is absent. The toolbar is exposed as a ToolbarBinding, whose own bind checks the
 * views inside it.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityJoinClassViaQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnContainer;

  @NonNull
  public final Button btnDownloadPdf;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final RelativeLayout languageParent;

  /**
   * The included toolbar's binding, built from the view found under R.id.toobar; its children are
   * reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding toobar;

  @NonNull
  public final PoppinsSemiBoldTextView tvClassName;

  @NonNull
  public final PoppinsMediumTextView tvLanguage;

  @NonNull
  public final LinearLayoutCompat tvTopInfo;

  /**
   * Private, so instances exist only after bind has confirmed that every reference is non-null.
   */
  private ActivityJoinClassViaQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnContainer, @NonNull Button btnDownloadPdf,
      @NonNull ImageView ivDropDown, @NonNull RelativeLayout languageParent,
      @NonNull ToolbarBinding toobar, @NonNull PoppinsSemiBoldTextView tvClassName,
      @NonNull PoppinsMediumTextView tvLanguage, @NonNull LinearLayoutCompat tvTopInfo) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnDownloadPdf = btnDownloadPdf;
    this.ivDropDown = ivDropDown;
    this.languageParent = languageParent;
    this.toobar = toobar;
    this.tvClassName = tvClassName;
    this.tvLanguage = tvLanguage;
    this.tvTopInfo = tvTopInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach; the caller is responsible for placing the returned root in a
   * window or container.
   */
  @NonNull
  public static ActivityJoinClassViaQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinClassViaQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView runs separately, so the method returns the inflated
    // root and not the parent. A non-null parent must be supplied whenever attachToParent is true,
    // otherwise addView throws.
    View root = inflater.inflate(R.layout.activity_join_class_via_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinClassViaQrcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first stores its id, so breaking out leaves id on the view that failed. The
    // lookups run in a fixed order: if both iv_drop_down and tv_language are absent, only
    // iv_drop_down is reported, because it is checked first.
    missingId: {
      id = R.id.btn_container;
      LinearLayoutCompat btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_download_pdf;
      Button btnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.language_parent;
      RelativeLayout languageParent = ViewBindings.findChildViewById(rootView, id);
      if (languageParent == null) {
        break missingId;
      }

      id = R.id.toobar;
      View toobar = ViewBindings.findChildViewById(rootView, id);
      if (toobar == null) {
        break missingId;
      }
      // Called after the null check; a view missing inside the included toolbar makes
      // ToolbarBinding.bind throw before tv_class_name and the later ids are checked.
      ToolbarBinding binding_toobar = ToolbarBinding.bind(toobar);

      id = R.id.tv_class_name;
      PoppinsSemiBoldTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_language;
      PoppinsMediumTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_top_info;
      LinearLayoutCompat tvTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, whatever its children are.
      return new ActivityJoinClassViaQrcodeBinding((LinearLayout) rootView, btnContainer,
          btnDownloadPdf, ivDropDown, languageParent, binding_toobar, tvClassName, tvLanguage,
          tvTopInfo);
    }
    // Only a break reaches here; the id is converted to its resource name so the exception message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
