/*
 * Binds a fragment_student_class_list layout to a holder exposing its LinearLayout root, a
 * TabLayout and a ViewPager. Both inflate overloads end in bind, which finds the tab strip before
 * the pager, so if both are absent the error names the tab strip's ID. Nothing here links the tabs
 * to the pager; callers wire them up after binding.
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

public final class FragmentStudentClassListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slidingTabsStudent;

  @NonNull
  public final ViewPager viewPagerStudent;

  /**
   * Private; bind is the only way in, and it calls this only after both children are confirmed
   * non-null.
   */
  private FragmentStudentClassListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout slidingTabsStudent, @NonNull ViewPager viewPagerStudent) {
    this.rootView = rootView;
    this.slidingTabsStudent = slidingTabsStudent;
    this.viewPagerStudent = viewPagerStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment is explicit; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.fragment_student_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentClassListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so the exception below names the view that was absent
    // rather than the last one tried.
    missingId: {
      id = R.id.sliding_tabs_student;
      TabLayout slidingTabsStudent = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsStudent == null) {
        break missingId;
      }

      id = R.id.view_pager_student;
      ViewPager viewPagerStudent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerStudent == null) {
        break missingId;
      }

      return new FragmentStudentClassListBinding((LinearLayout) rootView, slidingTabsStudent,
          viewPagerStudent);
    }
    // getResourceName gives the package-qualified type/entry name of the missing ID in place of
    // the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
