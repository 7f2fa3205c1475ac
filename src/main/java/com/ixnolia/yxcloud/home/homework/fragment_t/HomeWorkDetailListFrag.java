/*
 * Builds a homework detail screen from fixed in-memory data. onCreate fills eight name/score rows,
 * four pie-slice labels, two typefaces read from assets and eight completion rows. onCreateView
 * binds the views, gives the score rows to DataTableAdapter for the grid, and calls configMChart
 * to size and style the pie chart. configMChart in turn calls setData. onCreateView then gives the
 * completion rows to CompletedListAdapter. Because the adapters and the chart read the lists,
 * labels and fonts that onCreate creates, onCreate has to run first. The filter icon opens an
 * ActionSheet that reports back to this fragment.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.home.homework.adapter.CompletedListAdapter;
import com.ixnolia.yxcloud.home.homework.adapter.DataTableAdapter;
import com.ixnolia.yxcloud.home.homework.bean.CompletedBean;
import com.ixnolia.yxcloud.home.homework.bean.ScoresItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业明细
 */
public class HomeWorkDetailListFrag extends Fragment implements ActionSheet.ActionSheetListener {

    public static final int TAG_KEY = 6;

    /**
     * Rows for the summary grid. Scores are kept as strings so counts, a clock time and
     * percentages can share one field.
     */
    private List<ScoresItemBean> scoresItemBeans;

    @BindView(R.id.gv_data_table)
    GridView gvDataTable;
    @BindView(R.id.pie_chart)
    PieChart mChart;
    /**
     * setData reads the length of this array as the slice count and takes each slice's label from
     * it by index.
     */
    private String[] mParties;
    private Typeface mTfRegular;
    private Typeface mTfLight;

    @BindView(R.id.lv_complete_list)
    ListView lvCompleteList;

    @BindView(R.id.iv_filter)
    ImageView iv_filter;

    private List<CompletedBean> completedBeans;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scoresItemBeans = new ArrayList<>();
        ScoresItemBean scoresItemBean_1 = new ScoresItemBean();
        scoresItemBean_1.setItemName("按时完成人数");
        scoresItemBean_1.setScore("30");
        scoresItemBeans.add(scoresItemBean_1);

        ScoresItemBean scoresItemBean_2 = new ScoresItemBean();
        scoresItemBean_2.setItemName("补时完成人数");
        scoresItemBean_2.setScore("25");
        scoresItemBeans.add(scoresItemBean_2);

        ScoresItemBean scoresItemBean_3 = new ScoresItemBean();
        scoresItemBean_3.setItemName("未完成人数");
        scoresItemBean_3.setScore("19");
        scoresItemBeans.add(scoresItemBean_3);

        ScoresItemBean scoresItemBean_4 = new ScoresItemBean();
        scoresItemBean_4.setItemName("平均用时");
        scoresItemBean_4.setScore("00:20:00");
        scoresItemBeans.add(scoresItemBean_4);

        ScoresItemBean scoresItemBean_5 = new ScoresItemBean();
        scoresItemBean_5.setItemName("最高分");
        scoresItemBean_5.setScore("98");
        scoresItemBeans.add(scoresItemBean_5);

        ScoresItemBean scoresItemBean_6 = new ScoresItemBean();
        scoresItemBean_6.setItemName("最低分");
        scoresItemBean_6.setScore("21");
        scoresItemBeans.add(scoresItemBean_6);

        ScoresItemBean scoresItemBean_7 = new ScoresItemBean();
        scoresItemBean_7.setItemName("优秀率");
        scoresItemBean_7.setScore("30%");
        scoresItemBeans.add(scoresItemBean_7);

        ScoresItemBean scoresItemBean_8 = new ScoresItemBean();
        scoresItemBean_8.setItemName("及格率");
        scoresItemBean_8.setScore("20%");
        scoresItemBeans.add(scoresItemBean_8);

        mParties = new String[] {
                "优秀", "良好", "及格", "不及格"
        };
        // Both fonts are loaded through getActivity(), so this step needs the fragment to be
        // attached. They are later used for the chart's centre text, entry labels and value text.
        mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");

        completedBeans = new ArrayList<>();
        // Adds eight separate CompletedBean objects with identical content, giving the list eight
        // rows to show.
        for (int i = 0 ; i < 8 ; i++){
            CompletedBean completedBean = new CompletedBean();
            completedBean.setName("李明天");
            completedBean.setCompleteTime("00:30:12");
            completedBean.setMark("85");
            completedBean.setComment("写评语");

            completedBeans.add(completedBean);

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_home_work_detail_list, null);
        // Binding has to happen before the grid, chart and list fields are touched below, or they
        // would still be null.
        ButterKnife.bind(this,rootView);

        DataTableAdapter dataTableAdapter = new DataTableAdapter(getActivity(), scoresItemBeans);
        gvDataTable.setAdapter(dataTableAdapter);

        //配置图形控件
        configMChart();

        CompletedListAdapter completedListAdapter = new CompletedListAdapter(getActivity(), completedBeans);
        lvCompleteList.setAdapter(completedListAdapter);

        return rootView;
    }

    /**
     * Sets the chart's height, hole, rotation and tap behaviour first. It then loads entries
     * through setData, starts the animation on that data, and styles the legend and the labels
     * last.
     */
    private void configMChart(){
        // chart height is 5/12 of the screen
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MyApplication.screenHeight * 5 / 12);
        // The height multiplies before dividing, so less is lost to integer truncation. With a
        // screen height of 1000, 1000*5/12 gives 416, while 1000/12*5 would give 415.
        mChart.setLayoutParams(layoutParams);

        // Slices show their share of the total rather than raw values. The entries 20, 30, 40 and
        // 10 sum to 100, so each percentage equals its raw value.
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(mTfLight);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // In MPAndroidChart both radii are percentages of the pie radius. The white hole at 58
        // inside the 61 circle leaves a thin translucent ring at alpha 110.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // Passes 4 as the count, one slice per label in mParties.
        setData(mParties.length, 100);

        // Animates the Y axis over 1400 ms with ease-in-out. It runs after setData so there are
        // entries to animate.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTypeface(mTfRegular);
        mChart.setEntryLabelTextSize(12f);

    }

    private void setData(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        float arrayRatio[] = {20, 30, 40, 10};
        // arrayRatio holds four values, so count must stay at 4 or below. The modulo wraps only
        // the label index, not the ratio index. For example, i = 2 adds the value 40 with label
        // mParties[2].
        for (int i = 0; i < count; i++) {
            entries.add(new PieEntry(arrayRatio[i],
                    mParties[i % mParties.length]));
        }

        // The second argument is the data set's label, used by the legend.
        PieDataSet dataSet = new PieDataSet(entries, "作业情况");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Builds one colour list from five template palettes plus holo blue. PieDataSet picks
        // colours by entry index, so with four slices only the first four colours in this list are
        // drawn.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign to the percentage values enabled by
        // setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfLight);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // Forces a redraw so the new data and the cleared highlights appear.
        mChart.invalidate();
    }

    /**
     * Shows a sheet with a cancel button and four student filters, which can be dismissed by
     * tapping outside. A chosen option or a dismissal is reported to onOtherButtonClick or
     * onDismiss on this fragment.
     */
    @OnClick(R.id.iv_filter)
    public void onFilterClickListener(){
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("全部学生", "按时完成的学生", "补做完成的学生", "未完成的学生")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String other) {

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }
}
