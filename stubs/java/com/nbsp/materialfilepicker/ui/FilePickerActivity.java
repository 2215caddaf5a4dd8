/*
 * Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker): the picker screen. It lists the
 * folders and the matching files of the current folder (folders first, by name), opens a folder on
 * tap, goes up with the ".." row or Back (Back in the start folder cancels), and on a file tap
 * finishes with RESULT_OK and the file's absolute path in the "result_file_path" extra.
 */
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {

    public static final String ARG_START_PATH = "arg_start_path";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";
    public static final String ARG_FILTER = "arg_filter";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private static final String STATE_CURRENT_PATH = "state_current_path";
    private static final String PARENT_ROW = "..";

    private File startDir;
    private File currentDir;
    private boolean showHidden;
    private Pattern filter;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String start = intent.getStringExtra(ARG_START_PATH);
        startDir = new File(start != null ? start : "/");
        showHidden = intent.getBooleanExtra(ARG_SHOW_HIDDEN, false);
        filter = (Pattern) intent.getSerializableExtra(ARG_FILTER);
        String current = savedInstanceState != null
                ? savedInstanceState.getString(STATE_CURRENT_PATH) : null;
        currentDir = current != null ? new File(current) : startDir;

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onEntryClicked(position));
        setContentView(list);
        showDirectory(currentDir);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_PATH, currentDir.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        if (!isStart(currentDir) && currentDir.getParentFile() != null) {
            showDirectory(currentDir.getParentFile());
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    private boolean isStart(File dir) {
        return dir.getAbsolutePath().equals(startDir.getAbsolutePath());
    }

    private void onEntryClicked(int position) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            showDirectory(file);
        } else {
            Intent data = new Intent();
            data.putExtra(RESULT_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showDirectory(File dir) {
        currentDir = dir;
        setTitle(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = dir.getParentFile();
        if (!isStart(dir) && parent != null) {
            entries.add(parent);
            names.add(PARENT_ROW);
        }
        File[] children = dir.listFiles();
        if (children != null) {
            List<File> visible = new ArrayList<>();
            for (File child : children) {
                if (!showHidden && child.isHidden()) continue;
                if (child.isFile() && filter != null && !filter.matcher(child.getName()).matches()) {
                    continue;
                }
                visible.add(child);
            }
            visible.sort(Comparator.comparing((File f) -> !f.isDirectory())
                    .thenComparing(f -> f.getName().toLowerCase()));
            for (File child : visible) {
                entries.add(child);
                names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
