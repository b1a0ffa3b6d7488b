/*
 * Hides accessibility descriptions that are written in braces. A single shared delegate is
 * attached to views through setViewAccessibilityDelegate. When a view's content description is
 * wrapped in braces, the delegate replaces it with a non-breaking space for image views and with
 * null for other views. Any other description is left as the superclass set it.
 */
package com.lorrezo.android.mist.core.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import com.lorrezo.android.mist.delegate.ViewDelegate;

public class TemplateAccessibilityHelper {

    // 以花括号包裹的描述不作为无障碍描述输出
    private static View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate(){
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);

            String contentDesc = host.getContentDescription() == null ? null : host.getContentDescription().toString().trim();

            // Only a trimmed description such as "{icon}" is suppressed. Null, "icon" or "{icon"
            // keep the node info unchanged.
            if (contentDesc == null || !contentDesc.startsWith("{") || !contentDesc.endsWith("}")) {
                return;
            }

            if(host instanceof ImageView){
                // ImageView 使用不换行空格作为描述
                info.setContentDescription("\u00a0");
            }else{
                info.setContentDescription(null);
            }
        }
    };

    public static void setViewAccessibilityDelegate(ViewDelegate viewDelegate){
        if (viewDelegate != null){
            // The same static delegate instance is shared by every view it is set on.
            viewDelegate.setAccessibilityDelegate(accessibilityDelegate);
        }
    }
}
