/*
 * Supplies the contents of a two-menu filter dropdown: menu 0 is a two-column list whose left side
 * holds phase-and-subject records and whose right side lists the subjects of the chosen record,
 * and menu 1 is a single list of fixed selection methods. The dropdown widget asks for the count,
 * titles, margins and views through the MenuAdapter methods. User choices go back through
 * onFilterDone to the listener given at construction. Each report carries the menu index, the left
 * or only position, the right position or -1, a title and a second text value.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.filter_menu.adapter.MenuAdapter;
import com.ixnolia.yxcloud.common.widget.filter_menu.adapter.SimpleTextAdapter;
import com.ixnolia.yxcloud.common.widget.filter_menu.interfaces.OnFilterDoneListener;
import com.ixnolia.yxcloud.common.widget.filter_menu.interfaces.OnFilterItemClickListener;
import com.ixnolia.yxcloud.common.widget.filter_menu.typeview.DoubleListView;
import com.ixnolia.yxcloud.common.widget.filter_menu.typeview.SingleListView;
import com.ixnolia.yxcloud.common.widget.filter_menu.util.CommonUtil;
import com.ixnolia.yxcloud.common.widget.filter_menu.util.UIUtil;
import com.ixnolia.yxcloud.common.widget.filter_menu.view.FilterCheckedTextView;
import com.ixnolia.yxcloud.home.homework.bean.SubjectPhaseBean;
import com.ixnolia.yxcloud.home.homework.fragment_t.LibraryCatalogFrag;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {

    private final Context mContext;

    /**
     * The array length is the menu count and each entry a title, so any position passed to
     * getMenuTitle must be below titles.length.
     */
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Must hold at least one element, since createDoubleListView reads element 0 to fill the first
     * right column, and each element needs at least one phase entry for its label.
     */
    private List<SubjectPhaseBean> subjectPhaseBeen;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener,List<SubjectPhaseBean> subjectPhaseBeen ) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.subjectPhaseBeen = subjectPhaseBeen;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    /**
     * Position 3 gets no bottom margin; every other position gets whatever UIUtil.dp yields for
     * 140.
     */
    @Override
    public int getBottomMargin(int position) {
        if (position == 3)
            return 0;

        return UIUtil.dp(mContext, 140);
    }

    /**
     * Positions 0 and 1 get a freshly built view that ignores any child already in the container;
     * any other position returns the existing child at that index, or null when there is none.
     */
    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleListView();
                break;
        }
        return view;
    }


    /**
     * The left column labels each record by the value of its first phase, and both columns start
     * checked at position 0, with the right column prefilled from the first record so it is not
     * blank before any click.
     */
    private View createDoubleListView() {

        final DoubleListView<SubjectPhaseBean, String> comTypeDoubleListView = new DoubleListView<SubjectPhaseBean, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<SubjectPhaseBean>(null, mContext) {

                    @Override
                    public String provideText(SubjectPhaseBean subjectPhaseBean) {
                        return ((SubjectPhaseBean.PhaseBean) subjectPhaseBean.getPhase().get(0)).getValue();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));

                    }
                }).rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String classTypeItemDTO) {
                        return classTypeItemDTO;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);

                    }
                }).onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<SubjectPhaseBean, String>() {

                    // Maps the clicked record's subjects to their value strings; when there are
                    // none, the choice is reported at once with right position -1 and an empty
                    // second value, and the empty list still goes to the right column.
                    @Override
                    public List<String> provideRightList(SubjectPhaseBean item, int position) {
                        List<SubjectPhaseBean.SubjectBean> subjects=item.getSubject();
                        List<String> childItem = new ArrayList<String>();

                        for(SubjectPhaseBean.SubjectBean subjectBean:subjects){
                            childItem.add(subjectBean.getValue());
                        }

                        if (CommonUtil.isEmpty(childItem)) {
                            String leftItemName = ((SubjectPhaseBean.PhaseBean) item.getPhase().get(0)).getValue();
                            onFilterDone(0, position, -1, leftItemName, "");
                        }
                        return childItem;
                    }
                }).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<SubjectPhaseBean, String>() {

                    // Example: picking the third subject while the second record is checked
                    // reports onFilterDone(0, 1, 2, that record's first phase value, the subject
                    // text).
                    @Override
                    public void onRightItemClick(SubjectPhaseBean item, String string, int leftLastCheckedPosition, int rightLastChecked) {
                        String leftItemName = ((SubjectPhaseBean.PhaseBean) item.getPhase().get(0)).getValue();
                        onFilterDone(0, leftLastCheckedPosition, rightLastChecked, leftItemName, string);
                    }
                });

        comTypeDoubleListView.setLeftList(subjectPhaseBeen, 0);
        List<SubjectPhaseBean.SubjectBean> subjects=subjectPhaseBeen.get(0).getSubject();
        List<String> childItems = new ArrayList<String>();

        for(SubjectPhaseBean.SubjectBean subjectBean:subjects){
            childItems.add(subjectBean.getValue());
        }

        comTypeDoubleListView.setRightList(childItems, 0);

        //修改颜色
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));

        return comTypeDoubleListView;
    }

    /**
     * Menu 1 starts with its first entry checked; a click reports menu 1, the clicked position, -1
     * for the unused right position, the item text and an empty second value.
     */
    private View createSingleListView() {

        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {

                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {

                        int padding15 = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding15, padding15, 0, padding15);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item, int position) {
                        onFilterDone(1, position, -1, item, "");
                    }
                });

        // The entries are copied into a new ArrayList, so the view never holds the shared static
        // array itself.
        String[] selectMethod = LibraryCatalogFrag.SELECT_METHOD;
        List<String> list=new ArrayList<>();
        for(String method:selectMethod){
            list.add(method);
        }
        singleListView.setList(list, 0);
        return singleListView;
    }

    /**
     * A null listener means selections are dropped with no other effect.
     */
    private void onFilterDone(int position, int position1, int position2, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, position1, position2, positionTitle, urlValue);
        }
    }

}
