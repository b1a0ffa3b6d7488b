/*
 * Holds the tracking state of one page: its ids, spm values, timestamps, lifecycle flags, links to
 * earlier pages, per-page property maps and the views registered on it. Properties are merged per
 * key into a concurrent map. Views are indexed by viewKey, and dialog views are also kept in a
 * second map; readers get copies of these as sets. clonePageInfo copies most scalar fields and
 * shares referPageInfo, but leaves out pageCreated, pageResumed, pageReady, logId, isFrontPage,
 * previousPageInfo, the property maps and the views. Every method first checks $ipChange, and when
 * support is reported for its key it returns the dispatched result instead of running its own
 * body.
 */
package com.ralrolia.android.ltracker;

import android.os.Build;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.ext.LTrackerView;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PageInfo implements Serializable {
  /**
   * Static and transient; when it is set and reports support for a method's key, that method's
   * call is routed through it.
   */
  private static transient /* synthetic */ IpChange $ipChange;
  /**
   * Fixed so that instances serialized earlier still deserialize; changing it makes them
   * unreadable.
   */
  private static final long serialVersionUID = 5416684509283168780L;
  public String pageCreateId;
  /**
   * 页面名称，如YJSeckillNew
   */
  public String pageName;
  /**
   * 页面id，唯一标识一个页面
   */
  public String pageId;
  public String pageKey;
  public String scm;
  /**
   * 页面创建的毫秒时间
   */
  public String pageStartTime64;
  public long pageStartTime10;  // 页面创建时间
  public long pageStartUpTime10;  // 页面创建时间
  /**
   * 是否重新创建了
   */
  public boolean pageCreated;
  /**
   * 页面是否resume
   */
  public boolean pageResumed;
  /**
   * 页面是否ready
   */
  public boolean pageReady;
  public boolean pageRepeat;

  public String logId;

  public String spm;

  public String previousSpm; // SPM-URL名称

  public boolean isFrontPage;

  public boolean isEnd = false;

  public long pageStayTime;

  /**
   * Keyed by the pageId passed to updatePageProperties; each value is whatever
   * LTrackerUtils.mergeMap returns, and get hands callers that live map.
   */
  private final Map<String, Map<String, String>> pageProperties = new ConcurrentHashMap<>();

  public Map<String, String> pageCreateTs = new ConcurrentHashMap<>();

  public String referSpm;
  
  public String lastPage;

  public String lastClickParams;

  public String className;

  /**
   * Transient, so views are not serialized; null until the first putView call creates it.
   */
  private transient Map<String, LTrackerView> viewList;
  private transient Map<String, LTrackerView> dialogViewList;

   // 定位小程序页面使用
  public String miniPageId;

  public PageInfo previousPageInfo; // 前一个上报的page的pageinfo
  public PageInfo referPageInfo; // 上一个与本页面关联性最强的pageinfo

  public boolean pageRefresh; // 页面重载标记
  public boolean pageBack; // 页面返回标记
  public boolean tabSwitch; // tab切换标记

  /**
   * Returns info.spm as it stands, even when it is null; only a null info yields "first", which
   * marks a page with no predecessor.
   */
  public static String getPreviousSpm(PageInfo info) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "479241444")) {
      return (String) ipChange.ipc$dispatch("479241444", new Object[]{info});
    }

    if (info != null)
      return info.spm;
    return "first";
  }

  /**
   * Shallow copy: referPageInfo points to the same object. The clone starts with empty property
   * maps and no views, and a null input returns null.
   */
  public static PageInfo clonePageInfo(PageInfo pageInfo) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1322275920")) {
      return (PageInfo) ipChange.ipc$dispatch("-1322275920", new Object[]{pageInfo});
    }

    if (pageInfo == null)
      return null;

    PageInfo clone = new PageInfo();
    clone.pageStartTime10 = pageInfo.pageStartTime10;
    clone.pageStartUpTime10 = pageInfo.pageStartUpTime10;
    clone.pageStartTime64 = pageInfo.pageStartTime64;
    clone.pageId = pageInfo.pageId;
    clone.pageStayTime = pageInfo.pageStayTime;
    clone.spm = pageInfo.spm;
    clone.previousSpm = pageInfo.previousSpm;
    clone.referSpm = pageInfo.referSpm;
    clone.lastPage = pageInfo.lastPage;
    clone.isEnd = pageInfo.isEnd;
    clone.miniPageId = pageInfo.miniPageId;
    clone.className = pageInfo.className;
    clone.referPageInfo = pageInfo.referPageInfo;
    clone.pageRepeat = pageInfo.pageRepeat;
    clone.pageBack = pageInfo.pageBack;
    clone.tabSwitch = pageInfo.tabSwitch;
    clone.pageRefresh = pageInfo.pageRefresh;
    clone.pageKey = pageInfo.pageKey;
    clone.scm = pageInfo.scm;
    clone.pageName = pageInfo.pageName;
    clone.pageCreateId = pageInfo.pageCreateId;
    clone.lastClickParams = pageInfo.lastClickParams;

    return clone;
  }

  public String getPageName() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1550020144")) {
      return (String) ipChange.ipc$dispatch("1550020144", new Object[]{this});
    }

    // Falls back to spm when pageName is null, empty or whitespace only; for example, pageName "
    // " with spm "a.b" gives "a.b".
    return StringUtils.isNotBlank(pageName) ? pageName : spm;
  }

  /**
   * The key comes from the pageId parameter, not from the field. The first update for a key merges
   * into a new empty ConcurrentHashMap, and later updates merge into the stored map and put the
   * result back.
   */
  public void updatePageProperties(String pageId, Map<String, String> updateParam) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "561400028")) {
      ipChange.ipc$dispatch("561400028", new Object[]{this, pageId, updateParam});
      return;
    }

    Map<String, String> p = pageProperties.get(pageId);
    if (p == null) {
      p = new ConcurrentHashMap();
    }

    pageProperties.put(pageId, LTrackerUtils.mergeMap(p, updateParam));
  }

  /**
   * Despite the parameter name, this looks up the same keys that updatePageProperties stores under
   * pageId; it returns null when nothing was stored.
   */
  public Map<String, String> getPageProperties(String pageName) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "156274375")) {
      return (Map<String, String>) ipChange.ipc$dispatch("156274375", new Object[]{this, pageName});
    }

    return pageProperties.get(pageName);
  }

  public void putView(LTrackerView view) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-136748033")) {
      ipChange.ipc$dispatch("-136748033", new Object[]{this, view});
      return;
    }

    if (view == null) {
      return;
    }
    if (viewList == null) {
      // Below Android O a ConcurrentHashMap is created, and from O on a plain HashMap; the same
      // rule applies to dialogViewList.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        viewList = new ConcurrentHashMap<>();
      } else {
        viewList = new HashMap<>();
      }
    }
    // A view with an existing viewKey replaces the earlier entry.
    viewList.put(view.viewKey, view);

    // Dialog views go into both maps, so getViewList also returns them.
    if (view.isDialogView()) {
      if (dialogViewList == null) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
          dialogViewList = new ConcurrentHashMap<>();
        } else {
          dialogViewList = new HashMap<>();
        }
      }
      dialogViewList.put(view.viewKey, view);
    }
  }

  public Set<LTrackerView> getViewList() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1386098602")) {
      return (Set<LTrackerView>) ipChange.ipc$dispatch("-1386098602", new Object[]{this});
    }

    if (viewList == null || viewList.isEmpty()) {
      return null;
    }
    // Returns a new HashSet copy, so later changes to the map do not show in it; when there are no
    // views it returns null, not an empty set, and callers must check for null.
    return new HashSet<>(viewList.values());
  }

  public Set<LTrackerView> getDialogViewList() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "301299758")) {
      return (Set<LTrackerView>) ipChange.ipc$dispatch("301299758", new Object[]{this});
    }

    if (dialogViewList == null || dialogViewList.isEmpty()) {
      return null;
    }
    return new HashSet<>(dialogViewList.values());
  }

  /**
   * Empties the maps but keeps them, so getViewList and getDialogViewList return null afterwards
   * until views are added again.
   */
  public void clearViewList() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-419729776")) {
      ipChange.ipc$dispatch("-419729776", new Object[]{this});
      return;
    }

    if (viewList != null) {
      viewList.clear();
    }
    if (dialogViewList != null) {
      dialogViewList.clear();
    }
  }
}
