/*
 * Shows a dialog with two wheels, for hour and minute, and reports the picked pair to a subclass
 * when confirmed. Callers may chain setDefaultHour and setDefaultMin before the dialog is shown,
 * because onCreate reads them once to set the starting wheel positions and stored values. Each
 * wheel's listener keeps the latest index and text in fields. The confirm click passes those
 * fields to the two abstract callbacks, hour first, then dismisses.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;

import java.util.ArrayList;
import java.util.List;

public abstract class HourMinuteSelectorWheelView extends Dialog {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_select_result)
    TextView tvSelectResult;
    @BindView(R.id.wheel_selector_hour)
    WheelView wheelSelectorHour;
    @BindView(R.id.wheel_selector_minute)
    WheelView wheelSelectorMinute;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Context context;
    /**
     * Holds the strings "0" to "59"; both wheels use this same list, so the hour wheel also offers
     * 60 entries.
     */
    private List<String> items=new ArrayList<>();
    private String selectMinuteItem;
    private int selectedHourIndex;
    private String selectHourItem;
    private int selectedMinuteIndex;
    private int defaultHour;
    private int defaultMin;

    public HourMinuteSelectorWheelView(Context context) {
        super(context, R.style.commonDialog);
        this.context=context;
    }

    /**
     * Only takes effect if called before the first show, since onCreate is where the wheels are
     * positioned.
     */
    public HourMinuteSelectorWheelView setDefaultHour(int defaultHour) {
        this.defaultHour = defaultHour;
        return this;
    }

    public HourMinuteSelectorWheelView setDefaultMin(int defaultMin) {
        this.defaultMin = defaultMin;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.dialog_hour_minute, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);




        for (int i = 0; i < 60; i++) {
            items.add(String.valueOf(i));
        }
        wheelSelectorHour.setItems(items);
        wheelSelectorMinute.setItems(items);

        selectedHourIndex=wheelSelectorHour.getSeletedIndex()+wheelSelectorHour.getOffset();
        selectHourItem=wheelSelectorHour.getSeletedItem();

        selectedMinuteIndex=wheelSelectorMinute.getSeletedIndex()+wheelSelectorMinute.getOffset();
        selectMinuteItem=wheelSelectorMinute.getSeletedItem();

        // Moves the wheel to the default and overwrites the values read above, so until the user
        // scrolls, confirm reports exactly defaultHour as both index and text; with the default of
        // 0 that is index 0 and "0".
        wheelSelectorHour.setSeletion(defaultHour);
        selectedHourIndex=defaultHour;
        selectHourItem=defaultHour+"";
        wheelSelectorHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
              // Stores the index the wheel reports minus one, so a reported 5 is saved as 4, while
              // the item text is kept as given.
              HourMinuteSelectorWheelView.this.selectedHourIndex=selectedIndex-1;
                HourMinuteSelectorWheelView.this.selectHourItem=item;

            }
        });

        wheelSelectorMinute.setSeletion(defaultMin);
        selectedMinuteIndex=defaultMin;
        selectMinuteItem=defaultMin+"";
        wheelSelectorMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                // Same adjustment as the hour wheel: the reported index minus one, with the item
                // text unchanged.
                HourMinuteSelectorWheelView.this.selectedMinuteIndex=selectedIndex-1;
                HourMinuteSelectorWheelView.this.selectMinuteItem=item;
            }
        });
    }

    /**
     * Cancel dismisses without calling either callback; confirm reports the hour before the
     * minute.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                onSelectHourListener(selectedHourIndex,selectHourItem);
                onSelectMinuteListener(selectedMinuteIndex,selectMinuteItem);
                dismiss();
                break;
        }
    }

    /**
     * Receives the stored hour index and text on confirm; the minute callback follows right after
     * it.
     */
    protected abstract void onSelectHourListener(int selectedHourIndex, String selectHourItem);

    protected abstract void onSelectMinuteListener(int selectedMinuteIndex, String selectMinuteItem);
}
