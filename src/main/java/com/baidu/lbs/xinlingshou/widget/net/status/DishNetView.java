/*
 * Shows a placeholder with an icon, a text, an exception text and a button, all hidden when the
 * view is created. The methods that reveal them are private, so only Builder can show anything; a
 * view inflated from XML stays fully hidden. Builder stores each value in a HashMap under a string
 * key, and build creates the view and, for each key present, calls the matching private method,
 * which makes that child visible.
 */
package com.baidu.lbs.xinlingshou.widget.net.status;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;

public class DishNetView extends RelativeLayout {

    private static transient /* synthetic */ IpChange $ipChange;
    private Button bn;
    private ImageView iv;
    private TextView tv;
    private TextView tvException;

    public static class Builder {
        private static transient /* synthetic */ IpChange $ipChange;
        /**
         * Keys pair with value types that build casts back: ICON to Integer, TEXT, BNTEXT and
         * TEXTEXCEPTION to String, BNRUNNABLE to Runnable; calling a setter again overwrites the
         * earlier value.
         */
        private HashMap<String, Object> map = new HashMap();

        public DishNetView build(Context context) {
            if (AndroidInstantRuntime.support($ipChange, "-276073311")) {
                return (DishNetView) $ipChange.ipc$dispatch("-276073311", new Object[]{this, context});
            }
            DishNetView dishNetView = new DishNetView(context);
            // The presence of a key, not its value, decides visibility: setText(null) stores ""
            // and still shows an empty text view.
            if (this.map.containsKey("ICON")) {
                dishNetView.setShowImage(((Integer) this.map.get("ICON")).intValue());
            }
            if (this.map.containsKey("TEXT")) {
                dishNetView.setShowText((String) this.map.get("TEXT"));
            }
            if (this.map.containsKey("BNTEXT")) {
                // BNRUNNABLE is written together with BNTEXT, so it is always present here but may
                // be null.
                dishNetView.setShowButton((String) this.map.get("BNTEXT"), (Runnable) this.map.get("BNRUNNABLE"));
            }
            if (this.map.containsKey("TEXTEXCEPTION")) {
                dishNetView.setShowTextException((String) this.map.get("TEXTEXCEPTION"));
            }
            return dishNetView;
        }

        public Builder setButton(Runnable runnable) {
            // Passes an empty label, so setShowButton keeps the layout's own button text.
            return AndroidInstantRuntime.support($ipChange, "-1649886076") ? (Builder) $ipChange.ipc$dispatch("-1649886076", new Object[]{this, runnable}) : setButton("", runnable);
        }

        public Builder setButton(String btnStr, Runnable runnable) {
            if (AndroidInstantRuntime.support($ipChange, "1714459534")) {
                return (Builder) $ipChange.ipc$dispatch("1714459534", new Object[]{this, btnStr, runnable});
            }
            // Null is stored as "" so that the key exists and the button is still shown.
            this.map.put("BNTEXT", btnStr == null ? "" : btnStr);
            this.map.put("BNRUNNABLE", runnable);
            return this;
        }

        public Builder setDrawable(int resourcesid) {
            if (AndroidInstantRuntime.support($ipChange, "881877271")) {
                return (Builder) $ipChange.ipc$dispatch("881877271", new Object[]{this, Integer.valueOf(resourcesid)});
            }
            this.map.put("ICON", Integer.valueOf(resourcesid));
            return this;
        }

        public Builder setText(String text) {
            if (AndroidInstantRuntime.support($ipChange, "455000949")) {
                return (Builder) $ipChange.ipc$dispatch("455000949", new Object[]{this, text});
            }
            if (text == null) {
                text = "";
            }
            this.map.put("TEXT", text);
            return this;
        }

        public Builder setTextException(String etext) {
            if (AndroidInstantRuntime.support($ipChange, "1971534824")) {
                return (Builder) $ipChange.ipc$dispatch("1971534824", new Object[]{this, etext});
            }
            if (etext == null) {
                etext = "";
            }
            this.map.put("TEXTEXCEPTION", etext);
            return this;
        }
    }

    public DishNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "-1356210166")) {
            View rootView = inflate(context, R.layout.dish_net_view, this);
            this.iv = (ImageView) rootView.findViewById(R.id.icon_iv);
            this.tvException = (TextView) rootView.findViewById(R.id.exception_tv);
            this.tv = (TextView) rootView.findViewById(R.id.text_tv);
            this.bn = (Button) rootView.findViewById(R.id.bn);
            // Starting with every child hidden means only the parts the Builder set become
            // visible.
            this.iv.setVisibility(View.GONE);
            this.tv.setVisibility(View.GONE);
            this.bn.setVisibility(View.GONE);
            this.tvException.setVisibility(View.GONE);
            return;
        }
        $ipChange.ipc$dispatch("-1356210166", new Object[]{this, context});
    }

    private void setShowButton(String btnStr, final Runnable runnable) {
        if (AndroidInstantRuntime.support($ipChange, "-508898989")) {
            $ipChange.ipc$dispatch("-508898989", new Object[]{this, btnStr, runnable});
            return;
        }
        this.bn.setVisibility(View.VISIBLE);
        // With an empty label the layout's default text stays; for example setButton(r) stores "",
        // so the button appears with its layout text.
        if (!TextUtils.isEmpty(btnStr)) {
            this.bn.setText(btnStr);
        }
        this.bn.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-345828078")) {
                    $ipChange.ipc$dispatch("-345828078", new Object[]{this, v});
                } else if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    private void setShowImage(int image) {
        if (AndroidInstantRuntime.support($ipChange, "871338321")) {
            $ipChange.ipc$dispatch("871338321", new Object[]{this, Integer.valueOf(image)});
            return;
        }
        this.iv.setVisibility(View.VISIBLE);
        // The resource id is resolved against this view's resources; an id that does not exist
        // makes getDrawable throw Resources.NotFoundException during build.
        this.iv.setImageDrawable(getResources().getDrawable(image));
    }

    private void setShowText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-958361030")) {
            $ipChange.ipc$dispatch("-958361030", new Object[]{this, text});
            return;
        }
        this.tv.setVisibility(View.VISIBLE);
        this.tv.setText(text);
    }

    private void setShowTextException(String text) {
        if (AndroidInstantRuntime.support($ipChange, "1083258709")) {
            $ipChange.ipc$dispatch("1083258709", new Object[]{this, text});
            return;
        }
        // Unlike the button label, an empty exception text is still set, so the view shows blank.
        this.tvException.setVisibility(View.VISIBLE);
        this.tvException.setText(text);
    }

    public DishNetView(Context context) {
        super(context);
        init(context);
    }
}
