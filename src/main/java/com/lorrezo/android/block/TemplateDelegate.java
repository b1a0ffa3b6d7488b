/*
 * Adapts TemplateData rows to RecyclerView. Each holder gets its own TemplateViewRender and view,
 * built once when the holder is created, and binding hands the row to that renderer: nodeInfo when
 * present, otherwise bizData.
 */
package com.lorrezo.android.block;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.TemplateModel;

import java.util.List;

public final class TemplateDelegate extends DynamicDelegate {
    private static transient IpChange $ipChange;

    public TemplateDelegate(TemplateModel model, int viewType) {
        super(model, viewType);
    }

    @Override
    public Class<? extends IDelegateData> getVerifiedClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"390809260")) {
            return (Class)ipChange.ipc$dispatch("390809260", new Object[]{this});
        } else {
            // Names TemplateData as this delegate's row type, the same type onBindViewHolder casts
            // each item to.
            return TemplateData.class;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"974102766")) {
            return (RecyclerView.ViewHolder)ipChange.ipc$dispatch("974102766", new Object[]{this, parent});
        } else {
            // With attachToRoot false the view is not added to parent; the holder wraps it at full
            // width and content height.
            TemplateViewRender templateViewRender = new TemplateViewRender(model, false);
            View view = templateViewRender.createView(parent.getContext());
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TemplateViewHolder(templateViewRender, view);
        }
    }

    @Override
    public void onBindViewHolder(List<IDelegateData> data, int position, RecyclerView.ViewHolder holder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1380196458")) {
            ipChange.ipc$dispatch("1380196458", new Object[]{this, data, Integer.valueOf(position), holder});
        } else {
            // Both casts expect this delegate's holder and a TemplateData at position; a null item
            // is skipped, not bound.
            TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
            TemplateData templateData = (TemplateData) data.get(position);
            if (templateHolder != null && templateData != null) {
                templateHolder.bindData(templateData);
            }
        }
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        private static transient IpChange $ipChange;

        /**
         * One renderer per holder, reused across every rebind of that holder.
         */
        TemplateViewRender render;

        public TemplateViewHolder(TemplateViewRender render, View itemView) {
            super(itemView);
            this.render = render;
        }

        public void bindData(TemplateData templateData) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-410303754")) {
                ipChange.ipc$dispatch("-410303754", new Object[]{this, templateData});
            } else {
                // Node info wins over bizData; TemplateViewRender then chooses how to bind
                // whichever object it gets.
                if (templateData.nodeInfo != null) {
                    render.bind(templateData.nodeInfo);
                } else {
                    render.bind(templateData.bizData);
                }
            }
        }
    }

}
