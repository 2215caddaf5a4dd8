/*
 * Stand-in for ExpandableLayout (net.cachapa.expandablelayout): a FrameLayout whose content is
 * shown or hidden by expand(), collapse() and toggle(). The change is animated by growing or
 * shrinking the measured height; getState() reports EXPANDING / COLLAPSING while it runs. The
 * initial state comes from the layout's app:el_expanded attribute (collapsed when absent).
 */
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public enum State {
        COLLAPSED,
        COLLAPSING,
        EXPANDING,
        EXPANDED
    }

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int DURATION_MS = 300;

    /** 0 = fully collapsed, 1 = fully expanded. */
    private float expansion;
    private State state;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only el_expanded is read here; the library also reads el_duration, el_parallax and
        // android:orientation, so this stub always animates the height over a fixed 300 ms.
        boolean expanded = attrs != null
                && attrs.getAttributeBooleanValue(APP_NAMESPACE, "el_expanded", false);
        setExpansion(expanded ? 1f : 0f);
    }

    public State getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        animateTo(1f, State.EXPANDING);
    }

    public void collapse() {
        animateTo(0f, State.COLLAPSING);
    }

    private void animateTo(float target, State movingState) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (expansion == target) {
            setExpansion(target);
            return;
        }
        if (!isAttachedToWindow()) {
            setExpansion(target);
            return;
        }
        state = movingState;
        if (target > 0f) setVisibility(VISIBLE);
        ValueAnimator anim = ValueAnimator.ofFloat(expansion, target);
        anim.setDuration(DURATION_MS);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(a -> {
            expansion = (float) a.getAnimatedValue();
            requestLayout();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    animator = null;
                    setExpansion(target);
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        state = value == 0f ? State.COLLAPSED : State.EXPANDED;
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expansion < 1f) {
            int height = Math.round(getMeasuredHeight() * expansion);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
