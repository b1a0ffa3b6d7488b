/*
 * Collects styled pieces in the order they are added and renders them into one TextView. show asks
 * each item for its SpannableString using the TextView's context, joins the strings and sets the
 * result as the text. It then installs the shared TouchableMovementMethod if any TextStyleItem has
 * a click or long-click listener. Items are never cleared, so calling show again renders the whole
 * list again.
 */
package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合多个文本样式片段并显示到TextView
 *
 */
public class StyleBuilder {
    private List<ISpannable> items = new ArrayList<>();

    public StyleBuilder() {
    }

    /**
     * 添加TextStyleItem或者ImageAdaptStyleItem
     * @param item
     * @return
     */
    public StyleBuilder addStyleItem(ISpannable item) {
        items.add(item);
        return this;
    }

    /**
     * 添加文本，会创建textstyleitem
     * @param text
     * @return
     */
    public StyleBuilder text(String text) {
        TextStyleItem textStyleItem = new TextStyleItem(text);
        items.add(textStyleItem);
        return this;
    }

    /**
     * 添加文本
     * @param text
     * @param textSize
     * @param clickListener
     * @return
     */
    public StyleBuilder emptySpace(String text, int textSize, TextStyleItem.OnClickListener clickListener) {
        // Adds the text twice in white: first at the given size with the click listener, then as a
        // size-1 copy with no listener.
        items.add(new TextStyleItem(text).setTextColor(Color.WHITE).setTextSize(textSize).setClickListener(clickListener));
        items.add(new TextStyleItem(text).setTextColor(Color.WHITE).setTextSize(1));
        return this;
    }

    public StyleBuilder newLine() {
        text("\n");
        return this;
    }

    public void show(TextView textView) {
        Context context = textView.getContext();
        boolean addMovieMethod = false;
        // A new builder on each call, so items are appended only once per call.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (ISpannable item : items) {
            SpannableString content = item.makeSpannableString(context);
            builder.append(content);
            // ImageAdaptStyleItem extends TextStyleItem, so its listeners count here too.
            if (item instanceof TextStyleItem) {
                TextStyleItem styleItem = ((TextStyleItem) item);
                if (styleItem.clickListener != null || styleItem.longClickListener != null) {
                    addMovieMethod = true;
                }
            }
        }
        textView.setText(builder);
        updateMovementMethod(textView, addMovieMethod);
    }

    /**
     * 更新MovementMethod
     *
     * @param textView
     * @param addMovieMethod
     */
    private void updateMovementMethod(TextView textView, boolean addMovieMethod) {
        MovementMethod method = textView.getMovementMethod();
        // Installs the shared method only when links are clickable, a listener exists and the
        // current method is not already a TouchableMovementMethod; an existing method is never
        // removed when no item has a listener.
        if ((method == null || !(method instanceof TouchableMovementMethod)) && textView.getLinksClickable() && addMovieMethod) {
            textView.setMovementMethod(TouchableMovementMethod.getInstance());
        }
    }
}
