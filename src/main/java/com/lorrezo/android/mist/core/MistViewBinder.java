/*
 * Binds data onto an inflated view tree. When a template model defines variables, they are
 * computed against an expression context built from the data and merged into it. The tree is then
 * walked depth first. Each view's attribute map comes from its content description, parsed against
 * the data, plus, when the template has actions, the action set keyed by the view's tag. The map
 * is applied through a view-type-specific IAttributesBind, before or after the children depending
 * on flags, and children of pager, list and grid views are skipped. One shared binder is created
 * lazily under a class lock.
 */
package com.lorrezo.android.mist.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.TemplateContext;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.accessibility.TemplateAccessibilityHelper;
import com.lorrezo.android.mist.core.bind.XmlAttributeParser;
import com.lorrezo.android.mist.core.bind.cfgattr.AttributeSet;
import com.lorrezo.android.mist.core.bind.viewbind.IAttributesBind;
import com.lorrezo.android.mist.core.bind.viewbind.ImageViewAttrBind;
import com.lorrezo.android.mist.core.bind.viewbind.TextViewAttrBind;
import com.lorrezo.android.mist.core.bind.viewbind.ViewAttrBind;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.delegate.ImageViewDelegate;
import com.lorrezo.android.mist.delegate.TextViewDelegate;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.delegate.ViewGroupDelegate;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MistViewBinder {
    private static transient IpChange $ipChange;
    public static final char R_START_CHAR_PREFIX = '@';
    public static final char R_THIRD_BUNDLE_CHAR_PREFIX = ':';
    static MistViewBinder sInstance;

    public static MistViewBinder from() {
        IpChange ipChange = $ipChange;
        // When $ipChange supports this method id, the call is forwarded to it and the body is
        // skipped. Most methods here begin with the same check.
        if (AndroidInstantRuntime.support(ipChange, "-616595424")) {
            return (MistViewBinder) ipChange.ipc$dispatch("-616595424", new Object[0]);
        }
        // The null check and the creation both happen under the class lock, so concurrent first
        // calls build only one binder.
        synchronized (MistViewBinder.class) {
            if (sInstance == null) {
                sInstance = new MistViewBinder();
            }
        }
        return sInstance;
    }

    /**
     * Without an actor or template, a fresh Env is used. Otherwise the template's own Env is
     * changed in place: an empty packageName is set to the given one and stays set for later calls.
     */
    public static Env obtainEnvFromActor(Actor actor, String packageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004272025")) {
            return (Env) ipChange.ipc$dispatch("1004272025", new Object[]{actor, packageName});
        }
        Env env = (actor == null || actor.getTemplate() == null) ? new Env() : ((TemplateModelImpl) actor.getTemplate().getImplement()).getEnv();
        if (TextUtils.isEmpty(env.packageName)) {
            env.packageName = packageName;
        }
        return env;
    }

    static TemplateModel obtainTemplateModelFromActor(Actor actor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-731947505")) {
            return (TemplateModel) ipChange.ipc$dispatch("-731947505", new Object[]{actor});
        }
        // Null for a null actor, and also null when the actor has no template. The main bind
        // treats that as having no template.
        return actor != null ? actor.getTemplate() : null;
    }

    @Deprecated
    public void bind(View view, Object data, Actor actor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-153639872")) {
            ipChange.ipc$dispatch("-153639872", new Object[]{this, view, data, actor});
        } else {
            // Supplies a fixed package name, which obtainEnvFromActor applies only when the
            // actor's Env has none.
            bind("com.alipay.android.phone.discovery.o2ohome", view, data, actor);
        }
    }

    @Deprecated
    public void bind(String packageName, View view, Object data, Actor actor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-873140682")) {
            ipChange.ipc$dispatch("-873140682", new Object[]{this, packageName, view, data, actor});
        } else {
            // Both the Env and the template are derived from the actor, so a null actor binds with
            // a fresh Env and no template.
            bind(obtainEnvFromActor(actor, packageName), obtainTemplateModelFromActor(actor), data, view, actor);
        }
    }

    public void bind(Env env, TemplateModel templateModel, Object data, View view, Actor actor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1367208394")) {
            ipChange.ipc$dispatch("1367208394", new Object[]{this, env, templateModel, data, view, actor});
        } else {
            // Wraps the plain View with ViewDelegate.from, so the rest of the walk works on
            // delegates.
            bind(env, templateModel, data, ViewDelegate.from(view), actor);
        }
    }

    /**
     * Four cases, depending on whether the implementation has variables and actions. With actions,
     * the expression context is kept for per-tag action attributes, but it is always built from
     * the raw data, even when the bound data is the merged map. With only variables, the merged
     * data is bound without a context, so no actions are computed. With neither, or with no
     * template at all, the raw data is bound.
     */
    public void bind(Env env, TemplateModel templateModel, Object data, ViewDelegate viewDelegate, Actor actor) {
        ExpressionContext expressionContext;
        JSONObject variables;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-272368117")) {
            ipChange.ipc$dispatch("-272368117", new Object[]{this, env, templateModel, data, viewDelegate, actor});
            return;
        }
        if (templateModel != null) {
            TemplateModelImpl templateModelImpl = (TemplateModelImpl) templateModel.getImplement();
            if (templateModelImpl.getVariables() != null) {
                expressionContext = createExpressionContext(data);
                variables = new JSONObject();
                // The computed values are copied into a fresh JSONObject, which mergeObjectIntoMap
                // then fills and returns.
                variables.putAll(templateModelImpl.getVariables().compute(expressionContext));
            } else {
                expressionContext = null;
                variables = null;
            }
            if (templateModelImpl.getActions() != null) {
                if (variables != null) {
                    // The data's entries overwrite same-named variables. For example, variables
                    // {"title":"A"} and data {"title":"B","n":1} merge to {"title":"B","n":1}.
                    data = mergeObjectIntoMap(data, variables);
                } else {
                    expressionContext = createExpressionContext(data);
                }
                bindView(env, new TemplateContext(env, templateModel, data, viewDelegate), viewDelegate, expressionContext, actor);
                return;
            } else if (variables != null) {
                bindView(env, new TemplateContext(env, templateModel, mergeObjectIntoMap(data, variables), viewDelegate), viewDelegate, null, actor);
                return;
            }
        }
        // Reached when there is no template, or when it has neither variables nor actions.
        bindView(env, new TemplateContext(env, templateModel, data, viewDelegate), viewDelegate, null, actor);
    }

    @Deprecated
    public void bind(Env env, View view, Object data, Actor actor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "886132821")) {
            ipChange.ipc$dispatch("886132821", new Object[]{this, env, view, data, actor});
        } else {
            // The template is taken from the actor, so a null actor binds without one.
            bind(env, obtainTemplateModelFromActor(actor), data, view, actor);
        }
    }

    private static void bindView(Env env, TemplateContext templateContext, ViewDelegate viewDelegate, ExpressionContext expressionContext, Actor actor) {
        Map map;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "547223100")) {
            ipChange.ipc$dispatch("547223100", new Object[]{env, templateContext, viewDelegate, expressionContext, actor});
            return;
        }
        // The content description carries the binding markup. It is parsed against the template
        // context's data, and its bind attribute map is the starting map. A null or empty
        // description starts from an empty map.
        CharSequence contentDescription = viewDelegate.getContentDescription();
        if (contentDescription == null || contentDescription.length() <= 0) {
            map = new HashMap();
        } else {
            XmlAttributeParser xmlAttributeParser = new XmlAttributeParser(templateContext.data);
            xmlAttributeParser.parseContent(contentDescription.toString());
            map = xmlAttributeParser.getBindAttributeMap();
        }
        // A non-null expression context only comes with a non-null model, and actions are added
        // only once that model is loaded.
        if (expressionContext != null && templateContext.model.isLoaded()) {
            Map<String, AttributeSet> actions = ((TemplateModelImpl) templateContext.model.getImplement()).getActions();
            Object tag = viewDelegate.getTag();
            // The view's tag must be a key of the actions. The computed values overwrite
            // same-named entries from the description.
            if (tag != null && actions.containsKey(tag)) {
                map.putAll(actions.get(tag).compute(expressionContext));
            }
        }
        if (!map.isEmpty()) {
            // "afterChildBind" alone defers binding until after the children. "noneNeedBindChild"
            // binds now and skips the children even when "afterChildBind" is also present, so
            // {afterChildBind, noneNeedBindChild} binds once here and returns. An empty map binds
            // nothing but still walks the children.
            if (!map.containsKey("afterChildBind") || map.containsKey("noneNeedBindChild")) {
                bindAttributes(env, templateContext, viewDelegate, map, actor);
            }
            if (map.containsKey("noneNeedBindChild")) {
                return;
            }
        }
        // The children are recursed with the same template and expression contexts. The count is
        // read once before the loop.
        if ((viewDelegate instanceof ViewGroupDelegate) && ((ViewGroupDelegate) viewDelegate).getChildCount() > 0 && isNeedBindChild(viewDelegate)) {
            ViewGroupDelegate viewGroupDelegate = (ViewGroupDelegate) viewDelegate;
            int childCount = viewGroupDelegate.getChildCount();
            for (int i = 0; i < childCount; i++) {
                bindView(env, templateContext, viewGroupDelegate.getChildAt(i), expressionContext, actor);
            }
        }
        if (!map.isEmpty() && map.containsKey("afterChildBind")) {
            // Only views whose map has "afterChildBind" without "noneNeedBindChild" get here with
            // a binding still to apply.
            bindAttributes(env, templateContext, viewDelegate, map, actor);
        }
    }

    /**
     * A Map is pushed as variables. For any other object, each public field from getFields
     * (inherited and static ones too) is pushed by name, and a field that cannot be read is logged
     * and skipped. The whole object is pushed last under "_data_".
     */
    private static ExpressionContext createExpressionContext(Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2099528829")) {
            return (ExpressionContext) ipChange.ipc$dispatch("-2099528829", new Object[]{data});
        }
        ExpressionContext expressionContext = new ExpressionContext();
        if (data instanceof Map) {
            expressionContext.pushVariables((Map) data);
        } else {
            Field[] fields = data.getClass().getFields();
            for (Field field : fields) {
                try {
                    expressionContext.pushVariableWithKey(field.getName(), field.get(data));
                } catch (IllegalAccessException e) {
                    KbdLog.e("Error occur while put variable from Object");
                }
            }
        }
        expressionContext.pushVariableWithKey("_data_", data);
        return expressionContext;
    }

    /**
     * Data entries are written into the given map, overriding same-named keys, and a null map is
     * replaced by a fresh JSONObject. The returned cast requires the map to be a JSONObject, as
     * the computed variables passed in by bind are.
     */
    private static JSONObject mergeObjectIntoMap(Object data, Map<String, Object> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1480065939")) {
            return (JSONObject) ipChange.ipc$dispatch("-1480065939", new Object[]{data, map});
        }
        if (map == null) {
            map = new JSONObject();
        }
        if (data instanceof Map) {
            map.putAll((Map) data);
        } else {
            Field[] fields = data.getClass().getFields();
            for (Field field : fields) {
                // Exact equality skips any field that is also static, final, volatile or transient,
                // unlike createExpressionContext.
                if (field.getModifiers() == Modifier.PUBLIC) {
                    try {
                        // A field whose read throws is logged by name and left out, and the merge
                        // continues with the remaining fields.
                        map.put(field.getName(), field.get(data));
                    } catch (Throwable th) {
                        KbdLog.e("Error occur while put values for field : " + field.getName());
                    }
                }
            }
        }
        return (JSONObject) map;
    }

    /**
     * Returns a new binder on every call. TextViewDelegate is checked before ImageViewDelegate,
     * and any other delegate gets the generic ViewAttrBind.
     */
    public static IAttributesBind findAttributeBind(ViewDelegate viewDelegate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "265109237")) {
            return (IAttributesBind) ipChange.ipc$dispatch("265109237", new Object[]{viewDelegate});
        } else if (viewDelegate instanceof TextViewDelegate) {
            return new TextViewAttrBind();
        } else {
            if (viewDelegate instanceof ImageViewDelegate) {
                return new ImageViewAttrBind();
            }
            return new ViewAttrBind();
        }
    }

    private static void bindAttributes(Env env, TemplateContext templateContext, ViewDelegate viewDelegate, Map<String, Object> map, Actor actor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "288184566")) {
            ipChange.ipc$dispatch("288184566", new Object[]{env, templateContext, viewDelegate, map, actor});
            return;
        }
        IAttributesBind attributesBind = findAttributeBind(viewDelegate);
        if (attributesBind != null) {
            attributesBind.onBindData(env, templateContext, viewDelegate, map, actor);
            // The accessibility delegate is set after onBindData, so it sees the attributes just
            // bound.
            TemplateAccessibilityHelper.setViewAccessibilityDelegate(viewDelegate);
            return;
        }
        KbdLog.d("bindData:IAttributesBind is null");
    }

    public static boolean isNeedBindChild(ViewDelegate viewDelegate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "114385883")) {
            return ((Boolean) ipChange.ipc$dispatch("114385883", new Object[]{viewDelegate})).booleanValue();
        } else if (viewDelegate == null || !viewDelegate.isInstanceOfView()) {
            return viewDelegate != null;
        } else {
            // isInstance also matches subclasses, so any ViewPager, ListView or GridView, or a
            // subclass of one, has its children left unbound.
            return (ViewPager.class.isInstance(viewDelegate.getTarget()) || ListView.class.isInstance(viewDelegate.getTarget()) || GridView.class.isInstance(viewDelegate.getTarget())) ? false : true;
        }
    }
}
