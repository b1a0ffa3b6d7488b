/*
 * Holds per-render state for a template: the Android context, Env, item, template model, display
 * info, accessibility flag and, for binary-built templates, the BCTemplate. Each of the four
 * constructors resolves DisplayInfo, either directly or by copying it from another context; a
 * fresh lookup takes it from Env when Env has one, otherwise measures it from the Context. Each
 * constructor then writes its density into the static density field, so every instance sees the
 * density of the context constructed most recently. envObject is a concurrent map of extra values
 * that the copy constructor carries over, and UI work goes through a Handler bound to the main
 * looper.
 */
package com.lorrezo.android.mist.flex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import com.lorrezo.android.mist.api.DisplayInfo;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.flex.bytecode.BCTemplate;
import com.lorrezo.android.mist.module.ModuleRegistry;
import com.lorrezo.android.mist.util.WindowUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MistContext {
    /**
     * Shared by every instance and overwritten by each constructor and by updateDisplayMetrics;
     * the last writer wins.
     */
    public static float density;
    public final Map<String, Object> envObject = new ConcurrentHashMap<>();
    public final Context context;
    public final Env env;
    public final MistItem item;
    public final MistTemplateModelImpl templateModel;
    public final boolean isAccessibilityEnable;
    public final BCTemplate bcTemplate;
    @Deprecated
    public DisplayMetrics displayMetrics;
    private DisplayInfo displayInfo;
    private boolean appxTemplate = false;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a context on a new Android Context from an existing one; envObject's entries are
     * copied into this instance's own map, so later puts on either map do not show up in the
     * other. The BCTemplate is looked up again from the copied template model.
     */
    public MistContext(Context context, MistContext old){
        this.context = context;
        this.env = old.env;
        this.item = old.item;
        this.templateModel = old.templateModel;
        this.displayMetrics = old.displayMetrics;
        this.displayInfo = old.displayInfo;
        density =  this.displayInfo.getDensity();
        this.isAccessibilityEnable = old.isAccessibilityEnable;
        this.envObject.putAll(old.envObject);
        if (this.templateModel.isBinaryBuild()) {
            this.bcTemplate = this.templateModel.getBinaryTemplate();
        } else {
            this.bcTemplate = null;
        }
    }

    public MistContext(Context context, Env env, MistItem item) {
        // Only the field setup up to the accessibility check is inside this trace section; the
        // BCTemplate lookup after endSection is not timed.
        Trace.beginSection("MistContext#CreateInstance");
        this.context = context;
        this.env = env;
        this.item = item;
        this.templateModel = (MistTemplateModelImpl) item.getTemplateModel();
        if (env.getDisplayInfo() != null) {
            this.displayInfo = env.getDisplayInfo();
        }else{
            DisplayInfo displayInfo = new DisplayInfo();
            displayInfo.fillContext(context);
            this.displayInfo = displayInfo;
        }
        density =  this.displayInfo.getDensity();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // True only when accessibility is on and touch exploration is active too; apart from the
        // copy constructor, this is the only constructor that can make it true.
        isAccessibilityEnable = accessibilityManager.isEnabled()&&accessibilityManager.isTouchExplorationEnabled();
        Trace.endSection();
        // The BCTemplate comes from the model's getImplement() result, while templateModel above
        // is the cast of the model itself.
        MistTemplateModelImpl impl = (MistTemplateModelImpl)item.getTemplateModel().getImplement();
        if (impl.isBinaryBuild()) {
            this.bcTemplate = impl.getBinaryTemplate();
        } else {
            this.bcTemplate = null;
        }
    }

    public MistContext(Context context, Env env, MistTemplateModelImpl templateModel) {
        this.context = context;
        this.env = env;
        this.item = null;
        this.templateModel = templateModel;
        if (env.getDisplayInfo() != null) {
            this.displayInfo = env.getDisplayInfo();
        }else{
            DisplayInfo displayInfo = new DisplayInfo();
            displayInfo.fillContext(context);
            this.displayInfo = displayInfo;
        }
        density =  this.displayInfo.getDensity();
        isAccessibilityEnable = false;
        if (templateModel.isBinaryBuild()) {
            this.bcTemplate = templateModel.getBinaryTemplate();
        } else {
            this.bcTemplate = null;
        }
    }

    public MistContext(Context context, MistTemplateModelImpl templateModel) {
        this.context = context;
        // The env field stays null here, so isAppX() returns false and getModuleRegistry() cannot
        // be used; the template model's own Env serves only to find display info.
        this.env = null;
        this.item = null;
        this.templateModel = templateModel;
        Env env = templateModel.getEnv();
        if (env.getDisplayInfo() != null) {
            this.displayInfo = env.getDisplayInfo();
        }else{
            DisplayInfo displayInfo = new DisplayInfo();
            displayInfo.fillContext(context);
            this.displayInfo = displayInfo;
        }
        density =  this.displayInfo.getDensity();
        isAccessibilityEnable = false;
        if (templateModel.isBinaryBuild()) {
            this.bcTemplate = templateModel.getBinaryTemplate();
        } else {
            this.bcTemplate = null;
        }
    }

    @Deprecated
    public void updateDisplayMetrics(){
        displayMetrics = WindowUtil.getDisplayMetrics(context);
        density = displayMetrics.density;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public void runOnUiThread(Runnable r){
        // Always posts, even when called on the main thread, so r runs on a later pass of the main
        // loop rather than inline.
        uiHandler.post(r);
    }

    public boolean isDebug() {
        if (item == null || item.getExpressionContext() == null) {
            return false;
        }
        return item.getExpressionContext().isDebug();
    }

    public ModuleRegistry getModuleRegistry(){
        return env.getModuleRegistry();
    }

    public boolean isAppX() {
        // A null env makes this false even after setAppxTemplate(true).
        return env != null && (env.isAppX || appxTemplate);
    }

    public MistItem getMistItem() {
        return item;
    }

    public boolean isSnapMode() {
        return templateModel.isSnapMode();
    }

    public void setAppxTemplate(boolean appxTemplate) {
        this.appxTemplate = appxTemplate;
    }

    public BCTemplate getBCTemplate() {
        return this.bcTemplate;
    }

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }
}
