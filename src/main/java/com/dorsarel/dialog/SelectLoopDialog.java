/*
 * Lets the user choose which weekdays something repeats on, kept as seven booleans in
 * selectedDays. The first panel offers presets: none, every day, weekdays, weekends and custom.
 * Choosing one of the first four reports a copy of that preset and closes the dialog. Choosing
 * custom shows a day list whose rows toggle selectedDays in place, and btn2 then reports a copy of
 * it. Each show returns to the preset panel and marks the preset that matches the current days.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.selection.SingleChoiceGroup;
import com.dorsarel.util.MainHandler;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Arrays;

//选择重播条件
public class SelectLoopDialog  extends FullWidthDialog {

    public View operationPanel;
    public View daysPanel;
    public LinearLayout operationGroup;
    public RecyclerView daysList;
    public WeekAdapter weekAdapter;

    /**
     * One flag per row of the week list, with the same index. Callers only ever receive copies, so
     * toggles made later do not change an array already handed out.
     */
    public boolean[] selectedDays;
    public SingleChoiceGroup repeatController;

    public OnLoopSelectedListener callback;

    public interface OnLoopSelectedListener {

        void onSelected(boolean[] arr);
    }

    public SelectLoopDialog(Context context) {
        super(context, R.style.LiviCustomButtonDialog, R.layout.device_dialog_select_loop);
        initViews4();
    }

    public final void initViews4() {
        // The days start with none selected.
        selectedDays = new boolean[7];
        Arrays.fill(selectedDays, false);
        TextView title = findViewById(R.id.tvTitle);
        title.getPaint().setFakeBoldText(true);
        operationPanel = findViewById(R.id.llOperation);
        operationGroup = findViewById(R.id.llOperationGroup);
        daysPanel = findViewById(R.id.llDays);
        repeatController = new SingleChoiceGroup(-1, operationGroup);
        repeatController.deselectable = false;
        repeatController.listener = repeatListener;
        daysList = findViewById(R.id.rvDays);
        weekAdapter = new WeekAdapter(context);
        // The week names fill the list in array order, and row i reads selectedDays[i]. More than
        // seven names would make binding throw ArrayIndexOutOfBoundsException.
        String[] weeks = context.getResources().getStringArray(R.array.a8_weeks);
        for (String week : weeks) {
            weekAdapter.items.add(week);
        }
        daysList.setLayoutManager(new LinearLayoutManager(context));
        daysList.setAdapter(weekAdapter);
        // Both buttons share one listener, which tells them apart by view id.
        findViewById(R.id.btn1).setOnClickListener(buttonListener);
        findViewById(R.id.btn2).setOnClickListener(buttonListener);
    }

    //重播类型点击事件
    public SingleChoiceGroup.OnSelectListener repeatListener =
            new SelectCallback() {

                // Positions 0–3 map to the four WeekRepeat presets, 4 opens the custom day list,
                // and any other position is ignored.
                @Override
                public void onSelect(boolean isTouch, int position) {
                    boolean[] senses;
                    switch (position) {
                        case 0:
                            senses = WeekRepeat.NO_DAYS;
                            break;
                        case 1:
                            senses = WeekRepeat.ALL_DAYS;
                            break;
                        case 2:
                            senses = WeekRepeat.WEEKDAYS;
                            break;
                        case 3:
                            senses = WeekRepeat.WEEKENDS;
                            break;
                        case 4:
                            // The custom choice neither reports nor dismisses. It refreshes the
                            // rows so they show the current days, then swaps the panels.
                            weekAdapter.notifyDataSetChanged();
                            operationPanel.setVisibility(View.GONE);
                            daysPanel.setVisibility(View.VISIBLE);
                            return;
                        default:
                            return;
                    }

                    // Only a touch selection copies the preset into selectedDays and resyncs. A
                    // selection that is not a touch still reports the preset and dismisses, but
                    // leaves selectedDays as it was.
                    if (isTouch) {
                        setSelectedDays(senses);
                        syncSelection();
                    }

                    if (callback != null) {
                        callback.onSelected(Arrays.copyOf(senses, senses.length));
                    }

                    // The dismiss is posted to the main handler, so it runs in a later message
                    // after onSelect has returned.
                    MainHandler.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            };

    public DebouncedClickListener buttonListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            // btn1 closes without reporting. btn2 reports a copy of the custom days and then
            // closes. Views with any other id are ignored.
            int id = v.getId();
            if (id != R.id.btn1) {
                if (id != R.id.btn2) {
                    return;
                }
                if (callback != null) {
                    callback.onSelected(Arrays.copyOf(selectedDays, selectedDays.length));
                }
            }
            dismiss();
        }
    };

    /**
     * Copies element by element, so selectedDays never aliases a WeekRepeat preset and toggles
     * cannot change those shared arrays. An array of another length, such as 5 entries, is ignored
     * without error.
     */
    public void setSelectedDays(@NonNull boolean[] days) {
        int length = selectedDays.length;
        if (length == days.length) {
            for (int i = 0; i < length; i++) {
                selectedDays[i] = days[i];
            }
        }
    }

    /**
     * Maps the current days back to a preset position by exact array equality. Any pattern equal
     * to none of the four presets selects position 4 (custom).
     */
    public final void syncSelection() {
        if (Arrays.equals(selectedDays, WeekRepeat.NO_DAYS)) {
            repeatController.setSelectedPosition(0);
        } else if (Arrays.equals(selectedDays, WeekRepeat.ALL_DAYS)) {
            repeatController.setSelectedPosition(1);
        } else if (Arrays.equals(selectedDays, WeekRepeat.WEEKDAYS)) {
            repeatController.setSelectedPosition(2);
        } else if (Arrays.equals(selectedDays, WeekRepeat.WEEKENDS)) {
            repeatController.setSelectedPosition(3);
        } else {
            repeatController.setSelectedPosition(4);
        }
    }

    @Override
    public void show() {
        // Each show starts on the preset panel, even if the dialog was last closed from the day
        // list.
        super.show();
        operationPanel.setVisibility(View.VISIBLE);
        daysPanel.setVisibility(View.GONE);
        syncSelection();
    }

    public class WeekAdapter extends SimpleRecyclerAdapter<String> {

        public DebouncedClickListener toggleListener = new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                // The position comes from the tag that onBindViewHolder sets on the row, so the
                // flip applies to the row as last bound.
                int index = (int) v.getTag();
                selectedDays[index] = !selectedDays[index];
                notifyItemChanged(index);
            }
        };

        public WeekAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.device_item_select_loop_weeks;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            return new WeekViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WeekViewHolder h = (WeekViewHolder) holder;
            // The tag is set again on every bind, so a recycled row view always carries its
            // current position.
            h.itemView.setTag(position);
            h.label.setText(getItem(position));
            h.label.setSelected(selectedDays[position]);
            // INVISIBLE instead of GONE keeps the row's width the same whether or not the day is
            // checked.
            h.checkIcon.setVisibility(selectedDays[position] ? View.VISIBLE : View.INVISIBLE);
        }

        public class WeekViewHolder extends RecyclerView.ViewHolder {

            public TextView label;
            public View checkIcon;

            public WeekViewHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.text);
                checkIcon = itemView.findViewById(R.id.ivChecked);
                itemView.setOnClickListener(toggleListener);
            }
        }
    }
}
