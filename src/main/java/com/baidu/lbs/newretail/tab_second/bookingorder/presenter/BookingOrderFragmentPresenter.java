/*
 * Loads paged booking-order lists for one of four tags and marks orders as packed, reporting every
 * outcome to a view. load1 shows a loading indicator and then fetches page one; load fetches page
 * one or the next page and wraps each OrderInfo in an entity stamped with the requested tag.
 * pageNo, count3 and count4 are shared across calls: the counts come from each successful response
 * and are decremented locally after a successful pack, so the count view changes without a reload.
 * Callbacks check getView() for null before touching the view.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_second.bookingorder.entity.BookingOrderEntity;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookingOrderFragmentPresenter extends BasePresenter<BookingOrderFragmentPresenter.UI> {
    /**
     * Page last requested; a fresh load resets it to 1 and a load-more raises it by one.
     */
    int pageNo;
    /**
     * Counts parsed from the response's reserve_count, kept so a successful pack can lower them.
     */
    int count3,count4;

    public interface UI {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showCountView(int count1, int count2,int count3 ,  int count4);

        void showEmptyView();

        void showErrorView();

        void showView(int count, List<BookingOrderEntity> list);

        void showMoreView(int count, List<BookingOrderEntity> list);

        void updateViewByPackage(boolean rlt, int position, Object... params);
    }

    public BookingOrderFragmentPresenter(UI ui) {
        super(ui);
    }

    public void load1(String tag) {
        if (getView() != null) {
            getView().showLoading();
            load(false, tag);
        }
    }

    public void load(final boolean loadMore, final String tag) {
        // From pageNo 2, a load-more requests page 3, while any non-more load requests page 1.
        pageNo = loadMore ? ++pageNo : 1;
        // Each request asks for 20 orders filtered by the tag's numeric code.
        NetInterface.getBookingOrderList(pageNo, 20, Utils.convertTag(tag), new RemoteCallback<OrderList>() {

            @Override
            public void onFail(String msg, Throwable tr) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showMessage(msg);
                    if (loadMore) {
                        // Undo the increment so retrying the load-more asks for the same page
                        // again, e.g. back from 3 to 2.
                        --pageNo;
                    } else {
                        // A failed first page clears the stored counts as well as the shown ones.
                        getView().showCountView(0, 0,  count3=0,count4=0);
                        getView().showErrorView();
                    }
                }
            }

            @Override
            public void onSuccess(OrderList data) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (data == null) {
                        getView().showMessage("预约单数据获取异常");
                        getView().showEmptyView();
                    } else {
                        if (data.reserve_count == null) {
                            count3 = 0;
                            count4 = 0;
                        } else {
                            // Unparsable or missing count strings fall back to 0.
                            count3 = NumberUtil.String2Int(data.reserve_count.sixty_send, 0);
                            count4 = NumberUtil.String2Int(data.reserve_count.pass_send, 0);
                        }

                        // The first two counts are always shown as 0.
                        getView().showCountView(0, 0,  count3,  count4);

                        if (CollectionUtil.isEmpty(data.order_list)) {
                            getView().showMessage("预约单数据为空");
                            getView().showEmptyView();
                        } else {
                            List<BookingOrderEntity> list = new ArrayList<>();
                            for (OrderInfo info : data.order_list) {
                                BookingOrderEntity entity = new BookingOrderEntity();
                                // Each entity keeps the tag it was loaded under.
                                entity.setTag(tag);
                                entity.setInfo(info);
                                list.add(entity);
                            }
                            // order_count is passed as the total; load-more appends, otherwise the
                            // list is replaced.
                            if (loadMore) {
                                getView().showMoreView(data.order_count, list);
                            } else {
                                getView().showView(data.order_count, list);
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Makes no request; hands the view a false result plus tid, tag and pack_id, and does not
     * check getView() for null.
     */
    public void doPackage(final int position, final String tid, final String tag, final String pack_id) {
        getView().updateViewByPackage(false, position, tid, tag, pack_id);
    }

    public void doPackageNet(final int position, final String tid, final String tag, final String pack_id) {
        if (getView() != null) {
            getView().showLoading();
            NetInterface.shoppackfinish(tid, pack_id, new NetCallback() {

                @Override
                public void onRequestSuccess(int statusCode, String responseString, Object responseData) {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showMessage("已打包操作成功");
                        getView().updateViewByPackage(true, position);
                        // Only the count for the tag being packed drops; packing under Tag3 with
                        // count3 at 5 shows and stores 4, while Tag1 and Tag2 leave both counts
                        // unchanged.
                        getView().showCountView(0, 0 , "Tag3".equals(tag) ? --count3 : count3, "Tag4".equals(tag) ? --count4 : count4);
                        // Also tells the first tab to refresh its order list.
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Runs the base failure handling before updating the view.
                    super.onFailure(call, e);
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showMessage("已打包操作失败");
                    }
                }
            });
        }
    }

    private static class Utils {
        /**
         * Maps Tag1 to Tag4 onto codes 0 to 3 and any other tag onto -1; a null tag throws
         * NullPointerException in the string switch.
         */
        static int convertTag(String tag) {
            switch (tag) {
                case "Tag1":
                    return 0;
                case "Tag2":
                    return 1;
                case "Tag3":
                    return 2;
                case "Tag4":
                    return 3;
                default:
                    return -1;
            }
        }
    }
}
