/*
 * Binds a fragment_teacher_tools layout: a LinearLayout root with three LinearLayout containers
 * and three PoppinsMediumTextView labels, exposed as public final fields. Inflation always happens
 * detached. bind then looks up all six children in a fixed order, stopping at the first null and
 * throwing with that ID's resource name. Containers are looked up before labels, so a layout
 * missing both a container and a label reports the container.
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

public final class FragmentTeacherToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNotes;

  @NonNull
  public final LinearLayout btnReports;

  @NonNull
  public final LinearLayout btnUser;

  @NonNull
  public final PoppinsMediumTextView tvNotes;

  @NonNull
  public final PoppinsMediumTextView tvReports;

  @NonNull
  public final PoppinsMediumTextView tvUser;

  /**
   * Three LinearLayout and three PoppinsMediumTextView parameters share types, so the order here
   * and in bind's call must match, or views land in the wrong fields without a compile error.
   */
  private FragmentTeacherToolsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNotes, @NonNull LinearLayout btnReports,
      @NonNull LinearLayout btnUser, @NonNull PoppinsMediumTextView tvNotes,
      @NonNull PoppinsMediumTextView tvReports, @NonNull PoppinsMediumTextView tvUser) {
    this.rootView = rootView;
    this.btnNotes = btnNotes;
    this.btnReports = btnReports;
    this.btnUser = btnUser;
    this.tvNotes = tvNotes;
    this.tvReports = tvReports;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.fragment_teacher_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherToolsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw after the block can name the failing view; for
    // example, if btn_notes and btn_reports exist but btn_user does not, the message names
    // btn_user.
    missingId: {
      id = R.id.btn_notes;
      LinearLayout btnNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnNotes == null) {
        break missingId;
      }

      id = R.id.btn_reports;
      LinearLayout btnReports = ViewBindings.findChildViewById(rootView, id);
      if (btnReports == null) {
        break missingId;
      }

      id = R.id.btn_user;
      LinearLayout btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      PoppinsMediumTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_reports;
      PoppinsMediumTextView tvReports = ViewBindings.findChildViewById(rootView, id);
      if (tvReports == null) {
        break missingId;
      }

      id = R.id.tv_user;
      PoppinsMediumTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast expects a LinearLayout.
      return new FragmentTeacherToolsBinding((LinearLayout) rootView, btnNotes, btnReports, btnUser,
          tvNotes, tvReports, tvUser);
    }
    // Turns the integer ID into its resource name so the message identifies the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
