package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.open;
import static com.ixnolia.yxcloud.resource.ResScreens.root;
import static com.ixnolia.yxcloud.resource.ResScreens.texts;
import static com.ixnolia.yxcloud.resource.ResScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.resource.CommResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetDiskFragTest {

    @Test
    public void studentBrowsesOwnDiskWithCapacity() throws Exception {
        CommResourceActivity disk = open("student01", NetDiskFrag.TAG_KEY, "我的网盘");
        waitFor(() -> texts(root(disk), R.id.tv_name).contains("读书笔记.txt"));
        assertEquals("我的网盘", ((TextView) disk.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("[作业, 读书笔记.txt]", texts(root(disk), R.id.tv_name).toString());
        String status = ((TextView) disk.findViewById(R.id.tv_storage_status)).getText().toString();
        assertTrue(status, status.startsWith("(容量2.0KB/50.0MB"));
    }
}
