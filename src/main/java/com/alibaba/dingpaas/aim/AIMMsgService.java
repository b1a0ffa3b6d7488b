/*
 * Declares the message-service API as an abstract class and supplies CppProxy, the one concrete
 * subclass in this file, which wraps a native handle. Every CppProxy method follows one pattern.
 * It reads the shared static $ipChange and asks AndroidInstantRuntime whether that method's string
 * key is supported. If so, it hands this plus the arguments to ipc$dispatch; otherwise it forwards
 * the call, with nativeRef put in front, to a matching private native method. Most results come
 * back through the listener argument rather than a return value. The handle is released once
 * through djinniPrivateDestroy, either explicitly or from finalize.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**msg 接口*/
public abstract class AIMMsgService {
    public static final long AIM_MAX_MSG_CURSOR = -1L;
  /**
   * 发送消息
   * msg [in] 消息
   * listener [in] 消息发送监听器
   */
  public abstract void sendMessage(AIMMsgSendMessage msg, AIMMsgSendMsgListener listener, HashMap<String,String> cbExecutor);

  /**
   * 发起消息重发
   * msgInfo [in] 重发消息对象
   * listener [in] 消息重发监听器
   */
  public abstract void resendMessage(AIMMsgReSendMessage msgInfo, AIMMsgReSendMsgListener listener, HashMap<String,String> cbExecutor);

  /**
   * 发送消息到本地数据库
   * msg [in] 消息
   * listener [in] 消息保存监听器
   */
  public abstract void sendMessageTolocal(AIMMsgSendMessage msg, AIMMsgSendMsgToLocalListener listener);

  /**
   * 引用回复消息
   * msg [in] 引用回复消息
   * listener [in] 消息重发监听器
   */
  public abstract void replyMessage(AIMMsgSendReplyMessage msg, AIMMsgReSendMsgListener listener, HashMap<String,String> cbExecutor);

  /**
   * 转发消息
   * msg [in] 转发消息
   * listener [in] 转发消息监听器
   */
  public abstract void forwardMessage(AIMMsgSendForwardMessage msg, AIMMsgForwardMsgListener listener, HashMap<String,String> cbExecutor);

  /**
   * 合并转发消息
   * msg [in] 转发消息
   * listener [in] 合并转发消息监听器
   */
  public abstract void combineForwardMessage(AIMMsgSendForwardMessage msg, AIMMsgCombineForwardMsgListener listener, HashMap<String,String> cbExecutor);

  /**
   * 请求远程尝试拉取某条消息
   * conversationId [in] 会话id
   * msgId [in] 消息id
   * listener [in] 获取消息监听器
   */
  public abstract void getMessage(String conversationId, String msgId, AIMMsgGetMsgListener listener);

  /**
   * 获取本地消息
   * conversationId [in] 会话id
   * msgId [in] 消息id
   * listener [in] 获取消息监听器
   */
  public abstract void getLocalMessage(String conversationId, String msgId, AIMMsgGetLocalMsgListener listener);

  /**
   * 获取本地消息
   * conversationId [in] 会话id
   * position [in] 起始消息位置
   * count [in] 消息数量
   * includeCurPos [in] 是否包含指定位置消息
   * filter [in] 消息过滤条件
   * listener [in] 获取消息监听器
   */
  public abstract void getLocalMessages(String conversationId, long position, int count, boolean includeCurPos, AIMMsgFilter filter, AIMMsgGetLocalMsgsListener listener);

  /**
   * 删除消息
   * conversationId [in] 会话id
   * msgIds [in] 消息id列表
   * listener [in] 删除消息监听器
   */
  public abstract void deleteMessage(String conversationId, ArrayList<String> msgIds, AIMMsgDeleteMsgListener listener);

  /**
   * 删除本地消息
   * conversationId [in] 会话id
   * msgIds [in] 消息id列表
   * listener [in] 删除本地消息监听器
   */
  public abstract void deleteLocalMessage(String conversationId, ArrayList<String> msgIds, AIMMsgDeleteLocalMsgListener listener);

  /**
   * 撤回消息
   * conversationId [in] 会话id
   * msgId [in] 消息id
   * listener [in] 撤回消息监听器
   */
  public abstract void recallMessage(String conversationId, String msgId, AIMMsgRecallMsgListener listener);

