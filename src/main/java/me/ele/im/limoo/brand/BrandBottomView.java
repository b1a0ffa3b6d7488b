/*
 * Renders a two-button bottom bar from a layout and forwards a tap on either button to one
 * registered listener as a type code. It also reports analytics events through EIMUTManager.
 * Construction inflates the layout and makes this view the click handler for both buttons. setData
 * reports an exposure for the whole bar and then one per button, and onClick reports a click for
 * the tapped button. Each method except the constructors first checks the hook in $ipChange; when
 * the hook claims the method's key, the call is dispatched there and the body below is skipped.
 */
package me.ele.im.limoo.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.ut.EIMUTManager;

public class BrandBottomView extends FrameLayout implements View.OnClickListener {
    /**
     * Hook checked at the top of each method: when AndroidInstantRuntime.support returns true for
     * the method's key, the call goes through ipc$dispatch instead of the code that follows.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Type code passed to the listener for the first button (im_brand_bottom_1); onClick passes
     * the literal 100, so the two must change together.
     */
    public static final int TYPE_BRAND_BOTTOM_LEFT = 100;
    /**
     * Type code for the second button (im_brand_bottom_2); onClick passes the literal 101 rather
     * than this constant.
     */
    public static final int TYPE_BRAND_BOTTOM_RIGHT = 101;
    /**
     * Null until setOnBrandBottomClickListener is called; while null, taps are neither forwarded
     * nor tracked.
     */
    private OnBrandBottomClickListener mListener;
    private View mLeftView;
    private View mRightView;

    public BrandBottomView(Context context) {
        this(context, null);
    }

    public BrandBottomView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BrandBottomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so initView runs once per instance whichever
     * constructor is used; this four-argument FrameLayout constructor exists from API level 21.
     */
    public BrandBottomView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "765367367")) {
            ipChange.ipc$dispatch("765367367", new Object[]{this, context, attributeSet});
            return;
        }
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so
        // findViewById on the returned view finds both buttons.
        View inflate = LayoutInflater.from(context).inflate(R.layout.im_brand_bottom_view, this);
        this.mLeftView = inflate.findViewById(R.id.im_brand_bottom_1);
        this.mRightView = inflate.findViewById(R.id.im_brand_bottom_2);
        // Both buttons share this view as their handler, and onClick tells them apart by view id.
        this.mLeftView.setOnClickListener(this);
        this.mRightView.setOnClickListener(this);
    }

    public interface OnBrandBottomClickListener {
        void onClick(View view, int type);
    }

    public void setOnBrandBottomClickListener(OnBrandBottomClickListener onBrandBottomClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "853981240")) {
            ipChange.ipc$dispatch("853981240", new Object[]{this, onBrandBottomClickListener});
            return;
        }
        this.mListener = onBrandBottomClickListener;
    }

    /**
     * brandName only goes into the exposure payload; the bar's views are not changed here.
     */
    public void setData(String brandName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1315835790")) {
            ipChange.ipc$dispatch("-1315835790", new Object[]{this, brandName});
            return;
        }
        HashMap hashMap = new HashMap();
        // "num" is the count of entry buttons, matching the two per-button exposures reported
        // below.
        hashMap.put("num", "2");
        hashMap.put("brandName", brandName);
        EIMUTManager.getInstance().trackExposureView(this, "Page_BrandIM", "即时通讯->底部通栏", String.format("%s.%s.%s", new Object[]{"bx24059", "cx242132", "1"}), hashMap);
        // Positions 0 and 1 are the left and right buttons; each gets its own exposure event with
        // its own tag name.
        trackItemButton(false, 0);
        trackItemButton(false, 1);
    }

    // Tracks a click (isClick) or an exposure of the bottom button at the given position
    private void trackItemButton(boolean isClick, int position) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1494411315")) {
            // Any position other than 0 gets the second tag name, so position 1 and any other
            // value are reported alike.
            String tagName = position == 0 ? "会员中心" : "底部店铺";
            HashMap hashMap = new HashMap();
            // Position is stored as a string, so 1 becomes "1".
            hashMap.put("pos", "" + position);
            hashMap.put("tagName", tagName);
            if (isClick) {
                EIMUTManager.getInstance().trackClickEvent(this, "Page_BrandIM", "即时通讯->底部通栏->入口", String.format("%s.%s.%s", new Object[]{"bx24059", "cx242132", "dx373132"}), hashMap);
            } else {
                EIMUTManager.getInstance().trackExposureView(this, "Page_BrandIM", "即时通讯->底部通栏->入口", String.format("%s.%s.%s", new Object[]{"bx24059", "cx242132", "dx373132"}), hashMap);
            }
        } else {
            ipChange.ipc$dispatch("1494411315", new Object[]{this, Boolean.valueOf(isClick), Integer.valueOf(position)});
        }
    }

    @Override
    public void onClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "57485095")) {
            ipChange.ipc$dispatch("57485095", new Object[]{this, view});
        } else if (this.mListener != null) {
            if (view.getId() == R.id.im_brand_bottom_1) {
                this.mListener.onClick(view, 100);
                // The listener runs before the click is tracked, so an exception thrown by the
                // listener skips the tracking call.
                trackItemButton(true, 0);
            } else if (view.getId() == R.id.im_brand_bottom_2) {
                this.mListener.onClick(view, 101);
                trackItemButton(true, 1);
            }
        }
    }
}
