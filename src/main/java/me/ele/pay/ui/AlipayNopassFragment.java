/*
 * Shows and toggles Alipay password-free signing for the merchant and user ids passed in the
 * fragment arguments. On each resume it first shows the status cached in private
 * SharedPreferences. It then asks PayManager for the live status and applies it through
 * updateStatus, which also rewrites the cache and the switch. Tapping the switch or the row calls
 * switchSignState, which shows a loading dialog and unsigns or signs depending on the current
 * status; success moves the status, and any other outcome falls back to the cached value. The
 * status field is shared: the switch listener compares against it to tell user taps from
 * programmatic setChecked calls.
 */
package me.ele.pay.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.Application;
import me.ele.naivetoast.NaiveToast;
import me.ele.pay.PayManager;
import me.ele.pay.model.SignResult;
import me.ele.pay.model.SignStatus;
import me.ele.pay.model.UnsignResult;
import me.ele.tracker.Tracker;

public class AlipayNopassFragment extends Fragment {

    /**
     * Name of the private preferences file that caches the status; it is also passed as the
     * tracker event's second argument.
     */
    private static final String PREFS_NAME = "me.ele.pay.alipaynopasss";

    private String merchantId;
    private String userId;
    private View nopassView;
    private TextView enabledText;
    private TextView disabledText;
    private SwitchCompat switchView;
    private SharedPreferences prefs;
    /**
     * Last known sign status; null until restoreStatus first runs, and assigned only in
     * updateStatus.
     */
    private SignStatus status;
    /**
     * True from showLoading until a hideLoading call made while resumed; onResume checks it to
     * close a dialog left open when a result arrived in the background.
     */
    private boolean loading;
    /**
     * Optional explicit loading host; when null, the hosting activity is used if it implements
     * LoadingCallback.
     */
    private LoadingCallback loadingCallback;

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    public static AlipayNopassFragment newInstance(String merchantId, String userId) {
        Bundle args = new Bundle();
        args.putString("merchantId", merchantId);
        args.putString("userId", userId);
        AlipayNopassFragment fragment = new AlipayNopassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects the arguments written by newInstance.
     */
    private void loadArguments() {
        Bundle arguments = this.getArguments();
        this.merchantId = arguments.getString("merchantId");
        this.userId = arguments.getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_alipay_nopass, container, false);
        // Prefs and ids are ready before onResume can call restoreStatus or the PayManager
        // queries.
        this.prefs = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.loadArguments();
        this.bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        this.enabledText = view.findViewById(R.id.pay_alipay_nopass_enabled);
        this.disabledText = view.findViewById(R.id.pay_alipay_nopass_disabled);
        this.switchView = view.findViewById(R.id.pay_switch);
        this.nopassView = view.findViewById(R.id.pay_alipay_nopass_view);
        this.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignore changes that only mirror the current sign status
                if (isChecked == (status == SignStatus.ENABLED)) {
                    return;
                }
                // A real user toggle: the switch already shows the new state while status still
                // holds the old one, so switchSignState signs when turned on and unsigns when
                // turned off.
                switchSignState();
                Map<String, Object> params = new HashMap<>();
                // Records the requested state, 1 for on and 0 for off.
                params.put("status", isChecked ? 1 : 0);
                Tracker.trackEvent(String.valueOf(3955), PREFS_NAME, params);
            }
        });

        this.nopassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps skip the tracker and leave the switch alone; it only moves once
                // updateStatus applies the result.
                switchSignState();
            }
        });
    }

    private void updateStatus(SignStatus status) {
        // Skips unchanged values, so repeated server results neither rewrite the prefs nor touch
        // the views.
        if (this.status == status) {
            return;
        }
        // Assigned before setChecked so the listener's guard sees a match and does not start
        // another request.
        this.status = status;
        saveStatus();
        if (status == SignStatus.ENABLED) {
            enabledText.setVisibility(View.VISIBLE);
            disabledText.setVisibility(View.GONE);
            switchView.setChecked(true);
        } else {
            enabledText.setVisibility(View.GONE);
            disabledText.setVisibility(View.VISIBLE);
            switchView.setChecked(false);
        }
    }

    private void saveStatus() {
        // Only ENABLED is stored as true; any other status is saved as false and later restored as
        // DISABLED.
        prefs.edit().putBoolean("status", status == SignStatus.ENABLED).apply();
    }

    private void restoreStatus() {
        // Falls back to DISABLED when nothing is cached.
        SignStatus status = prefs.getBoolean("status", false)
                ? SignStatus.ENABLED
                : SignStatus.DISABLED;
        if (status != this.status) {
            updateStatus(status);
        } else {
            // Resetting the switch undoes a user toggle after a failed request, e.g. switch
            // flipped on, signing fails, status stays DISABLED, so setChecked(false) puts it back
            // and the listener ignores the change.
            switchView.setChecked(status == SignStatus.ENABLED);
        }
    }

    private void switchSignState() {
        // Loads the cached value if no resume has set status yet, so the sign or unsign choice has
        // a value to go on.
        if (this.status == null) {
            this.restoreStatus();
        }
        this.showLoading();
        if (status == SignStatus.ENABLED) {
            PayManager.unsignAlipay(merchantId, userId, new PayManager.Callback<UnsignResult>() {
                @Override
                public void onSuccess(UnsignResult value) {
                    hideLoading();
                    // Only SUCCESS moves the status; any other result reverts the views to the
                    // cached value.
                    if (value == UnsignResult.SUCCESS) {
                        updateStatus(SignStatus.DISABLED);
                        showToast("解约成功");
                    } else {
                        restoreStatus();
                        showToast("解约失败");
                    }

                }

                @Override
                public void onFailure(String code, String desc) {
                    hideLoading();
                    restoreStatus();
                    showToast(desc);

                }
            });
        } else {
            PayManager.signAlipay(getActivity(), merchantId, userId, new PayManager.Callback<SignResult>() {
                @Override
                public void onSuccess(SignResult value) {
                    hideLoading();
                    if (value == SignResult.SUCCESS) {
                        updateStatus(SignStatus.ENABLED);
                        showToast("签约成功");
                    } else {
                        restoreStatus();
                        showToast("签约失败");
                    }
                }

                @Override
                public void onFailure(String code, String desc) {
                    hideLoading();
                    restoreStatus();
                    showToast(desc);
                }
            });
        }
    }

    private void showLoading() {
        // Set even when no host shows a dialog, so onResume still calls hideLoading later.
        this.loading = true;
        if (this.loadingCallback != null) {
            this.loadingCallback.showLoadingDialog();
        } else if (getActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getActivity()).showLoadingDialog();
        }
    }

    private void hideLoading() {
        // While not resumed the flag stays true, leaving onResume to hide the dialog on return.
        if (!this.isResumed()) {
            return;
        }
        this.loading = false;
        if (this.loadingCallback != null) {
            this.loadingCallback.hideLoadingDialog();
        } else if (getActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getActivity()).hideLoadingDialog();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Tracker.trackPage("me.ele.pay.ui.AlipayNopassFragment", null);
        // The cached value gives an immediate display; the server result then overrides it through
        // updateStatus.
        this.restoreStatus();
        this.querySignStatus();
        if (this.loading) {
            this.hideLoading();
        }
    }

    private void querySignStatus() {
        PayManager.getAlipaySignStatus(this.merchantId, this.userId, new PayManager.Callback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus value) {
                updateStatus(value);
            }

            @Override
            public void onFailure(String code, String desc) {
                // A failed query only shows the message; the cached status stays on screen.
                showToast(desc);
            }
        });
    }


    private void showToast(String text) {

        // Uses the application context, so it does not need the fragment's activity when a late
        // callback arrives.
        NaiveToast.makeText(Application.getApplicationContext(), text, 2000).show();
    }
}
