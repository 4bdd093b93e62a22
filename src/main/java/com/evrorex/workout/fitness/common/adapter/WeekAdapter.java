/*
 * Lays out a plan of totalDays as rows of seven day cells, one row per week, and marks each day as
 * done, current or pending against completedDays. setProgress stores both counts and the rows read
 * them on their next bind. The row count is totalDays rounded up to whole weeks, and cells past
 * the last day are hidden. A tap on a day cell becomes a 1-based plan day number that is passed to
 * the listener.
 */
package com.evrorex.workout.fitness.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {

    private Context context;

    /**
     * Cell i of a row is dayIds[i] paired with its connector linkIds[i]; the bind loop walks both
     * arrays by the same index.
     */
    private int[] dayIds = {R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7};

    private int[] linkIds = {R.id.link_1, R.id.link_2, R.id.link_3, R.id.link_4, R.id.link_5, R.id.link_6, R.id.link_7};

    /**
     * Days in the plan; 0 gives no rows at all.
     */
    private int totalDays = 0;

    /**
     * Days finished so far; day completedDays + 1 is the current day.
     */
    private int completedDays = 0;

    @Override
    public void onBindViewHolder(WeekViewHolder viewHolder, int week) {
        // Number of days before this week. Example: with completedDays 9, week 1 gives
        // daysBeforeWeek 7 ≤ 10, so the week shows as in progress. Days 8 and 9 show done, day 10
        // is current, and days 11 to 14 are pending.
        int daysBeforeWeek = week * 7;
        if (daysBeforeWeek <= (completedDays + 1)) {
            viewHolder.weekIcon.setImageResource(R.drawable.ic_week_doing);
            viewHolder.weekLinkView.setBackgroundColor(context.getResources().getColor(R.color.colorWorkout));
        } else {
            viewHolder.weekIcon.setImageResource(R.drawable.ic_week_none);
            viewHolder.weekLinkView.setBackgroundColor(context.getResources().getColor(R.color.Gray));
        }
        // The row connector and cup are made visible again on every bind because rows are reused;
        // the plan's last day may hide them below.
        viewHolder.weekLinkView.setVisibility(View.VISIBLE);
        viewHolder.cupImage.setVisibility(View.VISIBLE);
        for (int i = 0; i < dayIds.length && i < linkIds.length; i++) {
            int day = daysBeforeWeek + i + 1;
            TextView view = viewHolder.itemView.findViewById(dayIds[i]);
            View linkView = viewHolder.itemView.findViewById(linkIds[i]);
            view.setVisibility(View.VISIBLE);
            linkView.setVisibility(View.VISIBLE);
            // Day numbers are 1-based. With completedDays 3, days 1 to 3 show the done image with
            // no number, day 4 shows the current image and days from 5 on show the pending image.
            if (day < completedDays + 1) {
                view.setText("");
                view.setBackgroundResource(R.drawable.img_day_done);
                linkView.setBackgroundColor(context.getResources().getColor(R.color.colorWorkout));
            } else {
                // The label is the slot within the week, 1 to 7, not the plan day number.
                view.setText(String.valueOf(i + 1));
                view.setBackgroundResource((day == completedDays + 1) ? R.drawable.img_day_doing : R.drawable.img_day_none);
                linkView.setBackgroundColor(context.getResources().getColor(R.color.Gray));
            }
            // Days past the plan's end are hidden; every bind shows the cells again first, since
            // rows are reused.
            if (day > totalDays) {
                view.setVisibility(View.INVISIBLE);
                linkView.setVisibility(View.INVISIBLE);
            }
            // On the plan's last day the row connector hides. If the plan ends mid-week, that
            // day's link and the cup hide too; for example, totalDays 10 ends on slot 3 of the
            // second row, since 7 + 2 + 1 = 10.
            if (day == totalDays) {
                if (totalDays % 7 != 0) {
                    linkView.setVisibility(View.INVISIBLE);
                    viewHolder.cupImage.setVisibility(View.INVISIBLE);
                }
                viewHolder.weekLinkView.setVisibility(View.INVISIBLE);
            }
        }
        // Rows are titled 1-based; txt_week_count takes one integer argument.
        viewHolder.weekTitle.setText(String.format(context.getString(R.string.txt_week_count), week + 1));
    }

    @Override
    public int getItemCount() {
        // The ceiling of totalDays / 7: 10 days gives 1 + 1 = 2 rows, and 14 days gives 2 + 0 = 2.
        return totalDays / 7 + ((totalDays % 7 == 0) ? 0 : 1);
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept here for onBindViewHolder, which takes colours and strings from it.
        context = parent.getContext();
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_item_layout, parent, false);
        return new WeekViewHolder(layout);
    }

    class WeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView weekTitle;
        TextView dayText1, dayText2, dayText3, dayText4, dayText5, dayText6, dayText7;
        View linkView1, linkView2, linkView3, linkView4, linkView5, linkView6, linkView7;
        View weekLinkView;
        ImageView cupImage;
        ImageView weekIcon;

        WeekViewHolder(View itemView) {
            super(itemView);
            cupImage = itemView.findViewById(R.id.img_cup);
            weekIcon = itemView.findViewById(R.id.img_icon_week);
            weekTitle = itemView.findViewById(R.id.txt_week_name);
            weekLinkView = itemView.findViewById(R.id.w_link);
            // All seven cells share this holder as their listener, and onClick tells them apart by
            // view id.
            itemView.findViewById(R.id.day_1).setOnClickListener(this);
            itemView.findViewById(R.id.day_2).setOnClickListener(this);
            itemView.findViewById(R.id.day_3).setOnClickListener(this);
            itemView.findViewById(R.id.day_4).setOnClickListener(this);
            itemView.findViewById(R.id.day_5).setOnClickListener(this);
            itemView.findViewById(R.id.day_6).setOnClickListener(this);
            itemView.findViewById(R.id.day_7).setOnClickListener(this);
            dayText1 = itemView.findViewById(R.id.day_1);
            dayText2 = itemView.findViewById(R.id.day_2);
            dayText3 = itemView.findViewById(R.id.day_3);
            dayText4 = itemView.findViewById(R.id.day_4);
            dayText5 = itemView.findViewById(R.id.day_5);
            dayText6 = itemView.findViewById(R.id.day_6);
            dayText7 = itemView.findViewById(R.id.day_7);
            linkView1 = itemView.findViewById(R.id.link_1);
            linkView2 = itemView.findViewById(R.id.link_2);
            linkView3 = itemView.findViewById(R.id.link_3);
            linkView4= itemView.findViewById(R.id.link_4);
            linkView5= itemView.findViewById(R.id.link_5);
            linkView6 = itemView.findViewById(R.id.link_6);
            linkView7= itemView.findViewById(R.id.link_7);
        }

        @Override
        public void onClick(View v) {
            // dayID is getAdapterPosition() * 7 plus the slot 1 to 7, the same 1-based numbering onBindViewHolder
            // uses. A view id that matches no case leaves it at 0.
            int dayID = 0;
            switch (v.getId()) {
                case R.id.day_1:
                    dayID = getAdapterPosition() * 7 + 1;
                    break;
                case R.id.day_2:
                    dayID = getAdapterPosition() * 7 + 2;
                    break;
                case R.id.day_3:
                    dayID = getAdapterPosition() * 7 + 3;
                    break;
                case R.id.day_4:
                    dayID = getAdapterPosition() * 7 + 4;
                    break;
                case R.id.day_5:
                    dayID = getAdapterPosition() * 7 + 5;
                    break;
                case R.id.day_6:
                    dayID = getAdapterPosition() * 7 + 6;
                    break;
                case R.id.day_7:
                    dayID = getAdapterPosition() * 7 + 7;
                    break;
            }

            if (listener != null) {
                listener.onWeekDayClick(dayID);
            }
        }
    }

    /**
     * Only stores the counts; nothing here redraws rows that are already bound.
     */
    public void setProgress(int totalDays, int completedDays) {
        this.totalDays = totalDays;
        this.completedDays = completedDays;
    }

    /**
     * Optional; onClick skips the call when it is null.
     */
    private OnWeekClickListener listener;

    public void setOnWeekClickListener(OnWeekClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the 1-based plan day, so slot 3 of the second row gives 2 * 7 minus 7 plus 3, which
     * is 10.
     */
    public interface OnWeekClickListener {
        void onWeekDayClick(int dayId);
    }
}
