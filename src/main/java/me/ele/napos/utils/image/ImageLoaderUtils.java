/*
 * Loads network images through Glide as bitmaps, either into an ImageView or straight back to a
 * listener. The displayImage overloads fill in defaults step by step: a loading drawable for the
 * placeholder, no error drawable, no transformation, no listener. Each ends in the six-argument
 * version, which wraps the listener, swaps a null transformation for the identity one and starts
 * the load. All requests are built by getBaseBuilder. It rewrites the URL (http to https, then
 * URL-decoding when that leaves no '%') and loads with the application context, no animation and
 * full disk caching. loadImage hands the result only to the caller's LoadImageListener.
 */
package me.ele.napos.utils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.net.URLDecoder;

import me.ele.napos.utils.StringUtil;
import me.ele.napos.utils.app.TrojanApplication;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ImageLoaderUtils {

    private static transient IpChange $ipChange;

    public static void initGlide() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-213461449")) {
            ipChange.ipc$dispatch("-213461449", new Object[0]);
            return;
        }

        // Glide.with on the application context ties requests to the app's lifetime, not to one
        // screen. The returned request manager is not kept.
        Glide.with(TrojanApplication.getApplication());
    }

    public static void displayImage(ImageView imageView, String path) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1620694039")) {
            ipChange.ipc$dispatch("-1620694039", new Object[]{imageView, path});
            return;
        }

        // Path of the shortest overload: the built-in loading drawable becomes the placeholder,
        // then the int-placeholder overload passes a null listener down to the drawable overloads.
        displayImage(imageView, path, R.drawable.utils_image_loading);
    }

    public static void displayImage(ImageView imageView, String path, int placeHolder) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1298121786")) {
            ipChange.ipc$dispatch("1298121786", new Object[]{imageView, path, placeHolder});
            return;
        }

        displayImage(imageView, path, placeHolder, null);
    }

    public static void displayImage(ImageView imageView, String path, Transformation transformation, int placeHolder) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "294285246")) {
            ipChange.ipc$dispatch("294285246", new Object[]{imageView, path, transformation, placeHolder});
            return;
        }

        // The resource id is resolved through the view's own Resources. An id that resolves to
        // nothing makes getDrawable throw before any load starts.
        Drawable drawable = imageView.getResources().getDrawable(placeHolder);
        // The error drawable and the listener are passed as null, so on failure Glide shows no
        // error image and nobody is told.
        displayImage(imageView, path, drawable, null, transformation, null);
    }

    public static void displayImage(ImageView imageView, String path, int placeHolder,
            final DisplayImageListener displayImageListener) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-141820701")) {
            ipChange.ipc$dispatch("-141820701", new Object[]{imageView, path, placeHolder, displayImageListener});
            return;
        }

        // The int resource becomes a Drawable here so that every path below works with Drawables.
        Drawable drawable = imageView.getResources().getDrawable(placeHolder);
        displayImage(imageView, path, drawable, displayImageListener);
    }

    public static void displayImage(ImageView imageView, String path, Drawable placeHolder,
            final DisplayImageListener displayImageListener) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1966379210")) {
            ipChange.ipc$dispatch("-1966379210", new Object[]{imageView, path, placeHolder, displayImageListener});
            return;
        }

        displayImage(imageView, path, placeHolder, null, displayImageListener);
    }

    public static void displayImage(ImageView imageView, String path, Drawable placeHolder,
            Drawable errorHolder, final DisplayImageListener displayImageListener) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1157885914")) {
            ipChange.ipc$dispatch("1157885914",
                    new Object[]{imageView, path, placeHolder, errorHolder, displayImageListener});
            return;
        }

        // No transformation is given; the final overload swaps the null for the identity
        // transformation.
        displayImage(imageView, path, placeHolder, errorHolder, null, displayImageListener);
    }

    public static void displayImage(ImageView imageView, String path,
            Drawable placeHolder, Drawable errorHolder, Transformation transformation,
            final DisplayImageListener displayImageListener) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-532481066")) {
            ipChange.ipc$dispatch("-532481066",
                    new Object[]{imageView, path, placeHolder, errorHolder, transformation, displayImageListener});
            return;
        }


        // Stays null when no listener is given, and Glide then runs the request without callbacks.
        RequestListener requestListener = null;
        if (displayImageListener != null) {
            requestListener = new RequestListener<Object, Bitmap>() {

                private transient IpChange $ipChange;

                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {

                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2122075680")) {
                        return (boolean) ipChange.ipc$dispatch("-2122075680",
                                new Object[]{this, e, model, target, isFirstResource});
                    }

                    // The target is cast to ViewTarget. For a request started with
                    // into(ImageView), Glide makes an ImageView target, which is a ViewTarget.
                    View view = target != null ? ((ViewTarget) target).getView() : null;
                    displayImageListener.onLoadFail(view);
                    // Returning false lets Glide go on with its own handling, such as showing the
                    // error drawable. The listener is only told; it does not take over.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target target, boolean isFromMemoryCache,
                        boolean isFirstResource) {

                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1046913674")) {
                        return (boolean) ipChange.ipc$dispatch("1046913674",
                                new Object[]{this, bitmap, model, target, isFromMemoryCache, isFirstResource});
                    }

                    View view = target != null ? ((ViewTarget) target).getView() : null;
                    displayImageListener.onLoadSuccess(view);
                    // Returning false still lets Glide set the bitmap on the ImageView after
                    // onLoadSuccess has run.
                    return false;
                }
            };
        }

        if (transformation == null) {
            // Glide needs a non-null transformation, so null is swapped for the identity one,
            // which leaves the bitmap unchanged.
            transformation = UnitTransformation.get();
        }

        BitmapRequestBuilder builder = getBaseBuilder(path, requestListener);
        builder = builder.placeholder(placeHolder).error(errorHolder).transform(transformation);
        // into(imageView) starts the load. The placeholder shows until the bitmap arrives or the
        // load fails.
        builder.into(imageView);
    }


    public static void displayWithCustomerOptions(BitmapRequestBuilder builder, ImageView imageView) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-682770981")) {
            ipChange.ipc$dispatch("-682770981", new Object[]{builder, imageView});
            return;
        }

        // Lets callers tune a builder, for example one from getBaseBuilder, and still start it
        // through this class.
        builder.into(imageView);
    }

    public interface DisplayImageListener {

        void onLoadSuccess(View view);

        void onLoadFail(View view);
    }

    public static void loadImage(String urlStr, final LoadImageListener loadImageListener) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1226458480")) {
            ipChange.ipc$dispatch("1226458480", new Object[]{urlStr, loadImageListener});
            return;
        }

        // Without a listener the result could not reach anyone, so no request is started.
        if (null == loadImageListener) {
            return;
        }

        BitmapRequestBuilder builder = getBaseBuilder(urlStr, new RequestListener<String, Bitmap>() {

            private transient IpChange $ipChange;

            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "660408051")) {
                    return (boolean) ipChange.ipc$dispatch("660408051",
                            new Object[]{this, e, model, target, isFirstResource});
                }

                loadImageListener.onLoadFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                    boolean isFromMemoryCache, boolean isFirstResource) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1616715991")) {
                    return (boolean) ipChange.ipc$dispatch("1616715991",
                            new Object[]{this, resource, model, target, isFromMemoryCache, isFirstResource});
                }

                // The bitmap reaches the caller only here. The target below exists just to start
                // the request.
                loadImageListener.onLoadSuccess(resource);
                return false;
            }
        });

        // The load is started with a target whose callback does nothing, because results go
        // through the request listener above.
        builder.asIs().into(new SimpleTarget() {

            private transient IpChange $ipChange;

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "381447095")) {
                    ipChange.ipc$dispatch("381447095", new Object[]{this, resource, glideAnimation});
                    return;
                }

                // empty-implement
            }
        });
    }

    // Returns an unstarted request; callers must call into(...) for anything to load.
    public static BitmapRequestBuilder getBaseBuilder(
            String urlStr, RequestListener<? super String, Bitmap> requestListener) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2089614198")) {
            return (BitmapRequestBuilder) ipChange.ipc$dispatch("2089614198", new Object[]{urlStr, requestListener});
        }

        if (!TextUtils.isEmpty(urlStr) && urlStr.startsWith("http://")) {
            urlStr = urlStr.replaceFirst("http://", "https://");
        }

        if (StringUtil.isNotBlank(urlStr)) {
            String decodeUrl = urlStr;
            try {
                // URLDecoder also turns '+' into a space, so "a+b.png" becomes "a b.png". If
                // decoding throws, decodeUrl keeps the undecoded URL.
                decodeUrl = URLDecoder.decode(urlStr, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // keep the original url if decoding still leaves escape sequences
            if (!decodeUrl.contains("%")) {
                urlStr = decodeUrl;
            }

        }

        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        // dontAnimate shows the bitmap without a fade-in.
        return Glide.with(TrojanApplication.getApplication())
                .load(urlStr)
                .asBitmap()
                .listener(requestListener)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public interface LoadImageListener {

        void onLoadSuccess(Bitmap bitmap);

        void onLoadFail();
    }
}
