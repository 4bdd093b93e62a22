/*
 * A full-screen dialog offering three ways forward, watching a video, going premium or going back,
 * each handed to the host through UnlockActionListener. The host must implement that interface or
 * onAttach throws, and the listener is cleared in onDetach, after which every button and the
 * cancel callback do nothing. Cancelling the dialog is reported too, through a cancel listener
 * installed in onStart.
 */
package com.evrorex.workout.fitness.customui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrorex.workout.fitness.R;

public class UnlockDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface UnlockActionListener {
        void onWatchVideo();

        void onGoPremium();

        void onCancel();

        void onBack();
    }

    private UnlockActionListener listener;

    public UnlockDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unlock_dialog_layout, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Keeps a configuration change from dismissing the retained dialog.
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
            // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the window fills the
            // screen; the fully transparent color leaves the layout's own background visible.
            int width = -1;
            int height = -1;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Set again on every onStart, replacing any listener set before; it fires when the
            // dialog is cancelled, for example with the back key, not when dismiss() is called.
            dialog.setOnCancelListener(di -> {
                if(listener != null){
                    listener.onCancel();
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UnlockActionListener) {
            this.listener = (UnlockActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnUnlockTrainingListener");
        }
    }

    private void bindViews(View viewGroup) {

        viewGroup.findViewById(R.id.img_back_activity).setOnClickListener(this);
        viewGroup.findViewById(R.id.ln_go_premium).setOnClickListener(this);
        viewGroup.findViewById(R.id.ln_watch_video).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_activity:
                // dismiss() is called before onBack, and only when a host is present. Without a host,
                // the button does nothing.
                if (listener != null) {
                    dismiss();
                    listener.onBack();
                }
                break;
            case R.id.ln_watch_video:
                // Watching a video and going premium leave the dialog open; closing it after
                // either is up to the host.
                if (listener != null) {
                    listener.onWatchVideo();
                }

                break;
            case R.id.ln_go_premium:
                if (listener != null) {
                    listener.onGoPremium();
                }
                break;
        }
    }
}
