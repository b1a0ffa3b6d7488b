/*
 * Shows one thumbnail of a review's photos, with a total-count label that appears over only one
 * chosen thumbnail. init inflates the photo layout once and keeps its square image and its label;
 * setData then decides the label from the position and total and loads the URL through Glide. Each
 * method except the constructors first lets a registered PatchProxy patch run in place of its
 * body.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;

import com.baidu.lbs.xinlingshou.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewEvaluationPhoto extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WidthEqualHeightImageView imageView;

    private TextView textView;

    /**
     * Used both to inflate the layout and as the Glide context.
     */
    private Context mContext;

    public ViewEvaluationPhoto(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewEvaluationPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewEvaluationPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3449, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3449, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        View view = View.inflate(mContext, R.layout.view_evaluation_photo, null);

        imageView = (WidthEqualHeightImageView) view.findViewById(R.id.iv_evaluation_photo);
        textView = (TextView) view.findViewById(R.id.tv_evaluation_photo_count);

        addView(view);
    }

    public void setData(String url, int count, int allCount) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(count), new Integer(allCount)}, this, changeQuickRedirect, false, 3450, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(count), new Integer(allCount)}, this, changeQuickRedirect, false, 3450, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The label shows only when count is 2 and there are more than 3 photos: allCount 5
            // with count 2 shows 共5张, while allCount 3, or count 1, hides it. Hiding it in the
            // else branch keeps a reused view from showing a stale total.
            if (allCount > 3 && count == 2){
                textView.setVisibility(VISIBLE);
                textView.setText("共" + allCount + "张");
            }else {
                textView.setVisibility(GONE);
            }

            // Center-cropped to fill the square; the same default drawable shows while loading and
            // when the load fails.
            Glide.with(mContext).load(url).centerCrop().placeholder(R.drawable.photo_icon_defult).error(R.drawable.photo_icon_defult).into(imageView);
        }
    }

}
