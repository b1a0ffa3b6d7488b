/*
 * Runs a staged liveness check: the constructor builds the sensor link, action detector, session,
 * event logger, action strategy and state nodes, and start() re-checks the detector, reports a
 * start event, starts the timeout counter, rebuilds strategy and states, picks the action list and
 * moves the state machine to the running state. Each step then takes the next entry of actionTypes
 * through nextType(), which keeps typeIndex and currentType as shared cursors. Camera frames enter
 * processFrame, which drops them until started is true and then hands them to the session. retry()
 * restarts the flow while keeping the retry count, and resetDetect() releases the detector,
 * counter and sensor. Colorful biometrics types skip the strategy and all action states, so only
 * the init, running and done nodes exist for them.
 */
package com.alibaba.security.realidentity.algo.wrapper.flow;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.common.util.SystemUtils2;
import com.alibaba.security.realidentity.algo.wrapper.AlgoTracker;
import com.alibaba.security.realidentity.algo.wrapper.BiometricsCallback;
import com.alibaba.security.realidentity.algo.wrapper.action.ActionDetector;
import com.alibaba.security.realidentity.algo.wrapper.options.BiometricsOptions;
import com.alibaba.security.realidentity.algo.wrapper.strategy.DetectStrategy;
import com.alibaba.security.realidentity.algo.wrapper.strategy.DefaultStrategy;
import com.alibaba.security.realidentity.algo.wrapper.strategy.ListStrategy;
import com.alibaba.security.realidentity.algo.wrapper.entity.ABDetectPhase;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ActionFrame;
import com.alibaba.security.realidentity.algo.wrapper.entity.params.BiometricsTypes;
import com.alibaba.security.realidentity.algo.wrapper.entity.params.DetectParams;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ABActionResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.algo.wrapper.flow.core.BaseStateMachine;
import com.alibaba.security.realidentity.algo.wrapper.flow.core.StateEvent;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.service.sensor.SensorManager2;
import com.alibaba.security.realidentity.service.sensor.listener.SensorCallback2;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 状态机实现，提供所有的真人验证状态
 */
public final class DetectStateMachine extends BaseStateMachine implements SensorCallback2 {

    /**
     * Hook checked at the top of every method except restartKeepingRetryCount: when
     * AndroidInstantRuntime.support reports the method's id, the call goes to ipc$dispatch with
     * this and the boxed arguments, and the method body below is skipped.
     */
    private static transient IpChange $ipChange;
    // 状态机名称
    private static final String NAME = "ABStateMachine";
    /**
     * 算法回调接口
     */
    final BiometricsCallback callback;
    /**
     * 动作检测器
     */
    public final ActionDetector actionDetector;
    /**
     * 真人验证会话
     */
    public final BiometricsSession session;
    /**
     * 日志记录器
     */
    public final EventLogger eventLogger;
    /**
     * 传感器管理对象
     */
    public final SensorManager2 sensorManager;
    // 当前验证阶段
    public ABDetectPhase phase = ABDetectPhase.INIT;
    /**
     * true 如果检测已启动
     */
    public boolean started = false;
    // 真人验证配置项
    final RPBizConfig config;
    /**
     * Used only to check the detector config and to build the sensor manager and session in the
     * constructor.
     */
    private final Context context;
    /**
     * Posts to the main looper, since it is built from Looper.getMainLooper(), whatever thread
     * creates the machine; this class only returns it from getHandler.
     */
    final Handler handler;
    /**
     * true 如果动作识别已初始化
     */
    public boolean initialized;
    // 动作验证步骤列表
    public List<ABDetectType> actionTypes;
    /**
     * 当前动作帧信息
     */
    ActionFrame actionFrame;
    /**
     * 当前执行的动作结果
     */
    ABActionResult actionResult;
    // 动作策略
    private DetectStrategy detectStrategy;
    // 状态节点
    private InitState initState;
    /**
     * State nodes are rebuilt by initStates on each start(); the four action nodes below are only
     * created for non-colorful types and stay null after construction otherwise.
     */
    private RunningState runningState;
    FaceState faceState;
    BlinkState blinkState;
    ActionDetectPhase actionDetectPhase;
    YawState yawState;
    DoneState doneState;

