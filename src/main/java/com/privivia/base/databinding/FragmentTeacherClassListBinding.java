/*
 * Binds a fragment_teacher_class_list layout to a holder with its LinearLayout root, a TabLayout
 * and a ViewPager. bind finds slidingTabs and then viewPager, and throws with the resource name of
 * the first one missing. Callers must connect the tabs and the pager themselves.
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
import androidx.viewpager.widget.ViewPager;

import com.privivia.base.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTeacherClassListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.sliding_tabs; any descendant of the root with that ID matches, not only a direct
   * child.
   */
  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTeacherClassListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout slidingTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_teacher_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherClassListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw site serve both checks, with id naming whichever lookup
    // failed.
    missingId: {
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other type gives ClassCastException rather
      // than the missing-view error.
      return new FragmentTeacherClassListBinding((LinearLayout) rootView, slidingTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
