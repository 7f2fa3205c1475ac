/*
 * Lists the resource entries and opens the chosen one in CommResourceActivity. ITEMS and KEYS are
 * parallel arrays: the tapped position picks both the title and the key, which go into a Tag.
 */
package com.ixnolia.yxcloud.resource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.fragment.IflyTekVoteFrag;
import com.ixnolia.yxcloud.resource.fragment.NetDiskFrag;
import com.ixnolia.yxcloud.resource.fragment.SynchroResourcesFrag;
import com.ixnolia.yxcloud.resource.fragment.TransferListFrag;

/**
 * 资源 Tab: 资源库、大赛、数字阅读、网盘和传输列表的入口
 */
public class ResourceFragment extends Fragment {

    private static final String[] ITEMS = {"同步资源", "幼儿绘画", "汉字笔顺", "虚拟实验", "职教资源", "易门县教育资源",
            "大赛资源", "评比大赛资源", "讯飞·广电网络杯", "电子图书", "数字期刊", "我的网盘", "传输列表"};

    /**
     * Must stay the same length and order as ITEMS, 13 each; the second item, for example, sends
     * key 0, which CommResourceActivity opens as CommonType1ResFrag.
     */
    private static final int[] KEYS = {SynchroResourcesFrag.TAG_KEY, 0, 1, 2, -1737857337, -17403060,
            649911345, 530017845, IflyTekVoteFrag.TAG_KEY, -1157094908, 1999826860, NetDiskFrag.TAG_KEY, TransferListFrag.TAG_KEY};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_resource, container, false);
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText("资源");
        ListView lvResourceItem = (ListView) rootView.findViewById(R.id.lv_resource_item);
        // Rows are the ITEMS titles in order, so a row's position is its index into both arrays.
        lvResourceItem.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_search_text, ITEMS));
        lvResourceItem.setOnItemClickListener((parent, view, position, id) -> {
            Tag tag = new Tag();
            // A position past the end of KEYS would throw here, so a new title needs a key in the
            // same slot.
            tag.setKey(KEYS[position]);
            // 网盘根目录的标题
            tag.setObj(ITEMS[position]);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
        return rootView;
    }
}
