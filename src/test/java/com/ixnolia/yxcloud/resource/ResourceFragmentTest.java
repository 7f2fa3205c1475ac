/*
 * Hosts ResourceFragment in a bare FragmentActivity, clicks each entry of its list by title and
 * checks the Tag handed to CommResourceActivity.
 */
package com.ixnolia.yxcloud.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.resource.fragment.NetDiskFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceFragmentTest {

    /** 点击入口 title, 返回打开的页面的 Tag */
    private static Tag entry(FragmentActivity host, String title) {
        // Each adapter item equal to title is clicked; the started intent is then taken off the
        // queue, so the next entry call reads only its own launch.
        ListView items = (ListView) host.findViewById(R.id.lv_resource_item);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i))) items.performItemClick(null, i, i);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CommResourceActivity.class.getName(), intent.getComponent().getClassName());
        return (Tag) intent.getSerializableExtra("tag");
    }

    @Test
    public void resourceTabOpensEachTopLevelScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its list exists before entry looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ResourceFragment()).commitNow();

        Tag disk = entry(host, "我的网盘");
        assertEquals(NetDiskFrag.TAG_KEY, disk.getKey());
        assertEquals("我的网盘", disk.getObj());
        assertEquals(1, entry(host, "汉字笔顺").getKey());
        assertEquals(-125143603, entry(host, "同步资源").getKey());
        // The hex literal is above Integer.MAX_VALUE, so as an int it is negative, like the int
        // key it is compared with.
        assertEquals(0x9c5100db, entry(host, "传输列表").getKey());
    }
}
