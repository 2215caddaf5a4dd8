/*
 * Stand-in for the colour picker (petrov.kristiyan.colorpicker): a dialog with a grid of colour
 * buttons. The button of the default colour starts selected; a tap selects another one. OK reports
 * the selected colour and its position in the palette to OnChooseColorListener.onChooseColor and
 * closes the dialog; Cancel (or backing out) calls onCancel.
 */
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ColorPicker {

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    /** The palette offered: a spread of material-style hues plus greys. */
    private static final String[] DEFAULT_COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
            "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
            "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#000000"
    };

    private final Activity activity;
    private final List<Integer> colors = new ArrayList<>();
    private final List<View> buttons = new ArrayList<>();
    private OnChooseColorListener listener;
    private boolean roundButtons;
    private int columns = 5;
    private int selected = -1;
    private AlertDialog dialog;

    public ColorPicker(Activity activity) {
        this.activity = activity;
        for (String color : DEFAULT_COLORS) {
            colors.add(Color.parseColor(color));
        }
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean roundColorButton) {
        this.roundButtons = roundColorButton;
        return this;
    }

    /** Preselects the palette's button of this colour (opaque colours compare by RGB). */
    public ColorPicker setDefaultColorButton(int color) {
        selected = -1;
        for (int i = 0; i < colors.size(); i++) {
            if ((colors.get(i) & 0xFFFFFF) == (color & 0xFFFFFF)) {
                selected = i;
                break;
            }
        }
        return this;
    }

    public ColorPicker setColumns(int columns) {
        if (columns > 0) this.columns = columns;
        return this;
    }

    public void show() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        int size = dp(44);
        int margin = dp(6);
        grid.setPadding(dp(12), dp(12), dp(12), dp(12));
        buttons.clear();
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            View button = new View(activity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            button.setLayoutParams(params);
            button.setContentDescription(String.format("#%06X", colors.get(i) & 0xFFFFFF));
            button.setOnClickListener(v -> select(position));
            buttons.add(button);
            grid.addView(button);
        }
        refreshButtons();
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(grid);

        dialog = new AlertDialog.Builder(activity)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (selected >= 0 && listener != null) {
                        listener.onChooseColor(selected, colors.get(selected));
                    }
                    dismissDialog();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancel();
                    dismissDialog();
                })
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void select(int position) {
        selected = position;
        refreshButtons();
    }

    private void refreshButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundButtons ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            if (!roundButtons) shape.setCornerRadius(dp(4));
            shape.setColor(colors.get(i));
            if (i == selected) {
                // A dark ring on light colours, a light ring on dark ones.
                int c = colors.get(i);
                double luminance = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
                shape.setStroke(dp(4), luminance > 160 ? Color.DKGRAY : Color.LTGRAY);
            }
            buttons.get(i).setBackground(shape);
            buttons.get(i).setSelected(i == selected);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }
}
