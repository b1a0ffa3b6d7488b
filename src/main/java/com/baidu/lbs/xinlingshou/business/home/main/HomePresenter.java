package com.baidu.lbs.xinlingshou.business.home.main;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Presenter of the home screen: hands the phone-call events that reach HomeActivity to its view.
 * The view is held weakly, so a finished activity is not kept alive by the presenter.
 */
public class HomePresenter {

    /**
     * View side of HomePresenter, implemented by HomeActivity.
     */
    public interface UI {
        void showMessage(String message);

        void showPhoneCallDialog(String phone);
    }

    private final WeakReference<UI> view;

    public HomePresenter(UI ui) {
        view = new WeakReference<>(ui);
    }

    public UI getView() {
        return view.get();
    }

    /**
     * A phone-call event (GlobalEvent 150) carries the number to call; an empty number is dropped.
     */
    public void geventPhoneCall(String phone) {
        UI ui = getView();
        if (ui != null && !TextUtils.isEmpty(phone)) {
            ui.showPhoneCallDialog(phone);
        }
    }
}
