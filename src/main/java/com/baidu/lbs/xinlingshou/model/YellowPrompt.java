/*
 * Models a prompt: whether it is displayed, a message count and a list of message entries. Each
 * entry has main and secondary text, a type, a shop count, an ignore flag, two links and an
 * exception type. msgCount is stored separately from msgList, so nothing keeps it equal to the
 * list size. Every accessor checks its class's own $ipChange hook first and returns the dispatched
 * result when the hook handles its key. The MsgListBean constructor does no such check.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class YellowPrompt {
    /**
     * Outer-class hook; MsgListBean has its own separate field, so each class is redirected
     * independently.
     */
    private static transient IpChange $ipChange;
    private boolean display;
    /**
     * Set only through setMsgCount; e.g. setMsgList with three entries leaves msgCount at 0 until
     * it is set as well.
     */
    private int msgCount;
    private List<MsgListBean> msgList;

    /**
     * Static nested class with a single seven-argument constructor and no no-arg constructor, so
     * every instance is built with every field except pcUrl.
     */
    public static class MsgListBean {
        private static transient IpChange $ipChange;
        /**
         * Stored as an int flag rather than a boolean; the code gives no meaning to particular
         * values.
         */
        private int canIgnore;
        private String msg;
        private String pcUrl;
        private int shopCount;
        private String subMsg;
        private int type;
        private String url;
        private String exceptionType;// 异常类型

        public String getExceptionType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1317469336")) {
                return (String) change.ipc$dispatch("-1317469336", new Object[]{this});
            }
            return this.exceptionType;
        }

        public void setExceptionType(String exceptionType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "239459854")) {
                change.ipc$dispatch("239459854", new Object[]{this, exceptionType});
                return;
            }
            this.exceptionType = exceptionType;
        }

        public int getCanIgnore() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "575455730")) {
                // The cast unboxes the hook's result, so the hook must return a non-null Integer
                // for this key.
                return (Integer) change.ipc$dispatch("575455730", new Object[]{this});
            }
            return this.canIgnore;
        }

        public void setCanIgnore(int canIgnore) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1172154536")) {
                change.ipc$dispatch("-1172154536", new Object[]{this, canIgnore});
                return;
            }
            this.canIgnore = canIgnore;
        }

        public String getMsg() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1913971776")) {
                return (String) change.ipc$dispatch("-1913971776", new Object[]{this});
            }
            return this.msg;
        }

        public void setMsg(String msg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2080002122")) {
                change.ipc$dispatch("-2080002122", new Object[]{this, msg});
                return;
            }
            this.msg = msg;
        }

        /**
         * The constructor never sets pcUrl, so it is null until setPcUrl is called.
         */
        public String getPcUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1142968891")) {
                return (String) change.ipc$dispatch("1142968891", new Object[]{this});
            }
            return this.pcUrl;
        }

        public void setPcUrl(String pcUrl) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-731302501")) {
                change.ipc$dispatch("-731302501", new Object[]{this, pcUrl});
                return;
            }
            this.pcUrl = pcUrl;
        }

        public int getShopCount() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-576337765")) {
                return (Integer) change.ipc$dispatch("-576337765", new Object[]{this});
            }
            return this.shopCount;
        }

        public void setShopCount(int shopCount) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1776952783")) {
                change.ipc$dispatch("1776952783", new Object[]{this, shopCount});
                return;
            }
            this.shopCount = shopCount;
        }

        public String getSubMsg() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-793559304")) {
                return (String) change.ipc$dispatch("-793559304", new Object[]{this});
            }
            // Only subMsg falls back to an empty string; msg, url, pcUrl and exceptionType can
            // still return null.
            if (this.subMsg == null) {
                return "";
            }
            return this.subMsg;
        }

        public void setSubMsg(String subMsg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-225626650")) {
                change.ipc$dispatch("-225626650", new Object[]{this, subMsg});
                return;
            }
            this.subMsg = subMsg;
        }

        public int getType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-96035102")) {
                return (Integer) change.ipc$dispatch("-96035102", new Object[]{this});
            }
            return this.type;
        }

        public void setType(int type) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1229329152")) {
                change.ipc$dispatch("1229329152", new Object[]{this, type});
                return;
            }
            this.type = type;
        }

        public String getUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1745946962")) {
                return (String) change.ipc$dispatch("-1745946962", new Object[]{this});
            }
            return this.url;
        }

        public void setUrl(String url) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1166200184")) {
                change.ipc$dispatch("-1166200184", new Object[]{this, url});
                return;
            }
            this.url = url;
        }

        /**
         * Assigns fields directly, without the hook check the accessors use. Parameter order is
         * msg, subMsg, type, shopCount, canIgnore, url, exceptionType, and swapping two of the int
         * arguments still compiles. Example: new MsgListBean("a", null, 1, 2, 0, "u", "e") gives
         * getSubMsg() "" and getPcUrl() null, with type 1, shopCount 2 and canIgnore 0.
         */
        public MsgListBean(String msg, String subMsg, int type, int shopCount, int canIgnore, String url, String exceptionType) {
            this.msg = msg;
            this.shopCount = shopCount;
            this.canIgnore = canIgnore;
            this.type = type;
            this.url = url;
            this.subMsg = subMsg;
            this.exceptionType = exceptionType;
        }
    }

    public boolean isDisplay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1804475872")) {
            return (Boolean) change.ipc$dispatch("1804475872", new Object[]{this});
        }
        // Primitive, so false until setDisplay(true) is called.
        return this.display;
    }

    public void setDisplay(boolean display) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1729604062")) {
            change.ipc$dispatch("1729604062", new Object[]{this, display});
            return;
        }
        this.display = display;
    }

    public int getMsgCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "573259587")) {
            return (Integer) change.ipc$dispatch("573259587", new Object[]{this});
        }
        return this.msgCount;
    }

    public void setMsgCount(int msgCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1501960383")) {
            change.ipc$dispatch("1501960383", new Object[]{this, msgCount});
            return;
        }
        this.msgCount = msgCount;
    }

    @SuppressWarnings("unchecked")
    public List<MsgListBean> getMsgList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1387692774")) {
            // The unchecked cast trusts the hook to return a list of MsgListBean; the annotation
            // above silences the warning for this cast.
            return (List<MsgListBean>) change.ipc$dispatch("-1387692774", new Object[]{this});
        }
        // Returns the stored list itself, or null when it was never set; no empty-list default is
        // applied.
        return this.msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-966856054")) {
            change.ipc$dispatch("-966856054", new Object[]{this, msgList});
            return;
        }
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.msgList = msgList;
    }
}
