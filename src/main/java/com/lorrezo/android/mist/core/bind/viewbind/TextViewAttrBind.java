/*
 * Binds text view attributes from an attribute map onto a text view delegate, after the base view
 * attributes are bound. onBindData runs four steps in a fixed order: text, text color, compound
 * drawables, then max lines. Each step reads its own keys and leaves the view alone when its key
 * is absent. Values starting with "@" are looked up as Android resources, through the package name
 * or through RUtils. Text that looks like HTML is rendered with Html.fromHtml, and its inline
 * images come from HtmlImageGetter. Errors from resource and HTML lookups are logged rather than
 * thrown.
 */
package com.lorrezo.android.mist.core.bind.viewbind;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.TemplateContext;
import com.lorrezo.android.mist.core.Actor;
import com.lorrezo.android.mist.core.internal.RUtils;
import com.lorrezo.android.mist.delegate.TextViewDelegate;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.util.ImageLoader;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.Map;

public class TextViewAttrBind extends ViewAttrBind {
    /**
     * Checked at the start of each method; when the runtime reports support for the id, the call
     * is forwarded with the receiver and arguments, and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;


    @Override
    public void onBindData(Env env, TemplateContext context, ViewDelegate viewDelegate,
                           Map<String, Object> attrMap, Actor actor) {
        if (AndroidInstantRuntime.support($ipChange, "-286001208")) {
            $ipChange.ipc$dispatch("-286001208", new Object[]{this, env, context, viewDelegate, attrMap, actor});
            return;
        }
        // Base attributes are bound before the null or empty check, so they still apply when no
        // text attributes are given.
        super.onBindData(env, context, viewDelegate, attrMap, actor);

        if (attrMap == null || attrMap.isEmpty()) {
            return;
        }
        // Unchecked cast: the delegate must be a TextViewDelegate, or a ClassCastException is
        // thrown before any text attribute is bound.
        TextViewDelegate textViewDelegate = (TextViewDelegate) viewDelegate;

        //1.bind text
        bindText(env, getPackageName(), textViewDelegate, attrMap);

        //2.bind textColor
        bindTextColor(textViewDelegate, attrMap);

        //3.bindDrawable
        bindDrawables(env, textViewDelegate, attrMap);

        //4.max line
        bindMaxLine(textViewDelegate, attrMap);
    }

    /**
     * Only runs when the "text" key exists. A resource reference is resolved to its string,
     * HTML-like text is rendered as Spanned, and anything else is set as plain text.
     */
    private void bindText(Env env, String packageName, TextViewDelegate textViewDelegate, Map<String, Object> attrMap) {
        if (AndroidInstantRuntime.support($ipChange, "1297065117")) {
            $ipChange.ipc$dispatch("1297065117", new Object[]{this, env, packageName, textViewDelegate, attrMap});
            return;
        }
        //show text:
        if (attrMap.containsKey("text")) {
            String text = "";
            Object tmpObj = attrMap.get("text");
            // A present key with a null value falls back to "def_text", and then to "" when that
            // is also missing.
            if (tmpObj == null) {
                tmpObj = getStringValue(textViewDelegate.getContext(), "def_text", attrMap);
                text = tmpObj == null ? "" : tmpObj.toString();
            } else {
                text = tmpObj.toString();
            }

            // The "@" text is looked up as a string resource in the given package; if no id is
            // found (0) or the lookup throws, the raw text, "@" included, is what gets set below.
            if (text.startsWith("@")) {//for android string
                Resources r = textViewDelegate.getResources();
                try {
                    int resId = r.getIdentifier(text, "string", packageName);
                    if (resId > 0) {
                        text = r.getString(resId);
                    }
                } catch (Throwable e) {
                    KbdLog.e("error occur while get string resource : " + text, e);
                }
            } else if (text.contains("<") && (text.contains("</") || text.contains("/>"))) {
                //show html for text contains label:
                //1.must contains some html tag
                //2.must contains '</' or '/>' for generating valid html.
                float maxWidth = textViewDelegate.getResources().getDisplayMetrics().density;
                // The heuristic needs a "<" plus a closing "</" or "/>": "<b>hi</b>" is rendered
                // as HTML, while "a < b" is shown as plain text. This branch returns early, so if
                // fromHtml throws, the view keeps its previous text.
                try {
                    Spanned spannedResult = Html.fromHtml(text, new HtmlImageGetter(env, textViewDelegate), null);
                    textViewDelegate.setText(spannedResult);
                } catch (Throwable e) {
                    KbdLog.e("Error occur while show html:" + text, e);
                }
                return;
            }
            // Reached for plain text and for resolved or unresolved resource text.
            textViewDelegate.setText(text);
        }
    }

