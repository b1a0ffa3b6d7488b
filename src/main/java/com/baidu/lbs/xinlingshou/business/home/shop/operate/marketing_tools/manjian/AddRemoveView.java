/*
 * Keeps a bounded list of Serializable items and mirrors it into a container view, with one child
 * per item plus an add control supplied by subclasses. Every change made through setData, add or
 * remove ends in refreshView. refreshView clears the container, rebuilds the children through
 * getView, wires item clicks to itemClickListenr and updates the add control through
 * refreshAddState. Subclasses supply createData, getView, getAddView and reSetState, and call
 * refreshRemoveState on each item's remove control so that its click reaches onRemoveClick.
 * maxline caps the list size, checked in setData and on add clicks.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.marketing_tools.manjian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.CloneUtils;
import com.valravel.ebai.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AddRemoveView<T extends Serializable> implements IAddRemove<T> {
    /**
     * When AndroidInstantRuntime reports support for a method's key, that method forwards its
     * arguments to this field's dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    protected Context context;
    protected ViewGroup container;
    protected List<T> dataList = new ArrayList();
    protected ItemClickListenr itemClickListenr;
    /**
     * Upper bound on the item count, default 3. setData rejects longer lists and the add click is
     * ignored once the count reaches it, but add(T) itself does not check it.
     */
    protected int maxline = 3;

    public interface ItemClickListenr {
        void onItemClick(int position, Object item, View view);
    }

    public abstract T createData();

    public abstract View getAddView();

    public abstract View getView(T item, int position);

    public abstract void reSetState();

    public AddRemoveView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Rejects null with NullPointerException and lists longer than maxline, then stores a deep
     * clone so that later edits to the caller's list do not reach dataList, and rebuilds the
     * views. With maxline 3, a 4-item list throws and leaves dataList unchanged.
     */
    public void setData(List<T> list) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "1552364369")) {
            $ipChange.ipc$dispatch("1552364369", new Object[]{this, list});
            return;
        }
        if (list == null) {
            throw new NullPointerException("AddRemoveView setSkuInfo list must not be null!");
        } else if (list.size() > this.maxline) {
            throw new Exception("AddRemoveView list must small than maxline!");
        } else {
            this.dataList = CloneUtils.deepClone(list);
            refreshView();
        }
    }

    /**
     * Replaces the item without refreshing the views; an out-of-range position throws from
     * List.set.
     */
    public void updateData(T item, int position) {
        if (AndroidInstantRuntime.support($ipChange, "488212356")) {
            $ipChange.ipc$dispatch("488212356", new Object[]{this, item, Integer.valueOf(position)});
            return;
        }
        this.dataList.set(position, item);
    }

    public List<T> getData() {
        // Returns the live list, not a copy, so changes made by callers bypass refreshView.
        return (List) (AndroidInstantRuntime.support($ipChange, "1305166811") ? $ipChange.ipc$dispatch("1305166811", new Object[]{this}) : this.dataList);
    }

    public int getCount() {
        return AndroidInstantRuntime.support($ipChange, "1833411256") ? ((Integer) $ipChange.ipc$dispatch("1833411256", new Object[]{this})).intValue() : this.dataList.size();
    }

    public void add(T item) {
        if (AndroidInstantRuntime.support($ipChange, "-1310826977")) {
            $ipChange.ipc$dispatch("-1310826977", new Object[]{this, item});
        } else if (item != null) {
            this.dataList.add(item);
            reSetState();
            refreshView();
        }
    }

    public void add() {
        if (AndroidInstantRuntime.support($ipChange, "-1505886133")) {
            $ipChange.ipc$dispatch("-1505886133", new Object[]{this});
        } else {
            // Appends whatever createData returns; a null result adds nothing.
            add(createData());
        }
    }

    public void remove(T item) {
        if (AndroidInstantRuntime.support($ipChange, "1665346702")) {
            $ipChange.ipc$dispatch("1665346702", new Object[]{this, item});
            return;
        }
        // List.remove(Object) removes only the first element equal to item, so any later
        // duplicates stay in place.
        this.dataList.remove(item);
        reSetState();
        refreshView();
    }

    public void remove(int position) {
        if (AndroidInstantRuntime.support($ipChange, "-7035319")) {
            $ipChange.ipc$dispatch("-7035319", new Object[]{this, Integer.valueOf(position)});
        } else if (position >= 0 && position < getCount()) {
            remove(this.dataList.get(position));
        }
    }

    public void refreshView() {
        if (AndroidInstantRuntime.support($ipChange, "-1094520468")) {
            $ipChange.ipc$dispatch("-1094520468", new Object[]{this});
        } else if (this.container != null) {
            this.container.removeAllViews();
            for (int i = 0; i < this.dataList.size(); i++) {
                View convertView = getView(this.dataList.get(i), i);
                // Copied to a final local so that each click listener captures its own index.
                final int ii = i;
                if (this.itemClickListenr != null) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        public void onClick(View v) {
                            if (AndroidInstantRuntime.support($ipChange, "593502658")) {
                                $ipChange.ipc$dispatch("593502658", new Object[]{this, v});
                            } else {
                                // Looks up the item in dataList at click time rather than
                                // capturing it when the view is built.
                                AddRemoveView.this.itemClickListenr.onItemClick(ii, AddRemoveView.this.dataList.get(ii), v);
                            }
                        }
                    });
                }
                this.container.addView(convertView);
            }
            refreshAddState();
            // A new listener is set on every refresh. A click adds an item only while the count is
            // below maxline.
            getAddView().setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "-1416601183")) {
                        $ipChange.ipc$dispatch("-1416601183", new Object[]{this, view});
                    } else if (AddRemoveView.this.dataList.size() < AddRemoveView.this.maxline) {
                        AddRemoveView.this.onAddClick();
                    }
                }
            });
        }
    }

    public void onAddClick() {
        if (AndroidInstantRuntime.support($ipChange, "-1526171560")) {
            $ipChange.ipc$dispatch("-1526171560", new Object[]{this});
        } else {
            add();
        }
    }

    public void onRemoveClick(View view, int position, T item) {
        if (AndroidInstantRuntime.support($ipChange, "1064515244")) {
            $ipChange.ipc$dispatch("1064515244", new Object[]{this, view, Integer.valueOf(position), item});
        } else {
            // Removes the item stored as the view's tag by refreshRemoveState; the position and
            // item arguments are not used here.
            remove((T) (Serializable) view.getTag());
        }
    }

    public void refreshAddState() {
        if (AndroidInstantRuntime.support($ipChange, "-1049494079")) {
            $ipChange.ipc$dispatch("-1049494079", new Object[]{this});
        } else if (getAddView() instanceof TextView) {
            if (getCount() >= this.maxline) {
                ((TextView) getAddView()).setTextColor(this.context.getResources().getColor(R.color.font_color_main_m));
                ((TextView) getAddView()).setText("一个活动最多配置5个满减档位");
                return;
            }
            ((TextView) getAddView()).setTextColor(this.context.getResources().getColor(R.color.main_blue));
            ((TextView) getAddView()).setText("+ 添加");
        } else if (getCount() >= this.maxline) {
            ViewUtils.hideView(getAddView());
        } else {
            ViewUtils.showView(getAddView());
        }
    }

    public void refreshRemoveState(View removeView, final int position, final T data) {
        if (AndroidInstantRuntime.support($ipChange, "1879497329")) {
            $ipChange.ipc$dispatch("1879497329", new Object[]{this, removeView, Integer.valueOf(position), data});
            return;
        }
        // The tag carries the item to onRemoveClick, which removes by that object.
        removeView.setTag(data);
        removeView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "868262272")) {
                    $ipChange.ipc$dispatch("868262272", new Object[]{this, v});
                } else {
                    AddRemoveView.this.onRemoveClick(v, position, data);
                }
            }
        });
    }

    public int getMaxline() {
        return AndroidInstantRuntime.support($ipChange, "1745955855") ? ((Integer) $ipChange.ipc$dispatch("1745955855", new Object[]{this})).intValue() : this.maxline;
    }

    public void setMaxline(int maxline) {
        if (AndroidInstantRuntime.support($ipChange, "813317595")) {
            $ipChange.ipc$dispatch("813317595", new Object[]{this, Integer.valueOf(maxline)});
        } else {
            // Takes effect on the next setData or add click; existing items beyond the new limit
            // are kept.
            this.maxline = maxline;
        }
    }

    public void setItemClickListenr(ItemClickListenr itemClickListenr) {
        if (AndroidInstantRuntime.support($ipChange, "-2006107847")) {
            $ipChange.ipc$dispatch("-2006107847", new Object[]{this, itemClickListenr});
        } else {
            this.itemClickListenr = itemClickListenr;
        }
    }
}
