/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): unit conversion helpers.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** dp to pixels on this device's screen. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
