/*
 * Shows a single remote image in a modal dialog with a close icon, as wide as the screen minus
 * 60dp. Callers chain setBean and the listener setters, then call show. The first show runs
 * onCreate, which inflates, finds views and attaches clicks, and then refreshView loads the bean's
 * content image. A tap on the image calls the ok listener and a tap on the close icon calls the
 * cancel listener; both dismiss by default. onWindowFocusChanged sets the image height from the
 * dialog width.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.taobao.windvane.util.ScreenUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.DisplayUtils;

public class NewReachImageDialog extends Dialog {

    /**
     * Every method except the constructor checks this first; a supported id sends the call to
     * ipc$dispatch and skips the body.
     */
    private static transient IpChange $ipChange;
    private Context mContext;
    private ImageView closeImgView;
    private RoundImageView centerImageView;
    private LinearLayout reachll;

    /**
     * Read only in refreshView, so set it through setBean before show; a change made while the
     * dialog is visible shows up only on the next show.
     */
    private LoopMo.MessageBean mBean;

    private boolean isClose = false;
    private int countDownFlag = 5;

    public NewReachImageDialog(Context context) {
        super(context, 2131886897);
        mContext = context;
    }

    /**
     * Called by Dialog during the first show, so the views exist by the time refreshView runs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-1010106546")) {
            $ipChange.ipc$dispatch("-1010106546", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_image, null));
        initView();
        initListener();
        // Outside touches no longer cancel the dialog; the close icon and the image close it
        // through the listeners.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: if dip2px(60) returns 180 on a 1080px screen, the window is 900px wide;
        // setHeight uses the same expression.
        params.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60);//宽度为屏幕宽度减去60dp
        getWindow().setAttributes(params);
    }

    private void initView() {

        if (AndroidInstantRuntime.support($ipChange, "668078444")) {
            $ipChange.ipc$dispatch("668078444", new Object[]{this});
            return;
        }
        // The casts must match the view types in dialog_new_reach_image, or they throw
        // ClassCastException.
        reachll = (LinearLayout) findViewById(R.id.ll_rachimage);
        closeImgView = (ImageView) findViewById(R.id.iv_reachimage_top_close);
        centerImageView = (RoundImageView) findViewById(R.id.iv_reachimage_image);

    }

    private void initListener() {
        if (AndroidInstantRuntime.support($ipChange, "153180925")) {
            $ipChange.ipc$dispatch("153180925", new Object[]{this});
            return;
        }

        // The image acts as the ok button. A listener set through setOkClickListener receives this
        // tap in place of the default dismiss.
        centerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "92346085")) {
                    $ipChange.ipc$dispatch("92346085", new Object[]{this, v});
                    return;
                }
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(v);
                }
            }
        });
        // The close icon goes to the cancel listener, which dismisses unless it has been replaced.
        closeImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1917757756")) {
                    $ipChange.ipc$dispatch("-1917757756", new Object[]{this, v});
                    return;
                }
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * With no bean it returns early, leaving the layout's own visibility and image.
     */
    private void refreshView() {
        if (AndroidInstantRuntime.support($ipChange, "929293801")) {
            $ipChange.ipc$dispatch("929293801", new Object[]{this});
            return;
        }
        if (mBean == null) {
            return;
        }
        // Set on each refresh, so the icon is visible whatever the layout declares.
        closeImgView.setVisibility(View.VISIBLE);

        // shape_rect_f0f6fd_12 is passed to ImageLoader as the default drawable for the image.
        ImageLoader.loadImage(mContext, mBean.getContentImgUrl(), R.drawable.shape_rect_f0f6fd_12, centerImageView);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (AndroidInstantRuntime.support($ipChange, "-621349602")) {
            $ipChange.ipc$dispatch("-621349602", new Object[]{this, hasFocus});
            return;
        }
        // Focus can come back many times, for example after something that covered the window
        // closes; setHeight writes the same height each time.
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        if (AndroidInstantRuntime.support($ipChange, "-5929408")) {
            $ipChange.ipc$dispatch("-5929408", new Object[]{this});
            return;
        }

        //按对话框宽度和图片宽高比设置图片高度
        RelativeLayout.LayoutParams imgparams = (RelativeLayout.LayoutParams) centerImageView.getLayoutParams();
        // The image's parent must be a RelativeLayout, or the cast throws. For a 900px width,
        // 900*790/630 = 1128.57…, truncated to 1128px, so the image is taller than it is wide.
        imgparams.height = (ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60)) * 790 / 630;
        centerImageView.setLayoutParams(imgparams);
    }

    @Override
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "1068820292")) {
            $ipChange.ipc$dispatch("1068820292", new Object[]{this});
            return;
        }
        // A visible dialog is left alone, so the image is not reloaded. Exceptions are printed and
        // swallowed, and refreshView is skipped if super.show throws.
        if (!isShowing()) {
            try {
                super.show();
                refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "-495621825")) {
            $ipChange.ipc$dispatch("-495621825", new Object[]{this});
            return;
        }
        // Dismissing a hidden dialog does nothing; exceptions from the base dismiss are printed
        // and swallowed.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default ok action. setOkClickListener replaces it, so a custom listener must call dismiss
     * itself if the dialog should close.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "367105699")) {
                $ipChange.ipc$dispatch("367105699", new Object[]{this, v});
                return;
            }
            dismiss();
        }
    };

    /**
     * Default cancel action for the close icon; it is replaced as a whole by
     * setCancelClickListener.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "-1642998142")) {
                $ipChange.ipc$dispatch("-1642998142", new Object[]{this, v});
                return;
            }
            dismiss();
        }
    };

    /**
     * Returns this so that the setters can be chained before show.
     */
    public NewReachImageDialog setBean(LoopMo.MessageBean bean) {
        if (AndroidInstantRuntime.support($ipChange, "1650212452")) {
            return (NewReachImageDialog) $ipChange.ipc$dispatch("1650212452", new Object[]{this, bean});
        }
        mBean = bean;
        return this;
    }

    public NewReachImageDialog setOkClickListener(View.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-1166918552")) {
            return (NewReachImageDialog) $ipChange.ipc$dispatch("-1166918552", new Object[]{this, listener});
        }
        // A null listener is ignored, which keeps the current one, the default dismiss at first.
        if (null != listener) {
            mOnOkClickListener = listener;
        }
        return this;
    }

    public NewReachImageDialog setCancelClickListener(View.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "1255537418")) {
            return (NewReachImageDialog) $ipChange.ipc$dispatch("1255537418", new Object[]{this, listener});
        }
        if (null != listener) {
            mOnCancelClickListener = listener;
        }
        return this;
    }
}
