/*
 * Hosts a template inside a FrameLayout. init inflates the template view once and lets the model's
 * IResolver prepare a holder for it; bind pushes data through MistCore.bindView and then the
 * resolver, skipping repeat binds of the same object. Inflate, bind and resolve times are added to
 * the env's Performance when one exists. Before each real bind, reportSpm sends page-open
 * monitoring for the data, and resolver failures are logged and reported rather than thrown.
 */
package com.lorrezo.android.block;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.IResolver;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.TemplateContext;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.Actor;
import com.lorrezo.android.mist.core.MistLayoutInflater;
import com.lorrezo.android.mist.core.TemplateModelImpl;
import com.lorrezo.android.mist.core.internal.MonitorUtils;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.Locale;

public class TemplateView extends FrameLayout {
    private static transient IpChange $ipChange;

    /**
     * Set by init; bind and reportSpm read it, so init must run before bind.
     */
    protected TemplateModel model;
    /**
     * Stays null if inflation returns null, which turns every later bind into a no-op.
     */
    protected View mView;
    /**
     * Last object bound, compared by identity to skip repeat binds.
     */
    protected Object mLastObj;
    private Performance performance;
    /**
     * Result of the resolver's prepare, handed back on every resolve call; null if prepare failed
     * or no resolver exists.
     */
    protected IResolver.ResolverHolder holder;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(TemplateModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"88403204")) {
            ipChange.ipc$dispatch("88403204", new Object[]{this, model});
        } else {
            init(model, false);
        }
    }

    public void init(TemplateModel model, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1554422192")) {
            ipChange.ipc$dispatch("-1554422192", new Object[]{this, model, Boolean.valueOf(attachToRoot)});
        } else {
            this.model = model;
            performance = getPerformance(0);
            // Inflation happens only once; a second init just swaps the model and Performance and
            // keeps the old view.
            if (null == mView) {
                double temp = Performance.currentTime();
                mView = MistLayoutInflater.from(getContext()).inflate(this.model, this, attachToRoot);
                if (null != mView) {
                    // When the inflater did not attach the view and it has no parent, it is added
                    // here so it shows inside this layout.
                    if (!attachToRoot && null == mView.getParent()) {
                        addView(mView);
                    }

                    IResolver resolver = model.getClassInstance(IResolver.class);
                    if (resolver != null) {
                        try {
                            holder = resolver.prepare(mView, null);
                        } catch (Throwable e) {
                            if (MistCore.getInstance().isDebug()) {
                                Class cls = resolver.getClass();
                                Toast.makeText(mView.getContext(), "模板里的代码挂掉了，去logcat里查看详情 class:" + cls.getName(), Toast.LENGTH_LONG).show();
                            }
                            KbdLog.e("Error occur while prepare.", e);
                            MonitorUtils.failedDynamicRender(model.getName(), ((TemplateModelImpl) model.getImplement()).obtainMonitorParams(), "resolver_prepare_fail");
                        }
                    }

                }
                // The measured time also covers resolver prepare, not only inflation.
                temp = Performance.timeCost(temp);
                if (performance != null) {
                    performance.inflateLayout += temp;
                }
                if (MistCore.getInstance().isDebug()) {
                    KbdLog.d("inflate " + model.getName() + " as " + mView + ", used " + temp + "ms");
                }
            }
        }
    }


    public View getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2138129864")) {
            return (View)ipChange.ipc$dispatch("-2138129864", new Object[]{this});
        } else {
            return mView;
        }
    }

    public void bind(Object dataObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2012627080")) {
            ipChange.ipc$dispatch("-2012627080", new Object[]{this, dataObj});
        } else if (mView == null) {
        } else {
            // Runs before the identity check, so the force flag is removed from the data even when
            // the object is new.
            boolean forceRefresh = forceRefresh(dataObj);
            // Same instance without the force flag: the bind is skipped.
            if (dataObj == mLastObj && !forceRefresh) {
                if (MistCore.getInstance().isDebug()) {
                    KbdLog.d("no need to bind for " + model.getName());
                }
            } else {
                mLastObj = dataObj;
                // Monitoring runs before the bind and may write _real_spm into the data.
                reportSpm(model, mLastObj);

                double temp = Performance.currentTime();
                // The caller's JSONObject is changed in place to carry the template config under
                // _config.
                if (mLastObj instanceof JSONObject) {
                    //将配置项塞入dataObj中，便于获取配置项
                    ((JSONObject) mLastObj).put("_config", model.getTemplateConfig());
                }

                MistCore.getInstance().bindView(model, mView, mLastObj, getActor());
                temp = Performance.timeCost(temp);

                if (performance != null) {
                    performance.bindLayout += temp;
                }

                double temp2 = Performance.currentTime();
                IResolver resolver = model.getClassInstance(IResolver.class);
                if (resolver != null) {
                    try {
                        TemplateContext tpl = new TemplateContext(((TemplateModelImpl) model.getImplement()).getEnv(), model, mLastObj, mView);
                        resolver.resolve(tpl, holder);

                        // Resolver time is only recorded when resolve completes; a throw skips it.
                        temp2 = Performance.timeCost(temp2);
                        if (performance != null) {
                            performance.processResolver += temp2;
                        }

                        if (MistCore.getInstance().isDebug()) {
                            KbdLog.d(String.format(Locale.US, "%s bind data used %.3f ms, Mist.Bind used %.3f ms", model.getName(), temp + temp2, temp));
                        }
                    } catch (Throwable e) {
                        if (MistCore.getInstance().isDebug()) {
                            Class cls = resolver.getClass();
                            Toast.makeText(mView.getContext(), "模板里的代码挂掉了，去logcat里查看详情 class:" + cls.getName(), Toast.LENGTH_LONG).show();
                        }
                        KbdLog.e("Error occur while resolve.", e);
                        MonitorUtils.failedDynamicRender(model.getName(), ((TemplateModelImpl) model.getImplement()).obtainMonitorParams(), "resolver_resolve_fail");
                    }
                }
            }
        }
    }

    protected boolean forceRefresh(Object dataObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"211409961")) {
            return ((Boolean)ipChange.ipc$dispatch("211409961", new Object[]{this, dataObj})).booleanValue();
        } else {
            boolean forceRefresh = false;
            if (dataObj instanceof JSONObject) {
                // Removing the key makes the flag one-shot: an object bound with it refreshes
                // once, and binding that object again is skipped unless the flag is set anew.
                forceRefresh = ((JSONObject) dataObj).containsKey("__force_refresh__");
                ((JSONObject) dataObj).remove("__force_refresh__");
            }
            return forceRefresh;
        }
    }

    /**
     * 如果数据中未指定spm，就使用预设的spm上报
     *
     * @param model   模板信息
     * @param dataObj 绑定数据
     */
    private void reportSpm(TemplateModel model, Object dataObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"380823679")) {
            ipChange.ipc$dispatch("380823679", new Object[]{this, model, dataObj});
        } else {
            String spm = BlockMonitor.checkRealSpm(model);
            //如果配置未配置spm值，不触发监控
            if (!TextUtils.isEmpty(spm)) {
                if (dataObj == null) {
                    // The new object exists only in this method, so the caller's mLastObj stays
                    // null.
                    dataObj = new JSONObject();
                }
                if (dataObj instanceof JSONObject) {
                    // _real_spm marks a JSONObject as reported, so the same object reports only
                    // once; other object types report on every bind.
                    if (!((JSONObject) dataObj).getBooleanValue("_real_spm")) {
                        ((JSONObject) dataObj).put("_real_spm", true);
                        BlockMonitor.spmOpenPage(getContext(), spm, dataObj, model, mView);
                    }
                } else {
                    BlockMonitor.spmOpenPage(getContext(), spm, dataObj, model, mView);
                }
            }
            
            if (dataObj instanceof JSONObject) {
                // The native spm is reported with null data each time the object is bound, with no
                // once-only mark.
                String nativeSpmId = ((JSONObject) dataObj).getString("__nativeSpm");
                if(!TextUtils.isEmpty(nativeSpmId)) {
                    BlockMonitor.spmOpenPage(getContext(), nativeSpmId, null, model, mView);
                }
            }
        }

    }

    /**
     * 获取Performance
     */
    private Performance getPerformance(long layoutStartNano) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"392551329")) {
            return (Performance)ipChange.ipc$dispatch("392551329", new Object[]{this, Long.valueOf(layoutStartNano)});
        } else {
            // Returns null when the model's implement or its env is missing; the implement must be
            // a TemplateModelImpl.
            Performance performance = null;
            TemplateModelImpl modelImpl = (TemplateModelImpl) model.getImplement();
            if (modelImpl != null) {
                Env env = modelImpl.getEnv();
                if (env != null) {
                    performance = env.getPerformance(layoutStartNano);
                }
            }
            return performance;
        }
    }

    /**
     * Returns null here, so bindView gets no actor unless a subclass overrides this.
     */
    protected Actor getActor() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-420018016") ? (Actor)ipChange.ipc$dispatch("-420018016", new Object[]{this}) : null;
    }

}
