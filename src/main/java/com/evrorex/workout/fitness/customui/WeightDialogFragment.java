/*
 * Dialog for entering body weight and height, with labels that switch between kg and lbs and
 * between cm, feet and inches. Unit taps write the choice into AppPreferences and call refreshUi,
 * which reloads the preferences, highlights the chosen units and refills both fields from the
 * stored values in those units. Enter checks weight first and height second against ranges in kg
 * and cm, then stores both values. It then asks the fragment tagged BMI_FRAGMENT to refresh, saves
 * a BodyWeight row for the current day, tells the host activity and dismisses. The host must
 * implement BMIFragment.OnWeightUnitListener, and profile and database exist only after
 * onViewCreated has run.
 */
package com.evrorex.workout.fitness.customui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.fragment.BMIFragment;
import com.evrorex.workout.fitness.model.BodyWeight;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WeightDialogFragment extends DialogFragment implements View.OnClickListener {

    Button enterButton;
    Button cancelButton;
    TextView cmLabel;
    TextView ftLabel;
    TextView incLabel;
    TextView kgLabel;
    TextView lbsLabel;
    EditText heightInput;
    EditText weightInput;

    /**
     * Assigned only in refreshUi, so it holds whichever preferences object the last refresh
     * created.
     */
    AppPreferences profile;
    AppDatabase database;

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    private BMIFragment.OnWeightUnitListener listener;

    private void bindViews(View view) {
        cmLabel = view.findViewById(R.id.txt_cm);
        incLabel = view.findViewById(R.id.txt_inc);
        kgLabel = view.findViewById(R.id.txt_kg);
        lbsLabel = view.findViewById(R.id.txt_lbs);
        heightInput = view.findViewById(R.id.edt_height);
        weightInput = view.findViewById(R.id.edt_weight);
        enterButton = view.findViewById(R.id.btn_enter_weight);
        cancelButton = view.findViewById(R.id.btn_cancel_weight);
        ftLabel = view.findViewById(R.id.txt_ft);
        ftLabel.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        incLabel.setOnClickListener(this);
        cmLabel.setOnClickListener(this);
        lbsLabel.setOnClickListener(this);
        kgLabel.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // With the instance retained, a null dismiss message stops the view teardown from
        // dismissing this fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and wrap-content height. The transparent background lets the layout's own
            // shape show.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_weight, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener fails at once with a RuntimeException.
        if (context instanceof BMIFragment.OnWeightUnitListener) {
            this.listener = (BMIFragment.OnWeightUnitListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fetched before refreshUi, so both fields onClick relies on are set by the time the view
        // can be tapped.
        this.database = AppDatabase.getInstance(getActivity(), "workout.db");
        refreshUi();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_weight:
                dismiss();
                return;
            case R.id.btn_enter_weight:
                // Weight is checked before height, so with both invalid only the weight message
                // appears.
                if (!isWeightValid()) {
                    Toast.makeText(getActivity(), "Invalid weight", Toast.LENGTH_SHORT).show();
                    return;
                } else if (isHeightValid()) {
                    // Values are stored as typed, in whichever units are selected; the checks
                    // above parsed the same text.
                    this.profile.setCurrentWeight(Float.valueOf(this.weightInput.getText().toString()).floatValue());
                    this.profile.setCurrentHeight(Float.valueOf(this.heightInput.getText().toString()).floatValue());
                    ((BMIFragment) getActivity().getSupportFragmentManager().findFragmentByTag("BMI_FRAGMENT")).updateViews();
                    BodyWeight bodyWeight = new BodyWeight();
                    // Whole days since the epoch, counted from the millisecond time; 172,800,000
                    // ms gives day 2.
                    bodyWeight.epochDay = (int) TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
                    bodyWeight.weightKg = this.profile.getWeightRaw();
                    bodyWeight.heightCm = this.profile.getHeightCm();
                    this.database.saveUserStatus(bodyWeight);
                    notifyListener();
                    dismiss();
                    return;
                } else {
                    Toast.makeText(getActivity(), "Invalid height", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.txt_cm:
                // Height unit codes: 0 cm, 1 feet, 2 inches, matching the factors isHeightValid
                // applies.
                this.profile.setHeightUnit(0);
                refreshUi();
                return;
            case R.id.txt_ft:
                this.profile.setHeightUnit(1);
                refreshUi();
                return;
            case R.id.txt_inc:
                this.profile.setHeightUnit(2);
                refreshUi();
                return;
            case R.id.txt_kg:
                // Weight unit is a flag: true for kg, false for lbs.
                this.profile.setKg(true);
                refreshUi();
                return;
            case R.id.txt_lbs:
                this.profile.setKg(false);
                refreshUi();
                return;
            default:
                return;
        }
    }


    /**
     * Parses the height, converts feet (×30.48) or inches (×2.54) to cm and accepts 80 to 250 cm
     * inclusive. Example: 6 ft becomes 182.88 cm and passes; 30 inches becomes 76.2 cm and fails.
     * Empty or unparsable text returns false.
     */
    boolean isHeightValid() {
        float f;
        try {
            if (this.heightInput.getText().toString().isEmpty()) {
                return false;
            }
            f = Float.valueOf(this.heightInput.getText().toString());
            if (this.profile.getHeightUnit() == 1) {
                f = (float) (((double) f) * 30.48d);
            } else if (this.profile.getHeightUnit() == 2) {
                f = (float) (((double) f) * 2.54d);
            }
            if (f < 80.0f || f > 250.0f) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Same pattern for weight: lbs are converted with ×0.453592, and 15 to 500 kg is accepted.
     * Example: 200 lbs is about 90.7 kg and passes; 20 lbs is about 9.1 kg and fails.
     */
    boolean isWeightValid() {
        try {
            if (this.weightInput.getText().toString().isEmpty()) {
                return false;
            }
            float f = Float.valueOf(this.weightInput.getText().toString());
            if (!this.profile.isKg()) {
                f = (float) (((double) f) * 0.453592d);
            }
            if (f < 15.0f || f > 500.0f) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Skipped after onDetach has cleared the listener.
     */
    void notifyListener() {
        if (this.listener != null) {
            this.listener.onWeightUnitChanged();
        }
    }

    @SuppressLint("DefaultLocale")
    public void refreshUi() {
        // A new preferences object on every refresh; this is where profile is first set.
        this.profile = new AppPreferences(getActivity());
        if (this.profile.isKg()) {
            this.kgLabel.setBackgroundResource(R.color.colorWorkout);
            this.lbsLabel.setBackgroundResource(R.color.Gray);
        } else {
            this.kgLabel.setBackgroundResource(R.color.Gray);
            this.lbsLabel.setBackgroundResource(R.color.colorWorkout);
        }
        int heightUnit = this.profile.getHeightUnit();
        // A unit code other than 0, 1 or 2 leaves the height labels as they were.
        if (heightUnit != 0) {
            if (heightUnit == 1) {
                this.cmLabel.setBackgroundResource(R.color.Gray);
                this.incLabel.setBackgroundResource(R.color.Gray);
                this.ftLabel.setBackgroundResource(R.color.colorWorkout);
            } else if (heightUnit == 2) {
                this.cmLabel.setBackgroundResource(R.color.Gray);
                this.incLabel.setBackgroundResource(R.color.colorWorkout);
                this.ftLabel.setBackgroundResource(R.color.Gray);
            }
        } else {
            this.cmLabel.setBackgroundResource(R.color.colorWorkout);
            this.incLabel.setBackgroundResource(R.color.Gray);
            this.ftLabel.setBackgroundResource(R.color.Gray);
        }
        // One decimal place; the comma swap turns a locale result such as 70,3 into 70.3 so
        // Float.valueOf can parse the field when Enter is pressed.
        this.weightInput.setText(String.format("%.1f", new Object[]{Float.valueOf(this.profile.getCurrentWeight())}).replace(",", "."));
        this.heightInput.setText(String.format("%.1f", new Object[]{Float.valueOf(this.profile.getHeightInUnit())}).replace(",", "."));
    }
}
