/*
 * Base for paged circle message lists. Subclasses supply only getType, which is sent as the
 * message type filter. The fragment builds its own XRecyclerView and loads page 1 on creation. It
 * appends further pages of 15 on load more and stops paging once a page comes back empty.
 * messageList and pageNo are shared by onRefresh, onLoadMore and the response callbacks.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.MessageBean;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.jpush.MsgDataRequstManager;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子消息列表, getType(): 1 评论消息, 0 系统消息
 */
public abstract class BaseMessageFrag extends Fragment implements XRecyclerView.LoadingListener {

    private XRecyclerView xrvMessage;
    private List<MessageBean> messageList = new ArrayList<>();
    /**
     * 1-based page index, reset to 1 by onRefresh and advanced by onLoadMore before each request.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private MsgDataRequstManager msgDataRequstManager = new MsgDataRequstManager();

    abstract int getType();

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(View.inflate(getActivity(), R.layout.item_message, null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageBean messageBean = messageList.get(position);
            TextView tvUser = (TextView) holder.itemView.findViewById(R.id.tv_message_user);
            // A message with no create_user is labelled 系统消息 in place of a user name.
            tvUser.setText(messageBean.getCreate_user() == null ? "系统消息" : messageBean.getCreate_user().getUserName());
            ((TextView) holder.itemView.findViewById(R.id.tv_message_content)).setText(messageBean.getContent());
            ((TextView) holder.itemView.findViewById(R.id.tv_message_time)).setText(messageBean.getCreate_date());
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        xrvMessage = new XRecyclerView(getActivity());
        CommonUtils.configXRecyclerViewStyle(xrvMessage);
        xrvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrvMessage.setLoadingListener(this);
        xrvMessage.setAdapter(adapter);
        // Triggers the first page load as soon as the view exists.
        onRefresh();
        return xrvMessage;
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so stale rows go away
        // while page 1 loads.
        pageNo = 1;
        messageList.clear();
        adapter.notifyDataSetChanged();
        loadMessage();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadMessage();
    }

    private void loadMessage() {
        // Numbers are sent as strings. A type-1 subclass after two load-mores sends type "1", page
        // "3", size "15".
        msgDataRequstManager.circleMsgList(MyApplication.AccountManager.getCY_UID(), String.valueOf(getType()),
                String.valueOf(pageNo), String.valueOf(pageSize), msg -> {
                    // One callback serves both refresh and load-more, so both indicators are
                    // stopped whichever started the request.
                    xrvMessage.refreshComplete();
                    xrvMessage.loadMoreComplete();
                    CommonUtils.showShortToast(getActivity(), msg);
                    return null;
                }, obj -> {
                    xrvMessage.refreshComplete();
                    xrvMessage.loadMoreComplete();
                    // The success callback is assumed to hand over a List<MessageBean>; this cast
                    // is unchecked.
                    List<MessageBean> data = (List<MessageBean>) obj;
                    // An empty page marks the end of the list. A non-empty page is appended after
                    // the rows already shown.
                    if (data.isEmpty()) {
                        xrvMessage.setNoMore(true);
                    } else {
                        messageList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    return null;
                });
    }
}
