/*
 * Flows children from left to right and wraps onto a new row when the next child would pass the
 * available width, like words on a line. onMeasure measures each child at its natural size, works
 * out each child's top-left offset and stores it in listX and listY by child index. onLayout only
 * reads those offsets back. The height is the sum of the row heights plus vertical spacing, and
 * the width comes from the width spec.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AutoLineFeedLayout extends ViewGroup {

    /** 属性 水平间距 **/
    private int horizontalSpace = 10;
    /** 属性 垂直间距 **/
    private int verticalSpace = 5;

    /**
     * Holds the left offsets of the children by child index. onMeasure fills it and onLayout reads
     * it, so layout expects a measure pass with the same child count first.
     */
    private List<Integer> listX = new ArrayList<Integer>();
    private List<Integer> listY = new ArrayList<Integer>();

    public AutoLineFeedLayout(Context context) {
        super(context);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacings read from XML are pixel sizes truncated to int. An attribute that is not set
        // leaves the default 10 or 5 in place.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.AutoLineFeedLayout);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.AutoLineFeedLayout_horizontalSpacing) {
                horizontalSpace = (int) a.getDimension(attr, 0);
            } else if (attr == R.styleable.AutoLineFeedLayout_verticalSpacing) {
                verticalSpace = (int) a.getDimension(attr, 0);
            }
        }
        a.recycle();
    }

    @Override
    public void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(arg0 ? (byte) 1 : (byte) 0),new Integer(arg1),new Integer(arg2),new Integer(arg3),new Integer(arg4)},this,changeQuickRedirect,false,530,new Class[]{Boolean.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(arg0 ? (byte) 1 : (byte) 0),new Integer(arg1),new Integer(arg2),new Integer(arg3),new Integer(arg4)},this,changeQuickRedirect,false,530,new Class[]{Boolean.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE);
        } else {
            // The bounds passed in are not used, because the stored offsets are already relative
            // to this layout's top-left corner.
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                int childw = v.getMeasuredWidth();
                int childh = v.getMeasuredHeight();
                int l = listX.get(i);
                int t = listY.get(i);
                v.layout(l, t, l + childw, t + childh);
            }
        }
    }

    @Override
    public void onMeasure(int arg0, int arg1) {
        if (PatchProxy.isSupport(new Object[]{arg0,arg1},this,changeQuickRedirect,false,531,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{arg0,arg1},this,changeQuickRedirect,false,531,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE);
        } else {
            int count = getChildCount();
            int l = 0, t = 0, rowh = 0;
            int width = measureWidth(arg0);
            listX.clear();
            listY.clear();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                // A spec of 0 means UNSPECIFIED mode, so each child takes its natural size
                // whatever the row width is.
                v.measure(0, 0);
                int childw = v.getMeasuredWidth();
                int childh = v.getMeasuredHeight();
                // A child wraps only when it would pass the width and the row already holds
                // something, so a child wider than the whole row never leaves an empty row above
                // it. Example: with width 300, spacing 10 and three children 120 wide, offsets 0
                // and 130 fit, but the third would end at 380, so it starts a new row.
                if ((l + childw) > width && l > 0) {
                    t = t + rowh + verticalSpace;
                    l = 0;
                    rowh = 0;
                }
                rowh = Math.max(rowh, childh);
                listX.add(l);
                listY.add(t);
                // Spacing is added after every child, but the wrap test does not count the spacing
                // that trails the last child in a row.
                l = l + childw + horizontalSpace;
            }
            // With no children rowh stays 0, so the height is 0.
            setMeasuredDimension(measureWidth(arg0), t + rowh);
        }
    }

    private int measureWidth(int arg0) {
        if (PatchProxy.isSupport(new Object[]{arg0},this,changeQuickRedirect,false,532,new Class[]{Integer.TYPE},Integer.TYPE)){
            return ((Integer)PatchProxy.accessDispatch(new Object[]{arg0},this,changeQuickRedirect,false,532,new Class[]{Integer.TYPE},Integer.TYPE)).intValue();
        } else {
            // Falls back to 400 pixels when the spec is UNSPECIFIED; AT_MOST and EXACTLY both use
            // the given size.
            int result = 400;
            int specModle = MeasureSpec.getMode(arg0);
            int specSize = MeasureSpec.getSize(arg0);
            if (specModle == MeasureSpec.AT_MOST) {
                result = specSize;
            } else if (specModle == MeasureSpec.EXACTLY) {
                result = specSize;
            }
            return result;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
