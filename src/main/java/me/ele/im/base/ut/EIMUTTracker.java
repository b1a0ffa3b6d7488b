package me.ele.im.base.ut;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Supplied by the host app: records page views, clicks, exposures and screen stages.
 */
public interface EIMUTTracker {
    void skipPage(Activity activity);

    void trackPVForPageAppear(Activity activity, String pageName, String spm, Map<String, String> paramMap);

    void trackPVForPageAppearDonotSkip(Activity activity, String pageName, String spm, Map<String, String> paramMap);

    void trackPVForPageDisappear(Activity activity, String pageName, String spm, Map<String, String> paramMap);

    void trackClickEvent(View view, String pageName, String categoryName, String spm, Map<String, String> paramMap);

    void trackExposureView(View view, String pageName, String categoryName, String spm, Map<String, String> paramMap);

    void startExposureTrack(Activity activity);

    void trackBackPressed(Activity activity);

    void trackStage(Activity activity, TraceStage stage);
}
