/*
 * Two-option radio switch inflated from a layout, with button captions that can come from XML and
 * a choice that is reported through a CommonListener. The constructor sets the captions first and
 * then makes both buttons the same width, so the two sides look equal. addListener hooks the
 * RadioGroup. On each change the chosen button's text turns deep blue and the other's dark, and
 * yes() is called for A or no() for B.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.CommonListener;

public class Switch_A_B_Button extends RelativeLayout {

    /**
     * Attributes are read raw from this namespace by name, so a_title and b_title need no
     * styleable entry; a missing or empty value keeps the layout's own text.
     */
    private final String nameSpace = "http://schemas.android.com/apk/res-auto";
    private String a_title, b_title;
    private RadioButton rb_switch_a, rb_switch_b;
    private Context context;
    private CommonListener commonListener;
    private RadioGroup rgSwitchs;

    public Switch_A_B_Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.view_switch_bt, this);
        rb_switch_a = (RadioButton) view.findViewById(R.id.rb_switch_a);
        rb_switch_b = (RadioButton) view.findViewById(R.id.rb_switch_b);

        if (attrs != null) {
            a_title = attrs.getAttributeValue(nameSpace, "a_title");
            b_title = attrs.getAttributeValue(nameSpace, "b_title");
        }
        if (!TextUtils.isEmpty(a_title)) rb_switch_a.setText(a_title);
        if (!TextUtils.isEmpty(b_title)) rb_switch_b.setText(b_title);

        rgSwitchs = (RadioGroup) view.findViewById(R.id.rg_switchs);

        // Measuring with UNSPECIFIED specs of size 0 gives each button its natural width for its
        // current text, which is why the captions are set before this step.
        int w = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rb_switch_a.measure(w, h);
        int w_a = rb_switch_a.getMeasuredWidth();

        rb_switch_b.measure(w, h);
        int w_b = rb_switch_b.getMeasuredWidth();

        // The narrower button gets the wider one's width, e.g. A at 120px and B at 80px makes B
        // 120px wide. On a tie, A is set to B's equal width. Height stays WRAP_CONTENT.
        if (w_a > w_b) {
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(w_a, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb_switch_b.setLayoutParams(lp);
        } else {
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(w_b, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb_switch_a.setLayoutParams(lp);
        }

    }

    /**
     * The group listener is attached whenever a non-null listener is given, and until then checks
     * change without the colour updates. Passing null later only clears the stored callback, which
     * the handler checks before calling.
     */
    public void addListener(CommonListener commonListener) {
        this.commonListener = commonListener;
        if (commonListener != null) {
            rgSwitchs.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_switch_a:
                    rb_switch_a.setTextColor(ContextCompat.getColor(context, R.color.colorDeepBlue));
                    rb_switch_b.setTextColor(ContextCompat.getColor(context, R.color.colorDark));
                    if (commonListener != null) {
                        commonListener.yes();
                    }
                    break;
                case R.id.rb_switch_b:
                    rb_switch_a.setTextColor(ContextCompat.getColor(context, R.color.colorDark));
                    rb_switch_b.setTextColor(ContextCompat.getColor(context, R.color.colorDeepBlue));
                    if (commonListener != null) {
                        commonListener.no();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
