/*
 * Gives typed access to the views of the activity_create_section layout so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id, wraps the included toolbar container in a Toolbar2Binding, and
 * hands all of them to the private constructor. bind can also be called on its own for a tree
 * inflated elsewhere. Beyond these final references the instance holds nothing, so every field
 * lives under the view that getRoot returns.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumEditText;
import com.privivia.base.customViews.PoppinsSemiBoldTextView;

public final class ActivityCreateSectionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoppinsMediumEditText ddSectionLevel;

  @NonNull
  public final PoppinsMediumEditText ddSectionResult;

  @NonNull
  public final PoppinsMediumEditText ddSectionScore;

  @NonNull
  public final PoppinsMediumEditText etSectionComment;

  @NonNull
  public final PoppinsMediumEditText etSectionLevel;

  @NonNull
  public final PoppinsMediumEditText etSectionName;

  @NonNull
  public final PoppinsMediumEditText etSectionResult;

  @NonNull
  public final PoppinsMediumEditText etSectionScore;

  /**
   * Holds the binding of the included toolbar rather than the raw container view, so the toolbar's
   * children are reached through this nested object.
   */
  @NonNull
  public final Toolbar2Binding toolbarContainer;

  @NonNull
  public final PoppinsSemiBoldTextView tvSectionName;

  private ActivityCreateSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoppinsMediumEditText ddSectionLevel, @NonNull PoppinsMediumEditText ddSectionResult,
      @NonNull PoppinsMediumEditText ddSectionScore, @NonNull PoppinsMediumEditText etSectionComment,
      @NonNull PoppinsMediumEditText etSectionLevel, @NonNull PoppinsMediumEditText etSectionName,
      @NonNull PoppinsMediumEditText etSectionResult, @NonNull PoppinsMediumEditText etSectionScore,
      @NonNull Toolbar2Binding toolbarContainer, @NonNull PoppinsSemiBoldTextView tvSectionName) {
    this.rootView = rootView;
    this.ddSectionLevel = ddSectionLevel;
    this.ddSectionResult = ddSectionResult;
    this.ddSectionScore = ddSectionScore;
    this.etSectionComment = etSectionComment;
    this.etSectionLevel = etSectionLevel;
    this.etSectionName = etSectionName;
    this.etSectionResult = etSectionResult;
    this.etSectionScore = etSectionScore;
    this.toolbarContainer = toolbarContainer;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is false, so the inflater can take layout parameters
    // from the parent while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.activity_create_section, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // that combination needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSectionBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one id is ever reported.
    // For example, if et_section_comment is the first absent view, the three dd_ lookups pass, the
    // message ends with its name in package:id/entry form, and the later ids are never checked.
    missingId: {
      id = R.id.dd_section_level;
      PoppinsMediumEditText ddSectionLevel = ViewBindings.findChildViewById(rootView, id);
      if (ddSectionLevel == null) {
        break missingId;
      }

      id = R.id.dd_section_result;
      PoppinsMediumEditText ddSectionResult = ViewBindings.findChildViewById(rootView, id);
      if (ddSectionResult == null) {
        break missingId;
      }

      id = R.id.dd_section_score;
      PoppinsMediumEditText ddSectionScore = ViewBindings.findChildViewById(rootView, id);
      if (ddSectionScore == null) {
        break missingId;
      }

      id = R.id.et_section_comment;
      PoppinsMediumEditText etSectionComment = ViewBindings.findChildViewById(rootView, id);
      if (etSectionComment == null) {
        break missingId;
      }

      id = R.id.et_section_level;
      PoppinsMediumEditText etSectionLevel = ViewBindings.findChildViewById(rootView, id);
      if (etSectionLevel == null) {
        break missingId;
      }

      id = R.id.et_section_name;
      PoppinsMediumEditText etSectionName = ViewBindings.findChildViewById(rootView, id);
      if (etSectionName == null) {
        break missingId;
      }

      id = R.id.et_section_result;
      PoppinsMediumEditText etSectionResult = ViewBindings.findChildViewById(rootView, id);
      if (etSectionResult == null) {
        break missingId;
      }

      id = R.id.et_section_score;
      PoppinsMediumEditText etSectionScore = ViewBindings.findChildViewById(rootView, id);
      if (etSectionScore == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The container is null-checked before it is wrapped, so a missing include is reported as
      // toolbarContainer.
      Toolbar2Binding binding_toolbarContainer = Toolbar2Binding.bind(toolbarContainer);

      id = R.id.tv_section_name;
      PoppinsSemiBoldTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The arguments must follow the constructor's
      // parameter order, because eight neighbouring parameters share the type
      // PoppinsMediumEditText and a swap would still compile.
      return new ActivityCreateSectionBinding((ConstraintLayout) rootView, ddSectionLevel,
          ddSectionResult, ddSectionScore, etSectionComment, etSectionLevel, etSectionName,
          etSectionResult, etSectionScore, binding_toolbarContainer, tvSectionName);
    }
    // id still holds the value set before the failing lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
