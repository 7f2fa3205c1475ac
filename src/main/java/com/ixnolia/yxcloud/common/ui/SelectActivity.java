/*
 * Lets the user pick items from a string list. It reads all items, the preselected ones and a
 * choice mode from the intent, shows them as checkable rows, and on confirm returns the checked
 * strings wrapped in the result intent.
 */
package com.ixnolia.yxcloud.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.SelectBean;
import com.ixnolia.yxcloud.common.net.SerializableWrapper;
import com.ixnolia.yxcloud.common.widget.CustomCheckView;

import java.util.List;

public class SelectActivity extends YuXiCloudActivity {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tv_circle_confirm)
    TextView tvCircleConfirm;

    private List<String> allList;
    private List<String> selectedList;
    private MyAdapter mAdapter;

    /**
     * Result code sent back with the selection.
     */
    public int RESULT_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        SelectBean<String> selectBean = (SelectBean<String>) getIntent().getSerializableExtra("serial");
        allList = selectBean.getAllList();
        selectedList = selectBean.getSelectedList();
        int mode = selectBean.getMode();
        // The mode from the bean goes straight to ListView, so it must be one of the ListView
        // choice-mode constants.
        list.setChoiceMode(mode);
        mAdapter = new MyAdapter();
        list.setAdapter(mAdapter);
        // Checks every row whose text equals a preselected string; if the same text appears twice
        // in allList, both rows get checked.
        for (int i = 0;i<allList.size();i++){
            for (int j=0;j<selectedList.size();j++){
                if (selectedList.get(j).equals(allList.get(i))){
                    list.setItemChecked(i,true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_circle_confirm)
    public void onFinishClick() {
        Intent intent = new Intent();
        SparseBooleanArray sparseBooleanArray = list.getCheckedItemPositions();
        // The list that came in the intent is cleared and refilled in place, then sent back.
        selectedList.clear();
        // Checked positions map back to strings by index. Entries can be false for rows that were
        // unchecked, so those are skipped. With allList a, b, c and rows 0 and 2 checked, the
        // result is a, c.
        for (int i=0;i<sparseBooleanArray.size();i++){
            int key = sparseBooleanArray.keyAt(i);
            boolean b = sparseBooleanArray.valueAt(i);
            if (b){
                selectedList.add(allList.get(key));
            }
        }
        //返回结果
        SerializableWrapper<List<String>> serializableWrapper = new SerializableWrapper<>();
        serializableWrapper.setT(selectedList);
        intent.putExtra("serial",serializableWrapper);
        setResult(RESULT_CODE,intent);
        finish();
    }

    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return allList.size();
        }

        @Override
        public Object getItem(int position) {
            return allList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows only get their text replaced.
            if (convertView == null){
                convertView  = new CustomCheckView(SelectActivity.this);
            }
            ((CustomCheckView)convertView).setText(allList.get(position));
            return convertView;
        }
    }
}
