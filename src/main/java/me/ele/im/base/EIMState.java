/*
 * Holds the one shared state of the IM layer. init builds the notification helper and the connect,
 * message, conversation, group and search services, passing each this object, and creates a
 * single-thread worker; the service getters throw SDKNotInitException while their field is null.
 * Five copy-on-write listener lists collect auth, connection, message, conversation and group
 * listeners, with synchronized add and remove methods that skip null and duplicates. init must run
 * before any service getter, and clear drops the initialized flag so the next init rebuilds
 * everything. Each EIMState method but the constructor first offers its call to the IpChange hook.
 */
package me.ele.im.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.im.base.connect.EIM2ConnectServiceImpl;
import me.ele.im.base.connect.EIMConnectService;
import me.ele.im.base.conversation.EIMConversationService;
import me.ele.im.base.conversation.EIMConversationServiceImpl;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.group.EIMGroupService;
import me.ele.im.base.group.EIMGroupServiceImpl;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMsgService;
import me.ele.im.base.message.EIMMsgServiceImpl;
import me.ele.im.base.search.EIMSearchService;
import me.ele.im.base.search.EIMSearchServiceImpl;

public class EIMState {

  /**
   * Read at the start of each method; when AndroidInstantRuntime.support accepts it for that
   * method's id, the call goes to ipc$dispatch with the receiver and arguments, and the method's
   * own body is skipped.
   */
  private static transient IpChange $ipChange;
  private static final String TAG = "EIMState";
  /**
   * Static and volatile, so every thread sees the latest value; it alone decides whether init does
   * any work, and only clear sets it back to false.
   */
  private static volatile boolean initialized;
  private Context context;
  private EIMConnectService connectIM2Service;
  private EIMMsgService messageService;
  private EIMConversationService conversationService;
  private EIMGroupService groupService;
  private EIMSearchService searchService;
  private EIMNotification notification;
  /**
   * Copy-on-write lists: a for-each loop walks a snapshot taken when it starts, so listeners can
   * be added or removed while another thread iterates, without ConcurrentModificationException.
   */
  private List<EIMAuthStatusListener> eim2AuthStatusListeners = new CopyOnWriteArrayList<>();
  private List<EIMConnectStatusListener> eim2ConnectStatusListeners = new CopyOnWriteArrayList<>();
  private List<EIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
  private List<EIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
  private List<EIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
  /**
   * Null until the first init; replaced by each later init or by setThreadWorker.
   */
  private ExecutorService threadWorker;

  /**
   * Package-private, so code outside the package reaches the shared object through getInstance,
   * whose HolderClass calls this constructor.
   */
  EIMState() {
  }

