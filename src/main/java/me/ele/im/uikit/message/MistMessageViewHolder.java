/*
 * Base holder for mist messages: refreshMist clears the body container and fills it with the view
 * mistLoader parses from the message's template and data, a placeholder sized from the message
 * while its template is still loading, or a tip text view. Subclasses must set body before binding
 * and choose left, right or middle through getMessageType, which selects the tip layout.
 */
package me.ele.im.uikit.message;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.message.model.MistMessage;

public abstract class MistMessageViewHolder extends BaseMessageViewHolder {

    private View itemView;
    protected FrameLayout body;
    protected MistMessage mistMessage;

    public MistMessageViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * The message is stored first so addErrorView can read its error text. Checks run in order: no
     * loader or no data gives the tip; no template gives the placeholder if loading with one, else
     * the tip; otherwise parse, with the tip when parsing returns null.
     */
    protected void refreshMist(MistMessage mistMessage) {
        this.mistMessage = mistMessage;
        body.removeAllViews();
        if (mistLoader == null) {
            addErrorView();
            return;
        }
        JSONObject mistTemplate = this.mistMessage.getMistTemplate();
        JSONObject mistData = this.mistMessage.getMistData();
        if(mistData == null){
            addErrorView();
            return;
        }
        if(mistTemplate == null) {
            if (this.mistMessage.isLoading() &&  this.mistMessage.getPlaceHolder() != null) {
                addHolderView(this.mistMessage.getPlaceHolder());
            } else {
                addErrorView();
            }
            return;
        }
        View view = mistLoader.parse(body, mistTemplate, mistData);
        if (view != null) {
            body.addView(view);
        } else {
            addErrorView();
        }
    }

    private void addErrorView() {
        TextView textView = getTipTextView();
        // Caps the tip width at the screen width minus 130dp.
        textView.setMaxWidth(DimenUtil.getScreenWidth() - DimenUtil.dip2px(130));
        // The fallback text is used only when no message has been stored.
        textView.setText(mistMessage != null ? mistMessage.getErrorInfo() : "[当前消息不支持，请升级版本]");
        body.addView(textView);
    }

    private TextView getTipTextView() {
        int tipLayoutId = getTipLayoutId();
        // Inflated without a parent, so the layout's root params are dropped and the view gets
        // default params from body.addView.
        View inflate = LayoutInflater.from(context).inflate(tipLayoutId, null, false);
        // A layout whose root is not a TextView falls back to a plain TextView.
        if (inflate != null && inflate instanceof TextView) {
            return (TextView) inflate;
        }
        return new TextView(context);
    }

    private int getTipLayoutId() {
        MessageType messageType = getMessageType();
        if(messageType == MessageType.LEFT) {
            return R.layout.im_view_message_mist_left_tip;
        } else if(messageType == MessageType.RTGHT) {
            return R.layout.im_view_message_mist_right_tip;
        }
        return R.layout.im_view_message_mist_middle_tip;
    }

    private void addHolderView(MistMessage.PlaceHolder holder) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.im_view_message_mist_holder_layout, null, false);
        if(inflate == null) {
            return;
        }
        // Added before reading its params because a view inflated without a parent has none until
        // body gives it defaults.
        body.addView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        if(layoutParams != null) {
            Point p = getHolderSize(holder);
            layoutParams.width = DimenUtil.dip2px(p.x);
            layoutParams.height = DimenUtil.dip2px(p.y);
            inflate.setLayoutParams(layoutParams);
            inflate.invalidate();
        }
    }

    /**
     * Sizes are in dp and default to 200 by 200. Example: width "120" with an empty hight gives
     * (120, 200). If parsing fails, the values read so far are kept, so a bad width gives (200,
     * 200) while a bad hight after a good width keeps the width.
     */
    private Point getHolderSize(MistMessage.PlaceHolder holder) {
        if(holder == null) {
            return new Point(200,200);
        }
        int width = 200;
        int height = 200;
        try {
            if(!TextUtils.isEmpty(holder.width)) {
                width = Integer.parseInt(holder.width);
            }
            if(!TextUtils.isEmpty(holder.hight)) {
                height = Integer.parseInt(holder.hight);
            }
            return new Point(width, height);
        } catch (Exception e) {
            return new Point(width, height);
        }
    }

    abstract MessageType getMessageType();

    /**
     * Numeric codes are 0 for MIDDLE, 1 for LEFT and 2 for RTGHT; only LEFT and RTGHT get their
     * own tip layouts.
     */
    public enum MessageType {
        MIDDLE(0), LEFT(1), RTGHT(2);

        public int type;

        MessageType(int type) {
            this.type = type;
        }

    }
}
