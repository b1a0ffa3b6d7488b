/*
 * Describes one row of ActionListSheet: a label given either as a string resource id or as literal
 * text, a color resource for the label, and a listener that runs after the sheet is dismissed.
 * Constructors without a color use R.color.kiwiTextPrimary.
 */
package me.ele.kiwimobile.components.actionsheet;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;

public class ActionItem {
    public int id;
    public String text;
    public int textColorRes;
    public View.OnClickListener listener;

    public ActionItem(int id, View.OnClickListener listener) {
        this(id, R.color.kiwiTextPrimary, listener);
    }

    /**
     * Despite the parameter name, the string is stored as text and id stays 0.
     */
    public ActionItem(String id, View.OnClickListener listener) {
        this(id, R.color.kiwiTextPrimary, listener);
    }

    public ActionItem(int id, int textColorRes, View.OnClickListener listener) {
        this.id = id;
        this.textColorRes = textColorRes;
        this.listener = listener;
    }

    public ActionItem(String text, int textColorRes, View.OnClickListener listener) {
        this.text = text;
        this.textColorRes = textColorRes;
        this.listener = listener;
    }
}
