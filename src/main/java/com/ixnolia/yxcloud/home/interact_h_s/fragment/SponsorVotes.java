/*
 * Builds the form for creating a vote. The user picks circles on a separate selection screen, and
 * a deadline either from an action sheet or from a date picker followed by a time picker. A
 * selection-limit dialog can be reached while the switch shows its label. Views are bound in
 * onViewCreated, so every handler assumes the bound fields exist. The chosen circles are kept only
 * as comma-joined text in tvCircle, which onJoinCircle parses back into a list and
 * onActivityResult rewrites. customDateTimeStr is shared by onDateSet and onTimeSet, and the first
 * must set it before the second appends to it.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.SelectBean;
import com.ixnolia.yxcloud.common.net.SerializableWrapper;
import com.ixnolia.yxcloud.common.ui.SelectActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.AddRadioView;
import com.ixnolia.yxcloud.common.widget.SwitchButton;
import com.ixnolia.yxcloud.home.interact_h_s.ui.SetRadiosNumDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SponsorVotes extends Fragment implements ActionSheet.ActionSheetListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, SwitchButton.OnChangeListener, View.OnClickListener {

    // 请求code
    public static final int REQUEST_CODE = 0x00;

    public static int TAG_KEY = 0x09;

    // 那个用来切割字符串的标记
    public static String SPLIT_TAG = ",";

    /**
     * Compared by text in onOtherButtonClick, so it must stay identical to the last title passed
     * to the action sheet.
     */
    public static String CUSTOM_STR = "自定义";

    @BindView(R.id.tv_auxiliary_title)
    TextView tvTitle;

    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.et_input_subject)
    EditText etInputSubject;

    @BindView(R.id.et_input_description)
    EditText etInputDescription;

    @BindView(R.id.tv_circle)
    TextView tvCircle;

    @BindView(R.id.ll_circle)
    LinearLayout llCircle;

    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;

    @BindView(R.id.ll_dead_line)
    LinearLayout llDeadLine;

    @BindView(R.id.radio_add)
    AddRadioView radioAdd;

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.tv_select_set)
    TextView tvSelectSet;

    @BindView(R.id.et_input_tag)
    EditText etInputTag;
    /**
     * Holds the partly built custom deadline between the date callback and the time callback.
     */
    public String customDateTimeStr = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_sponsor_votes, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 绑定
        ButterKnife.bind(this, view);

        // 绑定
        switchButton.setOnChangeListener(this);
        tvSelectSet.setOnClickListener(this);


    }


    @OnClick(R.id.ll_circle)
    public void onJoinCircle(){
        Intent selectIntent = new Intent(getActivity(), SelectActivity.class);

        List<String> allData = new ArrayList<>();
        allData.add("三班班级圈");
        allData.add("学习圈");
        allData.add("名师圈");
        allData.add("文化圈");
        allData.add("武术圈");

        List<String> selectedData = new ArrayList<>();
        // The current label is the only record of earlier choices, so it is split back into a list
        // that the selection screen receives as already selected.
        String selectedString = tvCircle.getText().toString();

        if(!TextUtils.isEmpty(selectedString)){
            // Java's split drops trailing empty strings, so the trailing separator written by
            // onActivityResult adds no empty item; for example "学习圈,名师圈," yields two entries.
            String[] splits = selectedString.split(SPLIT_TAG);
            for (String split: splits)
                selectedData.add(split);
        }

        SelectBean<String> selectBean = new SelectBean<>();
        selectBean.setAllList(allData);
        selectBean.setSelectedList(selectedData);
        selectBean.setMode(2); // 多选

        selectIntent.putExtra("serial", selectBean);

        // The result comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(selectIntent, REQUEST_CODE);
    }

    @OnClick(R.id.ll_dead_line)
    public void onDeadLineClick(){
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("一周", "一月", "半年", "一年", CUSTOM_STR)
                .setCancelableOnTouchOutside(true).setListener(this).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent leaves the label unchanged.
        if(requestCode == REQUEST_CODE && data != null){
            SerializableWrapper<List<String>> serializableWrapper = (SerializableWrapper<List<String>>)data.getSerializableExtra("serial");
            List<String> selectedData = serializableWrapper.getT();
            StringBuffer stringBuffer = new StringBuffer();
            // Each item is followed by SPLIT_TAG, so two picks A and B give "A,B," and an empty
            // list gives an empty label.
            for (String item: selectedData) {
                stringBuffer.append(item).append(SPLIT_TAG);
            }

            tvCircle.setText(stringBuffer.toString());
        }
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {

        // Preset titles go straight into the label, and only the custom entry starts the two-step
        // date and time pickers.
        if(CUSTOM_STR.equals(text)){

            // Returns early when CommonUtils.isFastClick(2000) reports a fast repeat tap, so a
            // second date picker is not opened on top of the first.
            if(CommonUtils.isFastClick(2000)) return;

            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );

            dpd.setAccentColor(getResources().getColor(R.color.colorDeepBlue));
            dpd.show(getFragmentManager(), "DatePickerDialog");
        }
        else{
            tvDeadLine.setText(text);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Cleared first so that a previous custom deadline is never carried over into the new one.
        customDateTimeStr = "";

        Calendar now = Calendar.getInstance();

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        tpd.setAccentColor(getResources().getColor(R.color.colorDeepBlue));
        tpd.show(getFragmentManager(), "TimePickerDialog");

        // monthOfYear 从 0 开始
        customDateTimeStr =  year + "年" + (monthOfYear + 1) +"月" + dayOfMonth + "日";
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Appends the numbers without padding, so 9:05 is written as 9时5分 after the date part.
        customDateTimeStr = customDateTimeStr + hourOfDay + "时" + minute + "分";
        tvDeadLine.setText(customDateTimeStr);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_select_set:
                new SetRadiosNumDialog(getActivity(), new SetRadiosNumDialog.ItemClickListener() {
                    @Override
                    public void itemClickCallBack(int pos, String text) {
                        // Puts the chosen item's text into the label as the most options a voter
                        // may pick.
                        tvSelectSet.setText("最多可选" + text + "项");
                    }
                },10).show();
                break;

        }
    }

    @Override
    public void onChange(int position) {
        // Position 0 hides the limit setting but keeps its space in the layout. Position 1 shows
        // it, and any other value changes nothing.
        switch (position){
            case 0: //到这里是不显示布局
                tvSelectSet.setVisibility(View.INVISIBLE);
                break;

            case 1:
                tvSelectSet.setVisibility(View.VISIBLE);
                break;

        }
    }
}
