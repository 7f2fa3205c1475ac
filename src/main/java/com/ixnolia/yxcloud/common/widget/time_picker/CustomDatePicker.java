/*
 * Shows a bottom dialog of five number wheels (year, month, day, hour and minute) and reports the
 * chosen moment, formatted as yyyy-MM-dd HH:mm, to a ResultHandler when confirm is tapped. The
 * constructor parses the start and end bounds and builds the dialog once, and show sets the
 * initial selection and opens it. Every wheel change rebuilds selectedTime from all five wheels.
 * updatePickers then clamps selectedTime into the bounds and recomputes each wheel's range,
 * narrowing a column to a bound only while every larger column sits on that bound. The updating
 * flag keeps those programmatic updates from feeding back into the change handler.
 */
package com.ixnolia.yxcloud.common.widget.time_picker;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框，只能选开始和结束时间之间的时间，结果格式为"yyyy-MM-dd HH:mm"
 */
public class CustomDatePicker {

    /**
     * Used both to parse the bounds and the initial time and to format the confirmed result.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    /**
     * Both bounds start as the moment of construction, and that value stays when a bound string
     * cannot be parsed.
     */
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * Holds the current choice; after each change the wheels are re-derived from it rather than
     * the other way round.
     */
    private final Calendar selectedTime = Calendar.getInstance();

    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private LinearLayout hourLayout, minuteLayout;
    /**
     * Passed to every wheel through setRange; wrapping is on until setIsLoop turns it off.
     */
    private boolean isLoop = true;
    /**
     * True only while updatePickers is writing wheel values, so onPickerChanged ignores anything
     * that arrives in that window.
     */
    private boolean updating;

