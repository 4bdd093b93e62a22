/*
 * Shows the steps of a PlanEditor as a flat, reorderable list and turns row taps into edits or
 * navigation. Binding reads each step and its exercise from the editor, may scale the count, and
 * loads a raw resource image through Glide. Touching a drag handle reports a drag start to the
 * OnStartDragListener, and onItemMove then reorders the editor and the list together. editMode
 * controls whether handles and delete buttons show and whether row taps are reported, and
 * setEditMode rebinds every row.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.activity.ExerciseDetailActivity;
import com.evrorex.workout.fitness.plan.PlanEditor;
import com.evrorex.workout.fitness.customui.ItemTouchListener;
import com.evrorex.workout.fitness.customui.ItemTouchViewHolder;
import com.evrorex.workout.fitness.customui.OnStartDragListener;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.WorkoutProgram;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.DemoViewHolder>
        implements ItemTouchListener {
    private PlanEditor workoutSource;
    private boolean scaleReps;
    private ExerciseClickListener itemClickListener;
    private final OnStartDragListener dragStartListener;
    private Context context;
    private boolean editMode;
    /**
     * Multiplier in tenths for push exercises when scaleReps is set: 10 leaves counts unchanged
     * and 20 doubles them.
     */
    private int scalePercent;

    public DemoAdapter(Context context, boolean scaleReps, OnStartDragListener dragStartListener,
                       ExerciseClickListener itemClickListener, PlanEditor workoutSource, int scalePercent) {
        this.workoutSource = workoutSource;
        this.dragStartListener = dragStartListener;
        this.scaleReps = scaleReps;
        this.context = context;
        this.scalePercent = scalePercent;
        this.editMode = false;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return workoutSource.getActionCount();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(DemoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The step's exerciseIndex selects the exercise, and its count is displayed.
        WorkoutProgram.WorkoutStep action = workoutSource.getAction(position);
        ExerciseInfo exercise = workoutSource.getExercise(action.exerciseIndex);
        int reps = action.count;
        // Only push 1 exercises are scaled. Multiplying before dividing keeps precision: count 12
        // at scalePercent 15 gives 180 / 10 = 18, and 7 gives 105 / 10 = 10 because the division
        // truncates.
        if (exercise.push == 1 && scaleReps) {
            reps = reps * scalePercent / 10; // scale reps by scalePercent tenths
        }
        holder.mReps.setText("x " + reps + exercise.unit);
        // The raw resource is found by the name "v" plus the exercise video. Android's getIdentifier
        // returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("v" + exercise.video, "raw", context.getPackageName());
        Glide.with(holder.itemView).load(Integer.valueOf(id)).into(holder.mDemoExercise);
        holder.mExerciseName.setText(exercise.name);

        // A new touch listener replaces the previous one on every bind. Only ACTION_DOWN starts a
        // drag, and returning false lets the touch carry on to other handlers.
        holder.mDragHandle.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragStartListener.onStartDrag(holder);
            }
            return false;
        });

        int visiblity = editMode ? View.VISIBLE : View.GONE;
        holder.mDragHandle.setVisibility(visiblity);
        holder.mDelete.setVisibility(visiblity);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public DemoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters from the item layout's root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_item_layout, null);
        return new DemoViewHolder(view);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The editor is reordered before the list is notified, so the data already matches when
        // the move is shown; returning true accepts the move.
        workoutSource.moveAction(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * ButterKnife binding in the constructor fills the m fields and routes delete, detail and
     * container clicks to onClick.
     */
    class DemoViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        ImageView mDemoExercise;
        ImageView mDragHandle;
        ImageView mDelete;
        ImageView mDetail;
        TextView mExerciseName;
        TextView mReps;

        DemoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The row turns gray while selected for dragging, and onItemClear sets colour 0, which is
         * fully transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.GRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }

        void onClick(View v) {
            // Clicks on a row that has no adapter position, such as one being removed, are
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.img_delete:
                    // Deletion is refused while only one step remains, so this button never
                    // empties the list; a toast is shown instead.
                    if (workoutSource.getActionCount() > 1) {
                        workoutSource.removeAction(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                    } else {
                        Toast.makeText(context, "Need at least 1 exercise", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.img_detail:
                    WorkoutProgram.WorkoutStep action = workoutSource.getAction(getAdapterPosition());
                    ExerciseInfo exercise = workoutSource.getExercise(action.exerciseIndex);

                    // The listener is only checked for presence here: the detail screen is started
                    // directly, with the exercise parceled under ExerciseObject.
                    if (itemClickListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ExerciseObject", exercise);
                        Intent intent = new Intent(context, ExerciseDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case R.id.container:
                    // Row taps do anything only in edit mode. They report the position and the
                    // step's current count.
                    if (editMode && itemClickListener != null) {
                        itemClickListener.onExerciseClicked(getAdapterPosition(), workoutSource.getAction(getAdapterPosition()).count);
                    }
                    break;
            }
        }
    }

    /**
     * Receives row taps made in edit mode, with the position and the step's stored count rather
     * than the scaled count shown.
     */
    public interface ExerciseClickListener {
        void onExerciseClicked(int pos, int currentReps);
    }
}
