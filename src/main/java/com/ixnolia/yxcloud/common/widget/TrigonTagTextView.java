/*
 * A text view that paints, on top of its normal text, a filled triangle in the top-left corner and
 * a rectangular border around its full bounds. Colours and border width come from XML styled
 * attributes, or default to red, gray and 1px. The setters only store new values, which
 * dispatchDraw reads on the next draw.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixnolia.yxcloud.R;

public class TrigonTagTextView extends AppCompatTextView {

    private int trigonColor;
    private int borderColor;
    private int borderWidth;

    public TrigonTagTextView(Context context) {
        super(context);
        trigonColor = Color.RED;
        borderColor = Color.GRAY;
        borderWidth = 1;
    }

    public TrigonTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by index into the TrigonTagTextView styleable: index 2 for the triangle
        // colour, 0 for the border colour and 1 for the border width in pixels. The defaults match
        // the one-argument constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TrigonTagTextView);
        trigonColor = ta.getColor(2, Color.RED);
        borderColor = ta.getColor(0, Color.GRAY);
        borderWidth = ta.getDimensionPixelSize(1, 1);
        ta.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super places the triangle and border over the text rather than under it.
        super.dispatchDraw(canvas);

        //color fill trigon
        Paint trigonPaint=new Paint();
        trigonPaint.setColor(trigonColor);
        trigonPaint.setStyle(Paint.Style.FILL);

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // A right triangle whose two legs are half the view height, whatever the width. For
        // example, a view 40px tall gets corners at (0,0), (20,0) and (0,20).
        Path pathTrigon = new Path();
        pathTrigon.moveTo(0, 0);
        pathTrigon.lineTo(measuredHeight/2, 0);
        pathTrigon.lineTo(0,measuredHeight/2);
        pathTrigon.lineTo(0, 0);
        pathTrigon.close();
        canvas.drawPath(pathTrigon, trigonPaint);

        //stroke rectangle
        Paint strokePaint=new Paint();
        strokePaint.setColor(borderColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);

        // The border path traces the outer edge of the view. A stroke is centred on its path, so
        // only about half of borderWidth falls inside the visible area.
        Path pathStroke = new Path();
        pathStroke.moveTo(0, 0);
        pathStroke.lineTo(measuredWidth, 0);
        pathStroke.lineTo(measuredWidth, measuredHeight);
        pathStroke.lineTo(0, measuredHeight);
        pathStroke.lineTo(0, 0);
        pathStroke.close();
        canvas.drawPath(pathStroke, strokePaint);

    }

    public int getTrigonColor() {
        return trigonColor;
    }

    public void setTrigonColor(int trigonColor) {
        this.trigonColor = trigonColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
