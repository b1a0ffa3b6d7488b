/*
 * Turns a list of booking-order entities into recycler rows. Each row shows the order's customer,
 * delivery, invoice and gift details, its extra notes and its totals. The base adapter takes the
 * row layout from getRvLayoutId and wraps each inflated row in ViewHolder1, which looks up every
 * child view once. onBindRvViewHolder then fills those views from the entity's OrderInfo and sends
 * taps to the inherited xListener with an action string ("ACTION1" to "ACTION3") plus extra
 * arguments. The only state kept per row is the entity's open flag: the row toggles it and asks
 * for a rebind.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.adapter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_view.order.order_simple_card.ViewSimpleCardFeed;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_second.bookingorder.entity.BookingOrderEntity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.util.List;
import java.util.Locale;

/**
 * Rows come from the inherited getItems() list; the context and xListener used in the click
 * handlers are inherited fields as well.
 */
public class BookingOrderAdapter extends BaseRvAdapter<BookingOrderEntity> {
    @Override
    public int getRvLayoutId(int viewType) {
        // Every view type gets the same layout resource, so the one holder class below serves
        // every row.
        return 2130903351;
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int viewType) {
        // viewType is ignored and every holder is a ViewHolder1; the unchecked cast in
        // onBindRvViewHolder relies on this.
        return new ViewHolder1(itemView);
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // payloads is never read, so every bind redraws the whole row, including the rebinds
        // started by the expand toggle.
        final BookingOrderEntity entity = getItems().get(position);
        final String tag = entity.getTag();
        final OrderInfo info = entity.getInfo();
        // Rows without info or order_basic are hidden and return before any view or listener is bound.
        if (info == null || info.order_basic == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because holders are recycled: a holder hidden for an earlier empty row would stay
        // invisible without this reset.
        holder.itemView.setVisibility(View.VISIBLE);
        ViewHolder1 viewHolder = (ViewHolder1) holder;
        // The frame and ll3 both report "ACTION1" with the bound position; what that action opens
        // is decided by the listener.
        viewHolder.fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xListener != null) {
                    xListener.onClick(context, position, "ACTION1");
                }
            }
        });


        viewHolder.ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xListener != null) {
                    xListener.onClick(context, position, "ACTION1");
                }
            }
        });
        // The supplier name shows only when the login manager reports a supplier and the shop info
        // also has is_supplier set. If either check fails, the divider v and the name are hidden
        // so a recycled row drops an older shop name.
        ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
        if (LoginManager.getInstance().isSupplier() && shopInfo != null && shopInfo.is_supplier) {
            viewHolder.v.setVisibility(View.VISIBLE);
            viewHolder.tvSupplierName.setVisibility(View.VISIBLE);
            viewHolder.tvSupplierName.setText(info.order_basic.shop_name == null ? "" : info.order_basic.shop_name);
        } else {
            viewHolder.v.setVisibility(View.GONE);
            viewHolder.tvSupplierName.setVisibility(View.GONE);
        }
        // tv11 shows only when is_alipay_order is exactly 1; any other value hides it.
        viewHolder.tv11.setVisibility(info.order_basic.is_alipay_order == 1 ? View.VISIBLE : View.GONE);
        // A null order index is displayed as "0" rather than left blank.
        viewHolder.tvNum.setText(info.order_basic.order_index == null ? "0" : info.order_basic.order_index);
        // A status of "10" shows the reason line even with no cancel_reason. A null reason is
        // shown as an empty string.
        if (!TextUtils.isEmpty(info.order_basic.cancel_reason) || "10".equals(info.order_basic.status)) {
            viewHolder.tvReason.setVisibility(View.VISIBLE);
            viewHolder.tvReason.setText(String.format(Locale.getDefault(), "无效原因：%s", info.order_basic.cancel_reason == null ? "" : info.order_basic.cancel_reason));
        } else {
            viewHolder.tvReason.setVisibility(View.GONE);
        }

        // Send time is visible only for reserve orders (is_reserve == 1 with a non-null
        // order_list_type). Its text and end drawable are still set when hidden, and the drawable
        // is picked by order_from == 1 against every other value.
        viewHolder.tvSendTime.setVisibility(info.order_basic.order_list_type != null && info.order_basic.order_list_type.is_reserve == 1 ? View.VISIBLE : View.GONE);
        viewHolder.tvSendTime.setText(TextUtils.isEmpty(info.order_basic.send_time) ? "" : info.order_basic.send_time);
        viewHolder.tvSendTime.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(info.order_basic.order_from == 1 ? 2130837971 : 2130837991), null);
        viewHolder.tvName.setText(info.order_basic.user_real_name == null ? "" : info.order_basic.user_real_name);
        viewHolder.tvSex.setText(info.order_basic.sex == null ? "" : info.order_basic.sex);
        // Held as a non-null final string so the click handler below can call contains on it and
        // fall back to it.
        final String userPhone = info.order_basic.user_phone == null ? "" : info.order_basic.user_phone;
        viewHolder.tvPhone.setText(userPhone);
        viewHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xListener != null) {
                    // a masked number is reached through the service phone
                    boolean isServiceCall = userPhone.contains("****");
                    // Example: a displayed "138****0000" makes isServiceCall true and dials
                    // service_phone, or "" if that is null. An unmasked number with an empty
                    // user_phone_call falls back to the displayed number. A service call with no
                    // service_phone gets no fallback and passes "".
                    String call = isServiceCall ? (info.order_basic.service_phone == null ? "" : info.order_basic.service_phone) :
                            (info.order_basic.user_phone_call == null ? "" : info.order_basic.user_phone_call);
                    if (!isServiceCall && TextUtils.isEmpty(call)) {
                        call = userPhone;
                    }
                    // The listener receives the service-call flag before the number, so it can
                    // tell the two kinds of call apart.
                    xListener.onClick(context, position, "ACTION2", isServiceCall, call);
                }
            }
        });

        // A null or empty address shows placeholder text and skips the distance. Otherwise the
        // distance is appended with no separator, e.g. "Road 5" and "1.2km" give "Road 51.2km".
        if (TextUtils.isEmpty(info.order_basic.user_address)) {
            viewHolder.tvAddress.setText("未知地址...");
        } else {
            String address = info.order_basic.user_address;
            String address1 = info.order_basic.shop_user_distance == null ? "" : info.order_basic.shop_user_distance;
            viewHolder.tvAddress.setText(address + address1);
        }
        // The goods feed is given the whole OrderInfo and renders it itself.
        viewHolder.feed.setData(info);

        // The invoice block counts only when need_invoice equals "1"; note and greeting count when
        // non-empty.
        boolean isInvoice = "1".equals(info.order_basic.need_invoice);
        boolean isBless = !TextUtils.isEmpty(info.order_basic.gift_greeting);
        boolean isMark = !TextUtils.isEmpty(info.order_basic.user_note);
        // With no invoice, greeting or note, the toggle bar and detail area are hidden and v1 is
        // shown instead; the other branch hides v1 at its end.
        if (!isInvoice && !isBless && !isMark) {
            viewHolder.ll1.setVisibility(View.GONE);
            viewHolder.ll2.setVisibility(View.GONE);
            viewHolder.v1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll1.setVisibility(View.VISIBLE);
            // ll2 is made visible here only for the moment; the open-state block below sets its
            // final visibility.
            viewHolder.ll2.setVisibility(View.VISIBLE);

            // Each of the three sections toggles its block and its marker in pairs, so a recycled
            // row never shows a marker without its block.
            if (isInvoice) {
                viewHolder.rlInvoice.setVisibility(View.VISIBLE);
                viewHolder.tvInvoiceMark.setVisibility(View.VISIBLE);
                viewHolder.tvInvoiceHead.setText(TextUtils.isEmpty(info.order_basic.invoice_title) ? "" : info.order_basic.invoice_title);
                viewHolder.tvInvoicePrice.setText(TextUtils.isEmpty(info.order_basic.invoice_price) ? "" : info.order_basic.invoice_price);
                viewHolder.tvInvoiceId.setText(TextUtils.isEmpty(info.order_basic.taxer_id) ? "" : info.order_basic.taxer_id);
            } else {
                viewHolder.rlInvoice.setVisibility(View.GONE);
                viewHolder.tvInvoiceMark.setVisibility(View.GONE);
            }

            if (isBless) {
                viewHolder.rlBless.setVisibility(View.VISIBLE);
                viewHolder.tvBlessMark.setVisibility(View.VISIBLE);
                viewHolder.tvBless.setText(TextUtils.isEmpty(info.order_basic.gift_greeting) ? "" : info.order_basic.gift_greeting);
            } else {
                viewHolder.rlBless.setVisibility(View.GONE);
                viewHolder.tvBlessMark.setVisibility(View.GONE);
            }

            if (isMark) {
                viewHolder.rlMark.setVisibility(View.VISIBLE);
                viewHolder.tvNote.setVisibility(View.VISIBLE);
                viewHolder.tvMarkDesc.setText(TextUtils.isEmpty(info.order_basic.user_note) ? "" : info.order_basic.user_note);
            } else {
                viewHolder.rlMark.setVisibility(View.GONE);
                viewHolder.tvNote.setVisibility(View.GONE);
            }

            // The open flag lives on the entity, so it survives recycling and scrolling. When
            // open, the three markers are deselected and tvOpen is selected; when collapsed, the
            // selection is reversed and ll2 is hidden.
            if (entity.isOpen()) {
                viewHolder.tvInvoiceMark.setSelected(false);
                viewHolder.tvBlessMark.setSelected(false);
                viewHolder.tvNote.setSelected(false);
                viewHolder.tvOpen.setSelected(true);
                viewHolder.tvOpen.setText("收起");
                viewHolder.ll2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvInvoiceMark.setSelected(true);
                viewHolder.tvBlessMark.setSelected(true);
                viewHolder.tvNote.setSelected(true);
                viewHolder.tvOpen.setSelected(false);
                viewHolder.tvOpen.setText("展开");
                viewHolder.ll2.setVisibility(View.GONE);
            }

            // The click flips the entity's flag and requests a rebind of this position; the rebind
            // then applies the new state through the block above. The listener is set only when
            // extras exist; otherwise ll1 is hidden, so an old listener cannot be reached.
            viewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.setOpen(!entity.isOpen());
                    updateItemChanged(position);
                }
            });
            viewHolder.v1.setVisibility(View.GONE);
        }
        // Goods count falls back to 0 when order_goods is null and is formatted through a string
        // resource.
        viewHolder.tvCommodityCount.setText(ResUtil.getStringRes(2131231103, info.order_goods == null ? 0 : info.order_goods.goods_total));
        // The price is blank when order_total is null; otherwise shop_price_final is formatted
        // through a string resource.
        viewHolder.tvPrice.setText(info.order_total == null ? "" : ResUtil.getStringRes(2131231878, info.order_total.shop_price_final));
        // The whole button bar is reset to hidden on every bind so a recycled row starts clean.
        // Each condition below can then show llBn again, so it appears if either the tip or the
        // pack button applies.
        viewHolder.llBn.setVisibility(View.GONE);
        viewHolder.bn1.setVisibility(View.GONE);
        viewHolder.bn2.setVisibility(View.GONE);
        viewHolder.tvTips.setVisibility(View.GONE);
        // Only null is checked here, so an empty remind text still shows the bar with an empty
        // tip.
        if (info.order_basic.reserve_order_remind_desc != null) {
            viewHolder.llBn.setVisibility(View.VISIBLE);
            viewHolder.tvTips.setVisibility(View.VISIBLE);
            viewHolder.tvTips.setText(info.order_basic.reserve_order_remind_desc);
        }
        // The pack button appears only when show_shop_pack equals "1"; its text, colour and
        // background are set on every bind.
        if ("1".equals(info.order_basic.show_shop_pack)) {
            viewHolder.llBn.setVisibility(View.VISIBLE);
            viewHolder.bn1.setVisibility(View.VISIBLE);
            viewHolder.bn1.setText("已打包");
            viewHolder.bn1.setTextColor(ResUtil.getColor(2131558671));
            viewHolder.bn1.setBackgroundResource(2130837660);
            viewHolder.bn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xListener != null) {
                        // Null order and release ids are sent as "". "ACTION3" also carries the
                        // entity tag that was read at the start of the bind.
                        String orderId = info.order_basic.order_id == null ? "" : info.order_basic.order_id;
                        String releaseId = info.order_basic.waimai_release_id == null ? "" : info.order_basic.waimai_release_id;
                        xListener.onClick(context, position, "ACTION3", tag, orderId, releaseId);
                    }
                }
            });
        }
    }

    /**
     * Looks up each child view once when the holder is created; the package-private fields are
     * read directly by onBindRvViewHolder.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        FrameLayout fl;
        View v;
        TextView tvSupplierName;
        TextView tv11;
        TextView tvNum;
        TextView tvReason;
        TextView tvSendTime;
        TextView tvName;
        TextView tvSex;
        TextView tvPhone;
        TextView tvAddress;
        ViewSimpleCardFeed feed;
        TextView tvInvoiceMark;
        TextView tvBlessMark;
        TextView tvNote;
        TextView tvOpen;
        LinearLayout ll1;
        LinearLayout ll2;
        RelativeLayout rlInvoice;
        TextView tvInvoiceHead;
        TextView tvInvoicePrice;
        TextView tvInvoiceId;
        RelativeLayout rlBless;
        TextView tvBless;
        RelativeLayout rlMark;
        TextView tvMarkDesc;
        View v1;
        LinearLayout ll3;
        TextView tvCommodityCount;
        TextView tvPrice;
        LinearLayout llBn;
        TextView tvTips;
        Button bn1;
        Button bn2;

        /**
         * Each cast assumes the layout uses these view types under these ids. A missing id leaves
         * the field null, which would fail only later, during binding.
         */
        ViewHolder1(View itemView) {
            super(itemView);
            fl = (FrameLayout) itemView.findViewById(R.id.fl);
            v = itemView.findViewById(R.id.v);
            tvSupplierName = (TextView) itemView.findViewById(R.id.tv_supplier_name);
            tv11 = (TextView) itemView.findViewById(R.id.tv_1_1);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            tvSendTime = (TextView) itemView.findViewById(R.id.tv_send_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSex = (TextView) itemView.findViewById(R.id.tv_sex);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            feed = (ViewSimpleCardFeed) itemView.findViewById(R.id.feed);
            tvInvoiceMark = (TextView) itemView.findViewById(R.id.tv_invoice_mark);
            tvBlessMark = (TextView) itemView.findViewById(R.id.tv_bless_mark);
            tvNote = (TextView) itemView.findViewById(R.id.tv_note);
            tvOpen = (TextView) itemView.findViewById(R.id.tv_open);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll2);
            rlInvoice = (RelativeLayout) itemView.findViewById(R.id.rl_invoice);
            tvInvoiceHead = (TextView) itemView.findViewById(R.id.tv_invoice_head);
            tvInvoicePrice = (TextView) itemView.findViewById(R.id.tv_invoice_price);
            tvInvoiceId = (TextView) itemView.findViewById(R.id.tv_invoice_id);
            rlBless = (RelativeLayout) itemView.findViewById(R.id.rl_bless);
            tvBless = (TextView) itemView.findViewById(R.id.tv_bless);
            rlMark = (RelativeLayout) itemView.findViewById(R.id.rl_mark);
            tvMarkDesc = (TextView) itemView.findViewById(R.id.tv_mark_desc);
            v1 = itemView.findViewById(R.id.v1);
            ll3 = (LinearLayout) itemView.findViewById(R.id.ll3);
            tvCommodityCount = (TextView) itemView.findViewById(R.id.tv_commodity_count);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            llBn = (LinearLayout) itemView.findViewById(R.id.ll_bn);
            tvTips = (TextView) itemView.findViewById(R.id.tv_tips);
            bn1 = (Button) itemView.findViewById(R.id.bn1);
            bn2 = (Button) itemView.findViewById(R.id.bn2);
        }
    }

    /**
     * The context goes to the base adapter and is what the click handlers pass to xListener.
     */
    public BookingOrderAdapter(Context context) {
        super(context);
    }
}
