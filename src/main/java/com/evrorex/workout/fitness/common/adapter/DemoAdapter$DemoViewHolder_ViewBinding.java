/*
 * Binds a DemoAdapter.DemoViewHolder's fields to the views of its row and wires click handling,
 * and unbind undoes both. The constructor finds each view by id with ButterKnife's Utils, which
 * fail when a required view is missing or has the wrong type. It then attaches delete, detail and
 * container listeners that all call the holder's onClick. The views given listeners are remembered
 * so unbind can detach them.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorex.workout.fitness.R;

public class DemoAdapter$DemoViewHolder_ViewBinding implements Unbinder {
  private DemoAdapter.DemoViewHolder target;

  private View deleteView;

  private View detailView;

  private View containerView;

  public DemoAdapter$DemoViewHolder_ViewBinding(final DemoAdapter.DemoViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mDemoExercise = Utils.findRequiredViewAsType(source, R.id.img_exercise, "field 'mDemoExercise'", ImageView.class);
    target.mDragHandle = Utils.findRequiredViewAsType(source, R.id.drag_handle, "field 'mDragHandle'", ImageView.class);
    // The delete and detail views are found once, cast for their field, and kept here as well,
    // because they carry a listener that unbind must clear.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.img_delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_detail, "field 'mDetail' and method 'onClick'");
    target.mDetail = Utils.castView(view, R.id.img_detail, "field 'mDetail'", ImageView.class);
    detailView = view;
    view.setOnClickListener(new DetailClickListener(this, target));
    target.mExerciseName = Utils.findRequiredViewAsType(source, R.id.txt_my_workout_name, "field 'mExerciseName'", TextView.class);
    target.mReps = Utils.findRequiredViewAsType(source, R.id.txt_exercise_time, "field 'mReps'", TextView.class);
    // The container gets a listener but no holder field, so only this kept reference lets unbind
    // clear it.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new ContainerClickListener(this, target));
  }

  @Override
  public void unbind() {
    DemoAdapter.DemoViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDemoExercise = null;
    target.mDragHandle = null;
    target.mDelete = null;
    target.mDetail = null;
    target.mExerciseName = null;
    target.mReps = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
