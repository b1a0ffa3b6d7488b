/*
 * Turns an HTML string into a SpannableString and can also apply one absolute text size over the
 * whole result. Callers set the HTML and a dimension resource id through the chained setters, then
 * call makeSpannableString. On API 24 and above, a custom tag handler adds a strikethrough when a
 * del or strike tag closes. Older versions parse with plain Html.fromHtml.
 */
package me.ele.napos.utils.textsytle;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import me.ele.napos.utils.app.TrojanApplication;

import org.xml.sax.XMLReader;

public class HtmlStyleItem implements ISpannable {

    private String sourceHtml;
    /**
     * Holds a dimension resource id, not a pixel value; 0 means no size span is added.
     */
    private int    textSize;

    public HtmlStyleItem setSourceHtml(String html) {
        this.sourceHtml = html;
        return this;
    }

    public HtmlStyleItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    @Override
    public SpannableString makeSpannableString(Context context) {

        Spanned source;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.TagHandler tagHandler = new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                    Log.e("StyleUtils", tag + ", output = " + output + ", open = " + opening);
                    if (tag.equalsIgnoreCase("html") || tag.equalsIgnoreCase("body")) {
                        // nothing to do for document tags
                    } else if (tag.equalsIgnoreCase("del") || tag.equalsIgnoreCase("strike")) {
                        if (opening) {
                            output.length();
                        } else {
                            // strike through everything from the start up to the closing tag
                            int htmlSize = output.length();
                            // The span starts at index 0, so for "a<del>b</del>" both a and b are
                            // struck through.
                            output.setSpan(new StrikethroughSpan(), 0, htmlSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if (tag.equalsIgnoreCase("span")) {
                    }
                }
            };
            source = Html.fromHtml(sourceHtml, null, tagHandler);
        } else {
            // This path has no tag handler, so no strikethrough span is added here.
            source = Html.fromHtml(sourceHtml);
        }

        SpannableString spannableString = new SpannableString(source);

        int len = spannableString.length();

        if (textSize != 0) {
            // The id is resolved through the application's resources, not the passed context, and
            // the result is rounded to whole pixels.
            int textSizePixel = TrojanApplication.getApplication().getResources().getDimensionPixelSize(textSize);
            spannableString.setSpan(new AbsoluteSizeSpan(textSizePixel), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

}
