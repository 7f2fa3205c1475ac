/*
 * Shows circle messages as two swipeable pages, comments first and system messages second, opening
 * on the page given by the intent's Tag key.
 */
package com.ixnolia.yxcloud.circle.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.fragment.MessageCommentFrag;
import com.ixnolia.yxcloud.circle.fragment.MessageSystemFrag;
import com.ixnolia.yxcloud.common.adapter.CommonTitleFragPagerAdapter;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子消息: 评论消息和系统消息两页, Tag key 为打开时的页
 */
public class MessageListActivity extends YuXiCloudActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("圈子消息");

        // This order sets the page indexes and must match the titles array: 0 is comments and 1 is
        // system messages.
        List<Class<? extends Fragment>> fragments = new ArrayList<>();
        fragments.add(MessageCommentFrag.class);
        fragments.add(MessageSystemFrag.class);
        ViewPager vpMessage = (ViewPager) findViewById(R.id.vp_message);
        vpMessage.setAdapter(new CommonTitleFragPagerAdapter(getFragmentManager(), this, fragments,
                new String[]{"评论", "系统消息"}, (PagerTabStrip) findViewById(R.id.pts_message)));
        // With no Tag the first page opens. ViewPager clamps an out-of-range key into the valid
        // pages, so a key of 5 lands on page 1.
        vpMessage.setCurrentItem(tag == null ? 0 : tag.getKey());
    }
}
