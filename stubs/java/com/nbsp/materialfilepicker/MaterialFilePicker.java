/*
 * Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker): builds the request for the file
 * picker screen (ui.FilePickerActivity) and starts it for a result from an activity or a support
 * fragment. The picker starts in the external storage directory, lists the files whose names match
 * the filter, and returns the chosen file's absolute path in the "result_file_path" extra.
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

public class MaterialFilePicker {

    private Activity activity;
    private Fragment supportFragment;
    private Integer requestCode;
    private boolean showHidden;
    private Pattern filter;

    public MaterialFilePicker() {
    }

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        this.supportFragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        this.showHidden = show;
        return this;
    }

    public MaterialFilePicker withFilter(Pattern pattern) {
        this.filter = pattern;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        if (activity == null && supportFragment == null) {
            throw new IllegalStateException("Call withActivity or withSupportFragment before start");
        }
        if (requestCode == null) {
            throw new IllegalStateException("Call withRequestCode before start");
        }
        Context context = activity != null ? activity : supportFragment.requireContext();
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_START_PATH,
                Environment.getExternalStorageDirectory().getAbsolutePath());
        intent.putExtra(FilePickerActivity.ARG_SHOW_HIDDEN, showHidden);
        if (filter != null) intent.putExtra(FilePickerActivity.ARG_FILTER, filter);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            supportFragment.startActivityForResult(intent, requestCode);
        }
    }
}
