/*
 * Hosts the to-be-delivered order list as a lazily loaded fragment. createView inflates the layout
 * and looks up the list view; every later call depends on that lookup having run. Each time the
 * fragment becomes visible, it sends page-tracking properties and reloads the list.
 * updateOrderView lets callers flag one order's pick button as shown and redraw the list without
 * refetching it.
 */
package com.baidu.lbs.xinlingshou.business.card.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

/**
* Desc: 待配送
*/
public class ToDeliveryFragment extends BaseLazyFragment {

    /**
     * Root view inflated in createView, used by initView to find the list.
     */
    private View view;
    /**
     * Set only by initView, so refreshData and updateOrderView require createView to have run
     * first.
     */
    private ToDeliveryListView listView;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the root element's layout_ attributes are not resolved against any
        // container.
        view = inflater.inflate(R.layout.fragment_to_delivery, null);
        initView();
        return view;
    }

    private void initView() {
        listView = (ToDeliveryListView) view.findViewById(R.id.listview_to_delivery);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Only the change to visible reacts; becoming hidden does nothing.
        if (isVisibleToUser) {
            UTUtil.sendFragmentComPageProperties(getActivity(), "Page_ToDeliveryFragment", "a2f0g.13057868");
            refreshData();
        }
    }

    /**
     * 刷新列表数据
     * */
    public void refreshData() {
        listView.refreshData();
    }

    public void updateOrderView(String order_id) {
        List<OrderInfo> list = listView.getAdapter().getGroup();

        // A null id or an empty or null adapter list leaves the list untouched and skips the
        // redraw.
        if (order_id == null || list == null || list.size() <= 0) {
            return;
        }

        // There is no break, so every entry with a matching id is flagged; entries without an
        // operation button are skipped.
        for (OrderInfo info : list) {
            if (order_id.equals(info.order_basic.order_id)) {
                if (null != info.order_basic.orderOperationBtn) {
                    info.order_basic.orderOperationBtn.showPickButton = true;
                }
            }
        }
        // Redraws even when no entry matched, since the flag is changed in place on the adapter's
        // own objects.
        listView.getAdapter().notifyDataSetChanged();
    }
}
