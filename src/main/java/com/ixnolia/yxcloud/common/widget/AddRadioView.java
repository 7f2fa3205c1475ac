/*
 * Lets the user build a list of text options, starting with two input rows and allowing up to ten.
 * init inflates the frame and two starting rows into the shared container; the add button and
 * removeOptionView both change that container and then show or hide every row's delete icon by row
 * count, so delete icons appear only while there are more than two rows. getOptionContents reads
 * each row's EditText in container order.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yxcloud.R;

import java.util.ArrayList;
import java.util.List;

public class AddRadioView extends RelativeLayout {

    private LinearLayout container;
    private Context context;
    /**
     * Floor on the row count: once removal leaves this many rows or fewer, every delete icon is
     * hidden, so the user cannot delete below two.
     */
    private static final int MIN_OPTION = 2;
    /**
     * addOptionView checks this before adding, so an attempt to add an eleventh row is refused.
     */
    private static final int MAX_OPTION = 10;

    public AddRadioView(Context context) {
        super(context);
        init(context);
    }

    public AddRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        View rootView = View.inflate(context, R.layout.view_add_radio, this);
        TextView tvAddOption = (TextView) rootView.findViewById(R.id.tv_add_option);
        tvAddOption.setOnClickListener(onAddClickListener);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container_option);
        // The starting rows get a delete listener but a hidden icon; the icon appears once an add
        // brings the count above two.
        for (int i = 0; i < MIN_OPTION; i++) {
            View optionView = View.inflate(context, R.layout.item_add_radio, null);
            ImageView delButton = (ImageView) optionView.findViewById(R.id.iv_delete);
            delButton.setVisibility(GONE);
            delButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeOptionView(optionView);
                }
            });
            addOptionView(optionView);
        }

    }

    OnClickListener onAddClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            View optionView = View.inflate(context, R.layout.item_add_radio, null);
            addOptionView(optionView);
            // Checked after the add, so going from 2 to 3 rows reveals the delete icon on every
            // row, including the two starting ones.
            if (container.getChildCount() > MIN_OPTION) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    ((ImageView)container.getChildAt(i).findViewById(R.id.iv_delete)).setVisibility(View.VISIBLE);
                }
            }
            ImageView delButton = (ImageView) optionView.findViewById(R.id.iv_delete);
            // The listener captures this row, so a tap removes exactly this row.
            delButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeOptionView(optionView);
                }
            });
        }
    };

    private void removeOptionView(View optionView) {
        container.removeView(optionView);
        // Hides the icons again when removal drops the count to two, e.g. 3 to 2.
        if (container.getChildCount() <= MIN_OPTION) {
            for (int i = 0; i < container.getChildCount(); i++) {
                ((ImageView)container.getChildAt(i).findViewById(R.id.iv_delete)).setVisibility(GONE);
            }
        }
    }

    private void addOptionView(View optionView) {
        if (container.getChildCount() >= MAX_OPTION) {
            // Shows a short toast instead of adding; the view passed in is not attached.
            Toast.makeText(context, "最多只能10个选项", Toast.LENGTH_SHORT).show();
        } else {
            container.addView(optionView);
        }
    }

    /**
     * Returns one string per row in on-screen order, including empty strings for blank inputs.
     */
    public List<String> getOptionContents(){
        List<String> opts=new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            EditText inputOption= (EditText) container.getChildAt(i).findViewById(R.id.et_input_option);
            String optionText=inputOption.getText().toString();
            opts.add(optionText);
        }
        return opts;
    }
}
