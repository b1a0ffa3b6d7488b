/*
 * Hosts one of two child fragments in fl_container, an empty-order page or an auto-accept page,
 * chosen from the new-order list. Each time the fragment becomes visible it sends page tracking
 * and APM events and calls refreshData, which drops calls within 500 ms of the last one, requests
 * the list and passes the outcome to switchFragment. switchFragment looks up or creates the target
 * child, then adds, shows or refreshes it in a child transaction. It records the result in
 * currentFragment, which the next switch hides. Lifecycle callbacks close the APM page events
 * opened in createView and onVisibilityChangedToUser.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.model.NewListMo;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.look.EBLookSt;
import com.taobao.monitor.procedure.ViewToken;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class NewOrderFragment extends BaseLazyFragment {

    /**
     * Cached children; after recreation, switchFragment also recovers them by class-name tag from
     * the child fragment manager.
     */
    AutoFrontAcceptFragment autoFrontAcceptFragment;
    NoneOrderFragment noneOrderFragment;
    /**
     * Child last committed as shown; when null, switchFragment infers it from whichever restored
     * child is not hidden.
     */
    private BaseLazyFragment currentFragment;

    private View mView;

    /**
     * elapsedRealtime in ms of the last accepted refresh; starting at 0 lets the first call
     * through.
     */
    private long lastRefreshTime;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the root element are not applied
        // against the container.
        mView = inflater.inflate(R.layout.fragment_order_new, null);
        mContext = getContext();
        ApmReportUtil.createAndGetApmPage(mView, ApmReportUtil.APMPAGE.NEWORDER);
        return mView;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Only a change to visible reports the page and reloads; the catch keeps a tracking or
        // request failure from escaping the visibility callback.
        if (isVisibleToUser) {
            try {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderNewFragment", "a2f0g.13056939");
                ApmReportUtil.onPageCreate(mView, ApmReportUtil.APMPAGE.NEWORDER);
                ApmReportUtil.onPageAppear(mView, ApmReportUtil.APMPAGE.NEWORDER);
                refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshData() {
        // ignore refreshes within 500 ms of the previous one
        if ((SystemClock.elapsedRealtime() - lastRefreshTime) > 500) {
            // The stamp is taken before the request is sent. A call 300 ms later is therefore
            // dropped even while the first request is still pending, while a call 600 ms later
            // sends a second request.
            lastRefreshTime = SystemClock.elapsedRealtime();
        } else {
            return;
        }

        // Requests page 1 of the new-order list.
        MTopPizzaService.getNewOrderList(1, new MtopDataCallback<NewListMo>() {
            @Override
            public void onRequestComplete(String code, String desc, NewListMo newListMo) {
                if (mView != null) {
                    mView.setTag(ViewToken.APM_VIEW_TOKEN, "valid_view");
                }
                hideLoading();
                // Only code "0" with a non-empty order_list shows the auto-accept child. An empty
                // or null list, or any other code, shows the empty-order page with isError false.
                if ("0".equals(code)) {
                    if (newListMo != null && newListMo.getOrder_list() != null
                            && newListMo.getOrder_list().size() > 0) {
                        switchFragment(false, false);
                    } else {
                        switchFragment(true, false);
                    }
                } else {
                    switchFragment(true, false);
                }

            }

            @Override
            public void onCallError(int errorType, MtopResponse errorResponse,
                                    String errorMsg, Object sourceData) {
                super.onCallError(errorType, errorResponse, errorMsg, sourceData);
                hideLoading();
                // On a call error, the empty-order page (with isError true) is chosen only when
                // OrderLooperManager reports no new order; otherwise the auto-accept child is
                // shown.
                switchFragment(!OrderLooperManager.getInstance().hasNewOrder(), true);
            }

            @Override
            public void logMtopNetErr(int errCode, MtopResponse errResponse, String errMsg,
                                      String apiName, String apiVersion, Object originData) {
                super.logMtopNetErr(errCode, errResponse, errMsg, apiName, apiVersion, originData);
            }
        });
    }

    /**
     * Synchronized on this fragment, so overlapping callbacks switch children one at a time.
     * isShowNoneOrderPage picks NoneOrderFragment, otherwise AutoFrontAcceptFragment; each is
     * created only if none is cached or found by tag.
     */
    private synchronized void switchFragment(boolean isShowNoneOrderPage, boolean isError) {
        try {
            // Callbacks can arrive after the fragment is detached, when getChildFragmentManager
            // would throw; that case is logged and skipped.
            if (!isAdded()) {
                logNoAdded();
                return;
            }
            BaseLazyFragment toFragment;
            // Looking children up by class-name tag reuses ones restored by the framework instead
            // of adding duplicates.
            if (noneOrderFragment == null) {
                noneOrderFragment = (NoneOrderFragment) getChildFragmentManager().findFragmentByTag(NoneOrderFragment.class.getName());
            }
            if (autoFrontAcceptFragment == null) {
                autoFrontAcceptFragment = (AutoFrontAcceptFragment) getChildFragmentManager().findFragmentByTag(AutoFrontAcceptFragment.class.getName());
            }
            if (currentFragment == null) {
                currentFragment = noneOrderFragment != null && !noneOrderFragment.isHidden() ? noneOrderFragment : autoFrontAcceptFragment;
            }
            if (isShowNoneOrderPage) {
                if (noneOrderFragment == null) {
                    noneOrderFragment = new NoneOrderFragment();
                }
                toFragment = noneOrderFragment;
            } else {
                if (autoFrontAcceptFragment == null) {
                    autoFrontAcceptFragment = new AutoFrontAcceptFragment();
                }
                toFragment = autoFrontAcceptFragment;
            }

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Target not attached yet: hide the current child and add the target under its class
            // name. If the target is already recorded as current, the method returns without
            // committing the transaction.
            if (!toFragment.isAdded() && getChildFragmentManager().findFragmentByTag(toFragment.getClass().getName()) == null) {
                if (currentFragment == toFragment) {
                    return;
                }
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.fl_container, toFragment, toFragment.getClass().getName());
            } else {
                // Target already current and visible: no step is added to the transaction and the
                // child reloads itself; the empty transaction is still committed below.
                if (toFragment == currentFragment && toFragment.isVisible()) {
                    if (toFragment instanceof AutoFrontAcceptFragment) {
                        autoFrontAcceptFragment.refreshData();
                    } else {
                        // isError reaches the empty-order page only on this refresh path; adding
                        // or showing that page does not forward it.
                        noneOrderFragment.refreshData(isError);
                    }
                } else {
                    transaction.hide(currentFragment).show(toFragment);
                }
            }

            // After the state is saved, a plain commit throws IllegalStateException.
            // commitAllowingStateLoss still applies the change, but the change may be lost if that
            // saved state is restored.
            if (getChildFragmentManager().isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
            // Updated on every committed path, including the refresh-only one.
            currentFragment = toFragment;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and reported with its message through logCrash.
            logCrash(e);
        }
    }

    /**
     * Reports the not-added case with the page name, the foreground, initial and state-saved
     * flags, and the current child; a failure while logging is swallowed.
     */
    private void logNoAdded() {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("pageName", getClass().getSimpleName());
            param.put("content", "fragment is not Added yet");
            param.put("getIsForeground", getIsForeground());
            param.put("isInitial", isInitial());
            param.put("isStateSaved", isStateSaved());
            if (currentFragment != null) {
                param.put("child", currentFragment.toString());
            }
            EBLookSt.logException("新订单页面尚未添加", param, "error", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exception message is sent, under the key "switchFragment".
     */
    private void logCrash(Exception e) {
        Map<String, Object> param = new HashMap<>();
        param.put("switchFragment", e.getMessage());
        EBLookSt.logException("新订单页面切换异常", param, "error", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageAppear in onVisibilityChangedToUser.
        ApmReportUtil.onPageDisappear(mView, ApmReportUtil.APMPAGE.NEWORDER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the APM page created for mView in createView.
        ApmReportUtil.onPageDestroy(mView, ApmReportUtil.APMPAGE.NEWORDER);
    }
}
