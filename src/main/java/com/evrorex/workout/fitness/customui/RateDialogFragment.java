/*
 * A pre-rating dialog sized to its content: moving the rating bar stores whole stars in rating and
 * swaps the face image, and the Rate button sends five stars to the app's store listing and
 * anything lower to FeedbackDialogFragment. Close and Rate both dismiss this dialog afterwards.
 * Like the other dialogs here it retains its instance and clears the dismiss message so a
 * configuration change does not remove it.
 */
package com.evrorex.workout.fitness.customui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;

public class RateDialogFragment extends DialogFragment implements View.OnClickListener , RatingBar.OnRatingBarChangeListener {

    RatingBar ratingBar;
    ImageView rateImage;
    /**
     * Starts at 5, so pressing Rate without touching the bar goes to the store listing.
     */
    int rating = 5;

    public RateDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pre_rating,
                container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if ((getDialog() != null) && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void bindViews(View viewGroup) {

        viewGroup.findViewById(R.id.btn_close).setOnClickListener(this);
        viewGroup.findViewById(R.id.btn_rate).setOnClickListener(this);
        rateImage = viewGroup.findViewById(R.id.img_rate);
        ratingBar = viewGroup.findViewById(R.id.ratingBar);
        // Changes go to onRatingChanged, which writes rating and rateImage; rateImage is bound
        // above so it is ready for the first change.
        ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Close and Rate both reach dismiss() below; any other id returns without dismiss().
        switch (view.getId()) {
            case R.id.btn_close:
                break;
            case R.id.btn_rate:
                // Only exactly 5 counts: 4.5 stars is truncated to 4 and leads to the feedback
                // dialog.
                if (rating == 5) {
                    openPlayStore();
                } else {
                    // Shown through the activity's fragment manager, so the feedback dialog stays
                    // up after dismiss() below removes this one.
                    new FeedbackDialogFragment().show(getActivity().getSupportFragmentManager(), "rating");
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float ratings, boolean fromUser) {
        // The cast drops the fraction: 3.5 becomes 3.
        rating = (int) ratings;
        switch (rating) {
            case 3:
                rateImage.setImageResource(R.drawable.rate_three);
                break;
            case 4:
                rateImage.setImageResource(R.drawable.rate_four);
                break;
            case 5:
                rateImage.setImageResource(R.drawable.rate_five);
                break;
            // Any whole rating other than 3, 4 or 5, such as 0, 1 or 2, shows the unhappy face.
            default:
                rateImage.setImageResource(R.drawable.rate_unhappy);
                break;
        }
    }

    public void openPlayStore(){
        // Same launch as LoveAppDialogFragment.openPlayStore: mark rated, try the store app's link
        // scheme, and fall back to the web listing if no app handles it.
        new AppPreferences(getActivity()).setRated();
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }
}
