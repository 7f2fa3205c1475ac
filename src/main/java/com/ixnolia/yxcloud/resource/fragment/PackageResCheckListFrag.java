/*
 * Shows every file of a resource package as a plain text list and opens the tapped file. The
 * arguments Bundle carries a Tag under "tag" whose obj is a map of file lists and whose
 * attachObject is the toolbar title; the map is flattened into two parallel lists so a list
 * position finds its bean.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.resource.bean.PackageWrapperBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源包里的文件列表, 点击打开文件
 */
public class PackageResCheckListFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_package_res, container, false);
        Tag tag = (Tag) getArguments().getSerializable("tag");
        HashMap<String, List<PackageWrapperBean.PackageBean>> packageListMap =
                (HashMap<String, List<PackageWrapperBean.PackageBean>>) tag.getObj();
        ((TextView) rootView.findViewById(R.id.tv_toolbar_title)).setText((String) tag.getAttachObject());

        // packageBeans and names grow together, so adapter position i always maps to
        // packageBeans.get(i); group order follows HashMap iteration, which is not defined.
        List<PackageWrapperBean.PackageBean> packageBeans = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, List<PackageWrapperBean.PackageBean>> entry : packageListMap.entrySet()) {
            for (PackageWrapperBean.PackageBean packageBean : entry.getValue()) {
                packageBeans.add(packageBean);
                // A bean with title "lesson" and extension "pdf" is listed as "lesson.pdf".
                names.add(packageBean.getTitle() + "." + packageBean.getExtension());
            }
        }
        ListView lvPackageFile = (ListView) rootView.findViewById(R.id.lv_package_file);
        lvPackageFile.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_search_text, names));
        lvPackageFile.setOnItemClickListener((parent, view, position, id) -> {
            PackageWrapperBean.PackageBean packageBean = packageBeans.get(position);
            Tag fileTag = new Tag();
            fileTag.setObj(packageBean.getFileurl());
            fileTag.setAttachObject(packageBean.getTitle());
            // The extension with a leading dot, ".pdf" in the example, selects the file type; the
            // Tag carries fileurl as obj and title as attachObject to the opener.
            FileOpenManager.handler(FileTypeMatcher.matchType(getActivity(), "." + packageBean.getExtension()), fileTag, getActivity());
        });
        return rootView;
    }
}
