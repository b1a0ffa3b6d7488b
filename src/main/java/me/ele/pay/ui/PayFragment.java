/*
 * Runs a checkout screen: it reads a PayEntry from its arguments, has a PayManager query the
 * order, and fills its view controllers from the result while a countdown runs to the payment
 * deadline. Confirming hands the selected payments to PayManager, either through a password check
 * or straight to a transaction, and results come back through the PayCallback methods here, which
 * are registered with PayEvents only while the fragment is resumed. Each outcome goes to an
 * optional listener set through a setter, or else to the host activity if it implements the same
 * interface. Order, entry and deadline are saved with instance state so a recreated fragment can
 * redraw without querying again.
 */
package me.ele.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import java.util.List;

import me.ele.naivetoast.NaiveToast;
import me.ele.pay.PayCallback;
import me.ele.pay.PayEvents;
import me.ele.pay.PayManager;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.PasswordIncorrectMessage;
import me.ele.pay.model.PayBizCommonError;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.Payment;
import me.ele.pay.model.PaymentType;
import me.ele.pay.model.order.OrderResult;
import me.ele.pay.thirdparty.ElemePayApi;
import me.ele.pay.ui.controller.BannerController;
import me.ele.pay.ui.controller.OrderInfoController;
import me.ele.pay.ui.controller.PayConfirmController;
import me.ele.pay.ui.controller.PayMethodListController;
import me.ele.pay.ui.controller.PayTimeoutController;
import me.ele.pay.ui.util.CountdownTimer;
import me.ele.pay.ui.view.ErrorDialogFragment;
import me.ele.pay.ui.view.PasswordFreezedDialogFragment;
import me.ele.pay.ui.view.PasswordIncorrectDialogFragment;
import me.ele.pay.ui.view.SetPasswordDialogFragment;
import me.ele.pay.util.BalanceUtil;
import me.ele.pay.util.GsonInstance;
import me.ele.pay.util.TimeUtil;
import me.ele.tracker.Tracker;

/**
 * Acts as PayManager's callback, the confirm button's listener and the method list's selection
 * listener, so all three feed back into the same confirm-status and listener-dispatch logic.
 */
public class PayFragment extends Fragment implements PayCallback, PayConfirmController.OnConfirmListener, PayMethodListController.OnSelectionChangedListener {

    // Hot-patch hook: when set, calls are dispatched to the patched implementation.
    private static transient IpChange $ipChange;
    /**
     * One shared Gson instance serializes PayEntry into arguments and saved state and reads them
     * back.
     */
    private static Gson gson = GsonInstance.getGson();
    private OnConfirmListener onConfirmListener;
    private PayResultListener payResultListener;
    private LoadingCallback loadingCallback;
    private TransactListener transactListener;
    private QueryOrderListener queryOrderListener;
    private PayManager payManager;
    /**
     * Read from arguments on a fresh start but from saved state on a restore; restoreState
     * therefore pushes it into PayManager and the method list after the controllers exist.
     */
    private PayEntry payEntry;
    /**
     * Null until the order query succeeds or a saved order is restored; enterPassword reads its
     * amount and balance flag.
     */
    protected IOrderResult orderResult;
    /**
     * Absolute expiry on TimeUtil's clock, computed once per query; because it is not a duration,
     * saving and restoring it keeps the same expiry instead of restarting the timeout.
     */
    private long deadline;
    /**
     * Captured at each confirm and read later by onPasswordLocked for the frozen-password dialog
     * title.
     */
    private PaymentType firstNativePayType;

    private BannerController bannerController;
    private PayTimeoutController timeoutController;
    private OrderInfoController orderInfoController;
    private PayConfirmController payConfirmController;
    private PayMethodListController payMethodListController;
    private CountdownTimer countdownTimer;

    /**
     * Serializes the entry to JSON under "pay_entry" so the framework can rebuild the fragment
     * from its arguments alone; onCreate reads the same key back.
     */
    public static PayFragment newInstance(PayEntry payEntry) {
        if (AndroidInstantRuntime.support(PayFragment.$ipChange, "-2129364372")) {
            return (PayFragment) PayFragment.$ipChange.ipc$dispatch("-2129364372", new Object[]{payEntry});
        } else {
            PayFragment payFragment = new PayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pay_entry", PayFragment.gson.toJson(payEntry));
            payFragment.setArguments(bundle);
            return payFragment;
        }
    }

