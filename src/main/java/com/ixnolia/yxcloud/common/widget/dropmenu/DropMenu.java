/*
 * Builds a horizontal bar of header titles, each of which opens its own drop-down list in a
 * full-screen popup below the bar. fillData creates one header TextView and one list per title,
 * with dividers between the headers. Tapping a header shows its list inside popupViewContainer.
 * Tapping the same open header, the shaded backdrop or a list row closes the popup again.
 * current_tab_position remembers the last tapped header, and a row click uses it to rewrite that
 * header's text. fillData must run before notifyDataSetChanged or resetHeaderTitle, because the
 * lists they use are created there.
 */
package com.ixnolia.yxcloud.common.widget.dropmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DropMenu extends LinearLayout {

    private Context context;
    /**
     * -1 means no header has been tapped yet; it is updated after every header tap, whether the
     * tap opened or closed the popup.
     */
    private int current_tab_position = -1;

    /**
     * Starts as an sp value; both constructors convert it to pixels so setTextSize can use
     * COMPLEX_UNIT_PX.
     */
    private int textSize = 14;
    private int textColor = 0xff111111;
    private int selectTextColor = 0xff1976d2;
    private int dividerColor = 0xffd7d7d7;
    private int shadowColor = 0x88888888;
    private int childBackgroundColor = 0xffffffff;

    private List<String> headTitles;
    private List<TextView> headerViewList;
    private List<ListView> listViewList;
    private RelativeLayout popupViewContainer;
    private PopupWindow popupWindow;
    private DropMenuListener dropMenuListener;

    /**
     * Toast text shown when childItems is missing entries or has a different count from the
     * titles.
     */
    private String msg = "没有初始化子集合，或初始化的子集合的个数和标题的个数不一样!";

    public DropMenu(Context context) {
        super(context);
        this.context = context;
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        init();
    }

    public DropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //向外带的属性pddm_textSize="14"
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DDMenu);
        // Indices into the DDMenu styleable array; any attribute not set keeps the field default,
        // and textSize's default is first converted from 14sp to pixels.
        textSize = a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        textColor = a.getColor(4,textColor);
        selectTextColor = a.getColor(2,selectTextColor);
        dividerColor = a.getColor(1, dividerColor);
        shadowColor = a.getColor(3, shadowColor);
        childBackgroundColor = a.getColor(0, childBackgroundColor);
        // The TypedArray must not be read after recycle, so every attribute is read before this
        // call.
        a.recycle();
        init();
    }


    private void init(){
        setOrientation(HORIZONTAL);

        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dd_menu));

        popupViewContainer = new RelativeLayout(context);

        // The container fills the popup, so its shadowColor background dims the screen below the
        // bar; a tap on it outside the list clears the header highlight and closes the popup.
        popupViewContainer.setBackgroundColor(shadowColor);
        popupViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextStatus();
                dismissPopup();
            }
        });


        popupWindow = new PopupWindow(popupViewContainer,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);


        // A transparent drawable, so only the container's shadowColor shows behind the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.ddPopupAnimation);
    }


    public void addDropMenuListener(DropMenuListener listener){
        this.dropMenuListener = listener;
    }


    /**
     * Each call adds new headers to this layout without removing earlier ones, and it replaces
     * both view lists.
     */
    public void fillData(List<String> tempHeadTitles,final List<List<String>> childItems){
        this.headTitles = tempHeadTitles;
        listViewList = new ArrayList<>();
        headerViewList = new ArrayList<>();

        for(int i = 0;i<headTitles.size();i++){
            String title = headTitles.get(i);

            final TextView headTitleView = new TextView(context);

            headTitleView.setSingleLine();
            headTitleView.setEllipsize(TextUtils.TruncateAt.END);
            headTitleView.setGravity(Gravity.CENTER);
            headTitleView.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context, R.mipmap.drop_down_unselected_icon),null);
            headTitleView.setPadding(DensityUtils.dip2px(context,5),DensityUtils.dip2px(context,12),DensityUtils.dip2px(context,5),DensityUtils.dip2px(context,12));
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
            headTitleView.setText(title);
            headTitleView.setTag(i);
            headTitleView.setTextColor(textColor);
            headTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            addView(headTitleView,layoutParams);
            headerViewList.add(headTitleView);

            // Dividers go only between headers, so three titles give three headers and two
            // dividers.
            if(i != headTitles.size()-1){
                View view = new View(getContext());
                view.setLayoutParams(new LayoutParams(DensityUtils.dip2px(context,0.5f),LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(dividerColor);
                addView(view);
            }

            //没有初始化子集合，或初始化的子集合的个数和标题的个数不一样
            if (childItems.size() != headTitles.size()){
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                break;
            }
            final List<String> childItem = childItems.get(i);
            //将标题插入子集合的第一个位置
            childItem.add(0, title);

            DropListAdapter dropListAdapter = new DropListAdapter(context,childItem);
            DMenuListView listView = new DMenuListView(context);
            listView.setDivider(new ColorDrawable(dividerColor));
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            //这里需要重新设置listview的全局背景颜色.否则也是透明的.
            listView.setBackgroundColor(childBackgroundColor);
            listView.setDividerHeight(1);
            //添加listView的点击事件.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //改变了选择后头部显示的标题
                    headerViewList.get(current_tab_position).setText(childItems.get(current_tab_position).get(position));
                    if(dropMenuListener != null){
                        // position counts the inserted title row, so the caller's own entries
                        // start at position 1.
                        dropMenuListener.onItemClick(position,childItem.get(position));
                    }
                    resetTextStatus();
                    dismissPopup();
                }
            });
            listView.setAdapter(dropListAdapter);
            listViewList.add(listView);
            //头部标题栏的点击事件
            headTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) v.getTag();


                    // A second tap on the header that is already open closes it; a tap on any
                    // other header replaces the open list with this one.
                    if (index == current_tab_position && popupWindow.isShowing()){
                        resetTextStatus();
                        dismissPopup();
                    }else {
                        if (dropMenuListener != null){
                            dropMenuListener.onHeaderTitleClick(index,headTitles.get(index));
                        }
                        // Emptying the container first keeps only one list attached; adding a list
                        // that still has a parent would throw.
                        dismissPopup();
                        ListView listViewTmp = listViewList.get(index);
                        listViewTmp.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_in));
                        popupViewContainer.addView(listViewTmp);
                        setTextViewArrowUp(headerViewList.get(index));
                        showPopup();
                    }
                    current_tab_position = index;
                }
            });

        }

    }


    private void showPopup(){
        popupViewContainer.setAnimation(AnimationUtils.loadAnimation(context,R.anim.pp_container_in));
        // The popup is anchored below this bar, so the headers stay visible and tappable while a
        // list is open.
        popupWindow.showAsDropDown(this);
    }

    private void dismissPopup(){
        popupViewContainer.setAnimation(AnimationUtils.loadAnimation(context,R.anim.pp_container_out));
        // Detaching the list here lets the header click listener add it to the container again the
        // next time.
        popupViewContainer.removeAllViews();
        popupWindow.dismiss();
    }

    /**
     * 当外部数据改变之后，需要更新内部控件的数据
     * 如果不这么做，最终显示的列表还是原来的数据，
     */
    public void notifyDataSetChanged(){
        // Each adapter wraps the same list objects given to fillData, so after those lists change,
        // this refresh shows the new rows.
        for (int i=0;i<listViewList.size();i++){
            BaseAdapter baseAdapter = (BaseAdapter) listViewList.get(i).getAdapter();
            baseAdapter.notifyDataSetChanged();
        }
    }

    private void setTextViewArrowUp(TextView textView){
        //初始化所有的头标题状态
        resetTextStatus();
        textView.setTextColor(selectTextColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.drop_down_selected_icon),null);
    }

    /**
     * 初始化所有的头标题状态
     */
    private void resetTextStatus(){
        // Restores the default color and the unselected icon on every header, including those not
        // currently open.
        for(TextView tmpTextView : headerViewList){
            tmpTextView.setTextColor(textColor);
            tmpTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context, R.mipmap.drop_down_unselected_icon),null);
        }
    }

    /**
     * 重置Header的标题，毕竟标题可能被修改过，我们可能根据需求重置为原来的标题，
     * 比如select的时候,我们需要根据用户选择的来重置.
     * @param index
     */
    public void resetHeaderTitle(int index){

            // Puts back the title from headTitles, undoing the text a row click set; index must be
            // below the number of headers.
            TextView headTitleView = headerViewList.get(index);
            headTitleView.setText(headTitles.get(index));


    }


    /**
     * onItemClick receives the row position, counting the title at row 0, together with that row's
     * text.
     */
    public interface DropMenuListener{
        void onHeaderTitleClick(int position,String title);
        void onItemClick(int position,String title);
    }
}