    /**
     * @param startDate 可选的最早时间，"yyyy-MM-dd HH:mm"
     * @param endDate   可选的最晚时间，"yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        // A null or unparseable bound falls back to the construction time, and a date-only string
        // such as 2021-05-01 becomes midnight of that day.
        startTime.setTime(parse(startDate, startTime));
        endTime.setTime(parse(endDate, endTime));
        // The dialog is built here once and reused by every show call.
        initDialog(context);
    }

    private void initDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = createText(context, "取消", 0xff999999);
        TextView tvTitle = createText(context, "选择时间", 0xff333333);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvSelect = createText(context, "确定", 0xff1976d2);
        titleBar.addView(tvCancel);
        // Zero width with weight 1 lets the title take all the space left between the two buttons.
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(tvSelect);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        yearPicker = addPicker(context, pickers, "年");
        monthPicker = addPicker(context, pickers, "月");
        dayPicker = addPicker(context, pickers, "日");
        hourPicker = addPicker(context, pickers, "时");
        minutePicker = addPicker(context, pickers, "分");
        // addPicker wraps each wheel together with its unit label, so hiding this wrapper removes
        // the hour or minute column and its label at once.
        hourLayout = (LinearLayout) hourPicker.getParent();
        minuteLayout = (LinearLayout) minutePicker.getParent();
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm reports selectedTime, which updatePickers has already clamped into the bounds.
        tvSelect.setOnClickListener(v -> {
            handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedTime.getTime()));
            dialog.dismiss();
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the dialog to the bottom of the screen at full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 12 dp to pixels; for example, a screen of density 2 gives 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private NumberPicker addPicker(Context context, LinearLayout parent, String unit) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // All wheels share one handler, and that handler re-reads all five values.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onPickerChanged());
        layout.addView(picker);
        TextView tvUnit = new TextView(context);
        tvUnit.setText(unit);
        tvUnit.setTextColor(0xff333333);
        layout.addView(tvUnit);
        // Equal weights give the five columns equal width.
        parent.addView(layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Tries the full format first and then the date-only one; SimpleDateFormat.parse throws
     * NullPointerException on null, and catching it lets null input reach the fallback.
     */
    private static java.util.Date parse(String time, Calendar fallback) {
        String[] formats = {FORMAT, "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(time);
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return fallback.getTime();
    }

    /**
     * 是否可以选择时、分
     */
    public void showSpecificTime(boolean show) {
        hourLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        minuteLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding the time columns pins the selection to 00:00. A later updatePickers may still
        // raise it to the start bound if the start falls later on that same day.
        if (!show) {
            selectedTime.set(Calendar.HOUR_OF_DAY, 0);
            selectedTime.set(Calendar.MINUTE, 0);
        }
    }

    /**
     * 是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        // Reapplies all ranges so that the new wrap setting reaches every wheel.
        updatePickers();
    }

    /**
     * 显示对话框，初始选中time("yyyy-MM-dd HH:mm")
     */
    public void show(String time) {
        // A null or unparseable time falls back to the current moment.
        selectedTime.setTime(parse(time, Calendar.getInstance()));
        selectedTime.set(Calendar.SECOND, 0);
        selectedTime.set(Calendar.MILLISECOND, 0);
        // Keeps a date-only picker at midnight, the same as showSpecificTime(false) does.
        if (hourLayout.getVisibility() != View.VISIBLE) {
            selectedTime.set(Calendar.HOUR_OF_DAY, 0);
            selectedTime.set(Calendar.MINUTE, 0);
        }
        updatePickers();
        dialog.show();
    }

    private void onPickerChanged() {
        if (updating) {
            return;
        }
        // clear() starts from an empty calendar, so seconds and milliseconds stay zero.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // The day wheel can still hold a day the newly chosen month lacks; for example, day 31
        // after switching to February 2021 becomes 28.
        int day = Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        // A value outside the bounds is accepted here and is clamped by updatePickers.
        selectedTime.setTime(calendar.getTime());
        updatePickers();
    }

    /**
     * 把选中时间限制在范围内，再按选中的年月日时算出各列的取值范围
     */
    private void updatePickers() {
        // Clamping first means every flag below is computed from a moment inside the bounds.
        if (selectedTime.before(startTime)) {
            selectedTime.setTime(startTime.getTime());
        } else if (selectedTime.after(endTime)) {
            selectedTime.setTime(endTime.getTime());
        }
        updating = true;
        int year = selectedTime.get(Calendar.YEAR);
        int month = selectedTime.get(Calendar.MONTH) + 1;
        int day = selectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = selectedTime.get(Calendar.HOUR_OF_DAY);

        // Each flag is true only if all larger units also match the bound. For example, start
        // 2020-03-15 08:30 with selection 2020-03-20 10:00 makes startYear and startMonth true but
        // startDay false, so days run from 15 to 31 and hours from 0 to 23.
        boolean startYear = year == startTime.get(Calendar.YEAR);
        boolean endYear = year == endTime.get(Calendar.YEAR);
        boolean startMonth = startYear && month == startTime.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == endTime.get(Calendar.MONTH) + 1;
        boolean startDay = startMonth && day == startTime.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == endTime.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && hour == startTime.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == endTime.get(Calendar.HOUR_OF_DAY);

        setRange(yearPicker, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), year);
        setRange(monthPicker, startYear ? startTime.get(Calendar.MONTH) + 1 : 1,
                endYear ? endTime.get(Calendar.MONTH) + 1 : 12, month);
        // Outside the end month the last day is the selected month's real length, for example 29
        // for February 2020.
        setRange(dayPicker, startMonth ? startTime.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? endTime.get(Calendar.DAY_OF_MONTH) : selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH),
                day);
        setRange(hourPicker, startDay ? startTime.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? endTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(minutePicker, startHour ? startTime.get(Calendar.MINUTE) : 0,
                endHour ? endTime.get(Calendar.MINUTE) : 59, selectedTime.get(Calendar.MINUTE));
        updating = false;
    }

    /**
     * Lowering the minimum to 0 before setting the new maximum keeps the range from holding a
     * minimum above its maximum while it moves. Wrapping is set last because changing the minimum
     * or maximum makes NumberPicker recompute its wrap state.
     */
    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
    }

    /**
     * 选中时间的回调
     */
    public interface ResultHandler {
        void handle(String time);
    }
}
