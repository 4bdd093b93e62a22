/*
 * A FrameLayout that shows an expand or collapse arrow and hands all of its work to a delegate
 * chosen once at construction: the animated one on Jelly Bean and later, the plain one before
 * that. The delegate inflates the arrow layout into this view and then handles each setExpanded
 * call. Saved and restored state covers only this view, not its inflated children.
 */
package com.evrorex.workout.fitness.common.widget;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ExpandableItemIndicator extends FrameLayout {

    private IndicatorDelegate delegate;

    public ExpandableItemIndicator(Context context) {
        super(context);
        initDelegate(context, null, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor calls this, so a delegate is in place before setExpanded can be called.
     */
    protected void initDelegate(Context context, AttributeSet attrs, int defStyleAttr) {
        // select the strategy for animation
        if (shouldAnimate(context, attrs, defStyleAttr)) {
            delegate = new AnimatedIndicatorDelegate();
        } else {
            delegate = new PlainIndicatorDelegate();
        }
        delegate.attach(context, attrs, defStyleAttr, this);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        delegate.setExpanded(expanded, animate);
    }

    protected boolean shouldAnimate(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are not consulted; only the platform version decides.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state and does not pass any state on to its inflated
        // children.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Saves only this view's own state, matching the restore above.
        super.dispatchFreezeSelfOnly(container);
    }

    /**
     * An implementation inflates its content in attach, which comes first, and then updates it in
     * setExpanded.
     */
    abstract static class IndicatorDelegate {
        public abstract void attach(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator self);

        public abstract void setExpanded(boolean expanded, boolean shouldAnimate);
    }
}
