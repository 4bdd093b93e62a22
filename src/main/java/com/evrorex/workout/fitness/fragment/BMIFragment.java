/*
 * Shows the user's BMI with selectors for the weight and height units, all driven by
 * AppPreferences. updateViews rereads the preferences and highlights the selected units. It then
 * writes the underlined weight and height values, passes weight and height in meters to BMIView,
 * and shows BMIView's status text and BMI value. Tapping a unit selector stores the choice and
 * calls updateViews again; a weight unit tap also notifies the host through OnWeightUnitListener
 * before the redraw. Tapping the weight, height or edit view opens a WeightDialogFragment.
 * settings is created only in updateViews, which onViewCreated calls, so onClick relies on the
 * view having been created first.
 */
package com.evrorex.workout.fitness.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.BMIView;
import com.evrorex.workout.fitness.customui.WeightDialogFragment;
import com.evrorex.workout.fitness.data.AppPreferences;

public class BMIFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned by initViews during onCreateView and null before that, so updateViews and onClick
     * need the view to exist.
     */
    TextView cmText, incText, kgText, lbsText, heightText, weightText, statusText, bmiCalText, ftText;
    BMIView bmiView;
    /**
     * Replaced on every updateViews call and read by onClick when it stores a unit choice.
     */
    AppPreferences settings;

    /**
     * The host activity, set in onAttach and cleared in onDetach; onClick checks it for null
     * before calling it.
     */
    private OnWeightUnitListener listener;

    public BMIFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up every view of fragment_bmi and sends taps on the unit selectors, both value fields
     * and the edit button to this fragment's onClick.
     */
    private void initViews(View view) {
        cmText = view.findViewById(R.id.txt_cm);
        incText = view.findViewById(R.id.txt_inc);
        kgText = view.findViewById(R.id.txt_kg);
        lbsText = view.findViewById(R.id.txt_lbs);

        heightText = view.findViewById(R.id.edt_height);
        weightText = view.findViewById(R.id.edt_weight);

        bmiView = view.findViewById(R.id.bmiView);

        statusText = view.findViewById(R.id.txt_status_bmi);
        bmiCalText = view.findViewById(R.id.txt_bmi_cal);
        ftText = view.findViewById(R.id.txt_ft);

        ftText.setOnClickListener(this);
        incText.setOnClickListener(this);
        cmText.setOnClickListener(this);
        lbsText.setOnClickListener(this);
        kgText.setOnClickListener(this);
        heightText.setOnClickListener(this);
        weightText.setOnClickListener(this);
        view.findViewById(R.id.txt_edit).setOnClickListener(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // With the host reference dropped, a later weight unit tap only redraws and does not call
        // a detached activity.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi, container, false);
        // The views must be bound here because onViewCreated runs updateViews right after, and
        // updateViews writes to all of them.
        initViews(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement OnWeightUnitListener fails fast with a RuntimeException.
        // Otherwise listener stays set until onDetach clears it.
        if (context instanceof BMIFragment.OnWeightUnitListener) {
            listener = (OnWeightUnitListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }

    @SuppressLint("DefaultLocale")
    public void updateViews() {
        settings = new AppPreferences(getContext());
        // The selected weight unit gets colorWorkout and the other one gets Gray.
        if (settings.isKg()) {
            kgText.setBackgroundResource(R.color.colorWorkout);
            lbsText.setBackgroundResource(R.color.Gray);
        } else {
            kgText.setBackgroundResource(R.color.Gray);
            lbsText.setBackgroundResource(R.color.colorWorkout);
        }

        // The height unit codes match onClick: 0 is centimeters, 1 is feet and 2 is inches. Any
        // other value leaves the three backgrounds as they were.
        switch (settings.getHeightUnit()) {
            case 0:
                cmText.setBackgroundResource(R.color.colorWorkout);
                incText.setBackgroundResource(R.color.Gray);
                ftText.setBackgroundResource(R.color.Gray);
                break;
            case 1:
                cmText.setBackgroundResource(R.color.Gray);
                incText.setBackgroundResource(R.color.Gray);
                ftText.setBackgroundResource(R.color.colorWorkout);
                break;
            case 2:
                cmText.setBackgroundResource(R.color.Gray);
                incText.setBackgroundResource(R.color.colorWorkout);
                ftText.setBackgroundResource(R.color.Gray);
                break;
        }

        // Uses one decimal place in the default locale, so a weight of 72.36 becomes "72.4"
        // followed by the unit label; the underline covers the whole text.
        String weight = String.format("%.1f %s", settings.getCurrentWeight(), settings.getWeightUnitLabel());
        SpannableString content = new SpannableString(weight);
        content.setSpan(new UnderlineSpan(), 0, weight.length(), 0);
        weightText.setText(content);

        String height = String.format("%.1f %s", settings.getHeightInUnit(), settings.getHeightUnitLabel());
        content = new SpannableString(height);
        content.setSpan(new UnderlineSpan(), 0, height.length(), 0);
        heightText.setText(content);

        bmiView.setDisplayMode(0);
        bmiView.setWeight(settings.getWeightRaw());
        // Centimeters are divided by 100 to give meters, so 175 cm becomes 1.75, matching the
        // Kg/m2 label below.
        bmiView.setHeight(settings.getHeightCm() / 100F);

        // Status and value are read back from BMIView only after both inputs are set, so they
        // reflect the current weight and height.
        statusText.setText(bmiView.getBodyDescription());
        bmiCalText.setText(String.format("BMI: %.1f (Kg/m2)", bmiView.getBmiValue()));
    }

    WeightDialogFragment dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_kg:
                // The preference is written before the host is notified, so the host reads the new
                // unit; the redraw follows whether or not a host is attached.
                settings.setKg(true);
                if (listener != null) {
                    listener.onWeightUnitChanged();
                    updateViews();
                } else {
                    updateViews();
                }
                break;

            case R.id.txt_lbs:
                settings.setKg(false);
                if (listener != null) {
                    listener.onWeightUnitChanged();
                    updateViews();
                } else {
                    updateViews();
                }
                break;

            // A height unit tap only updates the preference and redraws; the host is not told.
            case R.id.txt_cm:
                settings.setHeightUnit(0);
                updateViews();
                break;

            case R.id.txt_inc:
                settings.setHeightUnit(2);
                updateViews();
                break;

            case R.id.txt_ft:
                settings.setHeightUnit(1);
                updateViews();
                break;

            case R.id.txt_edit:
            case R.id.edt_weight:
                // A new dialog is created on each tap, and the field keeps only the latest one.
                dialog = new WeightDialogFragment();
                dialog.show(getActivity().getSupportFragmentManager(), "enter_weight");
                break;
            case R.id.edt_height:

                dialog = new WeightDialogFragment();
                dialog.show(getActivity().getSupportFragmentManager() , "enter_weight");
                break;
        }
    }

    /**
     * Implemented by the host activity; onClick calls it after each weight unit change.
     */
    public interface OnWeightUnitListener {
        void onWeightUnitChanged();
    }
}
