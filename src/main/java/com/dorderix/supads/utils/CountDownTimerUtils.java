package com.dorderix.supads.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evrorex.workout.fitness.R;

public class CountDownTimerUtils extends CountDownTimer {
    public final Context context;
    /**
     * Static, so it is shared by every timer instance.
     */
    public static boolean running = false;
    public final String originalText;
    public final TextView textView;
    /**
     *
     * @param context context
     * @param textView Object representing the button
     * @param millisInFuture The number of milliseconds in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture,
                               long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
        // Requires the current text to be a plain String; other CharSequence types fail this cast.
        this.originalText = (String) textView.getText();
    }

    @Override
    public void onFinish() {
        running = false;
        textView.setClickable(true);
        textView.setText(originalText);
        textView.setTextColor(Color.BLACK);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        running = true;
        textView.setClickable(false);
        // Seconds are truncated, e.g. 59999 ms shows 59.
        textView.setText(String.format(context.getString(R.string.supads_string_string_long), originalText, millisUntilFinished / 1000));
        // The button stays grey and unclickable until onFinish restores the original text.
        textView.setTextColor(0xFFAAAAAA);
    }
}
