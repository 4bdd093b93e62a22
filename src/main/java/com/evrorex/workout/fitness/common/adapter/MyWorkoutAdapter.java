/*
 * Lists saved workout plans by name and passes edit, delete and open taps to a MyWorkoutListener.
 * The adapter keeps the list it was given rather than a copy, and a delete removes the plan from
 * that list before the listener hears of it. No tap does anything while no listener is set.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.model.WorkoutPlan;

import java.util.List;

public class MyWorkoutAdapter extends RecyclerView.Adapter<MyWorkoutAdapter.MyWorkoutViewHolder> {
    /**
     * The same list object the caller passed in, so removals made here also change the caller's
     * list.
     */
    List<WorkoutPlan> items;
    MyWorkoutListener listener;

    public MyWorkoutAdapter(List<WorkoutPlan> items) {
        this.items = items;
    }

    @Override
    public MyWorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_workout_item_layout, parent, false);
        return new MyWorkoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyWorkoutViewHolder holder, int position) {
        WorkoutPlan plan = items.get(position);
        holder.nameText.setText(plan.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(MyWorkoutListener listener) {
        this.listener = listener;
    }

    public interface MyWorkoutListener {
        void onWorkoutRemoved(WorkoutPlan plan);

        void onWorkoutClicked(WorkoutPlan plan);

        void onWorkoutEdit(WorkoutPlan workoutPlan);
    }

    class MyWorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;

        public MyWorkoutViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txt_my_workout_name);
            v.findViewById(R.id.img_edit).setOnClickListener(this);
            v.findViewById(R.id.img_delete).setOnClickListener(this);
            v.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The plan is read before the switch, so after a delete removes it from items it can
            // still be passed to the listener.
            WorkoutPlan plan = items.get(getAdapterPosition());
            switch (v.getId()) {
                case R.id.img_delete:
                    if (listener != null) {
                        // The plan is removed and its row animated out before onWorkoutRemoved
                        // runs, so the listener already sees a list without it.
                        items.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                        listener.onWorkoutRemoved(plan);
                    }
                    break;
                case R.id.img_edit:
                    if (listener != null) {
                        listener.onWorkoutEdit(plan);
                    }
                    break;
                case R.id.container:
                    if (listener != null) {
                        listener.onWorkoutClicked(plan);
                    }
                    break;
            }
        }
    }
}
