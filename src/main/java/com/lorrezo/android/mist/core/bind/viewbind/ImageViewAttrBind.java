/*
 * Binds image attributes from a template's data map onto an image view delegate, after the base
 * view attributes are bound. onBindData decides whether to bind at all. bindImage then picks one
 * source: a nested "image" map, handled by bindImageMap, or a flat "src" string, handled by
 * bindImageSrc. In both paths a source containing "@" goes to loadLocalImage and is applied at
 * once. Any other source is handed to ImageLoader together with a business code.
 */
package com.lorrezo.android.mist.core.bind.viewbind;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.TemplateContext;
import com.lorrezo.android.mist.core.Actor;
import com.lorrezo.android.mist.delegate.ImageViewDelegate;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.util.ImageLoader;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.Map;

public class ImageViewAttrBind extends ViewAttrBind {
    /**
     * Every method checks this first: when the runtime reports support for the method's id, the
     * call is forwarded here with the receiver and all arguments, and the method's own body is
     * skipped.
     */
    private static transient IpChange $ipChange;


    @Override
    public void onBindData(Env env, TemplateContext context, ViewDelegate viewDelegate,
                           Map<String, Object> data, Actor actor) {
        if (AndroidInstantRuntime.support($ipChange, "331060130")) {
            $ipChange.ipc$dispatch("331060130", new Object[]{this, env, context, viewDelegate, data, actor});
            return;
        }
        // Base attributes are bound first, even when the delegate is not an image delegate or the
        // image ends up skipped.
        super.onBindData(env, context, viewDelegate, data, actor);

        // Only the exact String "true" turns skipping on; a Boolean true or "TRUE" does not match
        // equals, so the image is bound as usual.
        boolean skipInvisile = data.containsKey("skipInvisible")
                && "true".equals(data.get("skipInvisible"));

        // Delegates that are not image delegates get only the base attributes.
        if (viewDelegate instanceof ImageViewDelegate) {

            if (!skipInvisile) {
                bindImage(env, (ImageViewDelegate) viewDelegate, actor, data);
            } else {
                ImageViewDelegate imageViewDelegate = (ImageViewDelegate) viewDelegate;
                // with skipInvisible set, only visible views get their image bound
                if (imageViewDelegate.getVisibility() == View.VISIBLE) {
                    bindImage(env, (ImageViewDelegate) viewDelegate, actor, data);
                }
            }
        }
    }

    /**
     * 图片绑定
     */
    @SuppressWarnings("unchecked")
    private void bindImage(Env env, ImageViewDelegate delegate, Actor actor,
                           Map<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "1349066176")) {
            $ipChange.ipc$dispatch("1349066176", new Object[]{this, env, delegate, actor, data});
            return;
        }
        if (data != null) {

            // "image" wins over "src": when both keys exist, only the map is used, even if its
            // value is null, in which case bindImageMap logs and returns without touching the
            // view.
            if (data.containsKey("image")) {
                Object imageData = data.get("image");
                bindImageMap(env, delegate, imageData, actor);
            } else if (data.containsKey("src")) {
                bindImageSrc(env, delegate, data);
            }
        }
    }


    /**
     * 加载 src 指定的图片
     */
    @SuppressWarnings("unchecked")
    private void bindImageSrc(Env env, ImageViewDelegate delegate, Map<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "2008815109")) {
            $ipChange.ipc$dispatch("2008815109", new Object[]{this, env, delegate, data});
            return;
        }
        String src = getStringValue(delegate.getContext(), "src", data);

        // A source containing "@" is treated as a local image; anything else, including null or
        // empty, takes the loader path with no default source and zero width and height.
        if (!TextUtils.isEmpty(src) && src.contains("@")) {
            loadLocalImage(env, delegate, src);
        } else {
            delegate.onStartLoadImageDrawable(src);
            ImageLoader.loadOriginImage(env, delegate, src, null, 0, 0, null, "O2O_home");
        }
    }


    @SuppressWarnings("unchecked")
    private void bindImageMap(Env env, ImageViewDelegate delegate, Object imageData, Actor actor) {
        if (AndroidInstantRuntime.support($ipChange, "-306973173")) {
            $ipChange.ipc$dispatch("-306973173", new Object[]{this, env, delegate, imageData, actor});
            return;
        }
        // Raw cast: a value under "image" that is not a Map throws ClassCastException here, before
        // the null check.
        Map<String, Object> image = (Map) imageData;
        if (image == null) {
            KbdLog.d("imageMap is null");
            return;
        }

        Context c = delegate.getContext();

        // The business code is resolved in order from the map's "bizId", then env.bizCode, then
        // the literal "MIST"; for example, no "bizId" and a null env gives "MIST".
        String bizCode = getStringValue(c, "bizId", image);
        if (TextUtils.isEmpty(bizCode) && env != null) {
            bizCode = env.bizCode;
        }
        if (TextUtils.isEmpty(bizCode)) {
            bizCode = "MIST";
        }

        String src = getStringValue(c, "src", image);

        // Local sources return early, so "def", width and height are ignored for them.
        if (!TextUtils.isEmpty(src) && src.contains("@")) {
            loadLocalImage(env, delegate, src);
            return;
        }

        String defSrc = getStringValue(c, "def", image);
        // With neither a source nor a default, the view is cleared with resource 0 and no load
        // starts; a default alone still goes on, with src empty.
        if (TextUtils.isEmpty(src) && TextUtils.isEmpty(defSrc)) {
            delegate.setImageResource(0);
            return;
        }

        delegate.onStartLoadImageDrawable(src);

        // The sized load runs only when both sizes are positive; for example, width 100 and height
        // 0 falls through to loadOriginImage, which still receives the 100 and the 0.
        int width = getPixelValue(c, "width", image);
        int height = getPixelValue(c, "height", image);
        if (width > 0 && height > 0) {
            ImageLoader.loadImage(env, delegate, src, defSrc, width, height, false, null, bizCode);
        } else {
            ImageLoader.loadOriginImage(env, delegate, src, defSrc, width, height, null, bizCode);
        }
    }

    private void loadLocalImage(Env env, ImageViewDelegate delegate, String src) {
        if (AndroidInstantRuntime.support($ipChange, "-1804298902")) {
            $ipChange.ipc$dispatch("-1804298902", new Object[]{this, env, delegate, src});
            return;
        }
        // The drawable is fetched and set on the delegate in one step; onStartLoadImageDrawable is
        // not called for local images.
        Drawable d = ImageLoader.loadLocalImage(env, delegate, src, false, false);
        delegate.setImageDrawable(d);
    }

    /**
     * Returns true only when the "visibility" value read from the map equals "always" exactly.
     */
    private boolean isAlwaysVisible(Context c, Map<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "1733332101")) {
            return (Boolean) $ipChange.ipc$dispatch("1733332101", new Object[]{this, c, data});
        }
        return "always".equals(getStringValue(c, "visibility", data));
    }
}
