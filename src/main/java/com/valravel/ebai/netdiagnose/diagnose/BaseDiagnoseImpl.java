/*
 * Runs one diagnostic step and packages its timing and outcome into a result object. Callers first
 * bind a context, a helper, hosts and IPs, a handler, a listener and extra data through the
 * chained bind methods, then call executeDiagnose. executeDiagnose builds the result object from
 * the subclass's type argument, stamps the start time and names, and runs execute. It then stamps
 * the end time and cost, calls dealResult, posts a listener notification and clears the bound
 * references before calling stopDiagnose. Since those references are nulled after each run, they
 * must be bound again before another run.
 */
package com.valravel.ebai.netdiagnose.diagnose;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.valravel.ebai.netdiagnose.NetDiagnoseHelper;
import com.valravel.ebai.netdiagnose.definition.Diagnose;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.netdiagnose.model.DiagnoseStragtegy;
import com.valravel.ebai.netdiagnose.utils.DateFormatUtils;

import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.Set;

public abstract class BaseDiagnoseImpl<T extends BaseDiagnoseMo> implements Diagnose {

    protected Context mContext;
    protected NetDiagnoseHelper mHelper;
    protected Map<String, Set<String>> mHostsAndIps;
    protected Handler mHandler;
    protected DiagnoseListener mDiagnoseListener;
    protected Map<String, Object> mExtraData;
    protected long timeOut = 0;
    protected DiagnoseStragtegy diagnoseStragtegy = DiagnoseStragtegy.TillEnd;
    /**
     * -1 marks "not set yet"; the formatted start and end getters test for exactly this value.
     */
    private long startTime = -1;
    private long endTime = -1;

    public BaseDiagnoseImpl() {
    }

    public BaseDiagnoseImpl(long timeOut) {
        this(timeOut, DiagnoseStragtegy.TillEnd);
    }

    public BaseDiagnoseImpl(long timeOut, DiagnoseStragtegy stragtegy) {
        this.timeOut = timeOut;
        this.diagnoseStragtegy = stragtegy;
    }

    public BaseDiagnoseImpl(DiagnoseStragtegy stragtegy) {
        this.diagnoseStragtegy = stragtegy;
    }

    /**
     * Reads the type argument from the direct generic superclass, so the runtime class must extend
     * BaseDiagnoseImpl with a concrete argument that has an accessible no-arg constructor. A
     * failed instantiation is printed and yields null.
     */
    private T getInstanceOfT() {
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives a prefilled result, or null when reflection failed. In the prefilled case the
     * return value is ignored, so the given object must be filled in place.
     */
    public abstract T execute(T t);

    @Override
    public final Diagnose bindContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Override
    public final Diagnose bindDiagnoseListener(DiagnoseListener listener) {
        this.mDiagnoseListener = listener;
        return this;
    }

    @Override
    public final Diagnose bindExtraData(Map extraData) {
        this.mExtraData = extraData;
        return this;
    }

    @Override
    public final Diagnose bindHandler(android.os.Handler handler) {
        this.mHandler = handler;
        return this;
    }

    @Override
    public final Diagnose bindHelper(NetDiagnoseHelper helper) {
        this.mHelper = helper;
        return this;
    }

    @Override
    public final Diagnose bindHostsAndIps(Map map) {
        this.mHostsAndIps = map;
        return this;
    }

    @Override
    public final T executeDiagnose() {
        T mo = getInstanceOfT();
        // Start time is stamped before execute in both branches, so the cost covers only the
        // subclass's work.
        if (mo != null) {
            startTime = System.currentTimeMillis();
            mo.setStartTime(startTime);
            mo.setDiagnoseName(getDiagnoseName());
            mo.setNodeName(getNodeName());
            execute(mo);
        } else {
            startTime = System.currentTimeMillis();
            mo = execute(mo); // the subclass has to create the result itself
        }
        endTime = System.currentTimeMillis();
        mo.setEndTime(endTime);
        // Cost is the wall-clock difference, e.g. start 1000 and end 1250 give a cost of 250 ms.
        mo.setCost(endTime - startTime);
        dealResult(mo);
        // The notification is skipped unless both a listener and a handler were bound. It runs
        // later on the handler's thread, after releaseResource, which works because the notifier
        // keeps its own references and mDiagnoseListener is not cleared here.
        if (mDiagnoseListener != null && mHandler != null) {
            mHandler.post(new DiagnoseResultNotifier(this, mo));
        }
        releaseResource();
        stopDiagnose();
        return mo;
    }

    /**
     * The listener is left alone here because the posted notifier still reads it.
     */
    private void releaseResource() {
        mContext = null;
        mHelper = null;
        mHostsAndIps = null;
        mHandler = null;
        mExtraData = null;
    }

    /**
     * Uses the raw difference of the two stamps, so it is meaningful only after executeDiagnose
     * has finished.
     */
    public String getDiagnoseCost() {
        return DateFormatUtils.getDiagnoseCost(endTime - startTime);
    }

    public String getDiagnoseEndTime() {
        if (endTime == -1) {
            return getDiagnoseName() + "项目诊断还未结束";
        }
        return DateFormatUtils.getFormatTime(endTime);
    }

    public String getDiagnoseStartTime() {
        if (startTime == -1) {
            return "尚未开始" + getDiagnoseName() + "项目诊断";
        }
        return DateFormatUtils.getFormatTime(startTime);
    }

    @Override
    public final DiagnoseStragtegy getDiagnoseStragtegy() {
        return diagnoseStragtegy;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getTimeOut() {
        return timeOut;
    }

    public final BaseDiagnoseImpl setDiagnoseStragtegy(DiagnoseStragtegy diagnoseStragtegy) {
        this.diagnoseStragtegy = diagnoseStragtegy;
        return this;
    }

    public final BaseDiagnoseImpl setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * Called as the last step of every executeDiagnose; does nothing unless overridden.
     */
    @Override
    public void stopDiagnose() {

    }

    /**
     * Once resources are released mHelper is null and this returns at once. Otherwise, when the
     * helper's canStop is false, it calls the helper's stopDiagnose and logs the caller's label.
     */
    public void tryToStop(String where) {
        if (mHelper == null) {
            return;
        }
        boolean canStop = mHelper.canStop();
        if (!canStop) {
            mHelper.stopDiagnose();
            Log.e("TAG", where + "===尝试终止诊断执行");
        }
    }

    /**
     * Hook that sees the result after its end time and cost are set and before the listener is
     * notified.
     */
    public void dealResult(T mo) {

    }
}