    /**
     * 初始化状态机
     *
     * @param context           应用context
     * @param callback          回调接口
     * @param config            真人验证配置项
     * @param biometricsContext UI组件
     * @param options           算法功能配置项
     */
    public DetectStateMachine(Context context, BiometricsCallback callback,
                              RPBizConfig config, BiometricsContext biometricsContext,
                              BiometricsOptions options) {

        // The base machine is named before any state is added, because initStates at the end of
        // the constructor relies on addState from the base class.
        super(NAME);
        this.config = config;
        this.callback = callback;
        this.context = context;
        // The sensor manager is registered with this machine, so each reading arrives in
        // onSensorValue and is passed on to the detector.
        sensorManager = new SensorManager2(this.context);
        sensorManager.register(this);
        handler = new Handler(Looper.getMainLooper());
        // The detector gets this machine, and the session on the next line gets the detector, so
        // the detector must exist first.
        actionDetector = new ActionDetector(this, biometricsContext);
        session = new BiometricsSession(this.context, config, options, actionDetector);
        // The logger needs the finished machine, and is injected into the detector after both
        // exist, since the detector is built before it.
        eventLogger = new EventLogger(this);
        actionDetector.setEventLogger(eventLogger);
        // Sets detectStrategy up front; start() calls it again before it picks actions, so a
        // config change between construction and start is seen.
        initStrategy();
        // 创建所有的状态节点
        initStates();
    }

