/*
 * Shows the arrow for ExpandableItemIndicator without animation and is used when shouldAnimate
 * returns false. It inflates the same layout as the animated delegate and ignores the
 * shouldAnimate flag, always setting the still icon for the state. attach must run first so that
 * arrowImage is set.
 */
package com.evrorex.workout.fitness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrorex.workout.fitness.R;

class PlainIndicatorDelegate extends ExpandableItemIndicator.IndicatorDelegate {

    private AppCompatImageView arrowImage;

    @Override
    public void attach(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator self) {
        // inflate widget contents
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into the indicator itself with attachToRoot true, so the returned view is the
        // indicator and the search below looks through its new child.
        View view = inflater.inflate(R.layout.widget_expandable_item_indicator, self, true);
        arrowImage = view.findViewById(R.id.image_view);
    }

    @Override
    public void setExpanded(boolean expanded, boolean shouldAnimate) {
        int drawableRes = expanded ? R.drawable.ic_expand_less
                : R.drawable.ic_expand_more;

        arrowImage.setImageResource(drawableRes);
    }
}
