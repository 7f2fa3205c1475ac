/*
 * Android fragment that shows the frag_pwd_manage layout and logs its onCreate and onCreateView
 * calls through MyLogUtils, with no state or other behaviour.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;

public class PwdManageFrag extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyLogUtils.e(this,"onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtils.e(this,"onCreateView");
        // With a null parent, layout_ attributes on the layout's root element are ignored, and the
        // fragment framework adds the returned view to the container.
        View rootView = inflater.inflate(R.layout.frag_pwd_manage, null);

        return rootView;
    }

}
