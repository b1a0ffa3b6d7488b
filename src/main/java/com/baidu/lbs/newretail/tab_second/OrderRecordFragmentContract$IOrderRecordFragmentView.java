/*
 * Callbacks a presenter uses to update the order-record screen: loading state, loaded pages with a
 * more-pages flag, errors, header text.
 */
package com.baidu.lbs.newretail.tab_second;

import android.text.SpannableString;

import com.baidu.lbs.net.type.OrderInfo;

import java.util.List;

public interface OrderRecordFragmentContract$IOrderRecordFragmentView {
    void hideLoading();

    void onDataLoad(List<OrderInfo> list, boolean canLoad);

    void onLoadError(String msg);

    void onViewDestroy();

    void refreshHeader(SpannableString spannableString);

    void showLoading();
}
