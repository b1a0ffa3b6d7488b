/*
 * Turns a template image element into either an ImageView or a pooled ImageDrawable, loading
 * local, asset, resource or network pictures and reporting load events back to the template.
 * Attribute parsers, found by name through the extends map and the style provider or by numeric
 * key, fill the node's fields (image, imageUrl, scaleType, matrixCode, error settings, tint, fix
 * flags) before rendering. getView and onViewReused pass those fields and the shared loadParams
 * map to ImageLoader with a MistOnImageDownloadedCallback. getContent does the same through
 * ImageDrawable when rasterizing is supported. For widthFix or heightFix, the load callbacks store
 * the downloaded size in the item's URL size cache, and onBeforeLayout turns it into a fixed flex
 * size on a later pass, while onMeasure gives the flex layout the intrinsic size of the local
 * image only.
 */
package com.lorrezo.android.mist.flex.node.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.delegate.ImageViewDelegate;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.event.TemplateEventObject;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.IContent;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.ImageComponent;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.module.MistResourceModule;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.ImageLoader;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DisplayImageNode extends DisplayNode implements DisplayFlexNode.IMeasure, IContent {

    /**
     * Bit flags for matrix placement: the horizontal bits are 0x1000 (left) and 0x1100 (right),
     * the vertical bits 0x10 (top) and 0x11 (bottom). The combined codes stay distinct, e.g.
     * TOP_LEFT is 0x1010 and BOTTOM_RIGHT is 0x1111, which the switch in applyScaleMatrix relies
     * on. A code that matches no case still gets an identity matrix.
     */
    static final int LEFT    = 0x1000;
    static final int TOP     = 0x10;
    static final int RIGHT   = LEFT | 0x100;
    static final int BOTTOM  = TOP | 1;
    static final int TOP_LEFT = LEFT | TOP;
    static final int BOTTOM_LEFT = LEFT | BOTTOM;
    static final int TOP_RIGHT = RIGHT | TOP;
    static final int BOTTOM_RIGHT = RIGHT | BOTTOM;

    /**
     * on-complete and on-complete-once are the names returned for the numeric event keys; onLoad
     * and onError are fired through triggerTemplateEvent after a load ends.
     */
    private static final String EVENT_ON_COMPLETE = "on-complete";
    private static final String EVENT_ON_COMPLETE_ONCE = "on-complete-once";
    private static final String EVENT_ON_LOAD = "onLoad";
    private static final String EVENT_ON_ERROR = "onError";

    /**
     * Error-state settings filled by ErrorImageParser and used only when a load fails: applied by
     * onFailure on the view path, or handed to ImageDrawable on the rasterized path. A null color
     * leaves the background as it is.
     */
    public Integer errorBackgroundColor = null;
    public int errorMatrixCode = 0;//errorImageMatrixCode
    public ImageView.ScaleType errorScaleType = null;//errorImageScaleType
    /**
     * Intrinsic size of the last drawable passed to triggerOnComplete while an on-complete handler
     * was registered, or 0 when that drawable was null.
     */
    public int actualWidth;
    public int actualHeight;
    /**
     * Parsers for names resolved through getExtendsAttributeParser. All four event names share
     * NODE_EVENT_PARSER, while src, mode, download-size and gif-enable each get their own parser
     * instance created here.
     */
    private static HashMap<String, AttributeParser<? extends DisplayNode>> attributeParsers5 = new HashMap<String, AttributeParser<? extends DisplayNode>>() {
        {
            put("on-complete", NODE_EVENT_PARSER);
            put("on-complete-once", NODE_EVENT_PARSER);
            put("onError", NODE_EVENT_PARSER);
            put("onLoad", NODE_EVENT_PARSER);
            put("src", new ImageUrlParser());
            put("mode", new AppxScaleParser());
            put("download-size", new DownloadSizeParser());
            put("gif-enable", new GifEnableParser());
        }
    };
    /**
     * Shared parser instances with no per-node fields; each writes into the node passed to parse,
     * so one instance serves every node and both lookup paths (style names and numeric keys).
     */
    static final ImageParser IMAGE_PARSER = new ImageParser();
    static final ImageUrlParser IMAGE_URL_PARSER = new ImageUrlParser();
    static final ErrorImageParser ERROR_IMAGE_URL_PARSER = new ErrorImageParser();
    static final ImageScaleParser IMAGE_SCALE_PARSER = new ImageScaleParser();
    static final TintColorParser IMAGE_TINT_COLOR_PARSER = new TintColorParser();
    /**
     * Maps style attribute names to parsers. Several names share one parser, which then switches
     * on the name it receives (ImageParser and ErrorImageParser do this). Unknown names return
     * null.
     */
    private static AttributeParserProvider styleParserProvider = new AttributeParserProvider() {
        @Override
        public AttributeParser getAttributeParser(String attrName) {
            switch (attrName) {
                case "image":
                case "image-extra":
                    return IMAGE_PARSER;
                case "image-url":
                    return IMAGE_URL_PARSER;
                case "error-image":
                case "error-background-color":
                case "error-content-mode":
                    return ERROR_IMAGE_URL_PARSER;
                case "content-mode":
                    return IMAGE_SCALE_PARSER;
                case "tint-color":
                    return IMAGE_TINT_COLOR_PARSER;
                default:
                    return null;
            }
        }
    };
    /**
     * Local image parsed from the image attribute; onMeasure caches its loaded drawable on it, and
     * its bundle and package steer resolveEnv.
     */
    private LocalImageInfo image;
    /**
     * Resource provider fetched lazily from the global config in onMeasure; while it stays null,
     * onMeasure reports zero size for an image with no cached drawable.
     */
    Config.ResProvider imageProvider;
    /**
     * Network URL after resolution by MistResourceModule. A non-empty value takes priority over
     * imageExtra and is required for the widthFix/heightFix sizing logic.
     */
    private String imageUrl;
    /**
     * Asset or resource name from image-extra; getView loads it with gif decoding forced on, but
     * only when imageUrl is empty.
     */
    private LocalImageInfo imageExtra;
    /**
     * Message from the last failed load, read by createEventDetail for the onError detail.
     */
    private String errorMessage;
    /**
     * Intrinsic size of the last loaded drawable for the onLoad detail; set to -1 when the success
     * callback received a null drawable.
     */
    private int loadedWidth;
    private int loadedHeight;
    private Integer tintColor;
    private LocalImageInfo errorImage;
    /**
     * FIT_XY matches the fallback of parseContentMode; MATRIX means matrixCode decides where the
     * unscaled drawable sits.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * Set by AppxScaleParser for the widthFix and heightFix modes and cleared by applyAspectRatio
     * once a ratio is applied, so the fixed size is computed only once per node.
     */
    private boolean widthFix = false;
    private boolean heightFix = false;
    /**
     * Options passed to every load. The map is never cleared, so each call adds the templateNode
     * entries and overwrites width, height and gifEnable, while keys from earlier calls stay in
     * it.
     */
    private Map<String, Object> loadParams = new HashMap<>();
    private int matrixCode = 0;
    /**
     * Defaults to true and is passed to the loaders as the gifEnable option unless GifEnableParser
     * turns it off.
     */
    public boolean gifEnable = true;

    /**
     * Registers this node as the flex measure callback, so layout asks onMeasure for the intrinsic
     * size.
     */
    public DisplayImageNode(MistContext context) {
        super(context, true);
        mFlexNode.setMeasureImpl(this);
    }

    @Override
    protected AttributeParser getExtendsAttributeParser(String attrName) {
        return attributeParsers5.get(attrName);
    }

    /**
     * Builds the detail object for template events: onLoad gets the loaded size, onError gets the
     * message, and any other event gets an empty object.
     */
    @Override
    public TemplateObject createEventDetail(NodeEvent event) {
        TemplateObject object = new TemplateObject();
        if (EVENT_ON_LOAD.equals(event.eventName)) {
            object.put("width", this.loadedWidth);
            object.put("height", this.loadedHeight);
        } else if (EVENT_ON_ERROR.equals(event.eventName)) {
            object.put("errMsg", this.errorMessage);
        }
        return object;
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return styleParserProvider;
    }

    @Override
    public Object viewTypeKey() {
        return MistImageView.class;
    }

    @Override
    protected View createView(Context context) {
        return new MistImageView(context);
    }

    @Override
    public View getViewWithReuse(Context context, ViewGroup container, View contentView) {
        return super.getViewWithReuse(context, container, contentView);
    }

    /**
     * Refreshes a reused view only when update is set. It reapplies the scale type, builds a new
     * env and callback, and restarts the load with the current layout size.
     */
    @Override
    protected void onViewReused(final Context context, final ViewGroup parent, View contentView, boolean update) {
        if (update) {
            final ImageView imageView = (ImageView) contentView;
            setScaleType(imageView);
            Env env = resolveEnv(this.image, getMistContext().env, parent.getContext().getPackageName());
            ViewDelegate viewDelegate = ViewDelegate.from(imageView);
            MistOnImageDownloadedCallback imageDownloadCallback = new MistOnImageDownloadedCallback(imageView, env, viewDelegate);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Template entries are merged before width and height, so the layout size wins over
            // any template key with the same name.
            if (this.templateNode != null) {
                this.loadParams.putAll(this.templateNode);
            }
            loadParams.put("width", layoutParams.width);
            loadParams.put("height", layoutParams.height);
            ImageLoader.getInstance().loadImageInternal(env, context.getResources(), viewDelegate, imageUrl, this.image != null ? this.image.resName : null,
                    imageDownloadCallback, loadParams);
            // Uses whatever drawable the view holds now; applyScaleMatrix returns at once if it is
            // null, and the download callback reapplies the matrix when the image arrives.
            applyImageMatrix(imageView, layoutParams.width, layoutParams.height, imageView.getDrawable());
        }
    }

    /**
     * Configures a fresh or recycled ImageView and takes one of three paths: a gif from imageExtra
     * when no URL is set, a synchronous local image followed by a network load, or only the matrix
     * when neither source exists.
     */
    @Override
    public View getView(final Context context, final ViewGroup parent, View contentView) {
        ImageView imageView = (ImageView) super.getView(context, parent, contentView);
        setScaleType(imageView);
        Integer tintColor = getTintColor();
        // With no tint the value 0, a fully transparent color, is set, so a tint from an earlier
        // binding of a recycled view does not linger.
        imageView.setColorFilter(tintColor != null ? tintColor : 0);
        // Env is resolved from the local image's bundle and package, falling back to the context
        // env and then to the host package name.
        Env env = resolveEnv(this.image, getMistContext().env, parent.getContext().getPackageName());
        ViewDelegate viewDelegate = ViewDelegate.from(imageView);
        MistOnImageDownloadedCallback imageDownloadCallback = new MistOnImageDownloadedCallback(imageView, env, viewDelegate);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (this.templateNode != null) {
            this.loadParams.putAll(this.templateNode);
        }
        loadParams.put("width", layoutParams.width);
        loadParams.put("height", layoutParams.height);
        // gifEnable is written on every call so a value from an earlier pass does not linger in
        // the shared map; the gif path below overrides it to true.
        loadParams.put("gifEnable", gifEnable);
        //处理imageExtra
        Resources resources = context.getResources();
        // Treated as a gif only when imageExtra names something and there is no network URL; a
        // non-empty URL always takes the normal path.
        boolean isGifImage = !TextUtils.isEmpty(this.imageExtra != null ? this.imageExtra.resName : null)
                && TextUtils.isEmpty(this.imageUrl);
        if (isGifImage) {
            loadParams.put("gifEnable", true);
            if (this.imageExtra.isAsset) {
                ImageLoader.getInstance().loadImageInternal(env, resources, viewDelegate, "asset://" + this.imageExtra.resName, null,
                        imageDownloadCallback, loadParams);
            } else {
                // resource names are referenced without the ".gif" suffix
                String resName = this.imageExtra.resName.endsWith(".gif")
                        ? this.imageExtra.resName.substring(0, this.imageExtra.resName.length() - 4)
                        : this.imageExtra.resName;
                ImageLoader.getInstance().loadImageInternal(env, resources, viewDelegate, "res://" + resName, null,
                        imageDownloadCallback, loadParams);
            }
            // Returns early, so neither the local image branch nor the URL load below runs.
            applyImageMatrix(imageView, layoutParams.width, layoutParams.height, imageView.getDrawable());
            return imageView;
        }
        if (!TextUtils.isEmpty(this.image != null ? this.image.resName : null)) {//加载本地图片
            // The local image is set synchronously, so it is visible before any network result. An
            // ImageViewDelegate gets it as content and binds LOCAL image info; any other delegate
            // gets it as background.
            Drawable d = ImageLoader.loadLocalImage(env, viewDelegate, resources, this.image.resName, false, false);
            if (d != null && viewDelegate != null) {
                if (viewDelegate instanceof ImageViewDelegate) {
                    ((ImageViewDelegate) viewDelegate).setImageDrawable(d);
                    ImageInfoHost infoHost = viewDelegate.getTarget(ImageInfoHost.class);
                    if (infoHost != null) {
                        infoHost.bindImageInfo(new ImageInfo(ImageInfo.Type.LOCAL, this.image.resName));
                    }
                } else {
                    viewDelegate.setBackgroundDrawable(d);
                }
            }
        } else if (!TextUtils.isEmpty(this.imageUrl)) {//若有网络图覆盖则清除本地图
            imageView.setImageDrawable(null);
        }
        // Nothing to load: there is no URL and no local resource name.
        if (TextUtils.isEmpty(this.imageUrl) && (this.image == null || TextUtils.isEmpty(this.image.resName))) {
            applyImageMatrix(imageView, layoutParams.width, layoutParams.height, imageView.getDrawable());
            return imageView;
        }
        // Reached with a URL, a local name, or both; the loader receives both values along with
        // the callback and options.
        ImageLoader.getInstance().loadImageInternal(env, resources, viewDelegate, imageUrl, this.image != null ? this.image.resName : null,
                imageDownloadCallback, loadParams);
        applyImageMatrix(imageView, layoutParams.width, layoutParams.height, imageView.getDrawable());
        return imageView;
    }


    public Integer getTintColor() {
        return tintColor;
    }

    /**
     * Writes only to the object returned by env.clone(). The image's bundle replaces the env
     * bundle only when it is set and different. Its package is copied unconditionally, and an
     * empty result falls back first to env.packageName and then to the given host package.
     * Example: an image with an empty package, in an env with an empty package, ends up with the
     * host package.
     */
    private Env resolveEnv(LocalImageInfo localImageInfo, Env env, String packageName) {
        Env ret = env.clone();
        if (localImageInfo != null) {
            if (!TextUtils.isEmpty(localImageInfo.bundleName)
                    && !TextUtils.equals(env.bundleName, localImageInfo.bundleName)) {
                ret.bundleName = localImageInfo.bundleName;
            }
            ret.packageName = localImageInfo.packageName;
        }
        if (TextUtils.isEmpty(ret.packageName)) {
            ret.packageName = env.packageName;
            if (TextUtils.isEmpty(ret.packageName)) {
                ret.packageName = packageName;
            }
        }
        return ret;
    }

    /**
     * Uses the node's own scaleType and matrixCode; the error path in onFailure calls
     * applyScaleMatrix directly with the error settings instead.
     */
    private void applyImageMatrix(ImageView imageView, int width, int height, Drawable drawable) {
        applyScaleMatrix(imageView, width, height, drawable, scaleType, matrixCode);
    }

    /**
     * Acts only for MATRIX scale with a drawable, translating the drawable at its intrinsic size
     * to the requested edge or corner without scaling it. Example: for a 200x100 view and a 50x40
     * drawable, LEFT gives (0, 50-20=30), RIGHT gives (150, 30) and BOTTOM_RIGHT gives (150, 60).
     * Integer division drops odd halves, and a drawable larger than the view gets negative
     * offsets.
     */
    private void applyScaleMatrix(ImageView imageView, int width, int height, Drawable drawable, ImageView.ScaleType scaleType, int matrixCode) {
        if (drawable == null) return;
        if (scaleType == ImageView.ScaleType.MATRIX) {
            Matrix matrix = new Matrix();
            switch (matrixCode) {
                case LEFT:
                    matrix.setTranslate(0, height / 2 - drawable.getIntrinsicHeight() / 2);
                    break;
                case RIGHT:
                    matrix.setTranslate(width - drawable.getIntrinsicWidth(),
                            height / 2 - drawable.getIntrinsicHeight() / 2);
                    break;
                case TOP:
                    matrix.setTranslate(width / 2 - drawable.getIntrinsicWidth() / 2, 0);
                    break;
                case BOTTOM:
                    matrix.setTranslate(width / 2 - drawable.getIntrinsicWidth() / 2,
                            height - drawable.getIntrinsicHeight());
                    break;
                case TOP_LEFT:
                    matrix.setTranslate(0, 0);
                    break;
                case TOP_RIGHT:
                    matrix.setTranslate(width - drawable.getIntrinsicWidth(), 0);
                    break;
                case BOTTOM_LEFT:
                    matrix.setTranslate(0, height - drawable.getIntrinsicHeight());
                    break;
                case BOTTOM_RIGHT:
                    matrix.setTranslate(width - drawable.getIntrinsicWidth(),
                            height - drawable.getIntrinsicHeight());
                    break;
            }
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * A true value swaps the node's view class for a gif view class found by reflection and turns
     * off rasterize; a false value only clears gifEnable.
     */
    public static class GifEnableParser implements AttributeParser<DisplayImageNode> {
        /**
         * Shared by all nodes after the first successful lookup. If the class is absent it stays
         * null, so the lookup is retried on each true value and viewClass is set to null.
         */
        static Class<?> sGifImageViewClazz;

        GifEnableParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayImageNode template) {
            if (ExpressionUtils.booleanResult(value)) {
                if (sGifImageViewClazz == null) {
                    try {
                        sGifImageViewClazz = Class.forName("com.lorrezo.android.mist.view.MistGifImageView");
                    } catch (ClassNotFoundException e) {
                        KbdLog.e("error occur while load class for MistGifImageView.", e);
                    }
                }
                template.viewClass = sGifImageViewClazz;
                template.rasterize = false;
                template.gifEnable = true;
            } else {
                template.gifEnable = false;
            }

        }
    }

    /**
     * Strings go through getHtmlColor, and a parse failure is logged and leaves the previous tint
     * in place. Numbers are truncated with intValue. Any other value, null included, sets 0.
     */
    public static class TintColorParser implements AttributeParser<DisplayImageNode> {

        TintColorParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayImageNode template) {

            if (value instanceof String) {
                try {
                    template.tintColor = FlexParseUtil.getHtmlColor((String) value);
                } catch (Throwable e) {
                    KbdLog.e("error occur while parse tintColor:" + value, e);
                }
            } else if (value instanceof Number) {
                template.tintColor = ((Number) value).intValue();
            } else {
                template.tintColor = 0;
            }
        }
    }

    /**
     * Resolves the value through MistResourceModule; when that module is not registered, imageUrl
     * keeps its previous value. A null value reaches the module as the text "null" through
     * String.valueOf.
     */
    public static class ImageUrlParser implements AttributeParser<DisplayImageNode> {

        ImageUrlParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayImageNode template) {
            MistResourceModule resourceModule = template.getMistContext().getModuleRegistry().getModule(MistResourceModule.class);
            if (resourceModule != null) {
                String imageUrl = resourceModule.resolveImageUrl(String.valueOf(value));
                template.imageUrl = imageUrl;
            }

        }
    }

    /**
     * image-extra produces a LocalImageInfo flagged as an asset and holding the raw name; the
     * image attribute is handed to LocalImageInfo.parser instead.
     */
    public static class ImageParser implements AttributeParser<DisplayImageNode> {

        ImageParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayImageNode template) {
            if ("image-extra".equals(name)) {
                LocalImageInfo imageInfo = new LocalImageInfo();
                imageInfo.isAsset = true;
                imageInfo.resName = String.valueOf(value);
                template.imageExtra = imageInfo;
            } else {
                template.image = LocalImageInfo.parser(String.valueOf(value));
            }
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LocalImageInfo getImage() {
        return image;
    }

    public LocalImageInfo getImageExtra() {
        return imageExtra;
    }

    /**
     * error-background-color casts the value to String, so it must be given as text, and the AppX
     * flag is passed to the color parser. error-content-mode reuses parseContentMode, so unknown
     * values fall back to FIT_XY.
     */
    public static class ErrorImageParser implements AttributeParser<DisplayImageNode> {

        ErrorImageParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayImageNode template) {
            switch (name) {
                case "error-image":
                    template.errorImage = LocalImageInfo.parser(String.valueOf(value));
                    break;
                case "error-background-color":
                    template.errorBackgroundColor = FlexParseUtil.getHtmlColor((String) value, template.getMistContext().isAppX());
                    break;
                case "error-content-mode":
                    ContentMode contentMode = parseContentMode(value);
                    template.errorMatrixCode = contentMode.matrixCode;
                    template.errorScaleType = contentMode.scaleType;
                    break;
                default:
                    break;
            }

        }
    }

    public LocalImageInfo getErrorImage() {
        return errorImage;
    }

    public static class ImageScaleParser implements AttributeParser<DisplayImageNode> {

        ImageScaleParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayImageNode template) {
            ContentMode contentMode = parseContentMode(value);
            template.scaleType = contentMode.scaleType;
            template.matrixCode = contentMode.matrixCode;
        }
    }

    /**
     * Acts only in AppX contexts. It writes download-scale into the template's style object,
     * creating the template and style first if needed, and that object reaches the loaders through
     * loadParams.putAll(templateNode). "original" stores 0 and "50%" stores 50/100 = 0.5; other
     * strings and non-strings store nothing.
     */
    public static class DownloadSizeParser implements AttributeParser<DisplayImageNode> {

        DownloadSizeParser() {
        }

        @Override
        public void parse(String attrName, Object attrValue, DisplayImageNode displayNode) {
            if (!displayNode.getMistContext().isAppX()) return;
            if (displayNode.getTemplateNode() == null) {
                displayNode.templateNode = new TemplateObject();
            }
            TemplateObject styleTemplateObject = (TemplateObject) displayNode.getTemplateNode().getValueAt("style");
            if (styleTemplateObject == null) {
                styleTemplateObject = new TemplateObject();
                displayNode.getTemplateNode().put("style", styleTemplateObject);
            }
            if (attrValue instanceof String) {
                String attrString = (String) attrValue;
                if ("original".equals(attrString)) {
                    styleTemplateObject.put("download-scale", 0);
                } else if (attrString.endsWith("%")) {
                    float scale = FlexParseUtil.parseNumber(attrString.substring(0, attrString.length() - 1), 100f) / 100;
                    styleTemplateObject.put("download-scale", scale);
                }
            }
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Numbers and strings map to the same twelve results, with the numeric codes in the same order
     * as the string names. Position names give MATRIX with a matrix code, and any unknown value or
     * other type gives FIT_XY. The string names here use hyphens, unlike the space-separated names
     * in AppxScaleParser.
     */
    private static ContentMode parseContentMode(Object value) {
        if (value instanceof Number) {
            int contentMode = ((Number) value).intValue();
            switch (contentMode) {
                case 502:
                    return new ContentMode(ImageView.ScaleType.CENTER);
                case 517:
                    return new ContentMode(ImageView.ScaleType.FIT_XY);
                case 518:
                    return new ContentMode(ImageView.ScaleType.FIT_CENTER);
                case 519:
                    return new ContentMode(ImageView.ScaleType.CENTER_CROP);
                case 520:
                    return new ContentMode(TOP);
                case 521:
                    return new ContentMode(BOTTOM);
                case 522:
                    return new ContentMode(LEFT);
                case 523:
                    return new ContentMode(RIGHT);
                case 524:
                    return new ContentMode(TOP_LEFT);
                case 525:
                    return new ContentMode(TOP_RIGHT);
                case 526:
                    return new ContentMode(BOTTOM_LEFT);
                case 527:
                    return new ContentMode(BOTTOM_RIGHT);
                default:
                    return new ContentMode(ImageView.ScaleType.FIT_XY);
            }
        } else if (value instanceof String) {
            String mode = (String) value;
            switch (mode) {
                case "center":
                    return new ContentMode(ImageView.ScaleType.CENTER);
                case "scale-to-fill":
                    return new ContentMode(ImageView.ScaleType.FIT_XY);
                case "scale-aspect-fit":
                    return new ContentMode(ImageView.ScaleType.FIT_CENTER);
                case "scale-aspect-fill":
                    return new ContentMode(ImageView.ScaleType.CENTER_CROP);
                case "top":
                    return new ContentMode(TOP);
                case "bottom":
                    return new ContentMode(BOTTOM);
                case "left":
                    return new ContentMode(LEFT);
                case "right":
                    return new ContentMode(RIGHT);
                case "top-left":
                    return new ContentMode(TOP_LEFT);
                case "top-right":
                    return new ContentMode(TOP_RIGHT);
                case "bottom-left":
                    return new ContentMode(BOTTOM_LEFT);
                case "bottom-right":
                    return new ContentMode(BOTTOM_RIGHT);
                default:
                    return new ContentMode(ImageView.ScaleType.FIT_XY);
            }
        } else {
            return new ContentMode(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Keys 72 and 73 are the same keys getAttributeParser routes to NODE_EVENT_PARSER; any other
     * key has no event name here.
     */
    @Override
    public String getEventNameByKey(int eventKey) {
        if (eventKey == 72) {
            return EVENT_ON_COMPLETE;
        } else if (eventKey == 73) {
            return EVENT_ON_COMPLETE_ONCE;
        }
        return null;
    }

    /**
     * Only the key that maps to on-complete-once is reported as a once event.
     */
    @Override
    public boolean isOnceEventByKey(int eventKey) {
        return eventKey == 73;
    }

    /**
     * Without rasterize support, View content is rebound through getViewWithReuse and any non-View
     * content is returned untouched. With support, a drawable is built by getContent and
     * contentView is ignored.
     */
    @Override
    public Object getContentWithViewReuse(Context context, BaseContainer parent, Object contentView) {
        if (!RasterizeSupport.isSupport(this)) {
            if (contentView instanceof View) {
                return getViewWithReuse(context, parent, (View) contentView);
            } else {
                return contentView;
            }
        }
        return getContent(context, parent);
    }

    /**
     * Rasterized path that draws into a pooled ImageDrawable instead of a view; it falls back to
     * getView when rasterizing is not supported.
     */
    @Override
    public Object getContent(final Context context, final BaseContainer parent) {
        if (!RasterizeSupport.isSupport(this)) return getView(context, parent, null);
        // A pooled drawable may carry state from an earlier node, so every setter below runs on
        // each call, including clearBorder.
        ImageDrawable imageDrawable = (ImageDrawable) ComponentPools.acquire(context, ImageComponent.get());
        if (imageDrawable == null) {
            imageDrawable = new ImageDrawable();
        }
        // 设置背景颜色
        imageDrawable.setBackgroundColor(backgroundColor);
        imageDrawable.setBackgroundDrawable(backgroundDrawable);
        // alpha is treated as a 0 to 1 fraction, scaled to 0 to 255 and floored, e.g. 0.5 gives
        // 127.5, which becomes 127.
        imageDrawable.setAlpha((int) Math.floor(alpha * 255));
        final RectF bound = readNodeBoundsF(layoutResult);
        Resources resource = context.getResources();
        imageDrawable.init(bound, this.matrixCode, this.scaleType, resource);
        imageDrawable.setErrorBackgroundColor(this.errorBackgroundColor);
        imageDrawable.setErrorContentMode(this.errorScaleType, this.errorMatrixCode);
        // The foreground env follows the main image and the error env follows errorImage, each
        // with the fallbacks of resolveEnv.
        Env fgEnv = resolveEnv(this.image, getMistContext().env, parent.getContext().getPackageName());
        Env bgEnv = resolveEnv(this.errorImage, getMistContext().env, parent.getContext().getPackageName());
        ImageDrawable.ImageLoadFinish imageLoadFinish = new ImageDrawable.ImageLoadFinish() {

            // For widthFix/heightFix, the first success records the size in the item's URL cache
            // and posts a state update with a fresh nanoTime token, so the next onBeforeLayout can
            // fix the size; it returns false in that case and true otherwise. On this path onLoad
            // and loadedWidth are updated only when an on-complete handler exists.
            @Override
            public boolean onSuccess(String url, Drawable d) {
                if (shouldFixAspectRatio()) {
                    if (getMistContext().item.getUrlImageSizeCache().get(imageUrl) == null) {
                        getMistContext().item.getUrlImageSizeCache().put(imageUrl, new int[]{d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight()});
                        getMistContext().item.postUpdateState(new HashMap<String, Object>() {
                            {
                                put("token", System.nanoTime());
                            }
                        });
                    }
                    return false;
                }
                if (eventObjects != null && eventObjects.containsKey(EVENT_ON_COMPLETE)) {
                    triggerOnComplete(null, url, d);
                    if (d != null) {
                        loadedWidth = d.getIntrinsicWidth();
                        loadedHeight = d.getIntrinsicHeight();
                    } else {
                        loadedWidth = -1;
                        loadedHeight = -1;
                    }
                    triggerTemplateEvent(parent, EVENT_ON_LOAD, null);
                }
                return true;
            }

            // Does nothing when no events are registered; otherwise it stores the message for the
            // onError detail before firing the event.
            @Override
            public void onFail(String msg) {
                if (eventObjects == null) {
                    return;
                }
                errorMessage = msg;
                triggerTemplateEvent(parent, EVENT_ON_ERROR, null);
            }
        };
        if (this.templateNode != null) {
            this.loadParams.putAll(this.templateNode);
        }
        // The size comes from the layout bounds as a Float, whereas the view path passes the int
        // layout params.
        loadParams.put("width", Float.valueOf(bound.width()));
        loadParams.put("height", Float.valueOf(bound.height()));
        loadParams.put("gifEnable", gifEnable);
        // The border is cleared before the optional setBorderInfo, so a recycled drawable keeps no
        // border from its previous use.
        imageDrawable.clearBorder();
        if (mFlexNode != null && (FlexDimension.anyNotZero(mFlexNode.border)
                || cornerRadius != null || borderStyle != null)) {
            imageDrawable.setBorderInfo(this.createBorderWidth(), this.borderColor, this.hasBorderColor, this.borderStyle,
                    this.createRadius(cornerRadius, bound.width(), bound.height()), getMistContext().isAppX());
        }
        // The URL, the foreground image and the error image are handed over together, and
        // ImageDrawable reports back through imageLoadFinish.
        imageDrawable.loadImage(fgEnv, resource, imageUrl, new ImageDrawable.Image(fgEnv, image), new ImageDrawable.Image(bgEnv, errorImage), imageLoadFinish, loadParams);
        return imageDrawable;
    }

    /**
     * Maps numeric attribute keys onto the shared parser instances; unknown keys return null.
     */
    @Override
    public AttributeParser getAttributeParser(int key) {
        switch (key) {
            case 68:
                return IMAGE_PARSER;
            case 69:
                return IMAGE_URL_PARSER;
            case 70:
                return ERROR_IMAGE_URL_PARSER;
            case 71:
                return IMAGE_SCALE_PARSER;
            case 72:
            case 73:
                return NODE_EVENT_PARSER;
            default:
                return null;
        }
    }

    /**
     * True only with a network URL and a fix flag whose driving dimension is defined: widthFix
     * needs a defined width and heightFix a defined height. Nodes without a network URL never take
     * this path.
     */
    private boolean shouldFixAspectRatio() {
        if (!TextUtils.isEmpty(imageUrl)) {
            return (widthFix && !mFlexNode.size[0].isUndefined()) || (heightFix && !mFlexNode.size[1].isUndefined());
        }
        return false;
    }

    /**
     * ratio is width over height. With widthFix and a defined width, the height is derived from
     * it; otherwise the width is derived from the height. Example: a width of 300 and a 600x400
     * image give a ratio of 1.5 and a height of 300/1.5 = 200. Both flags are cleared afterwards,
     * so later passes keep the computed size.
     */
    private void applyAspectRatio(float ratio) {
        if (widthFix && !mFlexNode.size[0].isUndefined()) {
            mFlexNode.size[1].type = 1;
            mFlexNode.size[1].value = mFlexNode.size[0].value / ratio;
        } else {
            mFlexNode.size[0].type = 1;
            mFlexNode.size[0].value = mFlexNode.size[1].value * ratio;
        }
        widthFix = false;
        heightFix = false;
        updateFlexNode();
    }

    @Override
    public void onBeforeLayout(ViewPortParam vpParam) {
        super.onBeforeLayout(vpParam);
        if (shouldFixAspectRatio()) {
            // A size recorded by a load callback for this item takes precedence over the loader's
            // global cache.
            if (getMistContext().item.getUrlImageSizeCache().get(this.imageUrl) != null) {
                int[] size = (int[]) getMistContext().item.getUrlImageSizeCache().get(this.imageUrl);
                applyAspectRatio((float) size[0] / size[1]);
            } else {
                // fix the aspect ratio
                Map<String, Object> imageCacheInfo = ImageLoader.getInstance().getImageCacheInfo(imageUrl);
                if (imageCacheInfo != null && imageCacheInfo.get("width") != null &&
                        imageCacheInfo.get("height") != null) {
                    applyAspectRatio((float) (int) imageCacheInfo.get("width") / (int) imageCacheInfo.get("height"));
                } else {
                    // image undownload
                    if (widthFix && mFlexNode.size[0].type == 2
                            || heightFix && mFlexNode.size[1].type == 2) {
                        mFlexNode.size[0].type = 1;
                        mFlexNode.size[0].value = 0;
                        mFlexNode.size[1].type = 1;
                        mFlexNode.size[1].value = 0;
                        updateFlexNode();
                    } else if (widthFix && mFlexNode.size[1].type != 1) {
                        mFlexNode.size[1].type = 1;
                        mFlexNode.size[1].value = 0;
                        updateFlexNode();
                    } else if (heightFix && mFlexNode.size[0].type != 1) {
                        mFlexNode.size[0].type = 1;
                        mFlexNode.size[0].value = 0;
                        updateFlexNode();
                    }
                }
            }
        }
    }

    /**
     * Reports the local image's intrinsic size divided by density and caches the loaded drawable
     * on the image, so later measures skip the load. A node with only a network image, or with no
     * provider, measures as 0x0. Example: a 96x48 px drawable at density 3 measures 32x16.
     */
    @Override
    public float[] onMeasure(float width, float height) {
        if (image != null) {
            if (image.drawable != null) {
                return new float[]{image.drawable.getIntrinsicWidth() / density,
                        image.drawable.getIntrinsicHeight() / density};
            } else {
                if (imageProvider == null) {
                    imageProvider = MistCore.getInstance().getConfig().getResProvider();
                }
                if (imageProvider != null) {
                    // Loads without a view delegate, because measuring happens without a view.
                    Drawable drawable = ImageLoader.loadLocalImage(resolveEnv(this.image, getMistContext().env, getMistContext().context.getPackageName()), null, image.resName, false, false);
                    if (drawable != null) {
                        image.drawable = drawable;
                        return new float[]{drawable.getIntrinsicWidth() / density,
                                drawable.getIntrinsicHeight() / density};
                    }
                }
            }
        }
        return new float[]{0, 0};
    }

    @Override
    public float onBaseline(float width, float height) {
        return 0;
    }

    protected void setScaleType(ImageView imageView) {
        imageView.setScaleType(this.scaleType);
    }

    /**
     * Records the drawable size, then posts the on-complete handler to the UI handler after 10 ms
     * with width and height as stack variables. imageView is null on the rasterized path, so no
     * view is attached to the event there. A null drawable reports 0x0.
     */
    private void triggerOnComplete(final ImageView imageView, String url, final Drawable d) {
        if (eventObjects == null || !eventObjects.containsKey(EVENT_ON_COMPLETE)) {
            return;
        }
        final int width = d != null ? d.getIntrinsicWidth() : 0;
        final int height = d != null ? d.getIntrinsicHeight() : 0;
        this.actualWidth = width;
        this.actualHeight = height;
        KbdLog.d("Mist.Event.onComplete >>> url:" + url + " width:" + width + " height:" + height);
        final TemplateEventObject templateEventObject = eventObjects.get(EVENT_ON_COMPLETE);
        if (templateEventObject != null && templateEventObject.getExpressionContext() != null) {
            getMistContext().getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NodeEvent.Builder builder = NodeEvent.builder(getMistContext())
                            .setExpressionContext(templateEventObject.getExpressionContext())
                            .setNode(DisplayImageNode.this)
                            .setEventObject(templateEventObject.eventObject);
                    if (imageView != null) {
                        builder.setView(imageView);
                    }
                    builder.create(EVENT_ON_COMPLETE)
                            .appendStackVariables(new HashMap<String, Object>() {
                                {
                                    put("width", width);
                                    put("height", height);
                                }
                            })
                            .invoke(imageView);
                }
            },10);
        }
    }

    /**
     * Result of parsing a content mode. The int constructor is for an edge or corner placement and
     * forces MATRIX; the scale-type constructor leaves matrixCode at 0.
     */
    private static class ContentMode {
        ImageView.ScaleType scaleType;
        int matrixCode = 0;

        ContentMode(int matrixCode) {
            this.scaleType = ImageView.ScaleType.MATRIX;
            this.matrixCode = matrixCode;
        }

        ContentMode(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    /**
     * Parses the mode attribute. Scale names map to scale types, the eight space-separated
     * position names map to MATRIX plus a matrix code, and anything else gives CENTER_INSIDE.
     * widthFix and heightFix crop like aspectFill and also set the matching fix flag. matrixCode
     * and both flags are reset on every call, so a new mode never inherits the old ones.
     */
    public static class AppxScaleParser implements AttributeParser<DisplayImageNode> {

        static final String[] MATRIX_NAME = new String[]{
                "top left", "top", "top right", "right",
                "bottom right", "bottom", "bottom left", "left"};
        /**
         * Parallel to MATRIX_NAME: index i of the two arrays forms one entry of sMatrixCodeMap, so
         * both arrays must keep the same length and order.
         */
        static final int[] MATRIX_CODES = new int[]{TOP_LEFT, TOP, TOP_RIGHT, RIGHT,
                BOTTOM_RIGHT, BOTTOM, BOTTOM_LEFT, LEFT
        };
        static final HashMap<String, Integer> sMatrixCodeMap = new HashMap<String, Integer>() {
            {
                for (int i = 0; i < MATRIX_NAME.length; i++) {
                    put(MATRIX_NAME[i], MATRIX_CODES[i]);
                }
            }
        };
        static final HashMap<String, ImageView.ScaleType> sScaleTypeMap = new HashMap<String, ImageView.ScaleType>() {
            {
                put("scaleToFill", ImageView.ScaleType.FIT_XY);
                put("aspectFit", ImageView.ScaleType.FIT_CENTER);
                put("aspectFill", ImageView.ScaleType.CENTER_CROP);
                put("widthFix", ImageView.ScaleType.CENTER_CROP);
                put("heightFix", ImageView.ScaleType.CENTER_CROP);
            }
        };

        AppxScaleParser() {
        }

        @Override
        public void parse(String attrName, Object attrValue, DisplayImageNode displayImageNode) {
            displayImageNode.matrixCode = 0;
            // containsKey receives the raw Object, so a non-String value matches neither map and
            // ends up as CENTER_INSIDE.
            if (sScaleTypeMap.containsKey(attrValue)) {
                displayImageNode.scaleType = sScaleTypeMap.get(attrValue);
            } else if (sMatrixCodeMap.containsKey(attrValue)) {
                displayImageNode.scaleType = ImageView.ScaleType.MATRIX;
                displayImageNode.matrixCode = sMatrixCodeMap.get(attrValue);
            } else {
                displayImageNode.scaleType = ImageView.ScaleType.CENTER_INSIDE;
            }
            displayImageNode.widthFix = false;
            displayImageNode.heightFix = false;
            if ("widthFix".equals(attrValue)) {
                displayImageNode.widthFix = true;
            } else if ("heightFix".equals(attrValue)) {
                displayImageNode.heightFix = true;
            }
        }
    }

    /**
     * Callback for the view path. The view, env and delegate are held through weak references, so
     * a view that is collected before the load ends is skipped rather than kept alive.
     */
    public class MistOnImageDownloadedCallback implements ImageLoader.OnImageDownloadedCallback {
        WeakReference<ImageView> imageViewRef;
        WeakReference<Env> envRef;
        WeakReference<ViewDelegate> viewDelegateWeakRef;

        public MistOnImageDownloadedCallback(ImageView imageView, Env env, ViewDelegate viewDelegate) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.envRef = new WeakReference<>(env);
            this.viewDelegateWeakRef = new WeakReference<>(viewDelegate);
        }

        @Override
        public boolean onSuccess(String url, Drawable d) {
            // The aspect-fix path returns before touching the view; the recorded size drives the
            // next layout.
            if (shouldFixAspectRatio()) {
                if (getMistContext().item.getUrlImageSizeCache().get(imageUrl) == null) {
                    getMistContext().item.getUrlImageSizeCache().put(imageUrl, new int[]{d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight()});
                    getMistContext().item.postUpdateState(new HashMap<String, Object>() {
                        {
                            put("token", System.nanoTime());
                        }
                    });
                }
                return true;
            }

            if (imageViewRef == null || imageViewRef.get() == null) {
                return false;
            }
            final ImageView imageView = imageViewRef.get();
            // Uses the view's measured width and height here, while getView uses its layout
            // params.
            applyImageMatrix(imageView, imageView.getWidth(), imageView.getHeight(), d);
            if (imageView instanceof ImageInfoHost) {
                ((ImageInfoHost) imageView).bindImageInfo(new ImageInfo(ImageInfo.Type.NETWORK, url));
            }

            if (errorImage != null || (eventObjects != null && eventObjects.containsKey(EVENT_ON_COMPLETE))) {
                triggerOnComplete(imageView, url, d);
            }

            // onLoad fires on every successful view load, with -1 sizes for a null drawable,
            // whereas the rasterized path requires an on-complete handler.
            if (d != null) {
                loadedWidth = d.getIntrinsicWidth();
                loadedHeight = d.getIntrinsicHeight();
            } else {
                loadedWidth = -1;
                loadedHeight = -1;
            }
            triggerTemplateEvent(imageView, EVENT_ON_LOAD, null);
            return false;
        }

        /**
         * Chooses a fallback. With a local image and no URL, the local image is loaded again;
         * otherwise, when an errorImage exists and the view is still alive, the error image, its
         * background color and its scale type are applied. In both cases the message is stored,
         * onError fires if the view is still alive, and the method returns true.
         */
        @Override
        public boolean onFailure(String url, String msg, Throwable e) {
            if (image != null && TextUtils.isEmpty(imageUrl)) {
                if (envRef != null && envRef.get() != null) {
                    if (viewDelegateWeakRef != null && viewDelegateWeakRef.get() != null) {// 显示本地图
                        Drawable d = ImageLoader.loadLocalImage(envRef.get(),
                                viewDelegateWeakRef.get(), image.resName, false, true);
                        ViewDelegate viewDelegate = viewDelegateWeakRef.get();
                        if (viewDelegate instanceof ImageViewDelegate) {
                            ((ImageViewDelegate) viewDelegate).setImageDrawable(d);
                        }
                    }
                }
            } else if (errorImage != null && imageViewRef != null && imageViewRef.get() != null) {
                if (viewDelegateWeakRef != null && viewDelegateWeakRef.get() != null) {
                    Drawable d = ImageLoader.loadLocalImage(resolveEnv(errorImage,
                            getMistContext().env, getMistContext().context.getPackageName()),
                            viewDelegateWeakRef.get(), errorImage.resName, false, true);
                    ViewDelegate viewDelegate = viewDelegateWeakRef.get();
                    if (viewDelegate instanceof ImageViewDelegate) {
                        ImageViewDelegate imageViewDelegate = (ImageViewDelegate) viewDelegate;
                        imageViewDelegate.setImageDrawable(d);
                        ImageInfoHost infoHost = imageViewDelegate.getTarget(ImageInfoHost.class);
                        if (infoHost != null) {
                            infoHost.bindImageInfo(new ImageInfo(ImageInfo.Type.FALLBACK, errorImage.resName));
                        }
                        if (errorBackgroundColor != null) {
                            imageViewDelegate.setBackgroundColor(errorBackgroundColor);
                        }
                        // The error scale type overrides the node's own; MATRIX placement uses the
                        // error matrix code and the layout-params size.
                        if (errorScaleType != null) {
                            ImageView imageView = imageViewDelegate.getTarget(ImageView.class);
                            imageView.setScaleType(errorScaleType);
                            if (errorScaleType == ImageView.ScaleType.MATRIX) {
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                applyScaleMatrix(imageView, layoutParams.width, layoutParams.height, d, errorScaleType, errorMatrixCode);
                            }
                        }
                    }

                }
            }
            errorMessage = msg;
            if (imageViewRef != null && imageViewRef.get() != null) {
                triggerTemplateEvent(imageViewRef.get(), EVENT_ON_ERROR, null);
            }
            return true;
        }
    }
}
