/*
 * Binds the floating menu layout for adding people. Its root is a FabLayout holding four
 * LinearLayout rows and four ImageViews. inflate loads the layout and passes the root to bind,
 * which fetches the child views in a fixed order and constructs the holder only if every lookup
 * succeeds. rootView and fabMenuLayout are the same object, so callers may use either. The first
 * missing id aborts bind with a NullPointerException carrying that id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customClasses.FabLayout;

public final class AddPeopleFabListBinding implements ViewBinding {
  @NonNull
  private final FabLayout rootView;

  @NonNull
  public final LinearLayout addDirectlyBtn;

  @NonNull
  public final ImageView btnAddDirect;

  @NonNull
  public final ImageView btnJoin;

  @NonNull
  public final ImageView btnPrintablePdf;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final FabLayout fabMenuLayout;

  @NonNull
  public final LinearLayout printablePdfBtn;

  @NonNull
  public final LinearLayout shareLinkBtn;

  @NonNull
  public final LinearLayout showJoinBtn;

  private AddPeopleFabListBinding(@NonNull FabLayout rootView,
      @NonNull LinearLayout addDirectlyBtn, @NonNull ImageView btnAddDirect,
      @NonNull ImageView btnJoin, @NonNull ImageView btnPrintablePdf, @NonNull ImageView btnShare,
      @NonNull FabLayout fabMenuLayout, @NonNull LinearLayout printablePdfBtn,
      @NonNull LinearLayout shareLinkBtn, @NonNull LinearLayout showJoinBtn) {
    this.rootView = rootView;
    this.addDirectlyBtn = addDirectlyBtn;
    this.btnAddDirect = btnAddDirect;
    this.btnJoin = btnJoin;
    this.btnPrintablePdf = btnPrintablePdf;
    this.btnShare = btnShare;
    this.fabMenuLayout = fabMenuLayout;
    this.printablePdfBtn = printablePdfBtn;
    this.shareLinkBtn = shareLinkBtn;
    this.showJoinBtn = showJoinBtn;
  }

  @Override
  @NonNull
  public FabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPeopleFabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPeopleFabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding path is the same either way; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.add_people_fab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPeopleFabListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the missing view. For example,
    // if btn_share is absent, the message reports btn_share and the later rows are never looked
    // up.
    int id;
    missingId: {
      id = R.id.add_directly_btn;
      LinearLayout addDirectlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDirectlyBtn == null) {
        break missingId;
      }

      id = R.id.btn_add_direct;
      ImageView btnAddDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDirect == null) {
        break missingId;
      }

      id = R.id.btn_join;
      ImageView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_printable_pdf;
      ImageView btnPrintablePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintablePdf == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The menu layout is the root itself, so it is cast rather than searched for and cannot
      // trigger the missing-id path. A root of another type throws ClassCastException here, after
      // the five earlier lookups have already run.
      FabLayout fabMenuLayout = (FabLayout) rootView;

      id = R.id.printable_pdf_btn;
      LinearLayout printablePdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (printablePdfBtn == null) {
        break missingId;
      }

      id = R.id.share_link_btn;
      LinearLayout shareLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkBtn == null) {
        break missingId;
      }

      id = R.id.show_join_btn;
      LinearLayout showJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (showJoinBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fabMenuLayout.
      return new AddPeopleFabListBinding((FabLayout) rootView, addDirectlyBtn, btnAddDirect, btnJoin,
          btnPrintablePdf, btnShare, fabMenuLayout, printablePdfBtn, shareLinkBtn, showJoinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
