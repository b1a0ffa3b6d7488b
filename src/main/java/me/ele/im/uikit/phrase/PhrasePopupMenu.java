/*
 * Shows a small anchored drop-down with delete and edit actions. The constructor configures
 * ListPopupWindow once, with a white background, an 88dp width, right gravity and a -16dp
 * horizontal offset, and it draws rows through MenuAdapter, which inflates MenuItemViewHolder
 * rows. Row 0 is delete and any other row is edit, while setOnlyDel shrinks the adapter to that
 * single row. A tap calls the matching listener method and then dismisses the menu.
 */
package me.ele.im.uikit.phrase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.internal.Utils;

public class PhrasePopupMenu {

    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's key, the call is handed
     * to ipc$dispatch and the local body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    interface OnMenuSelectedListener {
        void onDeleteSelected();

        void onEditSelected();
    }

    private ListPopupWindow menu;

    /**
     * Widths and offsets are converted from dp with Utils.dp2px, so the popup keeps the same
     * physical size across screen densities.
     */
    PhrasePopupMenu(Context context, View anchor) {
        menu = new ListPopupWindow(context);
        menu.setAnchorView(anchor);
        menu.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menu.setContentWidth(Utils.dp2px(context, 88));
        menu.setDropDownGravity(Gravity.RIGHT);
        menu.setHorizontalOffset(Utils.dp2px(context, -16));
        // Modal, so touches outside the popup go to the popup until it is dismissed.
        menu.setModal(true);
        menu.setAdapter(new MenuAdapter());
    }

    /**
     * Read by getCount each time the list is laid out, so setOnlyDel should come before show for
     * the menu to open with delete alone.
     */
    private boolean beOnlyDel = false;

    public void setOnlyDel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1933592326")) {
            ipChange.ipc$dispatch("-1933592326", new Object[]{this});
            return;
        }
        beOnlyDel = true;
    }

    /**
     * Passing null removes the click handler, so taps no longer reach any listener and the menu is
     * not dismissed by them.
     */
    void setOnMenuSelectedListener(final OnMenuSelectedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "94018552")) {
            ipChange.ipc$dispatch("94018552", new Object[]{this, listener});
            return;
        }
        if (listener == null) {
            menu.setOnItemClickListener(null);
            return;
        }
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onItemClick(AdapterView<?> parent, View parentView, int parentPosition, long id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-202783965")) {
                    ipChange.ipc$dispatch("-202783965", new Object[]{this, parent, parentView, parentPosition, id});
                    return;
                }
                // The position alone picks the action: 0 is delete and every other position is
                // edit, matching the row order in getView. The menu is dismissed after either
                // choice.
                if (parentPosition == 0) {
                    listener.onDeleteSelected();
                } else {
                    listener.onEditSelected();
                }
                menu.dismiss();
            }
        });
    }

    void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-268130950")) {
            ipChange.ipc$dispatch("-268130950", new Object[]{this});
            return;
        }
        menu.show();
    }

    public class MenuAdapter extends BaseAdapter {

        private static transient /* synthetic */ IpChange $ipChange;

        MenuAdapter() {
        }

        @Override
        public int getCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-829245595")) {
                return (int) ipChange.ipc$dispatch("-829245595", new Object[]{this});
            }
            // One row in delete-only mode, two otherwise.
            if (beOnlyDel)
                return 1;
            return 2;
        }

        @Override
        public Object getItem(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "163445669")) {
                return ipChange.ipc$dispatch("163445669", new Object[]{this, position});
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "449112860")) {
                return (long) ipChange.ipc$dispatch("449112860", new Object[]{this, position});
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1731062708")) {
                return (View) ipChange.ipc$dispatch("1731062708", new Object[]{this, position, convertView, parent});
            }
            final MenuItemViewHolder holder;
            if (convertView != null) {
                holder = (MenuItemViewHolder) convertView.getTag();
            } else {
                holder = MenuItemViewHolder.create(parent);
                convertView = holder.itemView;
                convertView.setTag(holder);
            }

            if (position == 0) {
                holder.update(R.drawable.im_ic_menu_delete, R.string.im_action_delete);
            } else {
                holder.update(R.drawable.im_ic_menu_edit, R.string.im_action_edit);
            }
            return convertView;
        }
    }

    /**
     * Holds a row inflated from im_item_phrase_menu, together with its text view of id text.
     */
    public static class MenuItemViewHolder {

        private static transient /* synthetic */ IpChange $ipChange;
        private final View itemView;
        private final TextView textView;

        static MenuItemViewHolder create(ViewGroup parent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2040852675")) {
                return (MenuItemViewHolder) ipChange.ipc$dispatch("2040852675", new Object[]{parent});
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_phrase_menu, parent, false);
            return new MenuItemViewHolder(view);
        }

        MenuItemViewHolder(View view) {
            this.itemView = view;
            this.textView = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * Both arguments are resource ids: the icon becomes the left compound drawable at its
         * intrinsic size, and the label replaces the text.
         */
        void update(int iconResId, int actionResId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-352314495")) {
                ipChange.ipc$dispatch("-352314495", new Object[]{this, iconResId, actionResId});
                return;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            textView.setText(actionResId);
        }
    }
}