  /**
   * 批量更新本地消息扩展信息
   * infos [in] 更新信息列表
   * listener [in] 更新监听器
   */
  public abstract void updateLocalExtension(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener);

  /**
   * 批量更新本地消息扩展信息，不改变原有Map中其他key的值
   * infos [in] 更新信息列表
   * listener [in] 更新监听器
   */
  public abstract void updateLocalExtensionByKey(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener);

  /**
   * 批量更新本地消息业务信息
   * infos [in] 更新信息列表
   * listener [in] 更新监听器
   */
  public abstract void updateLocalMessagesBizInfo(ArrayList<AIMMsgBizUpdateInfo> infos, AIMMsgUpdateLocalMsgsBizInfoListener listener);

  /**
   * 消息阅读情况查询
   * conversationId [in] 会话id
   * msgId [in] 消息id
   * listener [in] 回调
   */
  public abstract void listMessagesReadStatus(String conversationId, String msgId, AIMMsgListMsgsReadStatus listener);

  /**
   * 更新会话消息已读位置
   * conversationId [in] 会话id
   * msgIds [in] 消息id数组
   */
  public abstract void updateMessageToRead(String conversationId, ArrayList<String> msgIds);

  /**
   * 生成当前会话中消息的本地id
   * return long id
   */
  public abstract long generateMsgLocalId();

  /**
   * 解密消息
   * keyInfos [in] 密钥信息列表
   * listener [in] 解密消息监听器
   */
  public abstract void decryptMessage(ArrayList<AIMMsgKeyInfo> keyInfos, AIMMsgDecryptMsgListener listener);

  /**
   * 消息url解析
   * url [in] 待解析消息url
   * listener [in] 消息解析监听器
   */
  public abstract void parseUrl(String url, AIMMsgParseUrlListener listener);

  /**
   * 添加消息回调接口
   * listener [in] 消息监听器
   */
  public abstract boolean addMsgListener(AIMMsgListener listener);

  /**
   * 删除消息回调接口
   * listener [in] 消息监听器
   */
  public abstract boolean removeMsgListener(AIMMsgListener listener);

  /**
   * 删除所有消息回调接口
   */
  public abstract void removeAllMsgListener();

  /**
   * 增加消息变化监听器
   * listener [in] 监听器
   */
  public abstract boolean addMsgChangeListener(AIMMsgChangeListener listener);

  /**
   * 删除消息变化监听器
   * listener [in] 监听器
   */
  public abstract boolean removeMsgChangeListener(AIMMsgChangeListener listener);

  /**
   * 删除所有消息变化监听器
   */
  public abstract void removeAllMsgChangeListener();

  /**
   * 设置消息数据中是否需要携带接收者数据
   * need [in] 是否需要
   */
  public abstract void setNeedReceivers(boolean need);

  /**
   * listPreviousLocalMsgs
   * conversationId [in]
   * nextSeqNo [in]
   * count [in]
   * listener [in]
   */
  public abstract void listPreviousLocalMsgs(String conversationId, long nextSeqNo, int count, AIMMsgListLocalMsgsListener listener);

  /**
   * listNextLocalMsgs
   * conversationId [in]
   * previousSeqNo [in]
   * count [in]
   * listener [in]
   */
  public abstract void listNextLocalMsgs(String conversationId, long previousSeqNo, int count, AIMMsgListLocalMsgsListener listener);

  /**
   * listNextMsgsReq
   * conversationId [in]
   * previousSeqNo [in]
   * count [in]
   * listener [in]
   */
  public abstract void listNextMsgs(String conversationId, long previousSeqNo, int count, AIMMsgListNextMsgsListener listener);

  /**
   * listPreviousMsgsReq
   * conversationId [in]
   * nextSeqNo [in]
   * count [in]
   * listener [in]
   */
  public abstract void listPreviousMsgs(String conversationId, long nextSeqNo, int count, AIMMsgListPreviousMsgsListener listener);

