/*
 * Binds a template's attribute map onto a ViewDelegate: visibility, background colour or image,
 * click handling with monitoring, and data for targets that implement IMistBind. onBindData is the
 * entry point; it stores the Env, notifies any attribute-bind listener, then runs the binders in a
 * fixed order. Helper getters read typed values from the map, turning missing or unparsable
 * entries into an empty string, a null colour or zero pixels. Monitoring parameters come from the
 * loaded template model when there is one, otherwise from the Actor, and go both to the listener
 * and to click reporting.
 */
package com.lorrezo.android.mist.core.bind.viewbind;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.IMistBind;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.TemplateContext;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.Actor;
import com.lorrezo.android.mist.core.TemplateModelImpl;
import com.lorrezo.android.mist.core.internal.RUtils;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.util.ImageLoader;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.KbdUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewAttrBind implements IAttributesBind {
    /**
     * Replaced on every onBindData call; getPackageName reads it, so before the first bind it
     * returns the fallback.
     */
    protected Env mEnv;

    /**
     * Keys that reportBehaviorClick reads explicitly; every other key in a monitor map is
     * forwarded as an extra named parameter.
     */
    private static final Set<String> monitorReservedKeys = new HashSet<String>() {{
        add("cid");
        add("sid");
        add("p1");
        add("p2");
        add("p3");
    }};

    /**
     * Uses the package name of the Env from the most recent bind when it is non-empty, otherwise a
     * fixed fallback string.
     */
    public String getPackageName() {
        if (mEnv != null && !TextUtils.isEmpty(mEnv.packageName)) {
            return mEnv.packageName;
        }
        return "com.alipay.android.phone.discovery.o2ohome";
    }

    @Override
    public void onBindData(final Env env, final TemplateContext tplCtx, final ViewDelegate delegate, Map<String, Object> attributes, final Actor actor) {
        // Stored before the empty check, so mEnv is updated even when there is nothing to bind.
        mEnv = env;
        if (attributes == null || attributes.isEmpty()) {
            return;
        }

        // The listener is only notified for delegates that wrap an actual View.
        if (env.onAttrBindListener != null && delegate.isInstanceOfView()) {
            env.onAttrBindListener.onBind(env.packageName, delegate, attributes, obtainMonitorParams(tplCtx, actor));
        }

        bindVisibility(delegate, attributes);

        // tplCtx is dereferenced here, so callers must pass a non-null context even though
        // obtainMonitorParams tolerates null.
        bindBackground(env, tplCtx.model, delegate, attributes, actor);

        bindOnClick(env, tplCtx, delegate, attributes, actor);

        bindTemplateData(tplCtx.model, delegate, attributes, actor);
    }

    /**
     * True only when the key is present and mapped to a non-null value.
     */
    public boolean isValidAttribute(final String attrName, final Map<String, Object> attributes) {
        return getAttributeValue(attrName, attributes) != null;
    }

    public Object getAttributeValue(final String attrName, final Map<String, Object> attributes) {
        if (attributes.containsKey(attrName)) {
            final Object object = attributes.get(attrName);
            return object;
        }
        return null;
    }

    /**
     * Never returns null: a missing key or a null value both yield an empty string, otherwise the
     * value's toString().
     */
    public String getStringValue(Context ctx, String attrName, Map<String, Object> attributes) {
        boolean containsAttrName = attributes.containsKey(attrName);
        String result = "";
        if (containsAttrName) {
            Object object = attributes.get(attrName);
            if (null != object) {
                result = object.toString();
            }
        }
        return result;
    }

    /**
     * Returns null both for an empty string and for one Color.parseColor rejects; the rejection is
     * logged rather than thrown.
     */
    public Integer getColorValue(Context ctx, String attrName, Map<String, Object> attributes) {
        String colorString = getStringValue(ctx, attrName, attributes);
        if (!TextUtils.isEmpty(colorString)) {
            try {
                return Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                KbdLog.e("color parse exception: " + colorString, e);
            }
        }
        return null;
    }

    /**
     * "16dp" is parsed as 16 and converted with dp2Px, while "16" is taken as raw pixels; "16px"
     * fails Integer.parseInt, whose NumberFormatException is an IllegalArgumentException, so it is
     * logged and 0 is returned.
     */
    public int getPixelValue(Context ctx, String attrName, Map<String, Object> attributes) {
        String sizeString = getStringValue(ctx, attrName, attributes);
        int size = 0;
        if (!TextUtils.isEmpty(sizeString)) {
            boolean substr = sizeString.endsWith("dp");
            try {
                if (substr) {
                    // Drops the trailing two "dp" characters before parsing.
                    size = Integer.parseInt(sizeString.substring(0, sizeString.length() - 2));
                    size = KbdUtils.dp2Px(ctx, size);
                } else {
                    size = Integer.parseInt(sizeString);
                }
            } catch (IllegalArgumentException e) {
                KbdLog.e("pixel parse exception: " + sizeString, e);
            }
        }
        return size;
    }

    // Click
    private void bindOnClick(final Env env, final TemplateContext tplCtx, final ViewDelegate delegate, final Map<String, Object> attributes, final Actor actor) {
        // The listener is installed whenever the key exists, even with an empty value, so
        // monitoring and env.onClick still run.
        if (attributes.containsKey("onClick")) {
            // Read once at bind time; later changes to the map do not affect the URL the listener
            // uses.
            final String jumpUrl = getStringValue(delegate.getContext(), "onClick", attributes);
            final Object monitor = getAttributeValue("monitor", attributes);
            delegate.setOnClickListener(new ViewDelegate.OnClickListener() {
                @Override
                public void onClick(final ViewDelegate source) {
                    // Rapid repeat clicks are dropped before any reporting or navigation.
                    if (KbdUtils.isFastClick()) {
                        return;
                    }

                    TemplateModelImpl tpl = null;
                    // tpl stays null unless the model is loaded, which later forces the
                    // open-as-URL branch.
                    if (tplCtx.model != null && tplCtx.model.isLoaded()) {
                        tpl = (TemplateModelImpl) (tplCtx.model.getImplement());
                    }

                    final Map<String, String> monitorParams = obtainMonitorParams(tplCtx, actor);
                    reportBehaviorClick(source, monitor, monitorParams); // Always report, e.g. if jumpUrl is empty.
                    // Called for every click that passes the debounce, before the actor or URL
                    // handling can return early.
                    env.onClick(source, attributes, monitorParams);

                    // An actor handles the click itself
                    if (actor != null) {
                        actor.onClick(env, source, jumpUrl);
                        return;
                    }

                    // Returning true means the Env consumed the URL, so no default navigation
                    // happens.
                    if (env.onExecuteUrl(source, jumpUrl, monitorParams)) {
                        return;
                    }

                    if (!TextUtils.isEmpty(jumpUrl)) {
                        // The value is opened as a URL when it starts with "http" or when no
                        // loaded template with a dex instance exists; otherwise it is treated as a
                        // template function name.
                        if ((jumpUrl.startsWith("http") || tpl == null || tpl.getDexInstance() == null)) {
                            // Open URL
                            MistCore.getInstance().getConfig().getClientInfoProvider().executeUrl(source.getContext(), jumpUrl);
                        } else {
                            // Invoke method
                            int start = jumpUrl.indexOf('(');
                            // For "onTap(1)" start is 5, so the name is "onTap"; without '(' the
                            // whole string is used. Anything in parentheses is discarded, and the
                            // method receives tplCtx and the target view instead.
                            int end = start < 0 ? jumpUrl.length() : start;

                            String originFunctionName = jumpUrl.substring(0, end);
                            tpl.getDexInstance().invoke(originFunctionName, tplCtx, source.getTarget());
                        }
                    }
                }
            });
        }

        // Only ever disables clicking, for the string "false" or Boolean.FALSE; any other value
        // leaves the current clickable state alone.
        if (attributes.containsKey("clickable")) {
            Object clickable = attributes.get("clickable");
            if ("false".equals(clickable) || Boolean.FALSE.equals(clickable)) {
                delegate.setClickable(false);
            }
        }
    }

    /**
     * The monitor value is cast to a map with string keys; nothing is reported unless both "cid"
     * and "sid" are non-empty.
     */
    private void reportBehaviorClick(final ViewDelegate delegate, final Object monitor, final Map<String, String> monitorParams) {
        if (monitor == null) {
            KbdLog.d("behaviorClick(). monitor is null");
            return;
        }

        Context context = delegate.getContext();
        Map<String, Object> attributes = (Map<String, Object>) monitor;
        String caseId = getStringValue(context, "cid", attributes);
        String seedId = getStringValue(context, "sid", attributes);
        if (TextUtils.isEmpty(caseId) || TextUtils.isEmpty(seedId)) {
            KbdLog.d("caseId is null or seedId is null");
            return;
        }

        // p1 to p3 are collected in order and empty ones are skipped, so positions compress: with
        // only p1 and p3 set, the array has two entries.
        List<String> params = new ArrayList<>();
        String[] paramKeyArr = new String[]{"p1", "p2", "p3"};
        for (String key : paramKeyArr) {
            String value = getStringValue(context, key, attributes);
            if (!TextUtils.isEmpty(value)) {
                params.add(value);
            }
        }

        Map<String, String> paramsMap = null;
        // A copy, so removing the reserved keys does not alter the monitor map itself.
        Set<String> remainingKeys = new HashSet<>(attributes.keySet());
        remainingKeys.removeAll(monitorReservedKeys);
        if (!remainingKeys.isEmpty()) {
            paramsMap = new ArrayMap<>();
            for (String key : remainingKeys) {
                String value = getStringValue(context, key, attributes);
                paramsMap.put(key, value);
            }
        }

        // Entries from monitorParams overwrite same-named monitor keys; when there are no extra
        // keys, the monitorParams map itself is passed on.
        if (monitorParams != null) {
            if (paramsMap != null) {
                paramsMap.putAll(monitorParams);
            } else {
                paramsMap = monitorParams;
            }
        }

        String[] pArray = params.toArray(new String[params.size()]);
        MistCore.getInstance().getConfig().getMonitor().monitor("click", caseId, seedId, paramsMap, pArray);
    }

    // Background
    private void bindBackground(final Env env, final TemplateModel tplJSON, final ViewDelegate delegate, final Map<String, Object> attributes, final Actor actor) {
        // A non-empty "background" string wins and "bg" is then ignored entirely.
        String backgroundString = getStringValue(delegate.getContext(), "background", attributes);
        if (!TextUtils.isEmpty(backgroundString)) {
            applyBackgroundString(env, delegate, backgroundString);
            return;
        }

        String bgAttrName = "bg";
        // Render background image
        if (isValidAttribute(bgAttrName, attributes)) {
            bindBackgroundImage(env, tplJSON, delegate, attributes.get(bgAttrName), actor);
            return;
        }
    }

    /**
     * "@" strings load a local drawable and "#" strings are parsed as colours; anything else
     * leaves the background unchanged.
     */
    private void applyBackgroundString(Env env, ViewDelegate delegate, String colorString) {
        if (colorString.startsWith("@")) {
            loadLocalBackground(env, delegate, colorString);
        } else if (colorString.startsWith("#")) {
            try {
                delegate.setBackgroundColor(Color.parseColor(colorString));
            } catch (Throwable e) {
                KbdLog.e("parse color error", e);
            }
        }
    }

    /**
     * The "bg" value is cast to a map; a "src" containing "@" anywhere is resolved as a local
     * resource instead of downloaded.
     */
    private void bindBackgroundImage(final Env env, final TemplateModel tplJSON, final ViewDelegate delegate, Object object, final Actor actor) {
        if (object == null) {
            KbdLog.d("bg is null");
            return;
        }
        Context context = delegate.getContext();
        Map<String, Object> attributes = (Map<String, Object>) object;
        String srcUrl = getStringValue(context, "src", attributes);
        if (!TextUtils.isEmpty(srcUrl) && srcUrl.contains("@")) {
            loadBackgroundResource(env, delegate, srcUrl);
            return;
        }
        String defaultUrl = getStringValue(context, "def", attributes);
        int defaultResId = 0;
        if (!TextUtils.isEmpty(defaultUrl) && defaultUrl.startsWith("@")) {
            defaultResId = RUtils.getResource(env, context, defaultUrl);
        }
        // With no source and no resolvable "@" default, the background is cleared with resource id
        // 0 and nothing is loaded.
        if (TextUtils.isEmpty(srcUrl) && defaultResId == 0) {
            delegate.setBackgroundResource(0);
            return;
        }

        // The business id falls back from the "bizId" attribute to env.bizCode and then to "MIST".
        String bizId = getStringValue(context, "bizId", attributes);
        if (TextUtils.isEmpty(bizId) && env != null) {
            bizId = env.bizCode;
        }
        if (TextUtils.isEmpty(bizId)) {
            bizId = "MIST";
        }
        int thumbWidth = getPixelValue(context, "width", attributes);
        int thumbHeight = getPixelValue(context, "height", attributes);
        // A missing, zero or negative width or height sets resetDimension for the loader.
        boolean resetDimension = thumbWidth <= 0 || thumbHeight <= 0;
        // The delegate is told which URL is loading before the asynchronous request starts.
        delegate.onStartLoadBackgroundDrawable(srcUrl);
        ImageLoader.loadImage(env, delegate, srcUrl, defaultUrl, thumbWidth, thumbHeight, resetDimension, new ImageLoader.OnImageDownloadedCallback() {

                    @Override
                    public boolean onSuccess(String url, Drawable drawable) {
                        delegate.onBackgroundDrawableLoaded(url, drawable);
                        return true;
                    }

                    @Override
                    public boolean onFailure(final String url, final String msg, final Throwable e) {
                        // Failures are reported as handled without touching the background, so the
                        // default image set up by the loader, if any, stays.
                        return true;
                    }
                }
                , bizId);
    }

    private void loadBackgroundResource(Env env, ViewDelegate delegate, String value) {
        int resId = RUtils.getResource(env, delegate.getContext(), value);
        delegate.setBackgroundResource(resId);
    }

    // Visibility
    private void bindVisibility(final ViewDelegate delegate, final Map<String, Object> attributes) {
        // An absent key leaves visibility unchanged; null, false, an empty string or "false" give
        // GONE, and any other string, such as "0", gives VISIBLE.
        if (attributes.containsKey("visibility")) {
            Object attrValue = attributes.get("visibility");
            if (attrValue == null) {
                delegate.setVisibility(View.GONE);
            } else if (attrValue instanceof Boolean) {
                delegate.setVisibility(((Boolean) attrValue) ? View.VISIBLE : View.GONE);
            } else {
                String visibilityString = attrValue.toString();
                if (TextUtils.isEmpty(visibilityString) || TextUtils.equals("false", visibilityString)) {
                    delegate.setVisibility(View.GONE);
                } else {
                    delegate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadLocalBackground(Env env, ViewDelegate delegate, String colorString) {
        Drawable drawable = ImageLoader.loadLocalImage(env, delegate, colorString, true, false);
        delegate.setBackgroundDrawable(drawable);
    }

    private void bindTemplateData(TemplateModel tplJSON, ViewDelegate delegate, Map<String, Object> attributes, Actor actor) {
        IMistBind mistBind = null;
        // Only targets implementing IMistBind receive bindData.
        if (delegate.getTarget() instanceof IMistBind) {
            mistBind = delegate.getTarget(IMistBind.class);
        }
        if (mistBind != null) {
            Object object = getAttributeValue("bindData", attributes);
            // The "bindData" map is modified in place: "_template_json" gets the template model
            // when present, otherwise the actor's template, before onBind is called.
            if (object instanceof Map) {
                Map<String, Object> params = (Map<String, Object>) object;
                if (tplJSON != null) {
                    params.put("_template_json", tplJSON);
                } else if (actor != null) {
                    params.put("_template_json", actor.getTemplate());
                }
                mistBind.onBind(params);
            }
        }
    }

    /**
     * Prefers the loaded template model's parameters, then the actor's; returns null when neither
     * is available, and reportBehaviorClick then sends only the monitor map's own keys.
     */
    protected Map<String, String> obtainMonitorParams(final TemplateContext tplCtx, final Actor actor) {
        if (tplCtx != null && tplCtx.model != null && tplCtx.model.isLoaded()) {
            return ((TemplateModelImpl) tplCtx.model.getImplement()).obtainMonitorParams();
        } else if (actor != null) {
            return actor.getMonitorParams();
        }
        return null;
    }
}
