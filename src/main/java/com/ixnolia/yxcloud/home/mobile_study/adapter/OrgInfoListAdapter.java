/*
 * Backs a list of organisation rows, each showing one name and a check box, and posts an
 * OrgInfoExchangeEvent carrying the item on the default EventBus when a box is checked or
 * unchecked. Check state lives in checkedMap keyed by row position rather than on the views, so
 * getView restores recycled rows from it. The org type set through notifyOrgType picks which name
 * each row shows. setNewData replaces the items and drops all check state.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.mobile_study.bean.OrgInfoBean;
import com.ixnolia.yxcloud.home.mobile_study.event.OrgInfoExchangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 组织结构列表数据适配器
 */
public class OrgInfoListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = OrgInfoListAdapter.class.getSimpleName();
    private Context ctx;
    private List<OrgInfoBean> mSourceData;
    private String mOrgType; //列表显示不同的文字内容
    /**
     * Entries follow list positions, not item ids; a position gets false the first time its row is
     * drawn.
     */
    private HashMap<Integer, Boolean> checkedMap = new HashMap<>(); //选中状态的存储列表

    public OrgInfoListAdapter(Context ctx) {
        this.ctx = ctx;
        mSourceData = new ArrayList<>();
    }

    /**
     * Only stores the type; no notify call is made here, so rows change on their next redraw.
     */
    public void notifyOrgType(String mOrgType) {
        this.mOrgType = mOrgType;
    }

    @Override
    public int getCount() {
        return mSourceData.size();
    }

    @Override
    public OrgInfoBean getItem(int position) {
        return mSourceData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_orginfo, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        OrgInfoBean item = mSourceData.get(position);
        // Any type other than "3" or "4", including null, leaves the row text empty.
        String orgName = "";

        // 判断orgType
        if ("3".equals(mOrgType)) {
            orgName = item.getSchoolName();
        } else if ("4".equals(mOrgType)) {
            orgName = item.getEduorgName();
        }
        mViewHolder.tvText.setText(orgName);

        // Mark status
        if (!checkedMap.containsKey(position)) {
            checkedMap.put(position, false);
        }
        // The tag carries the position so onCheckedChanged can find the row's state. It is set
        // before setChecked, so any listener call that setChecked triggers reads this row's
        // position.
        mViewHolder.mCheckBox.setTag(position);
        mViewHolder.mCheckBox.setChecked(checkedMap.get(position));

        return convertView;
    }


    public void add(OrgInfoBean orgInfo) {
        mSourceData.add(orgInfo);
        notifyDataSetChanged();
    }

    public void setNewData(List<OrgInfoBean> mNewData) {
        mSourceData.clear();
        checkedMap.clear();

        mSourceData.addAll(mNewData);
        notifyDataSetChanged();
    }

    public void makeItChecked(OrgInfoBean orgInfo) {

        notifyDataSetChanged();
    }

    public void makeItUnchecked(OrgInfoBean orgInfo) {
        // Linear search by id, where index stops at the first match. For example, with ids A, B, C
        // and an orgInfo id of B, index is 1.
        int index = 0;
        boolean isContains = false;

        for (OrgInfoBean item : mSourceData) {
            if (item.getId().equals(orgInfo.getId())) {
                isContains = true;
                break;
            }

            index += 1;
        }

        if (isContains) {
            checkedMap.put(index, false);

            // Stores the passed object in place of the old one, so later events for this row carry
            // the caller's object.
            mSourceData.set(index, orgInfo);

            notifyDataSetChanged();
        }

    }

    public void checkAll(boolean isChecked) {
        for (int i = 0; i < mSourceData.size(); i++) {
            // Posts one event per item, with one code when checking and the other when unchecking.
            // The adapter is notified once after the loop.
            EventBus.getDefault().post(new OrgInfoExchangeEvent(TAG, isChecked ? 280 : 759, mSourceData.get(i)));

            checkedMap.put(i, isChecked);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position comes from the tag that getView set on this check box.
        int position = (int) buttonView.getTag();
        checkedMap.put(position, isChecked);

        EventBus.getDefault().post(new OrgInfoExchangeEvent(TAG, isChecked ? 280 : 759, mSourceData.get(position)));
    }

    private class ViewHolder {
        public TextView tvText;
        public CheckBox mCheckBox;

        ViewHolder(View view) {
            tvText = (TextView) view.findViewById(R.id.tv_text);
            mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
            // The listener is attached once per inflated view. Recycled views keep it, and getView
            // only updates the tag.
            mCheckBox.setOnCheckedChangeListener(OrgInfoListAdapter.this);
        }
    }
}
