package me.ele.ewatcher.trigger;

import android.view.View;

import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.detect.IDetector;

/**
 * 触发检测Trigger
 */
public interface IEWatcherTrigger {

    /**
     * init must be called first; until it has run, the implementation only logs every other call.
     * With homeDetect true, delayDetect keeps the home task apart from the ordinary one, so
     * neither replaces the other, and removeDetectTask cancels both.
     */
    void init(IDetector detector);

    /**
     * Activity.onCreate时,初始化KeyElement信息
     */
    void initKeyElementWhenCreate(Map<String, Set<String>> moduleKeyElementMap);

    /**
     * Activity.onResume时,设置进入时间
     */
    void trackStartTime(Object detectPage);

    /**
     * 检测
     */
    void detect(Object detectPage);

    /**
     * 强制检测
     */
    void forceDetect();

    /**
     * 强制检测
     */
    void forceDetect(Object detectPage);

    /**
     * 检测首页当前可见的Fragment
     */
    void detectHomeFragment();

    /**
     * 对指定View进行检测,一般用于View存在跳转(相同Activity/Fragment)
     */
    void detect(String pageName, View detectView);

    /**
     * 对指定View进行检测,一般用于View存在跳转(相同Activity/Fragment)
     *
     * @param pageName
     * @param force
     * @param detectView
     */
    void detect(String pageName, boolean force, View detectView);

    /**
     * 对指定View进行检测,一般用于View存在跳转(相同Activity/Fragment)
     *
     * @param pagePath    页面路径
     * @param afterTouch  触点
     * @param detectView
     */
    void detect(String pagePath, String afterTouch, View detectView);

    /**
     * 对指定View进行检测,一般用于View存在跳转(相同Activity/Fragment)
     *
     * @param pagePath  页面路径
     * @param afterTouch  触点
     * @param pageParams 页面业务参数
     * @param detectView
     */
    void detect(String pagePath, String afterTouch, Map<String, Object> pageParams, View detectView);

    /**
     * 延迟进行自动检测
     */
    void delayDetect(Object detectPage);

    /**
     * 延迟进行自动检测
     */
    void delayDetect(String pageName, boolean forceDetect, boolean homeDetect, View detectPage);

    /**
     * 移除自动检测任务
     */
    void removeDetectTask();

    /**
     * 回收相关页面配置
     */
    void removeConfig(Object page);
}