  /**
   * HolderClass is loaded, and INSTANCE built, on the first call only; Java class initialization
   * builds it once even when threads call this at the same time.
   */
  public static EIMState getInstance() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "831538666")) {
      return (EIMState)ipChange.ipc$dispatch("831538666", new Object[0]);
    } else {
      return EIMState.HolderClass.INSTANCE;
    }
  }

  /**
   * Only the first call, or the first after clear, does any work; later calls return at once and
   * ignore the new context and config. config reaches only the message service. The flag is set
   * only after every service and the worker have been assigned.
   */
  public void init(final Context context, EIMConfig config) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2045593036")) {
      ipChange.ipc$dispatch("-2045593036", new Object[]{this, context, config});
    } else if (!initialized) {
      EIMLogUtil.i("EIMState", "init start");
      this.context = context;
      this.notification = new EIMNotification(context, this);
      this.connectIM2Service = new EIM2ConnectServiceImpl(this);
      this.messageService = new EIMMsgServiceImpl(this, config);
      this.conversationService = new EIMConversationServiceImpl(this);
      this.groupService = new EIMGroupServiceImpl(this);
      this.searchService = new EIMSearchServiceImpl(this);
      // A worker left from an earlier init is shut down before its replacement: it takes no new
      // tasks, but tasks it already holds still run.
      if (this.threadWorker != null) {
        this.threadWorker.shutdown();
      }
      this.threadWorker = Executors.newSingleThreadExecutor();
      initialized = true;
      EIMLogUtil.i("EIMState", "init end");
    }
  }

  /**
   * Nulls the message, conversation and group services, so their getters throw until init runs
   * again. The connect and search services, the context, the notification helper and the listener
   * lists are left as they are, so registered listeners carry over into the next init.
   */
  void clear() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1214234502")) {
      ipChange.ipc$dispatch("-1214234502", new Object[]{this});
    } else {
      this.messageService = null;
      this.conversationService = null;
      this.groupService = null;
      initialized = false;
    }
  }

  /**
   * Returns whatever init stored, which is null before the first init.
   */
  public Context getContext() {
    IpChange ipChange = $ipChange;
    return (Context)(AndroidInstantRuntime.support(ipChange, "1515530530") ? (Context)ipChange.ipc$dispatch("1515530530", new Object[]{
        this}) : this.context);
  }

  public EIMNotification getNotification() {
    IpChange ipChange = $ipChange;
    return (EIMNotification)(AndroidInstantRuntime.support(ipChange, "-1094576794") ? (EIMNotification)ipChange
        .ipc$dispatch("-1094576794", new Object[]{this}) : this.notification);
  }

  /**
   * Throws instead of returning null, so callers learn at once that init has not run. clear does
   * not null this service.
   */
  public EIMConnectService getIM2ConnectService() throws SDKNotInitException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1177229455")) {
      return (EIMConnectService)ipChange.ipc$dispatch("-1177229455", new Object[]{this});
    } else if (this.connectIM2Service == null) {
      throw new SDKNotInitException("EIM2ConnectService is null");
    } else {
      return this.connectIM2Service;
    }
  }

  /**
   * Throws SDKNotInitException before the first init and again after clear, until init runs once
   * more.
   */
  public EIMMsgService getMessageService() throws SDKNotInitException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "821572808")) {
      return (EIMMsgService)ipChange.ipc$dispatch("821572808", new Object[]{this});
    } else if (this.messageService == null) {
      throw new SDKNotInitException("EIMMsgService is null");
    } else {
      return this.messageService;
    }
  }

  /**
   * Throws SDKNotInitException before the first init and again after clear, until init runs once
   * more.
   */
  public EIMConversationService getConversationService() throws SDKNotInitException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-191809180")) {
      return (EIMConversationService)ipChange.ipc$dispatch("-191809180", new Object[]{this});
    } else if (this.conversationService == null) {
      throw new SDKNotInitException("EIMConversationService is null");
    } else {
      return this.conversationService;
    }
  }

  /**
   * Throws SDKNotInitException before the first init and again after clear, until init runs once
   * more.
   */
  public EIMGroupService getGroupService() throws SDKNotInitException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2030317078")) {
      return (EIMGroupService)ipChange.ipc$dispatch("2030317078", new Object[]{this});
    } else if (this.groupService == null) {
      throw new SDKNotInitException("EIMGroupService is null");
    } else {
      return this.groupService;
    }
  }

  /**
   * Returns the live list, not a copy, so changes made through it skip the null and duplicate
   * checks in the add methods.
   */
  public List<EIMAuthStatusListener> getEim2AuthStatusListeners() {
    IpChange ipChange = $ipChange;
    return (List)(AndroidInstantRuntime.support(ipChange, "1861192138") ? (List)ipChange
        .ipc$dispatch("1861192138", new Object[]{this}) : this.eim2AuthStatusListeners);
  }

  public List<EIMConnectStatusListener> getEim2ConnectStatusListeners() {
    IpChange ipChange = $ipChange;
    return (List)(AndroidInstantRuntime.support(ipChange, "57321346") ? (List)ipChange
        .ipc$dispatch("57321346", new Object[]{this}) : this.eim2ConnectStatusListeners);
  }

  public List<EIMMessageListener> getMessageListeners() {
    IpChange ipChange = $ipChange;
    return (List)(AndroidInstantRuntime.support(ipChange, "-1739848978") ? (List)ipChange
        .ipc$dispatch("-1739848978", new Object[]{this}) : this.messageListeners);
  }

  public List<EIMConversationListener> getConversationListeners() {
    IpChange ipChange = $ipChange;
    return (List)(AndroidInstantRuntime.support(ipChange, "596476394") ? (List)ipChange
        .ipc$dispatch("596476394", new Object[]{this}) : this.conversationListeners);
  }

  /*
      清理指定账号的Listener
  */
  public void clearConvListener(String eimUserId) {
    // Removes every conversation listener whose getEimUserId equals the given id. A null id
    // becomes "", so it is compared like an empty one. Example: with listeners holding ids u1, u2,
    // u1, clearConvListener("u1") leaves only the u2 listener. Null entries are skipped.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2013262108")) {
      ipChange.ipc$dispatch("2013262108", new Object[]{this, eimUserId});
    } else {
      if (TextUtils.isEmpty(eimUserId)) {
        eimUserId = "";
      }

      // Returns early when nothing is registered, before the loop.
      int size = this.conversationListeners.size();
      if (size == 0) {
        return;
      }

      // The loop walks a snapshot of the list and removes by object, so concurrent changes
      // neither skip an entry nor remove the wrong one.
      for (EIMConversationListener conversationListener : this.conversationListeners) {
        if (conversationListener != null && eimUserId.equals(conversationListener.getEimUserId())) {
          this.conversationListeners.remove(conversationListener);
        }
      }
    }
  }

  public void clearMsgListener(String eimUserId) {
    // Removes every message listener whose getEimUserId equals the given id, after turning a null
    // id into "". Listeners whose own id is null never match, because the comparison calls equals
    // on the given id.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "374350597")) {
      ipChange.ipc$dispatch("374350597", new Object[]{this, eimUserId});
    } else {
      if (TextUtils.isEmpty(eimUserId)) {
        eimUserId = "";
      }
      int size = this.messageListeners.size();
      if (size == 0) {
        return;
      }

      // Walks a snapshot and removes by object for the same reason as clearConvListener.
      for (EIMMessageListener messageListener : this.messageListeners) {
        if (messageListener != null && eimUserId.equals(messageListener.getEimUserId())) {
          this.messageListeners.remove(messageListener);
        }
      }
    }
  }

  public List<EIMGroupListener> getGroupListeners() {
    IpChange ipChange = $ipChange;
    return (List)(AndroidInstantRuntime.support(ipChange, "-2079645066") ? (List)ipChange
        .ipc$dispatch("-2079645066", new Object[]{this}) : this.groupListeners);
  }

  /**
   * clear does not null this service, so after clear this getter still returns the instance built
   * by the last init.
   */
  public EIMSearchService getSearchService() throws SDKNotInitException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1147395241")) {
      return (EIMSearchService)ipChange.ipc$dispatch("1147395241", new Object[]{this});
    } else if (this.searchService == null) {
      throw new SDKNotInitException("EIMSearchService is null");
    } else {
      return this.searchService;
    }
  }

  /**
   * synchronized makes the contains check and the add one step, so two threads cannot both add the
   * same listener; equality follows the listener's equals.
   */
  public synchronized void addIM2AuthStatusListener(EIMAuthStatusListener authStatusListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "275883483")) {
      ipChange.ipc$dispatch("275883483", new Object[]{this, authStatusListener});
    } else if (authStatusListener != null && !this.eim2AuthStatusListeners
        .contains(authStatusListener)) {
      this.eim2AuthStatusListeners.add(authStatusListener);
    }
  }

  /**
   * A listener that was never added is ignored. Since add refuses duplicates, one call removes the
   * only copy.
   */
  public synchronized void removeIM2AuthStatusListener(EIMAuthStatusListener authStatusListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-672773086")) {
      ipChange.ipc$dispatch("-672773086", new Object[]{this, authStatusListener});
    } else if (authStatusListener != null) {
      this.eim2AuthStatusListeners.remove(authStatusListener);
    }
  }

  /**
   * Adds the listener only when it is non-null and not yet in the list; a second add of the same
   * listener does nothing.
   */
  public synchronized void addIM2ConnectStatusListener(EIMConnectStatusListener connectStatusListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1657776485")) {
      ipChange.ipc$dispatch("-1657776485", new Object[]{this, connectStatusListener});
    } else if (connectStatusListener != null && !this.eim2ConnectStatusListeners.contains(connectStatusListener)) {
      this.eim2ConnectStatusListeners.add(connectStatusListener);
    }
  }

  public synchronized void removeIM2ConnectStatusListener(EIMConnectStatusListener connectStatusListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-202708062")) {
      ipChange.ipc$dispatch("-202708062", new Object[]{this, connectStatusListener});
    } else if (connectStatusListener != null) {
      this.eim2ConnectStatusListeners.remove(connectStatusListener);
    }
  }

  public synchronized void addMessageListener(EIMMessageListener msgListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-970124597")) {
      ipChange.ipc$dispatch("-970124597", new Object[]{this, msgListener});
    } else {
      // Both operands are evaluated, but shouldAdd is true only for a non-null listener not yet in
      // the list.
      boolean shouldAdd = msgListener != null & !this.messageListeners.contains(msgListener);
      if (shouldAdd) {
        this.messageListeners.add(msgListener);
      }
    }
  }

  public synchronized void removeMessageListener(EIMMessageListener msgListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1440616284")) {
      ipChange.ipc$dispatch("-1440616284", new Object[]{this, msgListener});
    } else if (msgListener != null) {
      this.messageListeners.remove(msgListener);
    }
  }

  /**
   * Ignores null and listeners already present, so each listener is notified at most once per
   * event.
   */
  public synchronized void addConversationListener(EIMConversationListener conversationListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1043287769")) {
      ipChange.ipc$dispatch("1043287769", new Object[]{this, conversationListener});
    } else if (conversationListener != null && !this.conversationListeners
        .contains(conversationListener)) {
      this.conversationListeners.add(conversationListener);
    }
  }

  public synchronized void removeConversationListener(EIMConversationListener conversationListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1699705202")) {
      ipChange.ipc$dispatch("1699705202", new Object[]{this, conversationListener});
    } else if (conversationListener != null) {
      this.conversationListeners.remove(conversationListener);
    }
  }

  /**
   * Ignores null and listeners already present in the group list.
   */
  public synchronized void addGroupListener(EIMGroupListener groupListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1268763531")) {
      ipChange.ipc$dispatch("1268763531", new Object[]{this, groupListener});
    } else if (groupListener != null && !this.groupListeners.contains(groupListener)) {
      this.groupListeners.add(groupListener);
    }
  }

  public synchronized void removeGroupListener(EIMGroupListener groupListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1373076964")) {
      ipChange.ipc$dispatch("1373076964", new Object[]{this, groupListener});
    } else if (groupListener != null) {
      this.groupListeners.remove(groupListener);
    }
  }

  /**
   * Null before the first init. The executor that init creates has one thread, so its tasks run
   * one at a time, in the order they were submitted.
   */
  public ExecutorService getThreadWorker() {
    IpChange ipChange = $ipChange;
    return (ExecutorService)(AndroidInstantRuntime.support(ipChange, "1641691826") ? (ExecutorService)ipChange
        .ipc$dispatch("1641691826", new Object[]{this}) : this.threadWorker);
  }

  /**
   * The executor stored here replaces the current one without shutting it down, and the next init
   * shuts down whatever is stored here.
   */
  public void setThreadWorker(ExecutorService threadWorker) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1549376830")) {
      ipChange.ipc$dispatch("-1549376830", new Object[]{this, threadWorker});
    } else {
      this.threadWorker = threadWorker;
    }
  }

  /**
   * Holds the shared instance. The JVM builds INSTANCE when this class is first used, which
   * happens in getInstance.
   */
  private static class HolderClass {
    private static final EIMState INSTANCE = new EIMState();

    private HolderClass() {
    }
  }
}
