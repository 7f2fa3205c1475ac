/*
 * Shows classes as a multiple-choice list, with each row's starting check taken from its
 * RadioBean's select flag, and reports the result through the subclass's backData. The items list
 * is shared with the caller. Confirm writes each row's checked state back into those same beans
 * before passing them on, while cancel dismisses and leaves them unchanged.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.homework.bean.RadioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选班级，确定后把每一项连同选中状态交回
 */
public abstract class MultiSelectClassDialog extends Dialog {

    /**
     * Supplied by the caller and mutated in place on confirm.
     */
    private List<RadioBean> items;
    private ListView lvClass;

    public MultiSelectClassDialog(Context context, List<RadioBean> items) {
        super(context, R.style.commonDialog);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_select_class);
        lvClass = (ListView) findViewById(R.id.lv_class);
        List<String> names = new ArrayList<>();
        for (RadioBean radioBean : items) {
            names.add(radioBean.getName());
        }
        lvClass.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvClass.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        // The names list was built in items order, so row i is items.get(i), and the index links
        // each check state to its bean.
        for (int i = 0; i < items.size(); i++) {
            lvClass.setItemChecked(i, items.get(i).isSelect());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            List<RadioBean> result = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                RadioBean radioBean = items.get(i);
                // Every bean is returned, checked or not, with its flag updated. For example,
                // three classes with only the second ticked yield three beans whose select values
                // are false, true and false.
                radioBean.setSelect(lvClass.isItemChecked(i));
                result.add(radioBean);
            }
            // The dialog is dismissed before backData runs, so the callback executes with the
            // dialog already closing.
            dismiss();
            backData(result);
        });
    }

    public abstract void backData(List<RadioBean> items);
}
