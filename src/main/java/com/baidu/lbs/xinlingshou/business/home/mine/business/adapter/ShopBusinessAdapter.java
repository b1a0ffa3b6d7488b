/*
 * Renders a settings list of shop business options in a RecyclerView, choosing one of eight row
 * layouts from each item's integer type. The type carries two parts: a single high flag bit from
 * 0x10 to 0x800 selects both the layout and the matching holder class, and the low four bits tell
 * whether the row starts its group. Binding reads the row's values from the item's untyped arg0 to
 * arg4 fields and wires clicks, switches and text edits back to the item's ItemAction, sending
 * either the data position or a small map keyed by POSITION, ISOPEN or VALUE. Locked rows show a
 * lock icon, ignore input, and open a notice dialog when their title is tapped.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come from getItems() as CustomItem objects; type lookup, layout choice and binding all go
 * through getDataPosition to turn an adapter position into an item index.
 */
public class ShopBusinessAdapter extends BaseRvAdapter<CustomItem> {

    public ShopBusinessAdapter(Context c, int layoutId, int data) {
        super(c, layoutId, data);
    }


    @Override
    public int getItemViewType(int position) {
        // A non-zero base type passes through unchanged; only when the base reports 0 is the row
        // treated as a data row and given its item's own type.
        int type = super.getItemViewType(position);
        if (type == 0) {
            return getItems().get(getDataPosition(position)).getType();
        } else {
            return type;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View v, int viewType) {
        // Flags are tested from 0x10 upward, so the lowest set flag wins; for example, type 0x21
        // fails the 0x10 test, matches 0x20 and gets TypeVh2, while its low bits of 1 mark a first
        // row.
        if ((viewType & 0x10) != 0) {
            return new TypeVh1(v);
        } else if ((viewType & 0x20) != 0) {
            return new TypeVh2(v);
        } else if ((viewType & 0x40) != 0) {
            return new TypeVh3(v);
        } else if ((viewType & 0x80) != 0) {
            return new TypeVh4(v);
        } else if ((viewType & 0x100) != 0) {
            return new TypeVh5(v);
        } else if ((viewType & 0x200) != 0) {
            return new TypeVh6(v);
        } else if ((viewType & 0x400) != 0) {
            return new TypeVh7(v);
        } else if ((viewType & 0x800) != 0) {
            return new TypeVh8(v);
        }
        return null;
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        // This chain must stay in the same flag order as createRvViewHolder, because each holder
        // looks up view ids that only its paired layout contains.
        if ((viewType & 0x10) != 0) {
            return R.layout.item_tv_tv5;
        } else if ((viewType & 0x20) != 0) {
            return R.layout.item_tv_tv2;
        } else if ((viewType & 0x40) != 0) {
            return R.layout.item_tv_tv3;
        } else if ((viewType & 0x80) != 0) {
            return R.layout.item_tv_ed1;
        } else if ((viewType & 0x100) != 0) {
            return R.layout.item_tv_status;
        } else if ((viewType & 0x200) != 0) {
            return R.layout.item_tv_copy;
        } else if ((viewType & 0x400) != 0) {
            return R.layout.item_tv_tv7;
        } else if ((viewType & 0x800) != 0) {
            return R.layout.item_tv_tv8;
        }
        return 0;
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder h, int p, List<Object> pay) {
        // datePosition is captured by the click and text listeners below, so each callback reports
        // the index the row had when it was bound.
        final int datePosition = getDataPosition(p);
        final CustomItem item = getItems().get(datePosition);
        // The low four bits of the type mark the row's position in its group; 1 means first row
        final int isSingle = item.getType() & 0xf;
        final String itemTitle = item.getTitle();
        // Every branch checks action for null before calling it, so items without an action render
        // normally but ignore taps and edits.
        final CustomItem.ItemAction action = item.getAction();
        if (h instanceof TypeVh1) {
            TypeVh1 holder = (TypeVh1) h;
            // A first row (low bits equal to 1) shows line1 and hides line2; any other value, such
            // as 0 or 2, does the reverse.
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            // In this layout arg0 is the lock flag, arg1 the content text, arg2 a color resource
            // id, arg3 a flag that lets a locked row still open, and arg4 an optional description.
            // A value of any other type makes the cast throw ClassCastException.
            boolean isLock = item.arg0 == null ? false : (boolean) item.arg0;
            boolean canJump = item.arg3 == null ? false : (boolean) item.arg3;
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(R.drawable.item_lock_gray) : null, null);
            holder.tvContent.setText(item.arg1 == null ? "" : (String) item.arg1);
            // arg2 holds a color resource id rather than a color value; it is resolved through
            // ResUtil and falls back to gray_99A0AD when unset.
            holder.tvContent.setTextColor(ResUtil.getColor(item.arg2 == null ? R.color.gray_99A0AD : (int) item.arg2));
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked row still runs its action when canJump is true; an unlocked row
                    // always does.
                    if (action != null && (!isLock || canJump)) {
                        action.onAction(context, item.getTag(), datePosition);
                    }
                }
            });
            bindLockTip(holder.tvTitle, isLock);
            // The description is hidden when arg4 is null or empty, so a recycled row does not
            // keep text from an earlier item.
            if (item.arg4 == null || TextUtils.isEmpty((String) item.arg4)) {
                holder.tvDesc.setVisibility(View.GONE);
            } else {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText((String)(item.arg4));
            }
        } else if (h instanceof TypeVh2) {
            TypeVh2 holder = (TypeVh2) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            // In this switch layout arg0 locks the row and arg1 gives the on state that drives the
            // selected look.
            boolean isLock = item.arg0 == null ? false : (boolean) item.arg0;
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(R.drawable.item_lock_gray) : null, null);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            // setOnClickListener below makes tvState clickable again, so the !isLock check inside
            // the listener is what keeps a locked switch from acting.
            holder.tvState.setClickable(!isLock);
            boolean isOn = item.arg1 == null ? false : (boolean) item.arg1;
            holder.tvState.setBackgroundResource(isLock ? R.drawable.com_slip1 : R.drawable.com_slip);
            // The adapter never changes arg1 on a tap; the switch only changes its look once the
            // item is updated and the row is bound again.
            holder.tvState.setSelected(isOn);
            holder.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null && !isLock) {
                        action.onAction(context, item.getTag(), datePosition);
                    }
                }
            });
            bindLockTip(holder.tvTitle, isLock);
        } else if (h instanceof TypeVh3) {
            TypeVh3 holder = (TypeVh3) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            boolean isLock = item.arg0 == null ? false : (boolean) item.arg0;
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(R.drawable.item_lock_gray) : null, null);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            holder.tvState.setClickable(!isLock);
            boolean isOn = item.arg1 == null ? false : (boolean) item.arg1;
            holder.tvState.setBackgroundResource(isLock ? R.drawable.com_slip1 : R.drawable.com_slip);
            holder.tvState.setSelected(isOn);
            holder.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null && !isLock) {
                        // The action receives the requested state rather than the current one: a
                        // switch bound with isOn true sends ISOPEN false. The tag argument is null
                        // here, so the handler must tell rows apart by POSITION.
                        Map<String, Object> map = new HashMap<>();
                        map.put("POSITION", datePosition);
                        map.put("ISOPEN", !isOn);
                        action.onAction(context, null, map);
                    }
                }
            });
            // arg2 is the text under the switch; a null value shows as empty text.
            holder.tvDesc.setText((String) (item.arg2 == null ? "" : item.arg2));
            bindLockTip(holder.tvTitle, isLock);
        } else if (h instanceof TypeVh4) {
            TypeVh4 holder = (TypeVh4) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            boolean isLock = item.arg0 == null ? false : (boolean) item.arg0;
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(R.drawable.item_lock_gray) : null, null);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            // A locked input is disabled, and the watcher below also checks isLock, so neither
            // typing nor text set in code reaches the action.
            holder.ed.setEnabled(!isLock);
            String text = item.arg1 == null ? "" : (String) item.arg1;
            // The previous watcher is kept in the tag so a recycled view does not report the new text to the old item
            TextWatcher textWatcher = (TextWatcher) holder.ed.getTag();
            if (textWatcher != null) {
                holder.ed.removeTextChangedListener(textWatcher);
            }
            // The text is set while no watcher is attached, so binding the stored value from arg1
            // does not echo back to the action as an edit.
            holder.ed.setHint("0-100");
            holder.ed.setText(text);
            // The cursor is placed after the last character so that further typing appends to the
            // bound value.
            holder.ed.setSelection(text.length());
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (action != null && !isLock) {
                        String text = s.toString();
                        // A leading or trailing dot is padded with a zero before reporting: ".5"
                        // becomes "0.5", "3." becomes "3.0", and a lone "." becomes "0.0". Empty
                        // text is reported as an empty string.
                        if (text.startsWith(".")) {
                            text = '0' + text;
                        }
                        if (text.endsWith(".")) {
                            text = text + '0';
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("POSITION", datePosition);
                        map.put("VALUE", text);
                        // The action is called on every text change with the row's tag and a map
                        // holding POSITION and the padded VALUE; the EditText itself still shows
                        // the unpadded text.
                        action.onAction(context, item.getTag(), map);
                    }
                }
            };
            holder.ed.addTextChangedListener(textWatcher);
            // The watcher is stored in the view's tag so the next bind of this recycled holder can
            // find and remove it.
            holder.ed.setTag(textWatcher);
            bindLockTip(holder.tvTitle, isLock);
        } else if (h instanceof TypeVh5) {
            TypeVh5 holder = (TypeVh5) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            // In this layout arg0 only toggles tvContent's visibility; the row has no lock
            // handling and its click always runs the action when one is set.
            boolean isOn = item.arg0 == null ? false : (boolean) item.arg0;
            if (isOn) {
                holder.tvContent.setVisibility(View.VISIBLE);
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onAction(context, item.getTag(), datePosition);
                    }
                }
            });
        } else if (h instanceof TypeVh6) {
            TypeVh6 holder = (TypeVh6) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            // arg1 is the content text; this layout reads no arg0 and has no lock handling, so the
            // whole row always forwards taps to a non-null action.
            holder.tvContent.setText(item.arg1 == null ? "" : (String) item.arg1);
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onAction(context, item.getTag(), datePosition);
                    }
                }
            });
        } else if (h instanceof TypeVh7) {
            TypeVh7 holder = (TypeVh7) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            boolean isLock = item.arg0 == null ? false : (boolean) item.arg0;
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(R.drawable.item_lock_gray) : null, null);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only POSITION is sent, with a null tag, so the handler has to find the item
                    // by its index.
                    if (action != null && !isLock) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("POSITION", datePosition);
                        action.onAction(context, null, map);
                    }
                }
            });
            // This comes after setOnClickListener, which would otherwise leave the area clickable,
            // so a locked row's content area does not respond to taps.
            holder.llContent.setClickable(!isLock);
            holder.tvDes.setText(item.arg2 == null ? "" : (String) item.arg2);
            bindLockTip(holder.tvTitle, isLock);
        } else if (h instanceof TypeVh8) {
            TypeVh8 holder = (TypeVh8) h;
            holder.line1.setVisibility(isSingle == 1 ? View.VISIBLE : View.GONE);
            holder.line2.setVisibility(isSingle == 1 ? View.GONE : View.VISIBLE);
            holder.tvTitle.setText(itemTitle == null ? "" : itemTitle);
            boolean canJump = item.arg0 == null ? false : (boolean) item.arg0;
            holder.tvContent.setText(item.arg1 == null ? "" : (String) item.arg1);
            // As in TypeVh1, arg2 is a color resource id and arg4 an optional description, but
            // taps always reach the action with no lock check.
            holder.tvContent.setTextColor(ResUtil.getColor(item.arg2 == null ? R.color.gray_99A0AD : (int) item.arg2));
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onAction(context, item.getTag(), datePosition);
                    }
                }
            });
            if (item.arg4 == null || TextUtils.isEmpty((String) item.arg4)) {
                holder.tvDesc.setVisibility(View.GONE);
            } else {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText((String)(item.arg4));
            }
        }
    }

    /**
     * Holder for flag 0x10 rows built from item_tv_tv5; each holder class caches its child views
     * once so that binding does no lookups.
     */
    class TypeVh1 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private LinearLayout ll;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDesc;

        /**
         * Any id missing from the inflated layout leaves its field null, and binding would then
         * fail on that field.
         */
        TypeVh1(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            ll = v.findViewById(R.id.ll);
            tvTitle = v.findViewById(R.id.tv_title);
            tvContent = v.findViewById(R.id.tv_content);
            tvDesc = v.findViewById(R.id.tv_desc);
        }
    }

    class TypeVh2 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private TextView tvTitle;
        private TextView tvState;

        TypeVh2(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            tvTitle = v.findViewById(R.id.tv_title);
            tvState = v.findViewById(R.id.tv_state);
        }
    }

    class TypeVh3 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private TextView tvTitle;
        private TextView tvState;
        private TextView tvDesc;

        TypeVh3(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            tvTitle = v.findViewById(R.id.tv_title);
            tvState = v.findViewById(R.id.tv_state);
            tvDesc = v.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Holder for flag 0x80 rows built from item_tv_ed1, the only layout with an editable field.
     */
    class TypeVh4 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private TextView tvTitle;
        private EditText ed;

        TypeVh4(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            tvTitle = v.findViewById(R.id.tv_title);
            ed = v.findViewById(R.id.ed);
        }
    }

    class TypeVh5 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private LinearLayout ll;
        private TextView tvTitle;
        private TextView tvContent;

        TypeVh5(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            ll = v.findViewById(R.id.ll);
            tvTitle = v.findViewById(R.id.tv_title);
            tvContent = v.findViewById(R.id.tv_content);
        }
    }

    class TypeVh6 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private LinearLayout ll;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvFunction;

        TypeVh6(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            ll = v.findViewById(R.id.ll);
            tvTitle = v.findViewById(R.id.tv_title);
            tvContent = v.findViewById(R.id.tv_content);
            tvFunction = v.findViewById(R.id.tv_function);
        }
    }

    /**
     * Holder for flag 0x400 rows built from item_tv_tv7, whose tappable area is llContent rather
     * than the whole row.
     */
    class TypeVh7 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private LinearLayout llContent;
        private TextView tvTitle;
        private TextView tvDes;

        TypeVh7(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            llContent = v.findViewById(R.id.ll_content);
            tvTitle = v.findViewById(R.id.tv_title);
            tvDes = v.findViewById(R.id.tv_des);
        }
    }

    /**
     * Holder for flag 0x800 rows; unlike the other holders, its ll field is a RelativeLayout, so
     * item_tv_tv8 must use that view type for the ll id.
     */
    class TypeVh8 extends RecyclerView.ViewHolder {
        private View line1;
        private View line2;
        private RelativeLayout ll;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDesc;

        TypeVh8(View v) {
            super(v);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            ll = v.findViewById(R.id.ll);
            tvTitle = v.findViewById(R.id.tv_title);
            tvContent = v.findViewById(R.id.tv_content);
            tvDesc = v.findViewById(R.id.tv_desc);
        }
    }


    /**
     * A locked row's title opens the notice dialog; any other row's title drops the listener a
     * recycled view may still hold.
     */
    private void bindLockTip(TextView tvTitle, boolean isLock) {
        if (isLock) {
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKnowDialog();
                }
            });
        } else {
            tvTitle.setOnClickListener(null);
            // setOnClickListener turns clickable back on even when passed null, so clickable is
            // cleared after it to stop an unlocked title from taking taps.
            tvTitle.setClickable(false);
        }
    }

    /**
     * Builds a new dialog on each call from the adapter's context, so every tap on a locked title
     * shows a fresh one.
     */
    private void showKnowDialog() {
        DialogSimpleContentView contentView = new DialogSimpleContentView(context);
        // The content view is given an empty title and a fixed message.
        contentView.setData("", "\u6b64\u9879\u76ee\u7531\u603b\u5e97\u7edf\u4e00\u8bbe\u7f6e");
        final ViewHolder holder = new ViewHolder(contentView);
        NiceDialogBuilder dialog = NiceDialog.newDialog(context);
        // The dialog can be cancelled by back or an outside tap, and its single OK button, shown
        // in blue_0088FF, only closes it; no row state changes either way.
        dialog.setContentHolder(holder)
                .setCancelable(true)
                .setOnOkClickListener("\u77e5\u9053\u4e86", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER);
        dialog.create().show();
    }
}
