package com.altezo.sdk.picker.tools;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.altezo.sdk.picker.config.PictureMimeType;

public class StringUtils {

    /**
     * The name with its suffix swapped, e.g. ("shot", ".jpg") gives "shot.jpg", ("a.png", ".mp4") "a.mp4".
     */
    public static String renameSuffix(String fileName, String suffix) {
        int dot = fileName.lastIndexOf('.');
        return (dot < 0 ? fileName : fileName.substring(0, dot)) + suffix;
    }

    /**
     * The name made unique with the time before its suffix, e.g. "shot.jpg" gives "shot_1700000000000.jpg".
     */
    public static String rename(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName + "_" + System.currentTimeMillis()
                : fileName.substring(0, dot) + "_" + System.currentTimeMillis() + fileName.substring(dot);
    }

    /**
     * Puts a heading for the kind of media above the empty list's text, which follows smaller.
     */
    public static void tempTextFont(TextView textView, int chooseMode) {
        String title = chooseMode == PictureMimeType.ofVideo() ? "暂无视频" : "暂无图片";
        String text = title + "\n" + textView.getText().toString().trim();
        Spannable span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.8f), title.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
