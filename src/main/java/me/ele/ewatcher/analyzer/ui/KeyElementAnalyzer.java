/*
 * Checks that each expected view tag appears on a usable view during the scan, and reports the
 * ones that do not. Keys start in missingKeyReasons with a default reason. analysis either moves a
 * key to foundKeyTags or replaces its reason. result turns the leftovers into a finding and hands
 * both collections to the detect model. A null key set, or a call to clear, makes result report
 * -1.
 */
package me.ele.ewatcher.analyzer.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.analyzer.result.AnalyzerResult;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.utils.LogUtils;

public class KeyElementAnalyzer implements AnalysisAnalyzer {
    private static final String logTag = KeyElementAnalyzer.class.getSimpleName();
    private Set<String> foundKeyTags;
    private boolean trackAllKeys;
    private Map<String, String> missingKeyReasons;
    private EWatcherDetectModel detectModel;
    private boolean cleared = false;

    public KeyElementAnalyzer(Set<String> keyTags, EWatcherDetectModel detectModel) {
        foundKeyTags = new HashSet<>();
        missingKeyReasons = new HashMap<>();
        this.detectModel = detectModel;
        // An empty but non-null set is tracked normally and passes at once with score 1, since
        // nothing is missing.
        if (keyTags != null) {
            for (String key : keyTags) {
                missingKeyReasons.put(key, "not exist");
            }
            trackAllKeys = false;
        } else {
            trackAllKeys = true;
        }

    }

    @Override
    public void clear() {
        foundKeyTags.clear();
        missingKeyReasons.clear();
        cleared = true;
    }

    @Override
    public boolean analysis(View view) {
        // Only a plain String tag is read. A key matches only while it is still missing, so once
        // it is found, later views with the same tag are ignored. A view that fails a check
        // overwrites the reason left by an earlier failing view.
        Object tag = view.getTag();
        if (tag instanceof String) {
            String key = String.valueOf(tag);
            if (!TextUtils.isEmpty(key) && missingKeyReasons.containsKey(key)) {
                // Checks run in order: hidden, alpha below 0.1, width or height under 5 pixels,
                // then empty text for TextViews or no drawable for ImageViews. Any other view type
                // passes once it clears the size check.
                if (view.getVisibility() != View.VISIBLE) {
                    missingKeyReasons.put(key, "控件不可见");
                } else if (view.getAlpha() < 0.1) {
                    missingKeyReasons.put(key, "控件透明");
                } else if (view.getHeight() < 5 || view.getWidth() < 5) {
                    missingKeyReasons.put(key, "控件过小");
                } else if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (textView == null || TextUtils.isEmpty(textView.getText())) {
                        missingKeyReasons.put(key, "控件文案为空");
                    } else {
                        foundKeyTags.add(key);
                        missingKeyReasons.remove(key);
                    }
                } else if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    if (imageView.getDrawable() == null) {
                        missingKeyReasons.put(key, "控件图片为空");
                    } else {
                        foundKeyTags.add(key);
                        missingKeyReasons.remove(key);
                    }
                } else {
                    foundKeyTags.add(key);
                    missingKeyReasons.remove(key);
                }
            }
        }
        return true;
    }


    @Override
    public AnalyzerResult result() {
        if (cleared) {
            detectModel.addAnalysisResult("keyElementAnalyzer",-1);
            return null;
        }
        if (trackAllKeys) {
            detectModel.addAnalysisResult("keyElementAnalyzer",-1);
            return null;
        }

        StringBuilder builder = new StringBuilder();
        StringBuilder reasonBuild = new StringBuilder();

        AnalyzerResult result = null;
        if (!missingKeyReasons.isEmpty()) {
            // HashMap iteration fixes no key order. For example, missing keys title (never seen)
            // and logo (invisible) yield title:not exist;logo:<invisible reason>, with the two
            // entries in either order.
            for (Map.Entry<String, String> entry : missingKeyReasons.entrySet()) {
                builder.append(entry.getKey()).append(",");
                reasonBuild.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
            }
            // Drops the trailing separator; the map is non-empty here, so both builders end with
            // one.
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
                reasonBuild.setLength(reasonBuild.length() - 1);
            }

            LogUtils.logE(logTag, "key element lost: " + reasonBuild.toString());
            result = new AnalyzerResult(AnalyzerResult.KEY_ELEMENT_LOST, reasonBuild.toString());
            detectModel.addAnalysisResult("keyElementAnalyzer",0);
        } else {
            detectModel.addAnalysisResult("keyElementAnalyzer",1);
        }
        // The model gets these same collections, not copies, and receives them whether the check
        // passed or failed.
        detectModel.invalidKeyTags = missingKeyReasons;
        detectModel.validKeyTags = foundKeyTags;
        return result;
    }

    @Override
    public String getAnalyzerType() {
        return "keyElementAnalyzer";
    }
}
