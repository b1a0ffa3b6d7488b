/*
 * Creates and binds the view for one template model. createView builds the view once: an empty
 * MistContainerView for Mist-based models, or an initialised TemplateView otherwise. bind then
 * either renders a MistItem into that container, only when isMistItemUpdated sees a new item or
 * renderId, or passes the data to TemplateView.bind. createView must run before bind, since both
 * render paths use templateView.
 */
package com.lorrezo.android.block;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.MistTemplateModelImpl;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.util.KbdLog;

public class TemplateViewRender {
    private static transient IpChange $ipChange;

    protected Performance performance;
    protected TemplateModel model;
    protected View templateView;
    protected Object mLastObj;
    /**
     * Render id recorded with mLastObj, used to spot re-rendering of the same item.
     */
    protected Object mLastObjRenderId;
    private boolean attachToRoot;

    public TemplateViewRender(TemplateModel model, boolean attachToRoot) {
        this.model = model;
        this.attachToRoot = attachToRoot;
    }

    public View createView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1723608424")) {
            return (View)ipChange.ipc$dispatch("1723608424", new Object[]{this, context});
        }
        // Repeat calls return the view built the first time, whatever context is passed.
        if (null == templateView) {
            if (model.getImplement() instanceof MistTemplateModelImpl) {
                templateView = new MistContainerView(context);
            } else {
                TemplateView templateView = createTemplateView(context);
                templateView.init(model, attachToRoot);
                this.templateView = templateView;
            }
        }
        return templateView;
    }


    /**
     * Subclasses may return their own TemplateView type; createView calls init on it.
     */
    protected TemplateView createTemplateView(Context context) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1515474020") ? (TemplateView)ipChange.ipc$dispatch("1515474020", new Object[]{this, context}) : new TemplateView(context);
    }

    public void bind(Object nodeInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"253463618")) {
            ipChange.ipc$dispatch("253463618", new Object[]{this, nodeInfo});
        } else if (model.isCrossplatform() && model.getImplement() instanceof MistTemplateModelImpl) {
            KbdLog.d("flex >>> start bind!");
            if (isMistItemUpdated(nodeInfo)) {
                MistItem mistItem = ((MistItem) nodeInfo);
                boolean bAttachLayout = ((MistTemplateModelImpl) model.getImplement()).isAttachLayout();
                // For a layout root the item renders into templateView's parent, with templateView
                // as the view to convert.
                if(bAttachLayout){
                    //根节点是一个layout情况下
                    mistItem.renderConvertView(templateView.getContext(), (ViewGroup) templateView.getParent(), templateView);
                }else{
                    //正常情况下
                    ViewGroup rootView = (ViewGroup)templateView;
                    // Reuses the container's first child as the convert view, so a later bind
                    // updates it instead of adding another.
                    View view = mistItem.renderConvertView(templateView.getContext(), rootView,
                            rootView.getChildCount()>0?rootView.getChildAt(0):null);
                    if(view != null){
                        MistContainerView.LayoutParams params = (MistContainerView.LayoutParams) view.getLayoutParams();
                        // Only a view without a parent is added, which keeps a reused child from
                        // being added twice.
                        if(view.getParent() == null) ((ViewGroup)templateView).addView(view, params);
                        // Resizes the container to the item's outline width and height taken from
                        // the rendered view's layout params.
                        templateView.setLayoutParams(new ViewGroup.LayoutParams(params.getOutlineWidth(),params.getOutlineHeight()));
                    }
                }
            } else {
                KbdLog.w("bind nothing !!! nodeInfo:" + (null == nodeInfo ? "null" : (nodeInfo.getClass().getName() + "@" + nodeInfo.hashCode())));
            }
        } else if (templateView instanceof TemplateView) {
            ((TemplateView) templateView).bind(nodeInfo);
        } else {
            KbdLog.w("bind nothing!!!");
        }
    }

    /**
     * 返回数据对象是否是有更新的MistItem。
     */
    public boolean isMistItemUpdated(Object mistItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"490620614")) {
            return ((Boolean)ipChange.ipc$dispatch("490620614", new Object[]{this, mistItem})).booleanValue();
        }
        boolean updated = false;
        // Non-MistItem input returns false and leaves the stored state unchanged.
        if (mistItem instanceof MistItem) {
            // 如果是新的数据，重新bind
            if (null == mLastObj) {
                updated = true;
                mLastObj = mistItem;
                mLastObjRenderId = ((MistItem) mistItem).getRenderId();
            } else {
                // 前后数据对象不同，重新bind
                if (mistItem != mLastObj) {
                    updated = true;
                    mLastObj = mistItem;
                    mLastObjRenderId = ((MistItem) mistItem).getRenderId();
                } else {
                    // 前后数据对象相同时，renderId变化也重新bind
                    MistItem item = (MistItem) mistItem;
                    // Binding item A with renderId r1 returns true; A again with r1 returns false;
                    // A with a different renderId returns true and stores it.
                    if (item.getRenderId() != mLastObjRenderId) {
                        updated = true;
                        mLastObjRenderId = item.getRenderId();
                    }
                }
            }
        }
        return updated;
    }
}
