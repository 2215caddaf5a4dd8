/*
 * Binds the event-detail fragment layout to 22 typed child views under a LinearLayout root.
 * inflate builds the tree from R.layout.fragment_event_detail and hands the root to bind, which
 * looks up each child by id, one after another, and stops at the first one absent. Only when all
 * 22 are found does it cast the root and call the private constructor, so a returned binding never
 * holds a null field. A failed lookup instead throws with the missing id's resource name.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;

public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeeTranslation;

  @NonNull
  public final ImageView ivSideLine;

  /**
   * A plain RecyclerView; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * Same class as the root, but found by its own id among the root's children.
   */
  @NonNull
  public final LinearLayout seeTranslationContainer;

  /**
   * Every field whose name ends in Title is a PoppinsMediumTextView, and every other tv field is a
   * PoppinsRegularTextView. bind assigns each lookup to that type, so a layout that declares a
   * different view class for one of these ids fails with ClassCastException at that lookup rather
   * than with the missing-view error.
   */
  @NonNull
  public final PoppinsMediumTextView tvAttachmentTitle;

  @NonNull
  public final PoppinsRegularTextView tvClass;

  @NonNull
  public final PoppinsMediumTextView tvClassTitle;

  @NonNull
  public final PoppinsRegularTextView tvDescription;

  @NonNull
  public final PoppinsMediumTextView tvDescriptionTitle;

  @NonNull
  public final PoppinsRegularTextView tvEventDetail;

  @NonNull
  public final PoppinsMediumTextView tvEventTitle;

  @NonNull
  public final PoppinsRegularTextView tvEventType;

  @NonNull
  public final PoppinsMediumTextView tvEventTypeTitle;

  @NonNull
  public final PoppinsRegularTextView tvLocation;

  @NonNull
  public final PoppinsMediumTextView tvLocationTitle;

  @NonNull
  public final PoppinsRegularTextView tvNotes;

  @NonNull
  public final PoppinsMediumTextView tvNotesTitle;

  @NonNull
  public final PoppinsRegularTextView tvRepeatEnd;

  @NonNull
  public final PoppinsMediumTextView tvRepeatEndTitle;

  @NonNull
  public final PoppinsMediumTextView tvRepeatTitle;

  @NonNull
  public final PoppinsRegularTextView tvRepeatType;

  @NonNull
  public final PoppinsRegularTextView tvSeeTranslation;

  /**
   * Takes the root plus 22 views in the same order as the call at the end of bind. Many
   * neighbouring parameters share a type, such as tvClass and tvDescription, so swapping two of
   * them in either place still compiles but wires a field to the wrong view.
   */
  private FragmentEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeeTranslation, @NonNull ImageView ivSideLine,
      @NonNull RecyclerView rvAttachments, @NonNull LinearLayout seeTranslationContainer,
      @NonNull PoppinsMediumTextView tvAttachmentTitle, @NonNull PoppinsRegularTextView tvClass,
      @NonNull PoppinsMediumTextView tvClassTitle, @NonNull PoppinsRegularTextView tvDescription,
      @NonNull PoppinsMediumTextView tvDescriptionTitle,
      @NonNull PoppinsRegularTextView tvEventDetail,
      @NonNull PoppinsMediumTextView tvEventTitle, @NonNull PoppinsRegularTextView tvEventType,
      @NonNull PoppinsMediumTextView tvEventTypeTitle,
      @NonNull PoppinsRegularTextView tvLocation,
      @NonNull PoppinsMediumTextView tvLocationTitle, @NonNull PoppinsRegularTextView tvNotes,
      @NonNull PoppinsMediumTextView tvNotesTitle, @NonNull PoppinsRegularTextView tvRepeatEnd,
      @NonNull PoppinsMediumTextView tvRepeatEndTitle,
      @NonNull PoppinsMediumTextView tvRepeatTitle,
      @NonNull PoppinsRegularTextView tvRepeatType,
      @NonNull PoppinsRegularTextView tvSeeTranslation) {
    // Plain field stores with no checks, since bind has already rejected null for every argument.
    this.rootView = rootView;
    this.ivSeeTranslation = ivSeeTranslation;
    this.ivSideLine = ivSideLine;
    this.rvAttachments = rvAttachments;
    this.seeTranslationContainer = seeTranslationContainer;
    this.tvAttachmentTitle = tvAttachmentTitle;
    this.tvClass = tvClass;
    this.tvClassTitle = tvClassTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEventDetail = tvEventDetail;
    this.tvEventTitle = tvEventTitle;
    this.tvEventType = tvEventType;
    this.tvEventTypeTitle = tvEventTypeTitle;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvRepeatEnd = tvRepeatEnd;
    this.tvRepeatEndTitle = tvRepeatEndTitle;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvRepeatType = tvRepeatType;
    this.tvSeeTranslation = tvSeeTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, never a new view.
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout attributes into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches. When attachToParent is true the root
    // is added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported, so a layout missing
      // both iv_see_translation and tv_notes reports iv_see_translation alone.
      id = R.id.iv_see_translation;
      ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeTranslation == null) {
        break missingId;
      }

      id = R.id.iv_side_line;
      ImageView ivSideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSideLine == null) {
        break missingId;
      }

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.see_translation_container;
      LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationContainer == null) {
        break missingId;
      }

      id = R.id.tv_attachment_title;
      PoppinsMediumTextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_class;
      PoppinsRegularTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_class_title;
      PoppinsMediumTextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      PoppinsRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      PoppinsMediumTextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      // tv_event_detail and tv_event_title are looked up as different classes, Regular and Medium,
      // and each must match the class the layout declares for that id.
      id = R.id.tv_event_detail;
      PoppinsRegularTextView tvEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDetail == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      PoppinsMediumTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      PoppinsRegularTextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tv_event_type_title;
      PoppinsMediumTextView tvEventTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      PoppinsRegularTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      PoppinsMediumTextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      PoppinsRegularTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_notes_title;
      PoppinsMediumTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_end;
      PoppinsRegularTextView tvRepeatEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEnd == null) {
        break missingId;
      }

      id = R.id.tv_repeat_end_title;
      PoppinsMediumTextView tvRepeatEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      PoppinsMediumTextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_type;
      PoppinsRegularTextView tvRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatType == null) {
        break missingId;
      }

      id = R.id.tv_see_translation;
      PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTranslation == null) {
        break missingId;
      }

      // The root is cast only here, after all 22 lookups passed, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new FragmentEventDetailBinding((LinearLayout) rootView, ivSeeTranslation, ivSideLine,
          rvAttachments, seeTranslationContainer, tvAttachmentTitle, tvClass, tvClassTitle,
          tvDescription, tvDescriptionTitle, tvEventDetail, tvEventTitle, tvEventType,
          tvEventTypeTitle, tvLocation, tvLocationTitle, tvNotes, tvNotesTitle, tvRepeatEnd,
          tvRepeatEndTitle, tvRepeatTitle, tvRepeatType, tvSeeTranslation);
    }
    // Runs only after a break. getResourceName turns the integer id into a package:id/name string,
    // for example one ending in id/tv_repeat_end when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
