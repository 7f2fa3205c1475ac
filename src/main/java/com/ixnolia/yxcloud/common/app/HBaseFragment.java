/*
 * Subclasses must carry @Layout: onCreateView reads it to inflate the layout, binds views, then
 * calls initOnCreateView, so bound fields are ready there.
 */
package com.ixnolia.yxcloud.common.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxcloud.common.utils.CommonUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类: 按 @Layout 填充布局并绑定控件, 之后调用 initOnCreateView
 */
public abstract class HBaseFragment extends Fragment {

    /**
     * Runtime retention is what lets getAnnotation see the layout id while the app runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Layout {
        int value();
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Layout layout = getClass().getAnnotation(Layout.class);
        View view = inflater.inflate(layout.value(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initOnCreateView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that having run; unbinding
        // clears the bound view fields.
        unbinder.unbind();
    }

    protected abstract void initOnCreateView();

    protected void makeToast(String msg) {
        CommonUtils.showShortToast(getActivity(), msg);
    }
}
