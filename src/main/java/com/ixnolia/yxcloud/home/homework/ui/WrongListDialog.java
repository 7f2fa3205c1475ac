/*
 * Shows a list of strings as centred text cells in a grid, or a no-data view when the list is null
 * or empty. The constructor only stores the list and context. onCreate inflates the layout, binds
 * the views with ButterKnife and attaches the inner adapter, which reads the same list directly.
 * The close icon dismisses the dialog.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

import java.util.List;

public class WrongListDialog extends Dialog {
    /**
     * Held by reference and read by the adapter on every call, so it must not shrink while the
     * grid shows it.
     */
    private List<String> stuList;
    private Context context;


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.gr_error_list)
    GridView grErrorList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    public WrongListDialog(Context context, List<String> stuList) {
        super(context, R.style.commonDialog);
        this.stuList = stuList;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_error_list);
        ButterKnife.bind(this);
        if (null == stuList || stuList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            MyAdapter adapter = new MyAdapter();
            grErrorList.setAdapter(adapter);
            // Touching outside closes the dialog only when there is data; the empty case leaves
            // this setting unchanged.
            setCanceledOnTouchOutside(true);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        dismiss();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return stuList.size();
        }

        @Override
        public Object getItem(int i) {
            return stuList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, so an id stays tied to an item only while the list order
            // does not change.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // New cells are plain TextViews with 8 dp padding converted to pixels, and any
            // recycled view is cast to TextView.
            if (null == view) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                int padding = DensityUtils.dip2px(context, 8);
                textView.setPadding(padding, padding, padding, padding);
                view = textView;
            }
            // recycled views must show the current item's text too
            ((TextView) view).setText(stuList.get(position));
            return view;
        }
    }
}
