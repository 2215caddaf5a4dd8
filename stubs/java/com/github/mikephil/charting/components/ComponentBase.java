/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the on/off switch shared by the
 * chart's parts (legend, description, axes).
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