    /**
     * Final, so no subclass can change the delegation. Each public override pairs with one private
     * native method whose first parameter is the handle, and the remaining parameters keep the
     * order in which they were received.
     */
    public static final class CppProxy extends AIMMsgService
  {
    /**
     * Native-side handle, fixed at construction and passed as the first argument to every native
     * call; the proxy never changes or clears it, even after destroy.
     */
    private final long nativeRef;
    /**
     * Guards the release of the handle. getAndSet lets only the first caller see false and run
     * nativeDestroy, so the handle is freed at most once, even when an explicit destroy and the
     * finalizer run close together.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Private, so only code inside AIMMsgService or native code through JNI can build a proxy; the
     * Java shown here never calls it.
     */
    private CppProxy(long nativeRef)
    {
      // A zero handle is refused up front: new CppProxy(0) throws a RuntimeException with
      // "nativeRef is zero", so no proxy can exist that would forward 0 to the native methods.
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    /**
     * Releases the native object. Callers must stop using the proxy afterwards, because the
     * delegating methods below do not consult destroyed and keep passing the same nativeRef.
     */
    public void djinniPrivateDestroy()
    {
      // Copied once into a local so that the support check and the dispatch use the same IpChange,
      // even if the static field is reassigned between them.
      IpChange ipChange=$ipChange;
      // When support returns true for this key, the dispatch replaces the whole body and
      // nativeDestroy is not reached from this call.
      if(AndroidInstantRuntime.support(ipChange,"-1967390214")){
        ipChange.ipc$dispatch("-1967390214",new Object[]{this});
      }else{
        // Trace: on the first call destroyed is false, getAndSet stores true and returns false, so
        // nativeDestroy(nativeRef) runs. On a second call getAndSet returns true and nothing
        // happens.
        if (!destroyed.getAndSet(true))
          nativeDestroy(this.nativeRef);
      }
    }

    /**
     * Fallback for a proxy that was never destroyed explicitly. Because djinniPrivateDestroy is
     * idempotent, an earlier explicit destroy turns the native part of this into a no-op.
     */
    @Override
    protected void finalize() throws Throwable
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"924252921")){
        ipChange.ipc$dispatch("924252921",new Object[]{this});
      }else{
        // The native release comes before the superclass finalizer, so the handle is freed while
        // this object's own finalization is still in progress.
        djinniPrivateDestroy();
        super.finalize();
      }
    }

    /**
     * Static, so one IpChange governs the dispatch decision for every proxy instance at once
     * rather than per object.
     */
    private static transient IpChange $ipChange;
    /**
     * Takes the handle as a parameter instead of reading the field, the same convention every
     * native method in this class follows.
     */
    private native void nativeDestroy(long nativeRef);
    private native void listPreviousLocalMsgsNative(long _nativeRef, String conversationId, long nextSeqNo, int count, AIMMsgListLocalMsgsListener listener);
    /**
     * Passes nextSeqNo and count to native unchanged. Java does no range check, so a zero or
     * negative count or any sequence value reaches native code as given, and the outcome arrives
     * through the AIMMsgListLocalMsgsListener.
     */
    public void listPreviousLocalMsgs(String conversationId, long nextSeqNo, int count, AIMMsgListLocalMsgsListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1776484867")){
        // The Object[] holds this first, then the arguments in declaration order; the long and int
        // are autoboxed to Long and Integer before dispatch.
        ipChange.ipc$dispatch("1776484867",new Object[]{this, conversationId, nextSeqNo, count, listener});
      }else{
        listPreviousLocalMsgsNative(this.nativeRef, conversationId, nextSeqNo, count, listener);
      }
    }
    private native void listNextLocalMsgsNative(long _nativeRef, String conversationId, long previousSeqNo, int count, AIMMsgListLocalMsgsListener listener);
    /**
     * Mirror of listPreviousLocalMsgs that takes previousSeqNo instead of nextSeqNo and reports
     * through the same listener type, so one listener class can serve both local directions.
     */
    public void listNextLocalMsgs(String conversationId, long previousSeqNo, int count, AIMMsgListLocalMsgsListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1248443135")){
        ipChange.ipc$dispatch("1248443135",new Object[]{this, conversationId, previousSeqNo, count, listener});
      }else{
        listNextLocalMsgsNative(this.nativeRef, conversationId, previousSeqNo, count, listener);
      }
    }
    private native void listNextMsgsNative(long _nativeRef, String conversationId, long previousSeqNo, int count, AIMMsgListNextMsgsListener listener);
    /**
     * Same parameter shape as listNextLocalMsgs but with its own native method and listener type,
     * AIMMsgListNextMsgsListener, so its callback is distinct from the local listing's.
     */
    public void listNextMsgs(String conversationId, long previousSeqNo, int count, AIMMsgListNextMsgsListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1140573274")){
        ipChange.ipc$dispatch("1140573274",new Object[]{this, conversationId, previousSeqNo, count, listener});
      }else{
        listNextMsgsNative(this.nativeRef, conversationId, previousSeqNo, count, listener);
      }
    }
    private native void listPreviousMsgsNative(long _nativeRef, String conversationId, long nextSeqNo, int count, AIMMsgListPreviousMsgsListener listener);
    /**
     * Counterpart of listNextMsgs keyed by nextSeqNo, reporting through
     * AIMMsgListPreviousMsgsListener. Like the other listing calls, it returns nothing directly.
     */
    public void listPreviousMsgs(String conversationId, long nextSeqNo, int count, AIMMsgListPreviousMsgsListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"260634202")){
        ipChange.ipc$dispatch("260634202",new Object[]{this, conversationId, nextSeqNo, count, listener});
      }else{
        listPreviousMsgsNative(this.nativeRef, conversationId, nextSeqNo, count, listener);
      }
    }
    private native void sendMessageNative(long _nativeRef, AIMMsgSendMessage msg, AIMMsgSendMsgListener listener, HashMap<String,String> cbExecutor);
    /**
     * The cbExecutor map is forwarded by reference to native code untouched; Java never reads its
     * entries. A null map is passed on as null.
     */
    public void sendMessage(AIMMsgSendMessage msg, AIMMsgSendMsgListener listener, HashMap<String,String> cbExecutor)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1188540903")){
        ipChange.ipc$dispatch("1188540903",new Object[]{this, msg, listener, cbExecutor});
      }else{
        sendMessageNative(this.nativeRef, msg, listener, cbExecutor);
      }
    }
    private native void resendMessageNative(long _nativeRef, AIMMsgReSendMessage msgInfo, AIMMsgReSendMsgListener listener, HashMap<String,String> cbExecutor);
    /**
     * Takes an AIMMsgReSendMessage rather than AIMMsgSendMessage and reports to
     * AIMMsgReSendMsgListener, but otherwise has the same three-argument shape as sendMessage.
     */
    public void resendMessage(AIMMsgReSendMessage msgInfo, AIMMsgReSendMsgListener listener, HashMap<String,String> cbExecutor)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-1917165138")){
        ipChange.ipc$dispatch("-1917165138",new Object[]{this, msgInfo, listener, cbExecutor});
      }else{
        resendMessageNative(this.nativeRef, msgInfo, listener, cbExecutor);
      }
    }
    private native void sendMessageTolocalNative(long _nativeRef, AIMMsgSendMessage msg, AIMMsgSendMsgToLocalListener listener);
    /**
     * The only send variant without a cbExecutor parameter. Its native counterpart therefore
     * receives just the handle, the message and the AIMMsgSendMsgToLocalListener.
     */
    public void sendMessageTolocal(AIMMsgSendMessage msg, AIMMsgSendMsgToLocalListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"591641754")){
        ipChange.ipc$dispatch("591641754",new Object[]{this, msg, listener});
      }else{
        sendMessageTolocalNative(this.nativeRef, msg, listener);
      }
    }
    private native void replyMessageNative(long _nativeRef, AIMMsgSendReplyMessage msg, AIMMsgReSendMsgListener listener, HashMap<String,String> cbExecutor);
    /**
     * Reports through AIMMsgReSendMsgListener, the same listener type resendMessage uses, so one
     * listener implementation can receive both kinds of callback.
     */
    public void replyMessage(AIMMsgSendReplyMessage msg, AIMMsgReSendMsgListener listener, HashMap<String,String> cbExecutor)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1669627452")){
        ipChange.ipc$dispatch("1669627452",new Object[]{this, msg, listener, cbExecutor});
      }else{
        replyMessageNative(this.nativeRef, msg, listener, cbExecutor);
      }
    }
    private native void forwardMessageNative(long _nativeRef, AIMMsgSendForwardMessage msg, AIMMsgForwardMsgListener listener, HashMap<String,String> cbExecutor);
    /**
     * Shares the message type AIMMsgSendForwardMessage with combineForwardMessage; only the
     * listener type and the native target differ.
     */
    public void forwardMessage(AIMMsgSendForwardMessage msg, AIMMsgForwardMsgListener listener, HashMap<String,String> cbExecutor)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-589540380")){
        ipChange.ipc$dispatch("-589540380",new Object[]{this, msg, listener, cbExecutor});
      }else{
        forwardMessageNative(this.nativeRef, msg, listener, cbExecutor);
      }
    }
    private native void combineForwardMessageNative(long _nativeRef, AIMMsgSendForwardMessage msg, AIMMsgCombineForwardMsgListener listener, HashMap<String,String> cbExecutor);
    /**
     * Same argument types as forwardMessage except the listener, which is an
     * AIMMsgCombineForwardMsgListener. Choosing this method rather than forwardMessage selects a
     * different native routine for the same message object.
     */
    public void combineForwardMessage(AIMMsgSendForwardMessage msg, AIMMsgCombineForwardMsgListener listener, HashMap<String,String> cbExecutor)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-970992306")){
        ipChange.ipc$dispatch("-970992306",new Object[]{this, msg, listener, cbExecutor});
      }else{
        combineForwardMessageNative(this.nativeRef, msg, listener, cbExecutor);
      }
    }
    private native void getMessageNative(long _nativeRef, String conversationId, String msgId, AIMMsgGetMsgListener listener);
    /**
     * Both ids go to native code as they are, including null or empty strings. The fetched
     * message, if any, is delivered to the AIMMsgGetMsgListener rather than returned.
     */
    public void getMessage(String conversationId, String msgId, AIMMsgGetMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"172391989")){
        ipChange.ipc$dispatch("172391989",new Object[]{this, conversationId, msgId, listener});
      }else{
        getMessageNative(this.nativeRef, conversationId, msgId, listener);
      }
    }
    private native void getLocalMessageNative(long _nativeRef, String conversationId, String msgId, AIMMsgGetLocalMsgListener listener);
    /**
     * Same arguments as getMessage but with a separate native method and listener type,
     * AIMMsgGetLocalMsgListener, so local and remote lookups never share a callback.
     */
    public void getLocalMessage(String conversationId, String msgId, AIMMsgGetLocalMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-1974255081")){
        ipChange.ipc$dispatch("-1974255081",new Object[]{this, conversationId, msgId, listener});
      }else{
        getLocalMessageNative(this.nativeRef, conversationId, msgId, listener);
      }
    }
    private native void getLocalMessagesNative(long _nativeRef, String conversationId, long position, int count, boolean includeCurPos, AIMMsgFilter filter, AIMMsgGetLocalMsgsListener listener);
    /**
     * Forwards all six arguments in order. The filter object and the includeCurPos flag are handed
     * over unexamined, so how they narrow the result is decided entirely on the native side.
     */
    public void getLocalMessages(String conversationId, long position, int count, boolean includeCurPos, AIMMsgFilter filter, AIMMsgGetLocalMsgsListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-1896901198")){
        // Seven-element array: this, conversationId, position boxed as Long, count boxed as
        // Integer, includeCurPos boxed as Boolean, filter and listener.
        ipChange.ipc$dispatch("-1896901198",new Object[]{this, conversationId, position, count, includeCurPos, filter, listener});
      }else{
        getLocalMessagesNative(this.nativeRef, conversationId, position, count, includeCurPos, filter, listener);
      }
    }
    private native void deleteMessageNative(long _nativeRef, String conversationId, ArrayList<String> msgIds, AIMMsgDeleteMsgListener listener);
    /**
     * The ArrayList of ids is passed by reference. An empty or null list reaches native code
     * unchanged, since Java performs no emptiness check.
     */
    public void deleteMessage(String conversationId, ArrayList<String> msgIds, AIMMsgDeleteMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-2138255871")){
        ipChange.ipc$dispatch("-2138255871",new Object[]{this, conversationId, msgIds, listener});
      }else{
        deleteMessageNative(this.nativeRef, conversationId, msgIds, listener);
      }
    }
    private native void deleteLocalMessageNative(long _nativeRef, String conversationId, ArrayList<String> msgIds, AIMMsgDeleteLocalMsgListener listener);
    /**
     * Takes the same arguments as deleteMessage but calls its own native method with an
     * AIMMsgDeleteLocalMsgListener, keeping the two deletion paths and their callbacks separate.
     */
    public void deleteLocalMessage(String conversationId, ArrayList<String> msgIds, AIMMsgDeleteLocalMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1445140873")){
        ipChange.ipc$dispatch("1445140873",new Object[]{this, conversationId, msgIds, listener});
      }else{
        deleteLocalMessageNative(this.nativeRef, conversationId, msgIds, listener);
      }
    }
    private native void recallMessageNative(long _nativeRef, String conversationId, String msgId, AIMMsgRecallMsgListener listener);
    /**
     * Targets one message by conversation and message id; the result of the recall is reported
     * only through the AIMMsgRecallMsgListener.
     */
    public void recallMessage(String conversationId, String msgId, AIMMsgRecallMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"42566415")){
        ipChange.ipc$dispatch("42566415",new Object[]{this, conversationId, msgId, listener});
      }else{
        recallMessageNative(this.nativeRef, conversationId, msgId, listener);
      }
    }
    private native void updateLocalExtensionNative(long _nativeRef, ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener);
    /**
     * Sends the whole batch of update infos in a single native call, so one listener callback
     * covers the entire list rather than one callback per entry.
     */
    public void updateLocalExtension(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1762462541")){
        ipChange.ipc$dispatch("1762462541",new Object[]{this, infos, listener});
      }else{
        updateLocalExtensionNative(this.nativeRef, infos, listener);
      }
    }
    private native void updateLocalExtensionByKeyNative(long _nativeRef, ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener);
    /**
     * Same signature and listener type as updateLocalExtension, with a separate native target. A
     * caller selects the by-key behaviour solely by which of the two Java methods it calls.
     */
    public void updateLocalExtensionByKey(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-357964933")){
        ipChange.ipc$dispatch("-357964933",new Object[]{this, infos, listener});
      }else{
        updateLocalExtensionByKeyNative(this.nativeRef, infos, listener);
      }
    }
    private native void updateLocalMessagesBizInfoNative(long _nativeRef, ArrayList<AIMMsgBizUpdateInfo> infos, AIMMsgUpdateLocalMsgsBizInfoListener listener);
    /**
     * Batch variant for AIMMsgBizUpdateInfo entries, forwarded whole in one call and reported
     * through AIMMsgUpdateLocalMsgsBizInfoListener.
     */
    public void updateLocalMessagesBizInfo(ArrayList<AIMMsgBizUpdateInfo> infos, AIMMsgUpdateLocalMsgsBizInfoListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-934701145")){
        ipChange.ipc$dispatch("-934701145",new Object[]{this, infos, listener});
      }else{
        updateLocalMessagesBizInfoNative(this.nativeRef, infos, listener);
      }
    }
    private native void listMessagesReadStatusNative(long _nativeRef, String conversationId, String msgId, AIMMsgListMsgsReadStatus listener);
    /**
     * The listener parameter is typed AIMMsgListMsgsReadStatus, which has no Listener suffix,
     * unlike the other callback types in this class.
     */
    public void listMessagesReadStatus(String conversationId, String msgId, AIMMsgListMsgsReadStatus listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-297215907")){
        ipChange.ipc$dispatch("-297215907",new Object[]{this, conversationId, msgId, listener});
      }else{
        listMessagesReadStatusNative(this.nativeRef, conversationId, msgId, listener);
      }
    }
    private native void updateMessageToReadNative(long _nativeRef, String conversationId, ArrayList<String> msgIds);
    /**
     * Takes no listener and returns void, so the Java caller receives no success or failure signal
     * from this call.
     */
    public void updateMessageToRead(String conversationId, ArrayList<String> msgIds)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"155667836")){
        ipChange.ipc$dispatch("155667836",new Object[]{this, conversationId, msgIds});
      }else{
        updateMessageToReadNative(this.nativeRef, conversationId, msgIds);
      }
    }
    private native long generateMsgLocalIdNative(long _nativeRef);
    /**
     * One of the few methods with a direct return value; on the non-dispatch path the long comes
     * straight from native code.
     */
    public  long generateMsgLocalId()
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-1845785455")){
        // The dispatch result is cast to Long and unboxed, so a replacement must return a Long; a
        // null result would throw NullPointerException on unboxing.
        return((Long)ipChange.ipc$dispatch("-1845785455",new Object[]{this})).longValue();
      }else{
        return generateMsgLocalIdNative(this.nativeRef);
      }
    }
    private native void decryptMessageNative(long _nativeRef, ArrayList<AIMMsgKeyInfo> keyInfos, AIMMsgDecryptMsgListener listener);
    /**
     * The list of key infos is forwarded as a single batch, and decrypted output, if any, is
     * delivered to the AIMMsgDecryptMsgListener.
     */
    public void decryptMessage(ArrayList<AIMMsgKeyInfo> keyInfos, AIMMsgDecryptMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1711790041")){
        ipChange.ipc$dispatch("1711790041",new Object[]{this, keyInfos, listener});
      }else{
        decryptMessageNative(this.nativeRef, keyInfos, listener);
      }
    }
    private native void parseUrlNative(long _nativeRef, String url, AIMMsgParseUrlListener listener);
    /**
     * The url string is handed to native code without any Java-side parsing or validation; the
     * parse result arrives through the AIMMsgParseUrlListener.
     */
    public void parseUrl(String url, AIMMsgParseUrlListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-1671896359")){
        ipChange.ipc$dispatch("-1671896359",new Object[]{this, url, listener});
      }else{
        parseUrlNative(this.nativeRef, url, listener);
      }
    }
    private native boolean addMsgListenerNative(long _nativeRef, AIMMsgListener listener);
    /**
     * Returns the boolean produced by native code, so whether a duplicate or null listener counts
     * as added is decided there.
     */
    public boolean addMsgListener(AIMMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-951526213")){
        // The dispatch result is cast to Boolean and unboxed; a null result would throw
        // NullPointerException here.
        return((Boolean)ipChange.ipc$dispatch("-951526213",new Object[]{this, listener})).booleanValue();
      }else{
        return addMsgListenerNative(this.nativeRef, listener);
      }
    }
    private native boolean removeMsgListenerNative(long _nativeRef, AIMMsgListener listener);
    /**
     * Returns the native boolean unchanged, so the meaning of a false result, such as a listener
     * that was never added, is defined entirely on the native side.
     */
    public boolean removeMsgListener(AIMMsgListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-823486980")){
        return((Boolean)ipChange.ipc$dispatch("-823486980",new Object[]{this, listener})).booleanValue();
      }else{
        return removeMsgListenerNative(this.nativeRef, listener);
      }
    }
    private native void removeAllMsgListenerNative(long _nativeRef);
    /**
     * Takes only the handle, so it clears registrations made through addMsgListener, with no
     * per-listener result returned.
     */
    public void removeAllMsgListener()
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-741610177")){
        ipChange.ipc$dispatch("-741610177",new Object[]{this});
      }else{
        removeAllMsgListenerNative(this.nativeRef);
      }
    }
    private native boolean addMsgChangeListenerNative(long _nativeRef, AIMMsgChangeListener listener);
    /**
     * Change listeners are registered through a separate native method from addMsgListener, so
     * each kind must be removed with its matching remove call.
     */
    public boolean addMsgChangeListener(AIMMsgChangeListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"618807803")){
        return((Boolean)ipChange.ipc$dispatch("618807803",new Object[]{this, listener})).booleanValue();
      }else{
        return addMsgChangeListenerNative(this.nativeRef, listener);
      }
    }
    private native boolean removeMsgChangeListenerNative(long _nativeRef, AIMMsgChangeListener listener);
    /**
     * Removes one change listener and returns the native result unchanged; on the dispatch path
     * the Boolean is unboxed the same way as in addMsgChangeListener.
     */
    public boolean removeMsgChangeListener(AIMMsgChangeListener listener)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"33235388")){
        return((Boolean)ipChange.ipc$dispatch("33235388",new Object[]{this, listener})).booleanValue();
      }else{
        return removeMsgChangeListenerNative(this.nativeRef, listener);
      }
    }
    private native void removeAllMsgChangeListenerNative(long _nativeRef);
    /**
     * Clears change listeners only. Message listeners added through addMsgListener need
     * removeAllMsgListener.
     */
    public void removeAllMsgChangeListener()
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"-1782866705")){
        ipChange.ipc$dispatch("-1782866705",new Object[]{this});
      }else{
        removeAllMsgChangeListenerNative(this.nativeRef);
      }
    }
    private native void setNeedReceiversNative(long _nativeRef, boolean need);
    /**
     * The flag is forwarded as a primitive on the native path and boxed to Boolean on the dispatch
     * path. Nothing is stored in Java, so the setting lives only on the native side.
     */
    public void setNeedReceivers(boolean need)
    {
      IpChange ipChange=$ipChange;
      if(AndroidInstantRuntime.support(ipChange,"1825611017")){
        ipChange.ipc$dispatch("1825611017",new Object[]{this, need});
      }else{
        setNeedReceiversNative(this.nativeRef, need);
      }
    }
  }
}
