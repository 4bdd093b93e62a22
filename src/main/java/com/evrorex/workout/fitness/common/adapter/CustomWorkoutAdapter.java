/*
 * Displays a plan as an expandable list, with one group per day and that day's steps as children,
 * using the advrecyclerview library for expansion and drag. Counts, ids and steps come from the
 * PlanList, while exercise names, units and images come from items through each step's
 * exerciseIndex. Only steps can be dragged, by their handle, and onMoveChildItem moves the step in
 * the PlanList, possibly into another day. Every button and row click reaches the single onClick,
 * which turns the adapter position back into a day and step through the expandable item manager
 * before acting or calling the listener.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.plan.PlanList;
import com.evrorex.workout.fitness.view.util.DrawableStateUtil;
import com.evrorex.workout.fitness.view.util.ViewHitUtil;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.WorkoutProgram;

import java.util.List;

public class CustomWorkoutAdapter extends AbstractExpandableItemAdapter<CustomWorkoutAdapter.DayViewHolder, CustomWorkoutAdapter.CustomWorkoutViewHolder>
        implements ExpandableDraggableItemAdapter<CustomWorkoutAdapter.DayViewHolder, CustomWorkoutAdapter.CustomWorkoutViewHolder>, View.OnClickListener {
    private PlanList workoutSource;
    /**
     * Turns a flat adapter position into packed group and child positions, and is told of child
     * removals so its own view of each day's rows stays in step.
     */
    private RecyclerViewExpandableItemManager idResolver;
    private Context context;
    /**
     * Exercises indexed by each step's exerciseIndex, both when binding and when reporting detail
     * taps.
     */
    private List<ExerciseInfo> items;
    private CustomWorkoutListener listener;
    /**
     * When true, drag handles, delete buttons and add buttons are hidden and row taps are not
     * reported.
     */
    private boolean editMode;

    public CustomWorkoutAdapter(Context context, PlanList workoutSource, RecyclerViewExpandableItemManager idResolver, List<ExerciseInfo> items, boolean editMode) {
        // Drag and drop in this library works on stable ids, which getGroupId and getChildId
        // supply.
        setHasStableIds(true);
        this.workoutSource = workoutSource;
        this.idResolver = idResolver;
        this.context = context;
        this.items = items;
        this.editMode = editMode;
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(DayViewHolder holder, int groupPosition) {
        return null;
    }

    /**
     * Days can never start a drag, and onCheckGroupCanDrop never accepts a dropped day.
     */
    @Override
    public boolean onCheckGroupCanStartDrag(DayViewHolder holder, int groupPosition, int x, int y) {
        return false;
    }

    /**
     * Taps on a day never toggle it, so with getInitialGroupExpandedState returning true every day
     * starts open.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(DayViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return false;
    }

    @Override
    public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        return false;
    }

    /**
     * A step may be dropped at any position, including inside another day.
     */
    @Override
    public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        return true;
    }

    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
        notifyDataSetChanged();
    }

    @Override
    public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
        // All rows are rebound after a step drag ends, whether or not the drop succeeded, so
        // backgrounds are recomputed from the new drag state flags.
        notifyDataSetChanged();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return workoutSource.getActionCount(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the step's own id, so stable ids hold only if step ids differ across all
        // days.
        return workoutSource.getAction(groupPosition, childPosition).id;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Day ids are position plus one: day 0 has id 1.
        return groupPosition + 1;
    }

    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(CustomWorkoutViewHolder holder, int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return workoutSource.getDayCount();
    }

    public void setListener(CustomWorkoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGroupDragStarted(int groupPosition) {
    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // Moves the step inside the PlanList, which may move it to another day; the rows are
        // refreshed in onChildDragFinished.
        workoutSource.moveAction(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
    }

    @Override
    public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
    }

    @Override
    public void onChildDragStarted(int fromGroupPosition, int fromChildPosition) {
    }

    @Override
    public void onBindChildViewHolder(CustomWorkoutViewHolder holder, int groupPosition, int childPosition, int viewType) {
        WorkoutProgram.WorkoutStep action = workoutSource.getAction(groupPosition, childPosition);
        // The step's exerciseIndex indexes items, and items.get throws if it is out of range. count
        // is shown unscaled.
        ExerciseInfo exercise = items.get(action.exerciseIndex);
        holder.nameText.setText(exercise.name);
        holder.repsText.setText("Reps: " + action.count + exercise.unit);
        // Looks up the raw resource named v plus the exercise video and passes its id to Glide for
        // the image.
        int id = context.getResources().getIdentifier("v" + exercise.video, "raw", context.getPackageName());
        Glide.with(holder.itemView).load(Integer.valueOf(id)).into(holder.exerciseImage);

        final int dragState = holder.getDragStateFlags();
        // The background is replaced only when the updated flag is set. Active takes priority over
        // dragging in range, and otherwise the default background is used.
        if ((dragState & DraggableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            int resId = R.drawable.bg_item_list;

            if ((dragState & DraggableItemConstants.STATE_FLAG_IS_ACTIVE) != 0) {
                resId = R.drawable.bg_item_dragging_active_state;
                DrawableStateUtil.resetState(holder.containerView.getBackground());
            } else if ((dragState & DraggableItemConstants.STATE_FLAG_DRAGGING) != 0 && (dragState & DraggableItemConstants.STATE_FLAG_IS_IN_RANGE) != 0) {
                resId = R.drawable.bg_item_dragging_state;
            }
            holder.containerView.setBackgroundResource(resId);
        }

        // Handles and delete buttons are shown only while editMode is false.
        int visiblity = !editMode ? View.VISIBLE : View.GONE;
        holder.dragHandle.setVisibility(visiblity);
        holder.deleteButton.setVisibility(visiblity);
    }

    @Override
    public void onBindGroupViewHolder(DayViewHolder holder, int groupPosition, int viewType) {
        // Day labels are one-based: group 0 is formatted through txt_day_num as day 1.
        holder.dayText.setText(String.format(context.getString(R.string.txt_day_num), (groupPosition + 1)));
        if (!editMode) {
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public CustomWorkoutViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter itself handles clicks on the detail, delete and container views, and onClick
        // tells them apart by view id.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_workout_item_layout, viewGroup, false);
        CustomWorkoutViewHolder holder = new CustomWorkoutViewHolder(view);
        holder.detailButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        holder.containerView.setOnClickListener(this);
        return holder;
    }

    @Override
    public boolean onCheckChildCanStartDrag(CustomWorkoutViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        View containerView = holder.containerView;
        // x and y are relative to the row, so the container's left and top plus its rounded
        // translation are subtracted before testing against the handle; a container at left 16
        // with translation 3.6 shifts x by 16 + 4 = 20.
        return ViewHitUtil.containsPoint(holder.dragHandle, x - (containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f)),
                y - (containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f)));
    }

    @Override
    public DayViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_workout_day_item, viewGroup, false);
        DayViewHolder holder = new DayViewHolder(view);
        holder.addButton.setOnClickListener(this);
        return holder;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is mapped to the view holder that contains it, and then to that
        // holder's adapter position.
        RecyclerView recyclerView = RecyclerViewAdapterUtils.getParentRecyclerView(v);
        int position = recyclerView.findContainingViewHolder(v).getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            // not bound
            return;
        }
        // The position is unwrapped through the adapters wrapping this one down to this adapter's
        // own position, then decoded into day and step.
        int absolutePosition = WrapperAdapterUtils.unwrapPosition(recyclerView.getAdapter(), this, position);
        long packedPosition = idResolver.getExpandablePosition(absolutePosition);
        int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(packedPosition);
        int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(packedPosition);
        switch (v.getId()) {
            case R.id.img_delete:
                // The step leaves the PlanList before the manager is notified, so the counts it
                // reads through getChildCount already reflect the removal.
                workoutSource.removeAction(groupPosition, childPosition);
                idResolver.notifyChildItemRemoved(groupPosition, childPosition);
                break;
            case R.id.img_detail:
                if (listener != null) {
                    WorkoutProgram.WorkoutStep action = workoutSource.getAction(groupPosition, childPosition);
                    // Passes the step's exerciseIndex, the same index used into items at bind time,
                    // not the row position.
                    listener.onDetailClicked(action.exerciseIndex);
                }
                break;
            case R.id.img_add:
                if (listener != null) {
                    listener.onAddClicked(groupPosition);
                }
                break;
            case R.id.container:
                // Row taps are reported only outside edit mode.
                if (listener != null && !editMode) {
                    listener.onExerciseClicked(groupPosition, childPosition);
                }
                break;
        }
    }

    /**
     * Callbacks for detail, row and add taps: group and child are the day and step positions, and
     * day is the group a step should be added to.
     */
    public interface CustomWorkoutListener {
        void onDetailClicked(int exerciseIndex);

        void onExerciseClicked(int group, int child);

        void onAddClicked(int day);
    }

    /**
     * Shared base for day and step holders that stores the expand state flags the expandable
     * manager sets, both as a raw int and inside an ExpandableItemState.
     */
    abstract static class DraggableViewHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        View containerView;
        private int expandStateFlags;
        private final ExpandableItemState expandState = new ExpandableItemState();

        public DraggableViewHolder(View v) {
            super(v);
            containerView = v.findViewById(R.id.container);
        }

        @Override
        public void setExpandStateFlags(int state) {
            // Both copies are set together so getExpandStateFlags and getExpandState always agree.
            this.expandStateFlags = state;
            expandState.setFlags(state);
        }

        @Override
        public int getExpandStateFlags() {
            return this.expandStateFlags;
        }

        @Override
        public ExpandableItemState getExpandState() {
            return expandState;
        }
    }

    static class CustomWorkoutViewHolder extends DraggableViewHolder {
        TextView nameText;
        TextView repsText;
        ImageView exerciseImage;
        ImageView deleteButton;
        ImageView detailButton;
        View dragHandle;


        public CustomWorkoutViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txt_my_workout_name);
            repsText = v.findViewById(R.id.txt_exercise_time);
            exerciseImage = v.findViewById(R.id.img_exercise);
            deleteButton = v.findViewById(R.id.img_delete);
            detailButton = v.findViewById(R.id.img_detail);
            dragHandle = v.findViewById(R.id.drag_handle);
        }
    }

    static class DayViewHolder extends DraggableViewHolder {
        TextView dayText;
        ImageView addButton;

        public DayViewHolder(View v) {
            super(v);
            dayText = v.findViewById(R.id.txt_day);
            addButton = v.findViewById(R.id.img_add);
        }
    }
}