    /**
     * Creates a PayManager eagerly, so restoreState's fresh-query path can call it; the restore
     * path replaces it with a new one.
     */
    public PayFragment() {
        this.payManager = PayManager.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-273864779")) {
            super.onCreate(savedInstanceState);
            // A null bundle means a first start, so the entry comes from arguments; on recreation
            // only the deadline is read here and the rest waits for restoreState.
            if (savedInstanceState == null) {
                this.payEntry = gson.fromJson(this.getArguments().getString("pay_entry"), PayEntry.class);
            } else {
                this.deadline = savedInstanceState.getLong("time");
            }

            // The timer exists before any view, so lifecycle calls and startCountdown can rely on
            // it being set.
            this.countdownTimer = new CountdownTimer();
        } else {
            PayFragment.$ipChange.ipc$dispatch("-273864779", new Object[]{this, savedInstanceState});
        }
    }

    /**
     * The saved keys "time", "payEntry" and "orderResult" must stay in step with onCreate and
     * restoreState; orderResult is saved as null JSON if no query has finished yet.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-1361590332")) {
            super.onSaveInstanceState(outState);
            outState.putLong("time", this.deadline);
            outState.putString("payEntry", gson.toJson(this.payEntry));
            outState.putString("orderResult", gson.toJson(this.orderResult));
        } else {
            PayFragment.$ipChange.ipc$dispatch("-1361590332", new Object[]{this, outState});
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support(PayFragment.$ipChange, "671595695")) {
            return (View) PayFragment.$ipChange.ipc$dispatch("671595695", new Object[]{this, inflater, container, savedInstanceState});
        } else {
            // All controllers are built on the inflated view before restoreState runs, since both
            // of its paths write into them.
            View view = inflater.inflate(R.layout.fragment_pay, container, false);
            this.bannerController = new BannerController(view);
            this.timeoutController = new PayTimeoutController(this.getActivity(), view);
            this.orderInfoController = new OrderInfoController(this.getActivity(), view);
            this.payConfirmController = new PayConfirmController(this.getActivity(), view);
            // On a restored instance this.payEntry is still null at this point, which is why both
            // paths of restoreState call setPayEntry on this controller again.
            this.payMethodListController = new PayMethodListController(this.getActivity(), view, this.payEntry);
            // The fragment registers itself on both controllers so confirm taps reach onConfirm
            // and selection changes reach onSelectionChanged.
            this.payConfirmController.setOnConfirmListener(this);
            this.payMethodListController.setOnSelectionChangedListener(this);
            this.restoreState(savedInstanceState);
            return view;
        }
    }

    /**
     * Chooses between redrawing from saved data and starting over with a new order query.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-1646429525")) {
            // Both order and entry must be present to skip the network; with a missing order, for
            // example when the fragment was saved before the query finished, the code falls
            // through to a fresh query.
            if (savedInstanceState != null) {
                this.orderResult = gson.fromJson(savedInstanceState.getString("orderResult"), OrderResult.class);
                this.payEntry = gson.fromJson(savedInstanceState.getString("payEntry"), PayEntry.class);
                if (this.orderResult != null && this.payEntry != null) {
                    // A new PayManager is given the saved entry and order, so later transact or
                    // checkPassword calls work without re-querying.
                    this.payManager = PayManager.newInstance();
                    this.payManager.setPayEntry(this.payEntry);
                    this.payManager.setQueryOrderResult(this.orderResult);
                    this.bannerController.setOrderInfo(this.orderResult);
                    this.orderInfoController.setOrderInfo(this.orderResult);
                    this.payMethodListController.setPayEntry(this.payEntry);
                    this.payMethodListController.setOrderInfo(this.orderResult);
                    // Replays what a live query result would set up, then re-applies the confirm
                    // state, resumes the deadline countdown from the restored deadline, and
                    // reapplies any password lock on the method list.
                    this.refreshConfirmStatus();
                    this.startCountdown();
                    this.checkPasswordLock();
                    return;
                }
            }

            // Fresh-start path: events are reinitialized and any stored password on the shared API
            // instance is cleared before the new order is queried.
            PayEvents.init();
            ElemePayApi.getInstance().setPassword(null);
            this.payManager.setPayEntry(this.payEntry);
            this.payMethodListController.setPayEntry(this.payEntry);
            // The query result arrives later through onQueryOrderSucceed or onQueryOrderFailed;
            // the listener is told only after the request is issued.
            this.payManager.queryOrder();
            if (this.queryOrderListener != null) {
                this.queryOrderListener.onStartQueryOrder();
            }

        } else {
            PayFragment.$ipChange.ipc$dispatch("-1646429525", new Object[]{this, savedInstanceState});
        }
    }

    @Override
    public void onSelectionChanged(PayMethodListController payMethodListController) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "70265286")) {
            this.refreshConfirmStatus();
        } else {
            PayFragment.$ipChange.ipc$dispatch("70265286", new Object[]{this, payMethodListController});
        }
    }

    /**
     * Derives the button state from the current selection alone: any selected payment type gives
     * READY, none gives DISABLED, which also ends the PAYING state after each result callback.
     */
    private void refreshConfirmStatus() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "1888817719")) {
            PayConfirmController.Status status = !this.payMethodListController.getSelectedPaymentTypes().isEmpty() ? PayConfirmController.Status.READY : PayConfirmController.Status.DISABLED;
            this.payConfirmController.setStatus(status);
        } else {
            PayFragment.$ipChange.ipc$dispatch("1888817719", new Object[]{this});
        }
    }

    /**
     * Runs when the confirm button is pressed and decides between the password flow and a direct
     * transaction.
     */
    @Override
    public void onConfirm() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "65605551")) {
            List<Payment> payments = this.payMethodListController.getPayments();
            // With no payments chosen only a toast is shown; status, listeners and PayManager are
            // untouched.
            if (payments.isEmpty()) {
                NaiveToast.makeText(this.getActivity(), "请选择支付方式", 2000).show();
            } else {
                // Selection is tracked and reported to the confirm listener before any payment
                // starts, so the listener sees the chosen types even if the payment later fails.
                this.payMethodListController.trackSelectedPayMethods();
                this.notifyConfirm(this.payMethodListController.getSelectedPaymentTypes());
                boolean hasElemePay = this.payMethodListController.hasElemePay();
                // Stored here because onPasswordLocked needs it after the asynchronous password
                // check.
                this.firstNativePayType = this.payMethodListController.getFirstNativePay();
                // The button switches to PAYING before the request so it cannot be confirmed
                // twice; refreshConfirmStatus later switches it back.
                this.onPayStart();
                // A selection that includes the in-app pay method goes through checkPassword,
                // whose outcome arrives via toSetPassword, enterPassword, retryPassword or
                // onPasswordLocked; only the direct path notifies onStartTransact here.
                if (hasElemePay) {
                    this.payManager.checkPassword(payments);
                } else {
                    if (this.transactListener != null) {
                        this.transactListener.onStartTransact();
                    }

                    this.payManager.transact(payments);
                }

            }
        } else {
            PayFragment.$ipChange.ipc$dispatch("65605551", new Object[]{this});
        }
    }

    public void onPayStart() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "2136431841")) {
            this.payConfirmController.setStatus(PayConfirmController.Status.PAYING);
        } else {
            PayFragment.$ipChange.ipc$dispatch("2136431841", new Object[]{this});
        }
    }

    /**
     * Registers a countdown to the deadline; each tick either updates the remaining time or, once
     * the value reaches zero or below, marks the order expired.
     */
    private void startCountdown() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "872548939")) {
            this.countdownTimer.addCountdown(this.deadline, new CountdownTimer.Countdown() {
                private transient IpChange $ipChange;

                @Override
                public void onCountdown(long elapsedRealtime, long millisExpiredTime) {
                    if (!AndroidInstantRuntime.support($ipChange, "1071673835")) {
                        if (millisExpiredTime > 0L) {
                            PayFragment.this.timeoutController.setCountdown(millisExpiredTime);
                        } else {
                            // On expiry the button is disabled and a dialog tagged "timeout" is
                            // shown, wired to the result listener so it can report the outcome.
                            PayFragment.this.timeoutController.setTimeout();
                            PayFragment.this.payConfirmController.setStatus(PayConfirmController.Status.DISABLED);
                            ErrorDialogFragment.newInstance("订单超时", "订单已超时，请重新下单。").setPayResultListener(PayFragment.this.payResultListener).show(PayFragment.this.getFragmentManager(), "timeout");
                        }

                    } else {
                        $ipChange.ipc$dispatch("1071673835", new Object[]{this, elapsedRealtime, millisExpiredTime});
                    }
                }
            });
        } else {
            PayFragment.$ipChange.ipc$dispatch("872548939", new Object[]{this});
        }
    }

    /**
     * Shows loading through the explicit callback if one is set, else through the activity if it
     * implements LoadingCallback, else does nothing.
     */
    @Override
    public void showProgressDialog() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "1639278248")) {
            if (this.loadingCallback != null) {
                this.loadingCallback.showLoadingDialog();
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity instanceof LoadingCallback) {
                    ((LoadingCallback) activity).showLoadingDialog();
                }
            }

        } else {
            PayFragment.$ipChange.ipc$dispatch("1639278248", new Object[]{this});
        }
    }

    /**
     * Mirrors showProgressDialog with the same lookup order; onQueryOrderSucceed calls it once the
     * order has arrived.
     */
    @Override
    public void hideProgressDialog() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "372283139")) {
            if (this.loadingCallback != null) {
                this.loadingCallback.hideLoadingDialog();
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity instanceof LoadingCallback) {
                    ((LoadingCallback) activity).hideLoadingDialog();
                }
            }

        } else {
            PayFragment.$ipChange.ipc$dispatch("372283139", new Object[]{this});
        }
    }

    /**
     * Uses the same listener-then-activity lookup as the other notify methods; with neither
     * present the confirm event is dropped.
     */
    private void notifyConfirm(List<PaymentType> paymentTypes) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-1979606075")) {
            if (this.onConfirmListener != null) {
                this.onConfirmListener.onConfirm(paymentTypes);
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity instanceof OnConfirmListener) {
                    ((OnConfirmListener) activity).onConfirm(paymentTypes);
                }
            }

        } else {
            PayFragment.$ipChange.ipc$dispatch("-1979606075", new Object[]{this, paymentTypes});
        }
    }

    /**
     * Handles a finished payment reported by PayManager.
     */
    @Override
    public void onSucceed(PayMethod payMethod) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "983853768")) {
            // The deadline countdown is cancelled first so a timeout dialog cannot appear after a
            // successful payment.
            this.countdownTimer.cancel();
            this.refreshConfirmStatus();
            this.notifyPaySuccess(payMethod);
        } else {
            PayFragment.$ipChange.ipc$dispatch("983853768", new Object[]{this, payMethod});
        }
    }

    /**
     * A user cancel is reported to the result listener as a failure with the code "10004".
     */
    @Override
    public void onCancelled() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-244604674")) {
            this.refreshConfirmStatus();
            this.notifyPayFailed("10004", "用户取消");
        } else {
            PayFragment.$ipChange.ipc$dispatch("-244604674", new Object[]{this});
        }
    }

    /**
     * Forwards the error's own code and message; like the other result callbacks it first restores
     * the button from PAYING.
     */
    @Override
    public void onFailed(PayError payError) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-527873650")) {
            this.refreshConfirmStatus();
            this.notifyPayFailed(payError.getErrCode(), payError.getErrMsg());
        } else {
            PayFragment.$ipChange.ipc$dispatch("-527873650", new Object[]{this, payError});
        }
    }

    /**
     * A cancelled transaction only re-enables the button; no result listener is notified.
     */
    @Override
    public void onTransactCancelled() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-748785400")) {
            this.refreshConfirmStatus();
        } else {
            PayFragment.$ipChange.ipc$dispatch("-748785400", new Object[]{this});
        }
    }

    /**
     * Listener first, then the activity if it implements PayResultListener.
     */
    private void notifyPaySuccess(PayMethod payMethod) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "1384817114")) {
            if (this.payResultListener != null) {
                this.payResultListener.onPaySuccess(payMethod);
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity instanceof PayResultListener) {
                    ((PayResultListener) activity).onPaySuccess(payMethod);
                }
            }

        } else {
            PayFragment.$ipChange.ipc$dispatch("1384817114", new Object[]{this, payMethod});
        }
    }

    private void notifyPayFailed(String code, String errMsg) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-490951265")) {
            if (this.payResultListener != null) {
                this.payResultListener.onPayFailed(code, errMsg);
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity instanceof PayResultListener) {
                    ((PayResultListener) activity).onPayFailed(code, errMsg);
                }
            }

        } else {
            PayFragment.$ipChange.ipc$dispatch("-490951265", new Object[]{this, code, errMsg});
        }
    }

    /**
     * Button status is restored before the set-password dialog opens, so dismissing the dialog
     * leaves the screen usable.
     */
    @Override
    public void toSetPassword(String url) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "2102372632")) {
            this.refreshConfirmStatus();
            SetPasswordDialogFragment.newInstance(url).show(this.getFragmentManager(), "setPassword");
        } else {
            PayFragment.$ipChange.ipc$dispatch("2102372632", new Object[]{this, url});
        }
    }

    /**
     * Deselects the in-app method when the user declines to set a password.
     */
    @Override
    public void wontSetPassword() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-660606223")) {
            this.payMethodListController.clearElemeSelection();
        } else {
            PayFragment.$ipChange.ipc$dispatch("-660606223", new Object[]{this});
        }
    }

    /**
     * Opens the password screen with the amount converted by BalanceUtil, the current deadline and
     * whether balance was not already used; it needs orderResult, so it relies on a completed
     * query.
     */
    @Override
    public void enterPassword(String transactionSecurityMarketingSchema) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-142978105")) {
            // The same PayManager and TransactListener are passed on so the password screen can
            // start the transaction and report it like the direct path.
            ConfirmPasswordFragment.newInstance(this.payMethodListController.getNativePayName(), BalanceUtil.transfer(this.orderResult.getOrderAmount()), this.deadline, !this.orderResult.isBalancePaid(), transactionSecurityMarketingSchema).setPayManager(this.payManager).setTransactListener(this.transactListener).show(this.getFragmentManager(), "confirmPassword");
        } else {
            PayFragment.$ipChange.ipc$dispatch("-142978105", new Object[]{this, transactionSecurityMarketingSchema});
        }
    }

    /**
     * Clears the static lock before leaving for the reset page, so the lock state shared by all
     * PayManager users is reset too.
     */
    @Override
    public void resetPassword(String url) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "514507952")) {
            this.refreshConfirmStatus();
            PayManager.unlock();
            // Opens the reset page through an implicit intent on the "me.ele.intent.action.WEB"
            // action with the link in the "url" extra.
            this.startActivity((new Intent("me.ele.intent.action.WEB")).putExtra("url", url));
        } else {
            PayFragment.$ipChange.ipc$dispatch("514507952", new Object[]{this, url});
        }
    }

    /**
     * Re-runs the lock check so the method list again shows the lock and its remaining time.
     */
    @Override
    public void wontResetPassword() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "1969496484")) {
            this.checkPasswordLock();
        } else {
            PayFragment.$ipChange.ipc$dispatch("1969496484", new Object[]{this});
        }
    }

    /**
     * Shows the incorrect-password dialog with the server message and reset link.
     */
    @Override
    public void retryPassword(PasswordIncorrectMessage passwordIncorrectMessage) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "45610082")) {
            PasswordIncorrectDialogFragment.newInstance(passwordIncorrectMessage.getMessage(), passwordIncorrectMessage.getResetLink()).show(this.getFragmentManager(), "passwordIncorrect");
        } else {
            PayFragment.$ipChange.ipc$dispatch("45610082", new Object[]{this, passwordIncorrectMessage});
        }
    }

    /**
     * Applies PayManager's static password lock to the method list; it does nothing when not
     * locked.
     */
    private void checkPasswordLock() {
        if (AndroidInstantRuntime.support(PayFragment.$ipChange, "1256671280")) {
            PayFragment.$ipChange.ipc$dispatch("1256671280", new Object[]{this});
        } else if (PayManager.isLocked()) {
            // An unlock time of zero locks the method with no countdown attached.
            if (PayManager.getUnlockTime() == 0L) {
                this.payMethodListController.lockElemePay(0L);
            } else {
                // Otherwise a countdown toward the unlock time refreshes the lock each tick.
                this.countdownTimer.addCountdown(PayManager.getUnlockTime(), new CountdownTimer.Countdown() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onCountdown(long elapsedRealtime, long millisExpiredTime) {
                        if (!AndroidInstantRuntime.support($ipChange, "227201964")) {
                            // The lock stays while the value is zero or above and the manager
                            // still reports a lock; a negative value or a lock cleared elsewhere,
                            // for example by resetPassword, unlocks the method.
                            if (millisExpiredTime >= 0L && PayManager.isLocked()) {
                                PayFragment.this.payMethodListController.lockElemePay(millisExpiredTime);
                            } else {
                                PayFragment.this.payMethodListController.unlockElemePay();
                            }

                        } else {
                            $ipChange.ipc$dispatch("227201964", new Object[]{this, elapsedRealtime, millisExpiredTime});
                        }
                    }
                });
            }

        }
    }

    /**
     * Shows the frozen-password dialog titled with the method captured at confirm, passing the
     * message, reset link and leave flag.
     */
    @Override
    public void onPasswordLocked(PasswordIncorrectMessage passwordIncorrectMessage) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "1841307289")) {
            PasswordFreezedDialogFragment.newInstance(this.firstNativePayType.getPayMethodTitle(), passwordIncorrectMessage.getMessage(), passwordIncorrectMessage.getResetLink(), passwordIncorrectMessage.isLeave()).setPayResultListener(this.payResultListener).show(this.getFragmentManager(), "passwordFrozen");
        } else {
            PayFragment.$ipChange.ipc$dispatch("1841307289", new Object[]{this, passwordIncorrectMessage});
        }
    }

    /**
     * Rebinds page tracking, banner scrolling, the PayEvents callback and the timer on every
     * resume.
     */
    @Override
    public void onResume() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "788213230")) {
            super.onResume();
            Tracker.trackPage("me.ele.pay.ui.PayFragment", null);
            this.bannerController.startAutoScroll();
            // Results are delivered to this fragment only while it is resumed; onPause clears the
            // registration.
            PayEvents.setPayCallback(this.getActivity(), this);
            this.countdownTimer.resume();
        } else {
            PayFragment.$ipChange.ipc$dispatch("788213230", new Object[]{this});
        }
    }

    /**
     * Undoes each onResume step, so countdowns and banner scrolling stop while the screen is not
     * visible.
     */
    @Override
    public void onPause() {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-997559495")) {
            super.onPause();
            this.bannerController.stopAutoScroll();
            PayEvents.setPayCallback(null, null);
            this.countdownTimer.pause();
        } else {
            PayFragment.$ipChange.ipc$dispatch("-997559495", new Object[]{this});
        }
    }

    /**
     * Takes the queried order as the screen's data and starts the payment deadline.
     */
    @Override
    public void onQueryOrderSucceed(IOrderResult orderResult) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "112088439")) {
            this.orderResult = orderResult;
            // For example, a clock value of 1,000,000 ms and a timeout of 900,000 ms gives a
            // deadline of 1,900,000 ms, which startCountdown then counts down to.
            this.deadline = TimeUtil.systemUpTimeInMillis() + this.orderResult.getTimeoutMilliseconds();
            this.bannerController.setOrderInfo(this.orderResult);
            this.payMethodListController.setOrderInfo(this.orderResult);
            this.orderInfoController.setOrderInfo(this.orderResult);
            this.hideProgressDialog();
            // The countdown starts only after the deadline is set, so its first tick uses the new
            // value.
            this.startCountdown();
            if (this.queryOrderListener != null) {
                this.queryOrderListener.onQueryOrderSuccess(this.orderResult);
            }
        } else {
            PayFragment.$ipChange.ipc$dispatch("112088439", new Object[]{this, orderResult});
        }
    }

    /**
     * A failed query leaves nothing to pay: the countdown stops, the timeout area shows failure,
     * the button is disabled and an error dialog is shown.
     */
    @Override
    public void onQueryOrderFailed(PayError payError) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-1957532268")) {
            this.countdownTimer.cancel();
            this.timeoutController.setFailed();
            this.payConfirmController.setStatus(PayConfirmController.Status.DISABLED);
            ErrorDialogFragment.newInstance("支付失败", payError.getErrMsg()).setPayResultListener(this.payResultListener).show(this.getFragmentManager(), "queryOrderError");
            if (this.queryOrderListener != null) {
                this.queryOrderListener.onQueryOrderFailure(payError.getErrCode(), payError.getErrMsg());
            }
        } else {
            PayFragment.$ipChange.ipc$dispatch("-1957532268", new Object[]{this, payError});
        }
    }

    /**
     * Only forwards success to the transact listener; the final result arrives separately through
     * onSucceed.
     */
    @Override
    public void onTransactSucceed(IPayInfo[] payInfos) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-2053836351")) {
            if (this.transactListener != null) {
                this.transactListener.onTransactSuccess();
            }
        } else {
            PayFragment.$ipChange.ipc$dispatch("-2053836351", new Object[]{this, payInfos});
        }
    }

    /**
     * Forwards the error's code and message to the transact listener if one is set.
     */
    @Override
    public void onTransactFailure(PayError payError) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-598391907")) {
            if (this.transactListener != null) {
                this.transactListener.onTransactFailure(payError.getErrCode(), payError.getErrMsg());
            }
        } else {
            PayFragment.$ipChange.ipc$dispatch("-598391907", new Object[]{this, payError});
        }
    }

    /**
     * Outside the hook this callback has no effect.
     */
    @Override
    public void commonPayBizError(PayBizCommonError payBizCommonError) {
        if (AndroidInstantRuntime.support(PayFragment.$ipChange, "23973168")) {
            PayFragment.$ipChange.ipc$dispatch("23973168", new Object[]{this, payBizCommonError});
        }

    }

    /**
     * Takes precedence over an activity that implements OnConfirmListener.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "1521886045")) {
            this.onConfirmListener = onConfirmListener;
        } else {
            PayFragment.$ipChange.ipc$dispatch("1521886045", new Object[]{this, onConfirmListener});
        }
    }

    /**
     * When null, loading calls fall back to the activity.
     */
    public void setLoadingCallback(LoadingCallback loadingCallback) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "175727985")) {
            this.loadingCallback = loadingCallback;
        } else {
            PayFragment.$ipChange.ipc$dispatch("175727985", new Object[]{this, loadingCallback});
        }
    }

    /**
     * Also handed to the timeout, query-error and frozen-password dialogs, so set it before those
     * can appear.
     */
    public void setPayResultListener(PayResultListener payResultListener) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-1249739555")) {
            this.payResultListener = payResultListener;
        } else {
            PayFragment.$ipChange.ipc$dispatch("-1249739555", new Object[]{this, payResultListener});
        }
    }

    /**
     * Set it before the view is created to receive onStartQueryOrder, which fires during
     * restoreState.
     */
    public void setQueryOrderListener(QueryOrderListener queryOrderListener) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "5655249")) {
            this.queryOrderListener = queryOrderListener;
        } else {
            PayFragment.$ipChange.ipc$dispatch("5655249", new Object[]{this, queryOrderListener});
        }
    }

    /**
     * Read at confirm time and when the password screen opens, so set it before the user confirms.
     */
    public void setTransactListener(TransactListener transactListener) {
        if (!AndroidInstantRuntime.support(PayFragment.$ipChange, "-536721463")) {
            this.transactListener = transactListener;
        } else {
            PayFragment.$ipChange.ipc$dispatch("-536721463", new Object[]{this, transactListener});
        }
    }

    /**
     * Receives the final payment result; failures carry a string code, either from PayError or the
     * cancel code.
     */
    public interface PayResultListener {
        void onPayFailed(String errCode, String errMsg);

        void onPaySuccess(PayMethod payMethod);

        void onAbort();
    }

    /**
     * Told which payment types were chosen each time confirm passes the empty-selection check.
     */
    public interface OnConfirmListener {
        void onConfirm(List<PaymentType> paymentTypes);
    }

    /**
     * Follows one order query: start, then either success with the order or failure with code and
     * message.
     */
    public interface QueryOrderListener {
        void onQueryOrderSuccess(IOrderResult orderResult);

        void onQueryOrderFailure(String errCode, String errMsg);

        void onStartQueryOrder();
    }

    /**
     * Follows a transaction; onStartTransact fires here only on the direct path, while the
     * password screen gets the same listener for its own path.
     */
    public interface TransactListener {
        void onTransactSuccess();

        void onTransactFailure(String errCode, String errMsg);

        void onStartTransact();
    }
}
