/*
 * Binds the reaction_popup_window layout: five image views are resolved once by ID and held in
 * final fields next to the LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind can also be called on an existing tree, and it either returns an instance with every
 * view present or throws.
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

public final class ReactionPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView reactClap;

  @NonNull
  public final AppCompatImageView reactConfused;

  @NonNull
  public final AppCompatImageView reactHappy;

  @NonNull
  public final AppCompatImageView reactHeart;

  @NonNull
  public final AppCompatImageView reactLike;

  /**
   * Only bind calls this, after confirming that all five views exist.
   */
  private ReactionPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView reactClap, @NonNull AppCompatImageView reactConfused,
      @NonNull AppCompatImageView reactHappy, @NonNull AppCompatImageView reactHeart,
      @NonNull AppCompatImageView reactLike) {
    this.rootView = rootView;
    this.reactClap = reactClap;
    this.reactConfused = reactConfused;
    this.reactHappy = reactHappy;
    this.reactHeart = reactHeart;
    this.reactLike = reactLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, so the parent only contributes layout parameters. Attaching
   * happens afterwards through addView, which requires a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ReactionPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reaction_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionPopupWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run clap, confused, happy, heart, like, and id is updated before each one, so a
    // failure reports the first missing view in that order. For example, if both react_happy and
    // react_like are absent, only react_happy is named.
    missingId: {
      id = R.id.react_clap;
      AppCompatImageView reactClap = ViewBindings.findChildViewById(rootView, id);
      if (reactClap == null) {
        break missingId;
      }

      id = R.id.react_confused;
      AppCompatImageView reactConfused = ViewBindings.findChildViewById(rootView, id);
      if (reactConfused == null) {
        break missingId;
      }

      id = R.id.react_happy;
      AppCompatImageView reactHappy = ViewBindings.findChildViewById(rootView, id);
      if (reactHappy == null) {
        break missingId;
      }

      id = R.id.react_heart;
      AppCompatImageView reactHeart = ViewBindings.findChildViewById(rootView, id);
      if (reactHeart == null) {
        break missingId;
      }

      id = R.id.react_like;
      AppCompatImageView reactLike = ViewBindings.findChildViewById(rootView, id);
      if (reactLike == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ReactionPopupWindowBinding((LinearLayout) rootView, reactClap, reactConfused,
          reactHappy, reactHeart, reactLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
