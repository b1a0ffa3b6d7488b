/*
 * Turns compiled binary layout XML, taken from a template model, a base64 string or raw bytes,
 * into Android views. The bytes become an XmlResourceParser through the hidden
 * android.content.res.XmlBlock class, reached by reflection, and the parser is handed to the
 * platform LayoutInflater. During inflation the base context's mResources field is briefly
 * replaced by MistInflateResources, which returns a placeholder name instead of throwing for
 * resource ids it cannot find, and is then restored. Inflaters are shared per context hash code
 * through a small LRU cache of weak references, and the reflected members are static and shared by
 * all instances.
 */
package com.lorrezo.android.mist.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.internal.MonitorUtils;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import p.r.o.x.y.PrivacyApi;

public class MistLayoutInflater {
    private static transient IpChange $ipChange;
    /**
     * Keyed by Context.hashCode() and capped at 8 entries by the static block. Weak values let an
     * inflater be collected once no caller holds it.
     */
    private static LruCache<Integer, WeakReference<MistLayoutInflater>> inflaterCache;
    /**
     * Set by initXmlBlockReflection and left null if the lookup fails, in which case
     * createXmlResourceParser returns null.
     */
    private static Constructor<?> xmlBlockConstructor;
    private static Method newParserMethod;
    /**
     * Caches the mResources Field per context class, so getDeclaredField and setAccessible run
     * once per class.
     */
    static HashMap<Class, Field> sClassFieldHashMap;
    private Context context;

    public static MistLayoutInflater from(Context context) {
        MistLayoutInflater mistLayoutInflater;
        IpChange ipChange = $ipChange;
        // When $ipChange supports this method id, the arguments are handed to it and its result is
        // returned instead of running the body. Most methods below begin with the same check.
        if (AndroidInstantRuntime.support(ipChange, "-1225336514")) {
            return (MistLayoutInflater) ipChange.ipc$dispatch("-1225336514", new Object[]{context});
        }
        // A hit counts only while the weak reference still holds an inflater. Otherwise a new one
        // is built and stored under the same key, which may evict the least recently used of the
        // eight entries.
        int hashCode = context.hashCode();
        WeakReference<MistLayoutInflater> weakReference = inflaterCache.get(Integer.valueOf(hashCode));
        if (weakReference != null) {
            mistLayoutInflater = weakReference.get();
        } else {
            mistLayoutInflater = null;
            inflaterCache.remove(Integer.valueOf(hashCode));
        }
        if (mistLayoutInflater == null) {
            mistLayoutInflater = new MistLayoutInflater(context);
            inflaterCache.put(Integer.valueOf(hashCode), new WeakReference<>(mistLayoutInflater));
            KbdLog.d("MistLayoutInflater.createInflater, mInfalterCache.size: " + inflaterCache.size());
        }
        return mistLayoutInflater;
    }

