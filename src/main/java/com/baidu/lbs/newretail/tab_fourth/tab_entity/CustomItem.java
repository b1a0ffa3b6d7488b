/*
 * Holds one list item's type, icon, title, tag, four untyped public arguments and an optional
 * click action. onClick passes its context, origin and extra parameters straight to that action.
 * When PatchProxy reports a Robust patch for onClick, the patch runs instead of the action.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_entity;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomItem {
	
    /**
     * Type codes 16, 32, 64 and 128, each a separate single bit, meant for the type field.
     */
    public static final int TYPE1 = 1 << 4;
    public static final int TYPE2 = 1 << 5;
    public static final int TYPE3 = 1 << 6;
    public static final int TYPE4 = 1 << 7;
    /**
     * Static hook that onClick hands to PatchProxy on every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	private int type;
    private int icon;
    private String title;
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    private Object tag;
    private ItemAction action;
 

    /**
     * Callback that onClick runs: arg0 receives onClick's origin, and params receives its varargs
     * unchanged.
     */
    public interface ItemAction {
        void onAction(Context context, Object arg0, Object... params);
    }

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public ItemAction getAction() {
		return action;
	}

	public void setAction(ItemAction action) {
		this.action = action;
	}

	/**
	 * With no patch and no action set, a click does nothing, so an item without an action does not
	 * react.
	 */
	public void onClick(Context context, Object origin, Object... params) {
        if (PatchProxy.isSupport(new Object[]{context, origin, params}, this, changeQuickRedirect, false, 4434, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, origin, params}, this, changeQuickRedirect, false, 4434, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
        } else if (action != null) {
            action.onAction(context, origin, params);
        }
    }
}
