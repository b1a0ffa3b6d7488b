package com.lorrezo.android.mist.api;

import android.view.View;

import com.lorrezo.android.mist.core.Actor;
import com.lorrezo.android.mist.core.MistViewBinder;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutorFactoryManager;
import com.lorrezo.android.mist.core.expression.function.TemplateFunctionExecutorFactory;
import com.lorrezo.android.mist.core.internal.TemplateSystem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The template engine's entry: holds the app's config, downloads templates and binds them to views,
 * and keeps the node types that other libraries add to templates.
 */
public class MistCore {
    private static volatile MistCore sInstance;
    private static final Map<String, String> sAddonNodeStubs = new ConcurrentHashMap<>();

    private volatile Config config;

    public static MistCore getInstance() {
        if (sInstance == null) {
            synchronized (MistCore.class) {
                if (sInstance == null) {
                    sInstance = new MistCore();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes the app's config: its logger becomes the expressions' logger and expressions get the
     * default function executors. The context is not read here: the app stores it after init.
     */
    public void init(Config config) {
        this.config = config;
        if (config.getLogger() != null) {
            ExpressionContext.setTemplateLogger(config.getLogger());
        }
        if (FunctionExecutorFactoryManager.getInstance().getFactory() == null) {
            FunctionExecutorFactoryManager.getInstance().setFactory(new TemplateFunctionExecutorFactory());
        }
    }

    public Config getConfig() {
        return config;
    }

    public boolean isDebug() {
        Config c = config;
        return c != null && c.isDebug();
    }

    public static boolean staticDebug() {
        MistCore core = sInstance;
        return core != null && core.isDebug();
    }

    /** Downloads the models' templates on this thread; true when all are ready. */
    public boolean downloadTemplate(Env env, List<TemplateModel> models, long performanceToken) {
        return TemplateSystem.syncDownloadTemplates(env, models);
    }

    public void bindView(TemplateModel model, View view, Object data, Actor actor) {
        MistViewBinder.from().bind(model.getEnv(), model, data, view, actor);
    }

    /** Registers the class (by name) that renders a node type that the engine doesn't have. */
    public static void registerAddonNodeStub(String type, String className) {
        sAddonNodeStubs.put(type, className);
    }

    /** The class registered for the node type, or null when none is or it can't be loaded. */
    public static Class findRegisteredAddonNodeStub(String type) {
        String className = type != null ? sAddonNodeStubs.get(type) : null;
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            ExpressionContext.getLogger().log(android.util.Log.ERROR, "addon node class not found: " + className, e);
            return null;
        }
    }
}
