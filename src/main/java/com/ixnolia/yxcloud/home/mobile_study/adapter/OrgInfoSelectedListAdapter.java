/*
 * Keeps the organizations the user has selected in a RecyclerView list and reports changes through
 * EventBus. Every list change goes through notifyAndSendCountNum, which redraws the view and posts
 * a CounterEvent with the new count. Tapping a row's remove icon does not remove the row here. It
 * posts an OrgInfoExchangeEvent with the item, and the row goes away only when remove or removeAt
 * is called. removeAll posts that same event for each item while it empties the list.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.mobile_study.bean.OrgInfoBean;
import com.ixnolia.yxcloud.home.mobile_study.event.CounterEvent;
import com.ixnolia.yxcloud.home.mobile_study.event.OrgInfoExchangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已选择组织适配器
 */
public class OrgInfoSelectedListAdapter extends RecyclerView.Adapter<OrgInfoSelectedListAdapter.HCViewHolder> {

    public static final String TAG = OrgInfoSelectedListAdapter.class.getSimpleName();
    /**
     * Static and reassigned by each constructor, so all instances share the listener of the
     * adapter built last.
     */
    private static ItemClickImpl mItemClick;
    private Context ctx;
    private List<OrgInfoBean> mSourceData;

    public OrgInfoSelectedListAdapter(Context ctx) {
        this.ctx = ctx;
        mSourceData = new ArrayList<>();

        mItemClick = new ItemClickImpl();
    }

    @Override
    public HCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_orginfo_selected, parent, false);
        return new HCViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HCViewHolder holder, int position) {
        OrgInfoBean item = mSourceData.get(position);

        // Prefers the school name and falls back to the education organization name when the
        // school name is null or empty.
        String s = TextUtils.isEmpty(item.getSchoolName()) ? item.getEduorgName() : item.getSchoolName();

        holder.tvText.setText(s);

        // The position is reset on each bind because holders are reused; onClick reads it back to
        // find the item.
        holder.imgRemove.setTag(position);
        holder.imgRemove.setOnClickListener(mItemClick);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mSourceData.size();
    }

    public void add(OrgInfoBean orgInfo) {
        boolean isContains = false;

        // Duplicates are detected by comparing ids with equals, so adding an id that is already
        // present changes nothing and posts no event.
        for (OrgInfoBean item : mSourceData) {
            if (item.getId().equals(orgInfo.getId())) {
                isContains = true;
                break;
            }
        }

        if (!isContains) {
            mSourceData.add(orgInfo);

            notifyAndSendCountNum();
        }
    }


    /**
     * The new items are copied into the adapter's own list, so later changes to mNewData have no
     * effect here.
     */
    public void setNewData(List<OrgInfoBean> mNewData) {
        mSourceData.clear();

        mSourceData.addAll(mNewData);

        notifyAndSendCountNum();
    }


    public OrgInfoBean removeAt(int position) {
        // List.remove throws for a position outside the list, and in that case no count event is
        // posted.
        OrgInfoBean obj = mSourceData.remove(position);

        notifyAndSendCountNum();

        return obj;
    }

    public void removeAll() {
        // The size is read first because each pass shrinks the list. For example, three items give
        // three exchange events in list order, followed by one count event of 0.
        int len = mSourceData.size();

        for (int i = 0;i < len;i ++) {
            EventBus.getDefault().post(new OrgInfoExchangeEvent(TAG, 239, mSourceData.remove(0)));
        }

        notifyAndSendCountNum();
    }

    /**
     * Returns the backing list itself, so changes through it skip the redraw and the count event.
     */
    public List<OrgInfoBean> getItems() {
        return mSourceData;
    }

    /**
     * Removal uses equals, and the count event is posted even when nothing was removed.
     */
    public boolean remove(OrgInfoBean orgInfo) {
        boolean isRemoved = mSourceData.remove(orgInfo);

        notifyAndSendCountNum();

        return isRemoved;
    }

    /**
     * Unlike removeAll, this posts no exchange events, only the count event of 0.
     */
    public void clearAll() {
        mSourceData.clear();

        notifyAndSendCountNum();
    }

    private void notifyAndSendCountNum() {
        notifyDataSetChanged();
        EventBus.getDefault().post(new CounterEvent(TAG, getItemCount()));
    }


    static class HCViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        ImageView imgRemove;

        HCViewHolder(View itemView) {
            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.tv_text);
            imgRemove = (ImageView) itemView.findViewById(R.id.img_remove);
        }
    }

    private class ItemClickImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag holds the boxed position set in onBindViewHolder, which is unboxed here to
            // look up the item.
            EventBus.getDefault().post(new OrgInfoExchangeEvent(TAG, 239, mSourceData.get((int) v.getTag())));
        }
    }
}
