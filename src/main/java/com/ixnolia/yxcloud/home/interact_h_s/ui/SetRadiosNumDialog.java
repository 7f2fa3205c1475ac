/*
 * Shows a list of counts from 2 up to max, reports the tapped one to the listener and then closes
 * itself. The list is built in onCreate from the max passed to the constructor; if max is below 2
 * the list is empty.
 */
package com.ixnolia.yxcloud.home.interact_h_s.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnolia.yxcloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票最多可选项数: 2 到 max
 */
public class SetRadiosNumDialog extends Dialog {

    private ItemClickListener itemClickListener;
    private int max;

    public SetRadiosNumDialog(Context context, ItemClickListener itemClickListener, int max) {
        super(context, R.style.commonDialog);
        this.itemClickListener = itemClickListener;
        this.max = max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list);
        final List<String> nums = new ArrayList<>();
        // Position p holds the number p + 2. For example, max 5 gives rows 2, 3, 4, 5, and tapping
        // position 1 reports pos 1 with text "3". Callers wanting the count must parse text or add
        // 2 to pos.
        for (int i = 2; i <= max; i++) {
            nums.add(String.valueOf(i));
        }
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, nums));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The callback runs before dismiss, so the listener gets the choice while the dialog
            // is still showing.
            itemClickListener.itemClickCallBack(position, nums.get(position));
            dismiss();
        });
    }

    public interface ItemClickListener {
        void itemClickCallBack(int pos, String text);
    }
}