    /**
     * Returns whether the detector accepted context and config, calling checkConfig a second time
     * only when the first call returns false; the result is also cached in initialized.
     */
    private boolean initDetector() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91451313")) {
            return (boolean) ipChange.ipc$dispatch("-91451313", new Object[]{this});
        }
        // Cleared first, so if checkConfig throws, the flag reads as not initialized rather than
        // keeping an earlier success.
        initialized = false;
        initialized = actionDetector.checkConfig(context, config);
        // 失败时再尝试一次
        if (!initialized) {
            initialized = actionDetector.checkConfig(context, config);
        }
        return initialized;
    }

    /**
     * 创建所有的状态节点
     */
    private void initStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91421526")) {
            ipChange.ipc$dispatch("-91421526", new Object[]{this});
            return;
        }
        // 创建所有需要的状态
        initState = new InitState(this);
        // The running node is the parent state the action and done nodes are linked under in
        // linkStates.
        runningState = new RunningState(this);
        // Colorful types need no action nodes; getters for face, blink, action and yaw states then
        // return null for this machine.
        if (!BiometricsTypes.isColorful(config.getBiometricsType())) {
            faceState = new FaceState(this);
            blinkState = new BlinkState(this);
            actionDetectPhase = new ActionDetectPhase(this);
            yawState = new YawState(this);
        }
        doneState = new DoneState(this);
        // 连接所有的状态，形成链路
        linkStates();
    }

    /**
     * 创建所有的状态间的关联关系
     */
    private void linkStates() {
        // Adds nodes in parent order: init first with no parent, running under init, then every
        // action node and done under running, so a parent is always added before its children.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91391735")) {
            ipChange.ipc$dispatch("-91391735", new Object[]{this});
            return;
        }
        // 第一个状态是INIT
        addState(initState);
        // 然后是RUNNING状态
        addState(runningState, initState);
        // 再接着是动作状态
        if (!BiometricsTypes.isColorful(config.getBiometricsType())) {
            // Same colorful check as initStates, so addState never receives one of the null action
            // nodes.
            addState(faceState, runningState);
            addState(blinkState, runningState);
            addState(actionDetectPhase, runningState);
            addState(yawState, runningState);
        }
        // 最后是DONE状态
        addState(doneState, runningState);
    }

    /**
     * These private getters return the field as stored, unless the dispatch hook answers first.
     */
    private FaceState getFaceState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-529600587")) {
            return (FaceState) ipChange.ipc$dispatch("-529600587", new Object[]{this});
        }
        return faceState;
    }

    private BlinkState getBlinkState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "163792149")) {
            return (BlinkState) ipChange.ipc$dispatch("163792149", new Object[]{this});
        }
        return blinkState;
    }

    private ActionDetectPhase getActionDetectPhase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "857184761")) {
            return (ActionDetectPhase) ipChange.ipc$dispatch("857184761", new Object[]{this});
        }
        return actionDetectPhase;
    }

    private YawState getYawState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1550577497")) {
            return (YawState) ipChange.ipc$dispatch("1550577497", new Object[]{this});
        }
        return yawState;
    }

    private DoneState getDoneState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2050996908")) {
            return (DoneState) ipChange.ipc$dispatch("-2050996908", new Object[]{this});
        }
        return doneState;
    }

    private Handler getHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1028896419")) {
            return (Handler) ipChange.ipc$dispatch("1028896419", new Object[]{this});
        }
        return handler;
    }

    private ActionDetector getActionDetector() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-664271390")) {
            return (ActionDetector) ipChange.ipc$dispatch("-664271390", new Object[]{this});
        }
        return actionDetector;
    }

    private BiometricsSession getSession() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29180928")) {
            return (BiometricsSession) ipChange.ipc$dispatch("29180928", new Object[]{this});
        }
        return session;
    }

    private EventLogger getEventLogger() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "722573602")) {
            return (EventLogger) ipChange.ipc$dispatch("722573602", new Object[]{this});
        }
        return eventLogger;
    }

    ///////////// 流程校验

    private boolean checkStepOne() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91093821")) {
            return (boolean) ipChange.ipc$dispatch("-91093821", new Object[]{this});
        }
        // Reports whether the session accepted the detector's current frame data as the quality
        // image; isSessionReady later asks the session if such an image exists.
        return session.fillQualityImage(actionDetector.frameData);
    }

    private boolean checkStepTwo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91064030")) {
            return (boolean) ipChange.ipc$dispatch("-91064030", new Object[]{this});
        }
        // Same pattern as checkStepOne, but fills the session's global image from the current
        // frame data.
        return session.fillGlobalImage(actionDetector.frameData);
    }

    private boolean checkStepThree() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91034239")) {
            return (boolean) ipChange.ipc$dispatch("-91034239", new Object[]{this});
        }
        // Fills the session's local image from the current frame data and returns its success
        // flag.
        return session.fillLocalImage(actionDetector.frameData);
    }

    private boolean checkActionResult(ABActionResult actionResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1709798841")) {
            return (boolean) ipChange.ipc$dispatch("-1709798841", new Object[]{this, actionResult});
        }
        // Saves the action images under typeIndex, so it must run after nextType has moved the
        // index to the step the result belongs to.
        return session.saveActionImages(actionDetector.frameData, actionResult, typeIndex);
    }

    private boolean isSessionReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91004448")) {
            return (boolean) ipChange.ipc$dispatch("-91004448", new Object[]{this});
        }
        // True once the session holds a quality image, as filled by checkStepOne.
        return session.hasQualityImage();
    }

    final void sendMessage(int what) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454464786")) {
            ipChange.ipc$dispatch("1454464786", new Object[]{this, new Integer(what)});
            return;
        }
        // Message sending is owned by the session; this machine only forwards the code.
        session.sendMessage(what);
    }

    final void sendMessageWithData(int what, Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1375104622")) {
            ipChange.ipc$dispatch("1375104622", new Object[]{this, new Integer(what), data});
            return;
        }
        // Forwards a code with an attached payload, which notifyFinish uses for the final result.
        session.sendMessageWithData(what, data);
    }

    //////////////// 动作流程方法

    final void sendError(int code, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "432060546")) {
            ipChange.ipc$dispatch("432060546", new Object[]{this, new Integer(code), bundle});
            return;
        }
        // Errors go out through the session with the given code and optional bundle.
        session.sendError(code, bundle);
    }

    final void notifyFinish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91630063")) {
            ipChange.ipc$dispatch("-91630063", new Object[]{this});
            return;
        }
        // The callback hears about the finish before the result message is sent, so a listener
        // sees onFinish first.
        callback.onFinish();
        Bundle bundle = new Bundle();
        // Bundle.putAll copies the session's result mappings into a new bundle; the top-level
        // bundle sent is not the one the session built.
        bundle.putAll(session.buildResultBundle(0));
        // The result leaves as message 13 with a DetectParams carrying code 0 and the copied
        // bundle.
        session.sendMessageWithData(13, new DetectParams(0, bundle));
    }

    private void initStrategy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-90974661")) {
            ipChange.ipc$dispatch("-90974661", new Object[]{this});
            return;
        }
        // Colorful types have no action steps, so detectStrategy is left as it was, which is null
        // after construction.
        if (BiometricsTypes.isColorful(config.getBiometricsType())) {
            return;
        }
        // A non-null, non-empty strategy array from config wins; a null or empty array falls back
        // to DefaultStrategy.
        if (config.getBiometricsConfig().getStrategy() != null &&
                config.getBiometricsConfig().getStrategy().length > 0) {
            final List<ABDetectType> detectTypes = new ArrayList<>();
            final int[] actions = config.getBiometricsConfig().getStrategy();
            for (final int action : actions) {
                // Each configured int is mapped to an ABDetectType in array order, so a config of
                // two ints yields a two-entry list in the same order.
                detectTypes.add(ABDetectType.valueOf(action));
            }
            detectStrategy = new ListStrategy(detectTypes);
        } else {
            detectStrategy = new DefaultStrategy();
        }
    }

    //////////////// 工具方法

    private void prepareActions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-90944870")) {
            ipChange.ipc$dispatch("-90944870", new Object[]{this});
            return;
        }
        if (BiometricsTypes.isColorful(config.getBiometricsType())) {
            return;
        }
        // Asks the strategy for as many actions as the config's action count.
        actionTypes = detectStrategy.pickActions(config.getBiometricsConfig().getActionCount());
        // With step adjust off, only the first action becomes its still form: BLINK to
        // BLINK_STILL, MOUTH to MOUTH_STILL, POS_YAW to YAW_STILL, any of the three pitch types to
        // PITCH_STILL; e.g. [MOUTH, POS_YAW] becomes [MOUTH_STILL, POS_YAW], and other types stay
        // unchanged.
        if (!config.getBiometricsConfig().isStepAdjust() && actionTypes.size() > 0) {
            ABDetectType first = actionTypes.get(0);
            if (first == ABDetectType.BLINK) {
                first = ABDetectType.BLINK_STILL;
            } else if (first == ABDetectType.MOUTH) {
                first = ABDetectType.MOUTH_STILL;
            } else if (first == ABDetectType.POS_YAW) {
                first = ABDetectType.YAW_STILL;
            } else if (first == ABDetectType.POS_PITCH || first == ABDetectType.POS_PITCH_UP
                    || first == ABDetectType.POS_PITCH_DOWN) {
                first = ABDetectType.PITCH_STILL;
            }
            // set requires the list from pickActions to be mutable; an empty list never reaches
            // this line because of the size check.
            actionTypes.set(0, first);
        }
        // Starting at -1 means the first nextType call moves to index 0.
        typeIndex = -1;
        currentType = ABDetectType.NONE;
    }

    final void notifyDetectType(ABDetectType type, boolean valid, boolean force) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "702834274")) {
            ipChange.ipc$dispatch("702834274", new Object[]{this, type, new Boolean(valid), new Boolean(force)});
            return;
        }
        // Forwards a detect type to the session; start() uses this with AIMLESS, valid and forced.
        session.notifyDetectType(type, valid, force);
    }

    private boolean isRetryExhausted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-90915075")) {
            return (boolean) ipChange.ipc$dispatch("-90915075", new Object[]{this});
        }
        // The counter must have been created by startRetryCounter, or this call fails on a null
        // field.
        return retryCounter.isExhausted();
    }

    private BiometricsCallback getCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1119372061")) {
            return (BiometricsCallback) ipChange.ipc$dispatch("1119372061", new Object[]{this});
        }
        return callback;
    }

    /**
     * 初始化真人验证各阶段参数、动作及顺序
     */
    public final void start() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91600272")) {
            ipChange.ipc$dispatch("-91600272", new Object[]{this});
            return;
        }
        // A restricted device gets error -10105 and start returns before any state, counter or
        // flag changes.
        if (SystemUtils2.isRestricted()) {
            eventLogger.reportError(-10105);
            return;
        }
        // initDetector runs only while initialized is false; resetDetect clears the flag so the
        // next start checks the config again, and a second failure there returns quietly.
        if (!initialized && !initDetector()) {
            return;
        }
        // 标记为当前阶段为初始化阶段
        if (phase != ABDetectPhase.INIT) {
            // A phase other than INIT means an earlier run moved on, so state message 0 is sent
            // before the new run begins.
            sendStateMessage(0);
        }
        // 上报开始事件
        Map<String, Object> params = new HashMap<>();
        // Tracker event 6 records whether the run is colorful or action based and the configured
        // timeout; reportStart builds the same event.
        params.put("detectType", BiometricsTypes.isColorful(config.getBiometricsType()) ? "colorful" : "action");
        params.put("timeout", config.getBiometricsConfig().getTimeOut());
        AlgoTracker.getInstance().track(6, params);
        // 启动倒计时器
        startRetryCounter(config.getBiometricsConfig().getTimeOut());
        // Strategy and state nodes are rebuilt on every start, so each run gets fresh node objects
        // linked again through addState.
        initStrategy();
        initStates();
        // Same action picking as prepareActions: choose the actions, swap the first for its still
        // form when step adjust is off, then reset typeIndex to -1 and currentType to NONE.
        if (!BiometricsTypes.isColorful(config.getBiometricsType())) {
            actionTypes = detectStrategy.pickActions(config.getBiometricsConfig().getActionCount());
            if (!config.getBiometricsConfig().isStepAdjust() && actionTypes.size() > 0) {
                ABDetectType first = actionTypes.get(0);
                if (first == ABDetectType.BLINK) {
                    first = ABDetectType.BLINK_STILL;
                } else if (first == ABDetectType.MOUTH) {
                    first = ABDetectType.MOUTH_STILL;
                } else if (first == ABDetectType.POS_YAW) {
                    first = ABDetectType.YAW_STILL;
                } else if (first == ABDetectType.POS_PITCH || first == ABDetectType.POS_PITCH_UP
                        || first == ABDetectType.POS_PITCH_DOWN) {
                    first = ABDetectType.PITCH_STILL;
                }
                actionTypes.set(0, first);
            }
            typeIndex = -1;
            currentType = ABDetectType.NONE;
        }
        // 清空相关的标记
        session.capturedCount = 0;
        // Session counters and flags are cleared so a restarted run does not inherit the capture
        // count, start time or collecting state of the last one.
        session.startTime = 0L;
        session.collecting = false;
        // This wipes the retry count, which is why retry() goes through restartKeepingRetryCount
        // rather than calling start directly.
        session.getResult().wipeRetryTime();
        // The session is told the current type is AIMLESS, valid and forced, before any action
        // step is picked.
        session.notifyDetectType(ABDetectType.AIMLESS, true, true);
        // 标记为已启动
        started = true;
        // Clearing the last frame and the logger flag lets the new run log and track frames from
        // scratch.
        actionFrame = null;
        eventLogger.logged = false;
        // 运转状态机
        phase = ABDetectPhase.INIT;
        // Phase is reset to INIT before the move to the running node, which begins the state
        // machine's work for this run.
        RunningState running = runningState;
        StateDispatcher.transitionTo(smHandler, running);
    }

    private void restartFlow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92583375")) {
            ipChange.ipc$dispatch("-92583375", new Object[]{this});
            return;
        }
        // A plain restart: unlike restartKeepingRetryCount, the retry count ends up wiped by
        // start.
        start();
    }

    /**
     * 上报开始事件
     */
    private void reportStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92553584")) {
            ipChange.ipc$dispatch("-92553584", new Object[]{this});
            return;
        }
        // Builds the same tracker event 6 as start and restarts the counter with the configured
        // timeout, without touching states or actions.
        Map<String, Object> params = new HashMap<>();
        params.put("detectType", BiometricsTypes.isColorful(config.getBiometricsType()) ? "colorful" : "action");
        params.put("timeout", config.getBiometricsConfig().getTimeOut());
        AlgoTracker.getInstance().track(6, params);
        startRetryCounter(config.getBiometricsConfig().getTimeOut());
    }

    /**
     * 处理每一帧：满足条件时采集图像，并交给会话处理。
     *
     * @param data     图像数据
     * @param width    图像宽度
     * @param height   图像高度
     * @param rotation 图像旋转角
     */
    private void processFrame(byte[] data, int width, int height, int rotation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1272189685")) {
            ipChange.ipc$dispatch("-1272189685", new Object[]{this, data, new Integer(width), new Integer(height), new Integer(rotation)});
            return;
        }
        // 动作验证步骤未开始，则丢弃接收到的所有帧数据
        if (!started) {
            // Frames before start(), or after abort, are dropped here.
            return;
        }
        // 帧丢失
        if (data == null) {
            // A null frame is reported as error -10106 and is not passed to the detector or the
            // session.
            eventLogger.reportError(-10106);
            return;
        }
        // 是否采集失败兜底图片
        final boolean catchFailedImage =
                System.currentTimeMillis() - session.getResult().getBeginTime()
                        > 200L && phase.getValue() < ABDetectPhase.FINISH.getValue();
        if (catchFailedImage) {
            // The detector gets the frame with its original width, height and rotation, before any
            // swap below.
            actionDetector.captureFrame(data, width, height, rotation);
        }
        // 已采集且旋转90或270时，帧宽高互换
        if (catchFailedImage) {
            // Only for captured frames, a 90 or 270 rotation swaps width and height and zeroes the
            // rotation; e.g. 640x480 at 90 reaches the session as 480x640 at 0, while other frames
            // pass unchanged.
            if (rotation == 90 || rotation == 270) {
                final int temp = width;
                width = height;
                height = temp;
                rotation = 0;
            }
        }
        // Every non-null frame reaches the session, whether or not it was captured above.
        session.captureImage(data, width, height, rotation);
    }

    /**
     * 判断当前是否应该采集失败兜底图片
     *
     * @return true：需要采集，false：不需要采集
     */
    private boolean shouldCapture() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92523789")) {
            return (boolean) ipChange.ipc$dispatch("-92523789", new Object[]{this});
        }
        // Same condition as processFrame's capture test: over 200 ms since the begin time and a
        // phase below FINISH.
        if (System.currentTimeMillis() - session.getResult().getBeginTime()
                > 200L) {
            return phase.getValue() < ABDetectPhase.FINISH.getValue();
        }
        return false;
    }

    /**
     * Stops the run: frames are dropped once started is false, the counter is halted if it exists,
     * and state message 998 is sent.
     */
    private void abort() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92494002")) {
            ipChange.ipc$dispatch("-92494002", new Object[]{this});
            return;
        }
        // Any Throwable is swallowed, so if stopping the counter throws, message 998 is not sent
        // and the caller is not told.
        try {
            // 标记动作检测已停止
            started = false;
            // 停止动作检测定时器
            if (retryCounter != null) {
                retryCounter.stop();
            }
            sendStateMessage(998);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 重试
     */
    private void retry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92464211")) {
            ipChange.ipc$dispatch("-92464211", new Object[]{this});
            return;
        }
        // The count is raised before the limit check, so the call that brings it to 6 reports
        // error -10405 and does not restart; counts 1 to 5 restart.
        session.getResult().increaseRetryTime();
        // 失败次数过多，则认为是验证失败
        if (session.getResult().getRetryCount() > 5) {
            eventLogger.reportError(-10405);
            return;
        }
        // Restarts while keeping the count just raised, so the limit spans all retries of this
        // session.
        restartKeepingRetryCount();
    }

    /**
     * Restarts the flow through start() for a retry, keeping the retry count that start() wipes.
     */
    public final void restartKeepingRetryCount() {
        // The count is saved because start() wipes it; e.g. a count of 3 is wiped, then the loop
        // raises it back to 3. If start returns early before the wipe, the loop runs zero times.
        final int retryCount = session.getResult().getRetryCount();
        start();
        while (session.getResult().getRetryCount() < retryCount) {
            session.getResult().increaseRetryTime();
        }
    }

    /**
     * 取消动作检测, 同时释放资源
     */
    private void resetDetect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92434420")) {
            ipChange.ipc$dispatch("-92434420", new Object[]{this});
            return;
        }
        // The dispatcher is stopped only while dispatching is set, and the flag is cleared first
        // so a second reset skips it.
        if (dispatching) {
            dispatching = false;
            StateDispatcher.stop(smHandler);
        }
        // 终止动作检测核心部件
        if (actionDetector != null) {
            // Dropping the listener stops detector results reaching their old receiver; the frame
            // cache is only cleared while the detector is active.
            actionDetector.listener = null;
            if (actionDetector.active) {
                actionDetector.frameCache.clear();
            }
        }
        // 清理掉已选的动作列表
        if (actionTypes != null) {
            // The list is emptied in place; afterwards getActionCount returns 0 and isLastAction
            // returns true, since typeIndex >= -1 always holds.
            actionTypes.clear();
        }
        // 终止倒计时器
        if (retryCounter != null) {
            // The counter is kept but stopped and unhooked, so startRetryCounter later reuses the
            // same object.
            retryCounter.stop();
            retryCounter.listener = null;
        }
        // 停止传感器
        if (sensorManager != null) {
            // Sensor updates stop, so onSensorValue receives no more readings until the sensor is
            // started again.
            sensorManager.stop();
        }
        // Forces the next start() to run initDetector again.
        initialized = false;
    }

    @Override
    public final void onSensorValue(float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454461903")) {
            ipChange.ipc$dispatch("1454461903", new Object[]{this, new Float(value)});
            return;
        }
        // Only the latest reading is kept; each call overwrites the detector's previous value.
        if (actionDetector != null) {
            actionDetector.sensorValue = value;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // public 内部调用
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 创建动作验证步骤计时器，并开始计时（算法超时机制）
     */
    public final void startRetryCounter(int seconds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1455388307")) {
            ipChange.ipc$dispatch("1455388307", new Object[]{this, new Integer(seconds)});
            return;
        }
        // The counter is created once with the given seconds; later calls reuse it, so a different
        // seconds value then has no effect on its length.
        if (retryCounter == null) {
            retryCounter = new RetryCounter(seconds);
        }
        // Reset before start, so a reused counter counts from the beginning again.
        retryCounter.reset();
        retryCounter.start();
    }

    private ABDetectPhase getPhase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1931371934")) {
            return (ABDetectPhase) ipChange.ipc$dispatch("1931371934", new Object[]{this});
        }
        return phase;
    }

    private void setPhase(ABDetectPhase phase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-182653742")) {
            ipChange.ipc$dispatch("-182653742", new Object[]{this, phase});
            return;
        }
        // Phase is also written directly by start(), which sets it back to INIT for each run.
        this.phase = phase;
    }

    private void setActionFrame(ActionFrame actionFrame) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2027600818")) {
            ipChange.ipc$dispatch("-2027600818", new Object[]{this, actionFrame});
            return;
        }
        // Holds the latest action frame; start() clears it to null for each run.
        this.actionFrame = actionFrame;
    }

    private ActionFrame getActionFrame() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1773375625")) {
            return (ActionFrame) ipChange.ipc$dispatch("1773375625", new Object[]{this});
        }
        return actionFrame;
    }

    private boolean isStarted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92345043")) {
            return (boolean) ipChange.ipc$dispatch("-92345043", new Object[]{this});
        }
        // Reads the same flag that processFrame checks before accepting frames.
        return started;
    }

    private void markStarted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92315256")) {
            ipChange.ipc$dispatch("-92315256", new Object[]{this});
            return;
        }
        // Sets the flag processFrame checks, so frames are accepted from this point on.
        started = true;
    }

    private void markStopped() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92285465")) {
            ipChange.ipc$dispatch("-92285465", new Object[]{this});
            return;
        }
        // Same effect as the first step of abort, without stopping the counter or sending a state
        // message.
        started = false;
    }

    private ABActionResult getActionResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "779468714")) {
            return (ABActionResult) ipChange.ipc$dispatch("779468714", new Object[]{this});
        }
        return actionResult;
    }

    private void setActionResult(ABActionResult actionResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2056249412")) {
            ipChange.ipc$dispatch("2056249412", new Object[]{this, actionResult});
            return;
        }
        // Stores the result of the step currently running; checkActionResult takes its result as a
        // parameter rather than reading this field.
        this.actionResult = actionResult;
    }

    private void setStartTime(long startTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454465747")) {
            ipChange.ipc$dispatch("1454465747", new Object[]{this, new Long(startTime)});
            return;
        }
        // Writes the session's start time directly; start() resets it to 0 for each run.
        session.startTime = startTime;
    }

    private void markCaptured() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92225883")) {
            ipChange.ipc$dispatch("-92225883", new Object[]{this});
            return;
        }
        // Marks one capture in the session; start() resets the count to 0.
        session.capturedCount = 1;
    }

    private void startCollecting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92196092")) {
            ipChange.ipc$dispatch("-92196092", new Object[]{this});
            return;
        }
        // Turns on the session's collecting flag, which start() turns off again for each run.
        session.collecting = true;
    }

    ///////////////// 步骤管理方法

    /**
     * 标记是否是最后一步
     *
     * @return true：是最后一步，false：不是最后一步
     */
    public final boolean isLastAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91570477")) {
            return (boolean) ipChange.ipc$dispatch("-91570477", new Object[]{this});
        }
        // A null list counts as the last step; otherwise the zero-based index is compared with
        // size minus one, e.g. size 3 and typeIndex 2 gives true, typeIndex 1 gives false.
        if (actionTypes == null) {
            return true;
        }
        // notedly: typeIndex is zero-based.
        return typeIndex >= actionTypes.size() - 1;
    }

    // 标记当前步骤的索引，可以用来从actionTypes中获取当前动作.
    int typeIndex = -1;
    // 当前验证步骤的验证动作类型
    ABDetectType currentType = ABDetectType.DONE;

    private ABDetectType getCurrentType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2071396570")) {
            return (ABDetectType) ipChange.ipc$dispatch("-2071396570", new Object[]{this});
        }
        return currentType;
    }

    private int getTypeIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92136523")) {
            return (int) ipChange.ipc$dispatch("-92136523", new Object[]{this});
        }
        // Zero-based index of the current step, or -1 before the first nextType call of a run.
        return typeIndex;
    }

    /**
     * 获取总步骤数量
     *
     * @return 总步骤数量
     */
    public final int getActionCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91540703")) {
            return (int) ipChange.ipc$dispatch("-91540703", new Object[]{this});
        }
        // A null list counts as zero steps, matching isLastAction's treatment of null.
        if (actionTypes == null) {
            return 0;
        } else {
            return actionTypes.size();
        }
    }

    public final ABDetectType nextType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1754021808")) {
            return (ABDetectType) ipChange.ipc$dispatch("-1754021808", new Object[]{this});
        }
        // By default we set next type to "DONE" which means all actions all done.
        // If we have remaining actions, adjust the type index to the new valid one, then set the next type.
        currentType = ABDetectType.DONE;
        // The index moves only while entries remain; e.g. with [BLINK_STILL, POS_YAW] calls return
        // BLINK_STILL, POS_YAW, then DONE with typeIndex kept at 1, and later calls keep returning
        // DONE.
        if (actionTypes != null && typeIndex < (actionTypes.size() - 1)) {
            typeIndex++;
            currentType = actionTypes.get(typeIndex);
        }
        return currentType;
    }

    private List<ABDetectType> getActionTypes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-765535226")) {
            return (List<ABDetectType>) ipChange.ipc$dispatch("-765535226", new Object[]{this});
        }
        // The same list the strategy produced, so changes through it show in the step counts.
        return actionTypes;
    }

    private ALBiometricsResult getResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-136593931")) {
            return (ALBiometricsResult) ipChange.ipc$dispatch("-136593931", new Object[]{this});
        }
        // The result belongs to the session, which also keeps the retry count and begin time used
        // above.
        return session.getResult();
    }

    private void dispatchEvent(StateEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1701608981")) {
            ipChange.ipc$dispatch("-1701608981", new Object[]{this, event});
            return;
        }
        // A null event is ignored rather than passed to the dispatcher.
        if (event != null) {
            StateDispatcher.transitionTo(smHandler, event);
        }
    }

    private void dispatchMessage(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1125985052")) {
            ipChange.ipc$dispatch("-1125985052", new Object[]{this, message});
            return;
        }
        // Messages go straight to the dispatcher on the state machine handler, with no null check.
        StateDispatcher.dispatch(smHandler, message);
    }

    /**
     * Null until the first startRetryCounter call; abort and resetDetect check for null, but
     * isRetryExhausted does not.
     */
    public RetryCounter retryCounter;

}
