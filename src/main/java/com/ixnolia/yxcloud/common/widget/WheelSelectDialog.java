/*
 * Abstract dialog that shows a string array on a WheelView and tracks the current choice as the
 * wheel reports it. On confirm it passes the index and text to the subclass's onSelectListener,
 * then closes. The cancel icon closes it without a callback.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;

import java.util.Arrays;

public abstract class WheelSelectDialog extends Dialog {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wheel_selector)
    WheelView wheelSelector;

    private String[] itemArray;
    private int selectedItemIndex;
    private String selectItem;

    /**
     * itemArray must be non-null, since onCreate wraps it with Arrays.asList.
     */
    public WheelSelectDialog(Context context, String[] itemArray) {
        super(context, R.style.commonDialog);
        this.itemArray = itemArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(getContext(), R.layout.view_wheel_select, null);
        setContentView(rootView);
        // Binding must come after setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        wheelSelector.setItems(Arrays.asList(itemArray));
        // Seeds the choice from the wheel's starting position so confirming without scrolling
        // still reports a value. The listener below replaces both fields on every scroll.
        selectedItemIndex = wheelSelector.getSeletedIndex() + wheelSelector.getOffset();
        selectItem = wheelSelector.getSeletedItem();
        wheelSelector.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedItemIndex = selectedIndex;
                selectItem = item;
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        onSelectListener(selectedItemIndex, selectItem);
        dismiss();
    }

    @OnClick(R.id.iv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    protected abstract void onSelectListener(int selectedItemIndex, String selectItem);
}
