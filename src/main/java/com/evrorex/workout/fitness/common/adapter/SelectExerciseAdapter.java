/*
 * Shows exercises in an expandable list, with one header per filter group and that group's
 * exercises as child rows, using the advrecyclerview expandable item manager. Each group holds
 * indices (filterIds) into the exercise list and a parallel checked array. Child rows read their
 * name, image and check state through those indices. Taps on a child row or its detail image reach
 * onClick, which maps the flat position through the manager to a group and child, toggles the
 * check and reports the filterIds value to the listener. The group list passed in is stored and
 * written to, not copied, so check state outlives row reuse.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.activity.SelectExerciseActivity;
import com.evrorex.workout.fitness.common.widget.ExpandableItemIndicator;
import com.evrorex.workout.fitness.model.ExerciseInfo;

import java.util.List;

public class SelectExerciseAdapter extends AbstractExpandableItemAdapter<SelectExerciseAdapter.GroupViewHolder, SelectExerciseAdapter.ChildViewHolder> implements View.OnClickListener{

    /**
     * Groups in display order; each one supplies a title, a selected flag, filterIds and a checked
     * array indexed the same way as filterIds.
     */
    List<SelectExerciseActivity.FilterGroup> exerciseGroups;

    /**
     * Exercises, looked up by the values in a group's filterIds rather than by row position.
     */
    List<ExerciseInfo> exerciseItems;

    /**
     * The manager onClick uses to turn a flat adapter position into a packed group and child
     * position.
     */
    RecyclerViewExpandableItemManager positionHelper;

    /**
     * May be null; every call site checks it first.
     */
    OnExerciseActionListener listener;

    /**
     * Used to resolve raw resource ids by name and as the Glide context.
     */
    Context context;

    public SelectExerciseAdapter(Context context, List<SelectExerciseActivity.FilterGroup> groups, List<ExerciseInfo> items, RecyclerViewExpandableItemManager helper, OnExerciseActionListener listener) {
        // Stable ids come from getGroupId and getChildId below.
        setHasStableIds(true);

        exerciseGroups = groups;
        exerciseItems = items;
        this.context = context;

        positionHelper = helper;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return exerciseGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the position plus one, so group 0 gets id 1; ids follow position, not
        // group content.
        return (groupPosition + 1);
    }

    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        // Only the first group starts expanded.
        if (groupPosition == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the length of filterIds, so the group's checked array needs at least
        // as many entries, because binds and clicks index it by child position.
        return exerciseGroups.get(groupPosition).filterIds.length;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so children in different groups reuse 0, 1, 2
        // and so on.
        return childPosition;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View exercise = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_select_exercise_type_item, viewGroup,
                false);
        return new GroupViewHolder(exercise);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View exercise = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_select_exericse_item_layout, viewGroup,
                false);

        ChildViewHolder holder = new ChildViewHolder(exercise);

        // The adapter itself is the one shared listener for every child row, so onClick finds the
        // row from the clicked view at click time instead of capturing a position here.
        holder.container.setOnClickListener(this);
        holder.detailImage.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder groupViewHolder, int groupPosition, int viewType) {
        SelectExerciseActivity.FilterGroup group = exerciseGroups.get(groupPosition);
        // An unselected group stays in the list but is hidden with GONE, so group counts and
        // positions do not change.
        if (group.selected) {
            groupViewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.itemView.setVisibility(View.GONE);
        }
        groupViewHolder.typeText.setText(group.title);
        groupViewHolder.itemView.setClickable(true);

        final int expandState = groupViewHolder.getExpandStateFlags();

        // When the updated flag is clear, the background and arrow keep whatever a previous bind
        // set.
        if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            final boolean expandedStateChanged = (expandState & ExpandableItemConstants.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0;
            final boolean expanded = (expandState & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0;

            int color = R.color.Indigo;
            if (expanded) {
                color = R.color.BlueViolet;
            }

            groupViewHolder.container.setBackgroundResource(color);

            // The arrow animates only when the expanded state has just changed.
            groupViewHolder.indicator.setExpanded(expanded, expandedStateChanged);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int groupPosition, int childPosition, int viewType) {
        SelectExerciseActivity.FilterGroup group = exerciseGroups.get(groupPosition);
        // The rows of an unselected group are hidden with its header, also while it is expanded.
        childViewHolder.itemView.setVisibility(group.selected ? View.VISIBLE : View.GONE);
        // filterIds maps the child position to an index in exerciseItems; for example, filterIds
        // {4, 9} makes child 1 show exerciseItems.get(9).
        ExerciseInfo exercise = exerciseItems.get(group.filterIds[childPosition]);

        childViewHolder.nameText.setText(exercise.name);

        // The image is found by the name "v" followed by the exercise's video field in the raw
        // folder, so a video of 12 looks up v12; getIdentifier returns 0 when no resource has that
        // name.
        int imgRawId = context.getResources().getIdentifier("v" + exercise.video , "raw", context.getPackageName());

        Glide.with(context)
                .load(imgRawId)
                .into(childViewHolder.exerciseImage);

        // The check state comes from the group's checked array, not from the view, so a reused row
        // shows the state of the item it now holds.
        childViewHolder.checkBox.setChecked(group.checked[childPosition]);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder groupViewHolder, int groupPosition, int x, int y, boolean expand) {
        // Every group header may expand or collapse, wherever it is tapped.
        return true;
    }

    public static abstract class BaseViewHolder extends AbstractExpandableItemViewHolder {

        /**
         * Found by R.id.container in both row layouts; child rows take clicks on it and group
         * headers get their background colour on it.
         */
        public FrameLayout container;

        public BaseViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
        }
    }

    public static class ChildViewHolder extends BaseViewHolder {

        CheckBox checkBox;
        TextView nameText;
        ImageView detailImage;
        ImageView exerciseImage;

        public ChildViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.cb_exercise);
            nameText = v.findViewById(R.id.txt_my_workout_name);
            detailImage = v.findViewById(R.id.img_detail);
            exerciseImage = v.findViewById(R.id.img_exercise);
        }
    }

    public static class GroupViewHolder extends BaseViewHolder {

        TextView typeText;
        ExpandableItemIndicator indicator;

        public GroupViewHolder(View v) {
            super(v);
            indicator = v.findViewById(R.id.indicator);
            typeText = v.findViewById(R.id.txt_exercise_type);
        }
    }

    @Override
    public void onClick(View v) {
        RecyclerView rv = RecyclerViewAdapterUtils.getParentRecyclerView(v);
        if (rv == null) {
            return;
        }
        // The cast holds because only onCreateChildViewHolder registers this listener.
        ChildViewHolder holder = (ChildViewHolder) rv.findContainingViewHolder(v);
        if (holder == null) {
            return;
        }
        int flatPosition = holder.getAdapterPosition();
        // NO_POSITION means the row no longer maps to the data, so the tap is ignored.
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Converts the holder's position through any wrapping adapters before the manager decodes
        // it into a group and child.
        int adapterFlatPosition = WrapperAdapterUtils.unwrapPosition(rv.getAdapter(), this, flatPosition);
        // group and child index are packed into one long
        long packed = positionHelper.getExpandablePosition(adapterFlatPosition);
        int groupPos = RecyclerViewExpandableItemManager.getPackedPositionGroup(packed);
        int childPos = RecyclerViewExpandableItemManager.getPackedPositionChild(packed);

        SelectExerciseActivity.FilterGroup group = exerciseGroups.get(groupPos);

        switch (v.getId()) {
            case R.id.container:
                // The listener is told from the state before the toggle: an unchecked box means
                // this tap selects, and a checked one means it deselects.
                if (!holder.checkBox.isChecked()) {
                    if (listener != null) {
                        listener.onSelect(group.filterIds[childPos]);
                    }
                }
                else {
                    if (listener != null) {
                        listener.onDeselect(group.filterIds[childPos]);
                    }
                }
                holder.checkBox.setChecked(!holder.checkBox.isChecked());

                // The new state is written back into the group so that later binds of this child
                // restore it.
                exerciseGroups.get(groupPos).checked[childPos] = holder.checkBox.isChecked();
                break;
            case R.id.img_detail:
                if (listener != null) {
                    // A detail tap only reports the exercise and leaves the check state unchanged.
                    listener.onDetailClick(group.filterIds[childPos]);
                }
                break;
        }
    }

    /**
     * Each callback receives the group's filterIds value, which is an index into the exercise
     * list, not a row position.
     */
    public interface OnExerciseActionListener {
        void onSelect(int exerciseId);

        void onDeselect(int exerciseId);

        void onDetailClick(int exerciseId);
    }
}