    // Looks up the hidden XmlBlock class used to parse compiled binary layout XML.
    private static void initXmlBlockReflection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "812791732")) {
            ipChange.ipc$dispatch("812791732", new Object[0]);
            return;
        }
        try {
            Class<?> cls = Class.forName("android.content.res.XmlBlock");
            xmlBlockConstructor = cls.getConstructor(byte[].class);
            newParserMethod = cls.getMethod("newParser", new Class[0]);
        } catch (Exception e) {
            // A failure is only logged. If the constructor lookup failed, createXmlResourceParser
            // tries again on its next call.
            KbdLog.e("android.content.res.XmlBlock reflect", e);
        }
    }

    MistLayoutInflater(Context context) {
        this.context = context;
        // Repeats the lookup for every new inflater and overwrites the shared static fields.
        initXmlBlockReflection();
    }

    public View inflate(TemplateModel templateModel, ViewGroup viewGroup) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1949046956")) {
            return (View) ipChange.ipc$dispatch("-1949046956", new Object[]{this, templateModel, viewGroup});
        }
        // With attachToRoot false, viewGroup only supplies layout params, and the view comes back
        // unattached.
        return inflate(templateModel, viewGroup, false);
    }

    public View inflate(TemplateModel templateModel, ViewGroup viewGroup, boolean attachToRoot) {
        View view;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-119254716")) {
            return (View) ipChange.ipc$dispatch("-119254716", new Object[]{this, templateModel, viewGroup, Boolean.valueOf(attachToRoot)});
        }
        // A missing model or implementation returns null without a failure report.
        if (templateModel == null || templateModel.getImplement() == null) {
            view = null;
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            byte[] layoutBytes = ((TemplateModelImpl) templateModel.getImplement()).getLayoutBytes();
            try {
                view = inflate(layoutBytes, viewGroup, attachToRoot);
            } catch (Throwable th) {
                KbdLog.e("error occur while inflate:" + templateModel.getName(), th);
                view = null;
            }
            if (view != null) {
                KbdLog.i(templateModel.getName() + " inflate(1) view used time: " + (SystemClock.elapsedRealtime() - elapsedRealtime) + "ms");
            } else {
                // Reached both for a thrown failure and for a null from the byte path (no parser,
                // or both inflation attempts failed), and reports with the model's monitor params.
                MonitorUtils.failedDynamicRender(templateModel.getName(), ((TemplateModelImpl) templateModel.getImplement()).obtainMonitorParams(), "Mist Inflater XmlBlock Error.");
            }
        }
        return view;
    }

    public View inflate(String base64Layout, ViewGroup viewGroup, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-728037197")) {
            return (View) ipChange.ipc$dispatch("-728037197", new Object[]{this, base64Layout, viewGroup, Boolean.valueOf(attachToRoot)});
        }
        // "unknown" is non-empty, so failures through this overload are still reported.
        return inflate(base64Layout, viewGroup, attachToRoot, "unknown");
    }

    /**
     * base64Layout is base64 layout bytes decoded with default flags. templateName names the
     * template in logs, and a failure is reported only when templateName is non-empty.
     */
    public View inflate(String base64Layout, ViewGroup viewGroup, boolean attachToRoot, String templateName) {
        View view;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1506657859")) {
            return (View) ipChange.ipc$dispatch("-1506657859", new Object[]{this, base64Layout, viewGroup, Boolean.valueOf(attachToRoot), templateName});
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            view = inflate(Base64.decode(base64Layout, Base64.DEFAULT), viewGroup, attachToRoot);
        } catch (IllegalArgumentException e) {
            KbdLog.e("getXmlStream() bad base-64", e);
            view = null;
        } catch (Throwable th) {
            KbdLog.e("error occur while inflate:" + templateName, th);
            view = null;
        }
        if (view != null) {
            KbdLog.i(templateName + " inflate(2) view used time: " + (SystemClock.elapsedRealtime() - elapsedRealtime) + "ms");
        } else if (!TextUtils.isEmpty(templateName)) {
            // Unlike the model path, no monitor params are available here, so null is passed.
            MonitorUtils.failedDynamicRender(templateName, null, "Mist Inflater XmlBlock Error. sub template");
        }
        return view;
    }

    public View inflate(byte[] layoutBytes, ViewGroup viewGroup, boolean attachToRoot) {
        View view;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1580920214")) {
            return (View) ipChange.ipc$dispatch("1580920214", new Object[]{this, layoutBytes, viewGroup, Boolean.valueOf(attachToRoot)});
        }
        // A null parser (no reflection, null bytes or a parser error) returns before any context
        // is touched.
        XmlResourceParser parser = createXmlResourceParser(layoutBytes);
        if (parser == null) {
            return null;
        }
        // These original resources are both wrapped for the swap and written back afterwards.
        Resources resources = this.context.getResources();
        try {
            // Temporarily swap the base context's resources so unknown resource ids do not break inflation.
            Context context = this.context;
            // A ContextThemeWrapper is unwrapped once, then any ContextWrapper once more, and once
            // further for the one named class. For example, a ContextThemeWrapper over a
            // ContextWrapper over X ends at X, whose field is replaced.
            if (context instanceof ContextThemeWrapper) {
                context = ((ContextWrapper) this.context).getBaseContext();
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context.getClass().getName().equals("com.alipay.mobile.quinox.activity.QuinoxContext") && (context instanceof ContextWrapper)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            Class cls = context.getClass();
            Field field;
            if (sClassFieldHashMap.containsKey(cls)) {
                field = sClassFieldHashMap.get(cls);
            } else {
                // getDeclaredField sees only fields declared by that exact class. If the field is
                // absent, NoSuchFieldException goes to the catch below and inflation runs without
                // the swap.
                field = cls.getDeclaredField("mResources");
                field.setAccessible(true);
                sClassFieldHashMap.put(cls, field);
            }
            // The wrapper shares assets, display metrics and configuration with the original.
            field.set(context, new MistInflateResources(resources));
            try {
                view = LayoutInflater.from(this.context).inflate(parser, viewGroup, attachToRoot);
            } finally {
                // The finally block restores the original even when inflation throws, so the
                // wrapper never outlives one call, and the exception still reaches the catch
                // below.
                field.set(context, resources);
            }
        } catch (Throwable th) {
            KbdLog.e("error occur while replace resource.", th);
            try {
                view = LayoutInflater.from(this.context).inflate(parser, viewGroup, attachToRoot);
            } catch (Exception e) {
                KbdLog.e("error occur while inflate layout.", e);
                return null;
            }
        }
        return view;
    }

    public static XmlResourceParser createXmlResourceParser(byte[] layoutBytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1816869906")) {
            return (XmlResourceParser) ipChange.ipc$dispatch("1816869906", new Object[]{layoutBytes});
        }
        if (xmlBlockConstructor == null) {
            initXmlBlockReflection();
        }
        // Null bytes return null rather than reaching the XmlBlock constructor.
        if (xmlBlockConstructor == null || layoutBytes == null) {
            return null;
        }
        try {
            xmlBlockConstructor.setAccessible(true);
            // Builds a new XmlBlock over the bytes and obtains its parser by calling newParser
            // through PrivacyApi.invoke. Any Exception below yields null.
            return (XmlResourceParser) PrivacyApi.invoke(newParserMethod, xmlBlockConstructor.newInstance(new Object[]{layoutBytes}), new Object[0]);
        } catch (Exception e) {
            KbdLog.e("inflate(), File Parser Error", e);
            return null;
        }
    }

    /**
     * Resources built from the original's assets, metrics and configuration that override only
     * getResourceEntryName.
     */
    public static class MistInflateResources extends Resources {
        private static transient IpChange $ipChange;
        Resources origin;

        public MistInflateResources(Resources resources) {
            super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
            this.origin = resources;
        }

        @Override
        public String getResourceEntryName(int resId) throws Resources.NotFoundException {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "506046628")) {
                return (String) ipChange.ipc$dispatch("506046628", new Object[]{this, Integer.valueOf(resId)});
            }
            try {
                return super.getResourceEntryName(resId);
            } catch (Throwable th) {
                KbdLog.d("MistInflateResources >> the resourceId 0x" + Integer.toHexString(resId) + " is not exist.");
                return "unknown_resource_name";
            }
        }
    }

    static {
        // LruCache counts entries here, so 8 means eight context keys.
        inflaterCache = new LruCache<>(8);
        sClassFieldHashMap = new HashMap<>();
    }
}