    private void bindTextColor(TextViewDelegate textViewDelegate, Map<String, Object> attrMap) {
        if (AndroidInstantRuntime.support($ipChange, "155643339")) {
            $ipChange.ipc$dispatch("155643339", new Object[]{this, textViewDelegate, attrMap});
            return;
        }
        if (attrMap.containsKey("textColor")) {
            String textColor = getStringValue(textViewDelegate.getContext(), "textColor", attrMap);
            // The "@" name is passed to getIdentifier with a null type, so the name itself has to
            // carry the resource type. Any failure in the outer block is logged and leaves the
            // color unchanged.
            if (textColor.startsWith("@")) {//对原生的颜色值进行处理
                //for android R value.
                Resources r = textViewDelegate.getResources();
                try {
                    int resId = r.getIdentifier(textColor, null, getPackageName());
                    if (resId > 0) {
                        try {
                            // getColor is tried first; if the id does not resolve to a plain
                            // color, the same id is retried as a ColorStateList.
                            textViewDelegate.setTextColor(r.getColor(resId));
                        } catch (Resources.NotFoundException e) {
                            KbdLog.e("error occur while get color : " + textColor + " with id=" + resId
                                    + " then try ColorStateList.", e);
                            textViewDelegate.setTextColor(r.getColorStateList(resId));
                        }
                    }
                } catch (Throwable e) {
                    KbdLog.e("error occur while get string resource : " + textColor, e);
                }
            } else {
                //process color value
                Integer aLong = getColorValue(textViewDelegate.getContext(), "textColor", attrMap);
                if (aLong != null) {
                    textViewDelegate.setTextColor(aLong.intValue());
                } else {
                    Integer aDefaultLong = getColorValue(textViewDelegate.getContext(), "def_textColor", attrMap);
                    if (aDefaultLong != null) {
                        textViewDelegate.setTextColor(aDefaultLong.intValue());
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bindDrawables(Env env, TextViewDelegate textViewDelegate, Map<String, Object> attrMap) {
        if (AndroidInstantRuntime.support($ipChange, "1977259665")) {
            $ipChange.ipc$dispatch("1977259665", new Object[]{this, env, textViewDelegate, attrMap});
            return;
        }
        boolean hasDrawable = false;

        // The slots follow the argument order of setCompoundDrawablesWithIntrinsicBounds: left,
        // top, right, bottom. A key present with a null value leaves its slot null but still
        // counts as a drawable.
        Map[] drawableMapArr = new Map[4];
        if (attrMap.containsKey("drawableLeft")) {
            drawableMapArr[0] = (Map<String, Object>) attrMap.get("drawableLeft");
            hasDrawable = true;
        }
        if (attrMap.containsKey("drawableTop")) {
            drawableMapArr[1] = (Map<String, Object>) attrMap.get("drawableTop");
            hasDrawable = true;
        }
        if (attrMap.containsKey("drawableRight")) {
            drawableMapArr[2] = (Map<String, Object>) attrMap.get("drawableRight");
            hasDrawable = true;
        }
        if (attrMap.containsKey("drawableBottom")) {
            drawableMapArr[3] = (Map<String, Object>) attrMap.get("drawableBottom");
            hasDrawable = true;
        }

        // With none of the four keys present, the existing compound drawables are untouched;
        // otherwise all four sides are replaced, so sides that were not given are cleared.
        if (hasDrawable) {
            loadDrawables(env, textViewDelegate, drawableMapArr);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadDrawables(Env env, TextViewDelegate textViewDelegate, Map[] drawableMapArr) {
        if (AndroidInstantRuntime.support($ipChange, "389476726")) {
            $ipChange.ipc$dispatch("389476726", new Object[]{this, env, textViewDelegate, drawableMapArr});
            return;
        }
        Drawable[] drawables = new Drawable[4];
        for (int i = 0; i < drawableMapArr.length; i++) {
            Map<String, Object> map = drawableMapArr[i];
            if (map != null) {
                String src = getStringValue(textViewDelegate.getContext(), "src", map);
                // Only "@" sources are loaded; any other src leaves its slot null, which clears
                // that side.
                if (src.startsWith("@")) {
                    //load local drawable.
                    drawables[i] = loadDrawable(env, textViewDelegate, src);
                }
            }
        }
        setCompoundDrawables(textViewDelegate, drawables);
    }

    private void setCompoundDrawables(TextViewDelegate textViewDelegate, Drawable[] drawables) {
        if (AndroidInstantRuntime.support($ipChange, "1741599901")) {
            $ipChange.ipc$dispatch("1741599901", new Object[]{this, textViewDelegate, drawables});
            return;
        }
        // All four slots must exist, because each index maps to one side.
        if (drawables != null && drawables.length > 3) {
            textViewDelegate.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    private Drawable loadDrawable(Env env, TextViewDelegate delegate, String drawableName) {
        if (AndroidInstantRuntime.support($ipChange, "1315751884")) {
            return (Drawable) $ipChange.ipc$dispatch("1315751884", new Object[]{this, env, delegate, drawableName});
        }
        // RUtils gives 0 when the name does not resolve, which yields a null drawable and so an
        // empty side.
        int drawableId = RUtils.getResource(env, delegate.getContext(), drawableName);
        if (drawableId == 0) {
            return null;
        } else {
            return delegate.getResources().getDrawable(drawableId);
        }
    }

    private void bindMaxLine(TextViewDelegate textViewDelegate, Map<String, Object> attrMap) {
        if (AndroidInstantRuntime.support($ipChange, "1037477129")) {
            $ipChange.ipc$dispatch("1037477129", new Object[]{this, textViewDelegate, attrMap});
            return;
        }
        if (attrMap.containsKey("maxLine")) {
            Object maxObj = attrMap.get("maxLine");
            // Starts at 1. A Number is truncated and clamped to at least 1; any other value is
            // parsed as an int, and if parsing fails the 1 is kept. For example "3" gives 3 lines,
            // 2.7 gives 2, and 0, "-2" or "abc" all end at 1.
            int line = 1;
            if (maxObj instanceof Number) {
                line = ((Number) maxObj).intValue();
                line = Math.max(line, 1);
            } else {
                try {
                    line = Integer.parseInt(String.valueOf(maxObj));
                    line = Math.max(line, 1);
                } catch (Throwable e) {
                }
            }

            // A value of 1 switches to single-line mode, and setMaxLines is not called.
            if (line > 1) {
                textViewDelegate.setSingleLine(false);
                textViewDelegate.setMaxLines(line);
            } else {
                //set single line:
                textViewDelegate.setSingleLine(true);
            }

        }

    }

    /**
     * Supplies the images for img tags while Html.fromHtml parses bound text. It keeps the env and
     * delegate passed by bindText and has its own per-instance $ipChange.
     */
    public class HtmlImageGetter implements Html.ImageGetter {
        private transient IpChange $ipChange;
        Env env;
        TextViewDelegate delegate;

        HtmlImageGetter(Env env, TextViewDelegate textView) {
            this.env = env;
            this.delegate = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            if (AndroidInstantRuntime.support($ipChange, "1366920867")) {
                return (Drawable) $ipChange.ipc$dispatch("1366920867", new Object[]{this, source});
            }
            // The img source string is passed unchanged to the local image loader, with both flags
            // false.
            return ImageLoader.loadLocalImage(env, delegate, source, false, false);
        }
    }
}
