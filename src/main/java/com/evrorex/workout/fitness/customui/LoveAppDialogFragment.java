/*
 * A small dialog with two choices: rate the app, which marks it rated in AppPreferences and opens
 * the app's store listing, or quit, which ends the process. It keeps its instance across
 * configuration changes and sizes its window to its content over a transparent background.
 * openPlayStore first tries the store app's own link scheme and falls back to a web listing for
 * the same package when no app can handle it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;

public class LoveAppDialogFragment extends DialogFragment implements View.OnClickListener{

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not applied; the window
        // size is set in onStart instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_love_app_layout, null);
        view.findViewById(R.id.btnRate5).setOnClickListener(this);
        view.findViewById(R.id.btnQuitApp).setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnQuitApp:
                // Ends the whole process at once rather than just closing the dialog.
                System.exit(0);
                break;
            case R.id.btnRate5:
                openPlayStore();
                break;
        }
    }

    public void openPlayStore(){
        // The rated flag is saved first, whatever the outcome of the launch below.
        new AppPreferences(getActivity()).setRated();
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            // When no installed app handles the store link scheme, the catch opens the same
            // listing as an ordinary web page for this package id.
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }
}
