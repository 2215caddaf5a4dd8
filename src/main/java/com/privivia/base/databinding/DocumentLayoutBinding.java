/*
 * Binds the document_layout layout, a LinearLayout root with a goals icon, a heading, a show-all
 * icon, content text and a documents label, to typed fields. The root is also exposed as
 * goalsRoot. bind resolves the five child views in field order; the goalsRoot step needs no lookup
 * because it reuses the root. The binding is built only when all five children exist, otherwise
 * the first missing id is reported in a NullPointerException.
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
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class DocumentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView goalsIcon;

  /**
   * goalsRoot is the same object as rootView. Either reference can be used to change the
   * container, and both see the same state.
   */
  @NonNull
  public final LinearLayout goalsRoot;

  @NonNull
  public final PoppinsSemiBoldTextView headingTv;

  @NonNull
  public final AppCompatImageView ivShowAll;

  @NonNull
  public final PoppinsRegularTextView tvContent;

  @NonNull
  public final PoppinsMediumTextView tvDocuments;

  /**
   * The parameters follow field order, and the root appears as both rootView and goalsRoot.
   */
  private DocumentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView goalsIcon, @NonNull LinearLayout goalsRoot,
      @NonNull PoppinsSemiBoldTextView headingTv, @NonNull AppCompatImageView ivShowAll,
      @NonNull PoppinsRegularTextView tvContent, @NonNull PoppinsMediumTextView tvDocuments) {
    this.rootView = rootView;
    this.goalsIcon = goalsIcon;
    this.goalsRoot = goalsRoot;
    this.headingTv = headingTv;
    this.ivShowAll = ivShowAll;
    this.tvContent = tvContent;
    this.tvDocuments = tvDocuments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five lookups; the goalsRoot step leaves it unchanged, so a
    // later failure still names its own id.
    missingId: {
      id = R.id.goals_icon;
      AppCompatImageView goalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalsIcon == null) {
        break missingId;
      }

      // The root layout itself is the goals container.
      LinearLayout goalsRoot = (LinearLayout) rootView;

      id = R.id.heading_tv;
      PoppinsSemiBoldTextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      AppCompatImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      PoppinsRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      PoppinsMediumTextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      // At this point all five lookups succeeded. The cast of rootView repeats the one made for
      // goalsRoot, which would already have thrown for a non-LinearLayout root.
      return new DocumentLayoutBinding((LinearLayout) rootView, goalsIcon, goalsRoot, headingTv,
          ivShowAll, tvContent, tvDocuments);
    }
    // For example, if heading_tv is absent while goals_icon is present, the message names
    // id/heading_tv, because goals_icon was checked first and passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
