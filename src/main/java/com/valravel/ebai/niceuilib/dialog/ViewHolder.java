/*
 * Builds a dialog's body from a fixed frame layout, dialog_content_view, and plugs the caller's
 * content into it. The content is either inflated from a layout id or taken as a ready-made View.
 * getView must run first: it inflates the frame, applies the stored background, wires key events
 * to the listener set through setOnKeyListener and attaches the content. It also looks up the
 * header, footer and button containers that the add and set methods later fill. The background is
 * read only inside getView and the key listener only when a key arrives, so each must be set
 * before that point, and every method first lets AndroidInstantRuntime route the call to
 * ipChange.ipc$dispatch.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class ViewHolder implements Holder {
    private static transient IpChange $ipChange;

    /**
     * Marks that no layout id was given; the View constructor leaves layoutId at this value, so
     * attachContentView uses the supplied view instead of inflating.
     */
    private static final int NO_LAYOUT_ID = -1;

    private int layoutId = NO_LAYOUT_ID;

    /**
     * These containers stay null until getView looks them up, so addHeader, addFooter and both
     * button container setters need getView to have run first.
     */
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;
    private LinearLayout buttonContainer;
    private int backgroundResId;
    private View contentView;
    private View.OnKeyListener keyListener;
    private View header;
    private View footer;
    private View combinationContainer;

    /**
     * Nothing is inflated here; the layout is inflated in attachContentView on the first getView
     * call.
     */
    public ViewHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    public ViewHolder(View view) {
        this.contentView = view;
    }

    @Override
    public void addHeader(View header) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-637582615")) {
            ipChange.ipc$dispatch("-637582615", new Object[]{this, header});
            return;
        }
        addHeader(header, false);

    }

    @Override
    public void addHeader(View header, boolean anim) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1709821195")) {
            ipChange.ipc$dispatch("1709821195", new Object[]{this, header, anim});
            return;
        }
        // Appends to the header container found in getView; calling this twice keeps both views in
        // the container, but getHeader returns only the latest one.
        headerContainer.addView(header);
        this.header = header;

    }

    @Override
    public void addFooter(View footer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1838205065")) {
            ipChange.ipc$dispatch("-1838205065", new Object[]{this, footer});
            return;
        }
        addFooter(footer, false);

    }

    @Override
    public void addFooter(View footer, boolean anim) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1149736387")) {
            ipChange.ipc$dispatch("-1149736387", new Object[]{this, footer, new Boolean(anim)});
            return;
        }
        // Same as the header case: the view is appended, and only the most recent footer is
        // remembered for getFooter.
        footerContainer.addView(footer);
        this.footer = footer;

    }

    @Override
    public void setBackgroundResource(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1241167702")) {
            ipChange.ipc$dispatch("-1241167702", new Object[]{this, resId});
            return;
        }
        // Only stored here; it takes effect when getView applies it to the outermost container. If
        // it is never set, the default 0 is passed to setBackgroundResource, which clears that
        // container's background.
        this.backgroundResId = resId;

    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "545008327")) {
            return (View) ipChange.ipc$dispatch("545008327", new Object[]{this, inflater, parent});
        }
        View view = inflater.inflate(R.layout.dialog_content_view, parent, false);
        combinationContainer = view.findViewById(R.id.nice_dialog_container_combination);
        View mOutMostContainer = view.findViewById(R.id.nice_dialog_outmost_container);
        mOutMostContainer.setBackgroundResource(backgroundResId);
        ViewGroup mContainer = view.findViewById(R.id.nice_dialog_view_container);

        // Key events on the content container are forwarded to keyListener when they arrive, so
        // the listener may be set after getView. A key event with no listener set throws
        // NullPointerException.
        mContainer.setOnKeyListener(new View.OnKeyListener() {
            private transient IpChange $ipChange;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-630786805")) {
                    return ((Boolean) ipChange2.ipc$dispatch("-630786805", new Object[]{this, v, new Integer(keyCode), event})).booleanValue();
                }
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                }
                return keyListener.onKey(v, keyCode, event);
            }
        });
        attachContentView(inflater, parent, mContainer);
        headerContainer = view.findViewById(R.id.nice_dialog_header_container);
        footerContainer = view.findViewById(R.id.nice_dialog_footer_container);
        buttonContainer = view.findViewById(R.id.nice_dialog_button_container);
        return view;
    }

    private void attachContentView(LayoutInflater inflater, ViewGroup parent, ViewGroup container) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1044642171")) {
            ipChange.ipc$dispatch("-1044642171", new Object[]{this, inflater, parent, container});
            return;
        }
        // Content is inflated only once; on later getView calls contentView already exists, so the
        // else branch reuses it.
        if (layoutId != NO_LAYOUT_ID && contentView == null) {
            contentView = inflater.inflate(layoutId, parent, false);
        } else {
            // A View can have only one parent, and ViewGroup.addView throws IllegalStateException
            // for a child that already has one, so reused content is first detached from its
            // previous frame.
            ViewParent viewParent = contentView.getParent();
            if (viewParent != null) {
                //如果不为空的话,就移除其父类结构的contentView
                ((ViewGroup) viewParent).removeView(contentView);
            }
        }
        container.addView(contentView);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-573476063")) {
            ipChange.ipc$dispatch("-573476063", new Object[]{this, keyListener});
            return;
        }
        this.keyListener = keyListener;

    }

    @Override
    public View getInflatedView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-800697183")) {
            return (View) ipChange.ipc$dispatch("-800697183", new Object[]{this});
        }
        // For a holder built from a layout id this stays null until getView has inflated the
        // content; a holder built from a View returns that view at once.
        if (null == contentView) {
            throw new RuntimeException("contentView is not please set it.here's contentView shouldn't be created by layoutid ");
        }
        return contentView;
    }

    @Override
    public View getCombinationContainer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-151639119")) {
            return (View) ipChange.ipc$dispatch("-151639119", new Object[]{this});
        }
        return combinationContainer;
    }

    @Override
    public View getHeader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "334843766")) {
            return (View) ipChange.ipc$dispatch("334843766", new Object[]{this});
        }
        return header;
    }

    @Override
    public View getFooter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1366453976")) {
            return (View) ipChange.ipc$dispatch("-1366453976", new Object[]{this});
        }
        return footer;
    }

    @Override
    public void setBottomButtonContainer(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2070347489")) {
            ipChange.ipc$dispatch("2070347489", new Object[]{this, view});
            return;
        }
        // Appends to the button container and keeps any views already in it, unlike
        // setBottonButtonContainer.
        buttonContainer.addView(view);
    }

    @Override
    public View getBottomButtonContainer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1623935417")) {
            return (View) ipChange.ipc$dispatch("-1623935417", new Object[]{this});
        }
        return buttonContainer;
    }

   public void setBottonButtonContainer(View buttomContainer){
       IpChange ipChange = $ipChange;
       if (AndroidInstantRuntime.support(ipChange, "-591815808")) {
           ipChange.ipc$dispatch("-591815808", new Object[]{this, buttomContainer});
           return;
       }
        // Existing buttons are cleared first, so the given view becomes the container's only
        // child.
        this.buttonContainer.removeAllViews();
       this.buttonContainer.addView(buttomContainer);
   }
}
