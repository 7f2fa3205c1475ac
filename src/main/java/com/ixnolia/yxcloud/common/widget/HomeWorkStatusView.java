/*
 * A collapsible panel with a title bar, a summary row of the first names, and a grid of all names;
 * tapping the title switches between the row and the grid. Inflation is deferred to generateView,
 * which has to run once before any tap, because onClick reads names and the views that call
 * creates. The title and column count come from XML attributes or from setters called beforehand.
 * A tap toggles only when the names overflow one row, swapping the arrow icon and the visible
 * view.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.GridAdapter;

public class HomeWorkStatusView extends RelativeLayout implements View.OnClickListener{

    private Context context;
    private String title;
    private int numColumns;
    private ImageView ivArrow;
    private LinearLayout llSummaryList;
    private GridView gvStudent;
    private boolean isExpand=false;
    private String[] names;
    public HomeWorkStatusView(Context context) {
        super(context);
        this.context=context;
    }

    public HomeWorkStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        TypedArray typedArray=context.getTheme().obtainStyledAttributes(attrs,R.styleable.home_work_status_attrs,0,0);
        title=typedArray.getString(R.styleable.home_work_status_attrs_title);
        // -1 marks the attribute as absent; init replaces it with four columns.
        numColumns=typedArray.getInt(R.styleable.home_work_status_attrs_numColumns,-1);
        typedArray.recycle();
    }

    private void init() {
        View rootView= View.inflate(context,R.layout.view_home_work_status,this);
        RelativeLayout rlTitle=(RelativeLayout) rootView.findViewById(R.id.rl_title);
        rlTitle.setOnClickListener(this);
        TextView tvTitle= (TextView) rootView.findViewById(R.id.tv_auxiliary_title);
        // A null or empty title falls back to the literal text title.
        this.title=TextUtils.isEmpty(title)?"title":title;
        tvTitle.setText(title);
        ivArrow= (ImageView) rootView.findViewById(R.id.iv_arrow);
        llSummaryList= (LinearLayout) rootView.findViewById(R.id.ll_summary_list);
        this.numColumns=(numColumns==-1?4:numColumns);
        gvStudent=(GridView)rootView.findViewById(R.id.gv_student);
        gvStudent.setNumColumns(numColumns);
    }

    public void generateView(String[] names) {
        this.names=names;
        init();
        GridAdapter gridAdapter=new GridAdapter(context,names);
        gvStudent.setAdapter(gridAdapter);

        // Measures the first grid cell with unspecified bounds, so each summary cell can be given
        // the same height as a grid cell.
        View listItem=gridAdapter.getView(0,null,gvStudent);
        listItem.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
        int height=listItem.getMeasuredHeight();

        // The arrow hides when every name fits in one row, e.g. 4 columns and 4 names gives 4 > 3.
        if (numColumns>names.length-1){
            ivArrow.setVisibility(View.INVISIBLE);
        }

        // Adds at most numColumns cells and no more than there are names: 4 columns with 2 names
        // gives 2 cells, each with weight 1, so they split the row width equally.
        for (int i = 0; i < numColumns&&i<=names.length-1; i++) {
            TextView nameTv=new TextView(context);
            nameTv.setBackground(ContextCompat.getDrawable(context, R.drawable.sharp_border_gray));
            nameTv.setText(names[i]);
            nameTv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0,height);
            lp.weight=1f;
            llSummaryList.addView(nameTv,lp);
        }
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * Used only by the next generateView, where -1 becomes four; it does not update a grid already
     * built.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_title:
                // Same fit test as generateView: with 4 columns, a tap toggles only when there are
                // at least 5 names.
                if (numColumns<=names.length-1) {
                    if (isExpand) {
                        ivArrow.setImageResource(R.mipmap.ic_down_arrow);
                        hideHandler(true,false);
                    } else {
                        ivArrow.setImageResource(R.mipmap.ic_up_arrow);
                        hideHandler(false,true);
                    }
                    isExpand=isExpand?false:true;
                }
                break;
        }
    }

    /**
     * The first flag controls the summary row and the second the grid; onClick always passes
     * opposite values, so after a toggle only one of them is visible.
     */
    private void hideHandler(boolean llSumList,boolean gvStu) {
        if (llSumList){
            llSummaryList.setVisibility(View.VISIBLE);
        }else {
            llSummaryList.setVisibility(View.GONE);
        }
        if (gvStu){
            gvStudent.setVisibility(View.VISIBLE);
        }else {
            gvStudent.setVisibility(View.GONE);
        }
    }
}
