/*
 * Forwards clicks on a row's container view to the bound DemoAdapter.DemoViewHolder's onClick,
 * through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks before
 * doClick runs.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContainerClickListener extends DebouncingOnClickListener {
  final DemoAdapter$DemoViewHolder_ViewBinding binding;
  final DemoAdapter.DemoViewHolder holder;

  ContainerClickListener(DemoAdapter$DemoViewHolder_ViewBinding binding,
      DemoAdapter.DemoViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onClick(view);
  }
}
