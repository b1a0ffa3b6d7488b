/*
 * Keeps an editable list of serializable items and mirrors it into a container view, one child per
 * item, plus a separate add control whose look and click handling depend on a maximum item count.
 * Subclasses supply the item views, the add control, new blank items and a state reset. The base
 * class owns the list and rebuilds the whole container after each setData, add or remove. The add
 * control's click handler creates an item only while the list is below maxline. Remove controls
 * find their item through the view tag set by refreshRemoveState. Most methods first let
 * PatchProxy dispatch to a registered replacement.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.util.CloneUtils;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AddRemoveView<T extends Serializable> implements IAddRemove<T> {
    /**
     * Robust's per-class hook: when PatchProxy.isSupport reports a replacement for a method's
     * numeric id, the method uses the replacement and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected ViewGroup container;
    /**
     * The live list that every rebuild reads. setData swaps in a deep copy, so later changes to
     * the caller's list do not reach it.
     */
    protected List<T> dataList = new ArrayList<>();
    protected ItemClickListenr itemClickListenr;
    /**
     * Upper bound on items: setData rejects longer lists, and the add control refuses to add at or
     * beyond it.
     */
    protected int maxline = 3;

    /**
     * refreshView and refreshAddState call this several times per pass, setting a click listener,
     * text or visibility on each result.
     */
    public abstract View getAddView();

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public abstract T createData();

    /**
     * Called after each successful add and each remove, before the container is rebuilt.
     */
    public abstract void reSetState();

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public abstract View getView(T data, int position);

    public AddRemoveView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void setData(List<T> targetList) throws Exception {
        if (PatchProxy.isSupport(new Object[]{targetList}, this, changeQuickRedirect, false, 5031, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{targetList}, this, changeQuickRedirect, false, 5031, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null throws before any state changes. A list of exactly maxline items is accepted: with
        // maxline 3, three items pass and four throw.
        if (targetList == null) {
            throw new NullPointerException("AddRemoveView setSkuInfo list must not be null!");
        } else if (targetList.size() > this.maxline) {
            throw new Exception("AddRemoveView list must small than maxline!");
        } else {
            // Because the list is deep-copied, getData afterwards returns objects distinct from
            // those passed in. Unlike add and remove, this path does not call reSetState.
            this.dataList = CloneUtils.deepClone(targetList);
            refreshView();
        }
    }

    /**
     * Replaces the element in place without refreshView, so shown views and remove-button tags
     * keep the old item until the next rebuild. An index outside the list throws from List.set.
     */
    public void updateData(T t, int postion) {
        if (PatchProxy.isSupport(new Object[]{t, new Integer(postion)}, this, changeQuickRedirect, false, 5032, new Class[]{Serializable.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t, new Integer(postion)}, this, changeQuickRedirect, false, 5032, new Class[]{Serializable.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.dataList.set(postion, t);
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public List<T> getData() {
        // Returns the internal list itself, not a copy, so edits made through it skip the redraw
        // that add and remove perform.
        return this.dataList;
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public int getCount() {
        // Size of the internal list, compared against maxline by refreshAddState and used as the
        // bound in remove(int).
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5033, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5033, new Class[0], Integer.TYPE)).intValue() : this.dataList.size();
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void add(T data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5034, new Class[]{Serializable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5034, new Class[]{Serializable.class}, Void.TYPE);
        } else if (data != null) {
            this.dataList.add(data);
            reSetState();
            refreshView();
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void add() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5035, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5035, new Class[0], Void.TYPE);
        } else {
            // If createData returns null, add(T) does nothing.
            add(createData());
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void remove(T data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5036, new Class[]{Serializable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5036, new Class[]{Serializable.class}, Void.TYPE);
            return;
        }
        // List.remove(Object) drops the first element equal to data and leaves the list unchanged
        // if none matches. reSetState and refreshView still run either way.
        this.dataList.remove(data);
        reSetState();
        refreshView();
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void remove(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5037, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5037, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (position >= 0 && position < getCount()) {
            remove(this.dataList.get(position));
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5038, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5038, new Class[0], Void.TYPE);
        } else if (this.container != null) {
            // Every pass discards all children and builds fresh ones in list order, so view
            // positions equal list indices right after a rebuild.
            this.container.removeAllViews();
            for (int i = 0; i < this.dataList.size(); i++) {
                // Copied into a final local so each listener keeps its own index. The item itself
                // is read from dataList at click time.
                final int itemIndex = i;
                View v = getView(this.dataList.get(i), i);
                // Item listeners are attached only if one is set when the rebuild runs. Setting
                // one later has no effect until the next refreshView.
                if (this.itemClickListenr != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // android.view.View.OnClickListener
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5028, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5028, new Class[]{View.class}, Void.TYPE);
                            } else {
                                AddRemoveView.this.itemClickListenr.onItemClick(itemIndex, AddRemoveView.this.dataList.get(itemIndex), v);
                            }
                        }
                    });
                }
                this.container.addView(v);
            }
            refreshAddState();
            // Reattached on every rebuild, replacing the earlier listener on the same add view.
            getAddView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5029, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5029, new Class[]{View.class}, Void.TYPE);
                    } else if (AddRemoveView.this.dataList.size() < AddRemoveView.this.maxline) {
                        AddRemoveView.this.onAddClick();
                    }
                }
            });
        }
    }

    /**
     * Public and overridable. By default it appends the result of createData().
     */
    public void onAddClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5039, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5039, new Class[0], Void.TYPE);
        } else {
            add();
        }
    }

    /**
     * The position and data arguments play no part in choosing what to remove.
     */
    public void onRemoveClick(View view, int position, T data) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 5040, new Class[]{View.class, Integer.TYPE, Serializable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 5040, new Class[]{View.class, Integer.TYPE, Serializable.class}, Void.TYPE);
            return;
        }
        // The item to remove is the one stored as the view's tag
        remove((T) ((Serializable) view.getTag()));
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void refreshAddState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5041, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5041, new Class[0], Void.TYPE);
        } else if (getAddView() instanceof TextView) {
            if (getCount() >= this.maxline) {
                ((TextView) getAddView()).setTextColor(this.context.getResources().getColor(2131558553));
                ((TextView) getAddView()).setText("一个活动最多配置5个满减档位");
                // Returning here keeps the normal-state colour and text below from overwriting the
                // limit notice.
                return;
            }
            ((TextView) getAddView()).setTextColor(this.context.getResources().getColor(2131558582));
            ((TextView) getAddView()).setText("+ 添加");
        } else if (getCount() >= this.maxline) {
            Util.hideView(getAddView());
        } else {
            Util.showView(getAddView());
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.IAddRemove
    public void refreshRemoveState(View v, final int position, final T item) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(position), item}, this, changeQuickRedirect, false, 5042, new Class[]{View.class, Integer.TYPE, Serializable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, new Integer(position), item}, this, changeQuickRedirect, false, 5042, new Class[]{View.class, Integer.TYPE, Serializable.class}, Void.TYPE);
            return;
        }
        // onRemoveClick reads this tag to find the item to delete. The new listener replaces any
        // earlier one on v.
        v.setTag(item);
        v.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5030, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5030, new Class[]{View.class}, Void.TYPE);
                } else {
                    AddRemoveView.this.onRemoveClick(view, position, item);
                }
            }
        });
    }

    /**
     * Receives the clicked item's index and the element currently stored at that index.
     */
    public interface ItemClickListenr {
        void onItemClick(int index, Object item, View view);
    }

    public int getMaxline() {
        return this.maxline;
    }

    /**
     * No validation or redraw. A value below the current count leaves existing items in place and
     * only affects later checks.
     */
    public void setMaxline(int maxline) {
        this.maxline = maxline;
    }

    /**
     * Takes effect at the next refreshView, when item listeners are attached.
     */
    public void setItemClickListenr(ItemClickListenr itemClickListenr) {
        this.itemClickListenr = itemClickListenr;
    }
}
