/*
 * Reports page interactive times from the APM page-process callbacks as custom "APFPageTime"
 * events through APFAnswers' default instance. hook checks that ElemeCallbacks can be loaded and
 * only then registers an ApmCallback. Visible-time callbacks are received but ignored.
 */
package me.ele.wp.apfanswers.monitor;

import android.text.TextUtils;

import com.taobao.monitor.impl.processor.custom.Page;

import java.util.HashMap;

import me.ele.apm.callback.ElemeCallbacks;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.ALog;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class HookAPM {

    private static final String APM_LOG_TAG = "LOG_APM";
    private static final String PAGE_TIME_EVENT = "APFPageTime";
    private static final String ROUTER_RENDER_KEY = "routerRender";
    private static final String ROUTER_INTERACTION_KEY = "routerInteraction";
    private static final String RENDER_INTERACTION_KEY = "renderInteraction";
    private static final String PAGE_KEY = "page";

    public static void hook() {
        try {
            // Loading the class by name means a missing APM library ends in a logged error instead
            // of a registration.
            Class.forName("me.ele.apm.callback.ElemeCallbacks");
            ElemeCallbacks.addPageProcessCallback(new ApmCallback());
        } catch (ClassNotFoundException e) {
            ALog.error("ElemeCallbacks class is not found in Answers.");
        }
    }

    public static class ApmCallback implements ElemeCallbacks.PageProcessCallback {

        /**
         * Private, so instances are created only by hook.
         */
        private ApmCallback() {
        }

        @Override
        public void onPageVisible(Page page, long visibleTime) {
        }

        @Override
        public void onPageInteractive(Page page, long interactiveTime) {
            if (page == null) {
                return;
            }
            // Pages without a resolvable name produce no event.
            String pageName = resolvePageName(page);
            if (TextUtils.isEmpty(pageName)) {
                return;
            }

            HashMap<String, Number> numValue = new HashMap<>();
            // The interactive time is sent as "renderInteraction" in event "APFPageTime", with
            // the page name as its string value.
            numValue.put(RENDER_INTERACTION_KEY, interactiveTime);

            HashMap<String, String> strValues = new HashMap<>();
            strValues.put(PAGE_KEY, pageName);

            APFAnswers.getDefaultInstance().logCustom(PAGE_TIME_EVENT, numValue, strValues, null,null, APFAnswersLogLevel.Info);
        }

        /**
         * Prefers the full page name and falls back to the short one. Returns "" when both are
         * empty or null, which onPageInteractive treats as no page.
         */
        private String resolvePageName(Page page) {
            String pageName;
            if (page != null) {
                pageName = page.getFullPageName();
                if (TextUtils.isEmpty(pageName)) {
                    pageName = page.getPageName();
                }
            } else {
                pageName = "";
            }
            return TextUtils.isEmpty(pageName) ? "" : pageName;
        }
    }
}
