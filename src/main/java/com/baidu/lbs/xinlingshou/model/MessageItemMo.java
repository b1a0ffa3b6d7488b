/*
 * Models a page of messages. The outer class exposes list, total, unread_count and minMessageId as
 * public fields with no accessors, while each MessageInfo keeps its fields private behind getters
 * and setters. Those accessors check MessageInfo's static $ipChange against a per-method key,
 * dispatch through it when supported, and otherwise touch the field. Flags such as is_read and
 * is_important are stored as strings; only isTypeTotal is a real boolean.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class MessageItemMo {
   /**
    * Public and unguarded, so callers read and replace it directly. It starts null, and nothing
    * here keeps it in step with total or unread_count.
    */
   public List<MessageInfo> list;
    public int total;
    public int unread_count;
    /**
     * Kept as text; nothing in this class compares or parses it.
     */
    public String minMessageId;

    /**
     * One message's fields. Only this nested class has a $ipChange; the outer class has no
     * accessors and nothing to dispatch.
     */
    public static class MessageInfo {

        private static transient IpChange $ipChange;
        /**
         * Defaults to false until setTypeState runs. It is the only field here whose setter name
         * does not match the field name.
         */
        private boolean isTypeTotal;
        /**
         * Any text that is set is returned unchanged, so callers compare string values instead of
         * testing a boolean. The same holds for is_important.
         */
        private String is_read;
        private String publish_time;
        private String mid;
        private String id;
        private String level;
        private String type;
        private String title;
        private String content;
        private String abstract_content;
        private String is_important;
        private String url;
        private String msg_type_name;

        public String getIs_read() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1519410456")) {
                return (String) ipChange.ipc$dispatch("-1519410456", new Object[]{this});
            }
            return this.is_read;
        }

        public void setIs_read(String is_read) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1473337458")) {
                ipChange.ipc$dispatch("-1473337458", new Object[]{this, is_read});
                return;
            }
            this.is_read = is_read;
        }

        /**
         * Returned exactly as stored; no date parsing or time zone handling happens in this class.
         */
        public String getPublish_time() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1840859274")) {
                return (String) ipChange.ipc$dispatch("-1840859274", new Object[]{this});
            }
            return this.publish_time;
        }

        public void setPublish_time(String publish_time) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-834181592")) {
                ipChange.ipc$dispatch("-834181592", new Object[]{this, publish_time});
                return;
            }
            this.publish_time = publish_time;
        }


        /**
         * mid and id below are independent strings set by separate setters, and nothing here keeps
         * them consistent.
         */
        public String getMid() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "898970149")) {
                return (String) ipChange.ipc$dispatch("898970149", new Object[]{this});
            }
            return this.mid;
        }

        public void setMid(String mid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-778148367")) {
                ipChange.ipc$dispatch("-778148367", new Object[]{this, mid});
                return;
            }
            this.mid = mid;
        }

        public String getId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1118505748")) {
                return (String) ipChange.ipc$dispatch("1118505748", new Object[]{this});
            }
            return this.id;
        }

        public void setId(String id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-844708022")) {
                ipChange.ipc$dispatch("-844708022", new Object[]{this, id});
                return;
            }
            this.id = id;
        }

        public String getLevel() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "52360417")) {
                return (String) ipChange.ipc$dispatch("52360417", new Object[]{this});
            }
            return this.level;
        }

        public void setLevel(String level) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-180426827")) {
                ipChange.ipc$dispatch("-180426827", new Object[]{this, level});
                return;
            }
            this.level = level;
        }

        public String getType() {
            IpChange ipChange = $ipChange;
            // All getters in this class share the same early return. When dispatch is supported,
            // the field is never read and the dispatched value is cast to String.
            if (AndroidInstantRuntime.support(ipChange, "-1198582733")) {
                return (String) ipChange.ipc$dispatch("-1198582733", new Object[]{this});
            }
            return this.type;
        }

        public void setType(String type) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1205884171")) {
                ipChange.ipc$dispatch("1205884171", new Object[]{this, type});
                return;
            }
            this.type = type;
        }

        public String getTitle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-708982347")) {
                return (String) ipChange.ipc$dispatch("-708982347", new Object[]{this});
            }
            return this.title;
        }

        public void setTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1987751265")) {
                ipChange.ipc$dispatch("1987751265", new Object[]{this, title});
                return;
            }
            this.title = title;
        }

        public String getContent() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1688902442")) {
                return (String) ipChange.ipc$dispatch("-1688902442", new Object[]{this});
            }
            return this.content;
        }

        public void setContent(String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1862345568")) {
                ipChange.ipc$dispatch("1862345568", new Object[]{this, content});
                return;
            }
            this.content = content;
        }

        /**
         * Set independently of content. Nothing derives one from the other, so updating content
         * leaves this summary as it was.
         */
        public String getAbstract_content() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1682756693")) {
                return (String) ipChange.ipc$dispatch("1682756693", new Object[]{this});
            }
            return this.abstract_content;
        }

        public void setAbstract_content(String abstract_content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-545944791")) {
                ipChange.ipc$dispatch("-545944791", new Object[]{this, abstract_content});
                return;
            }
            this.abstract_content = abstract_content;
        }

        public String getIs_important() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "385151686")) {
                return (String) ipChange.ipc$dispatch("385151686", new Object[]{this});
            }
            return this.is_important;
        }

        public void setIs_important(String is_important) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-547318568")) {
                ipChange.ipc$dispatch("-547318568", new Object[]{this, is_important});
                return;
            }
            this.is_important = is_important;
        }

        /**
         * The stored string is returned with no validation or encoding.
         */
        public String getUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1499646004")) {
                return (String) ipChange.ipc$dispatch("-1499646004", new Object[]{this});
            }
            return this.url;
        }

        public void setUrl(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2120805078")) {
                ipChange.ipc$dispatch("-2120805078", new Object[]{this, url});
                return;
            }
            this.url = url;
        }

        public String getMsg_type_name() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23466383")) {
                return (String) ipChange.ipc$dispatch("23466383", new Object[]{this});
            }
            return this.msg_type_name;
        }

        public boolean getIsTypeTotal() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "372042503")) {
                // Dispatch returns a boxed Boolean that is unboxed with booleanValue, which would
                // throw NullPointerException if the result were null.
                return ((Boolean) ipChange.ipc$dispatch("372042503", new Object[]{this})).booleanValue();
            }
            return this.isTypeTotal;
        }

        /**
         * Writes the flag that getIsTypeTotal reads. Boolean.valueOf boxes the value only for the
         * dispatch argument array.
         */
        public void setTypeState(boolean isTypeTotal) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-334917892")) {
                ipChange.ipc$dispatch("-334917892", new Object[]{this, Boolean.valueOf(isTypeTotal)});
                return;
            }
            this.isTypeTotal = isTypeTotal;
        }
    }
}
