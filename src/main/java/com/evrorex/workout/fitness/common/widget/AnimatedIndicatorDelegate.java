/*
 * Draws the expand or collapse arrow for ExpandableItemIndicator with animated drawables. When
 * asked to animate, it sets a transition drawable for the new state and starts it; otherwise it
 * shows the still arrow for that state. attach must run before setExpanded, because attach
 * inflates the layout and finds the image.
 */
package com.evrorex.workout.fitness.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrorex.workout.fitness.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class AnimatedIndicatorDelegate extends ExpandableItemIndicator.IndicatorDelegate {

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
        if (shouldAnimate) {
            int drawableRes = expanded ? R.drawable.ic_expand_more_to_expand_less
                    : R.drawable.ic_expand_less_to_expand_more;

            arrowImage.setImageResource(drawableRes);
            // The cast requires both transition drawables to be Animatable; a fresh drawable is
            // set on each call, so every call plays from its start.
            final Animatable arrowAnimator = (Animatable) arrowImage.getDrawable();
            arrowAnimator.start();
        } else {
            // The still icons match those of PlainIndicatorDelegate, so the arrow looks the same
            // at rest whichever delegate is in use.
            int drawableRes = expanded ? R.drawable.ic_expand_less
                    : R.drawable.ic_expand_more;

            arrowImage.setImageResource(drawableRes);
        }
    }
}
