/*
 * Holds a store-growth card with two parts: a task block and a diagnosis block. The task block
 * carries a countdown, button text, two links and two counts; the diagnosis block carries a title,
 * description, link and count. Each accessor first asks AndroidInstantRuntime.support whether the
 * shared static $ipChange accepts its string key. If it does, the call goes to ipc$dispatch with
 * the receiver and any argument; otherwise the field is read or written directly. String getters
 * in both nested beans return an empty string in place of null, while the top-level getters and
 * all int getters return the stored value unchanged.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * @Title: StoreGrowMo.java
 */
public class StoreGrowMo {

    /**
     * Static and transient, so it is class-level rather than per object; every accessor of
     * StoreGrowMo reads it into a local before deciding between the dispatch path and the plain
     * field path.
     */
    private static transient IpChange $ipChange;

    /**
     * task : {"title":"任务","desc":"距离结束 10:20:00","countDown":37200,"btnText":"去完成","btnLink":"","listLink":"","needToDoCount":2,
     * "total":5}
     * diagnose : {"title":"店铺诊断","desc":"大促发货时效不达标","link":"","count":3}
     */

    private TaskBean         task;
    /**
     * Like task, this stays null until a setter runs; nothing here builds an empty default bean.
     */
    private DiagnoseBean     diagnose;

    /**
     * Returns the stored TaskBean, null included, or the dispatched result cast to TaskBean when
     * support accepts the key; unlike the nested String getters, no null substitution happens at
     * this level.
     */
    public TaskBean getTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1495643844")) {
            return (TaskBean) ipChange.ipc$dispatch("-1495643844", new Object[]{this});
        }
        return task;
    }

    /**
     * The assignment sits only in the else branch, so when the dispatcher takes the call this
     * method leaves the field untouched.
     */
    public void setTask(TaskBean task) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-210106160")) {
            ipChange.ipc$dispatch("-210106160", new Object[]{this, task});
        } else {
            this.task = task;
        }
    }

    /**
     * Same shape as getTask: either the dispatched value cast to DiagnoseBean or the raw field,
     * which may be null, so callers check before reading it.
     */
    public DiagnoseBean getDiagnose() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1347742684")) {
            return (DiagnoseBean) ipChange.ipc$dispatch("1347742684", new Object[]{this});
        }
        return diagnose;
    }

    /**
     * When support accepts the key, the argument is handed to ipc$dispatch inside an Object array
     * and the field is not written here.
     */
    public void setDiagnose(DiagnoseBean diagnose) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1516074274")) {
            ipChange.ipc$dispatch("-1516074274", new Object[]{this, diagnose});
        } else {
            this.diagnose = diagnose;
        }
    }

    /**
     * Task block: countDown, needToDoCount and total are plain ints that are 0 until set, and
     * every String getter maps null to "", so text can be shown without null checks. The sample in
     * the comment shows needToDoCount 2 with total 5.
     */
    public static class TaskBean {

        /**
         * A separate static dispatcher for TaskBean, checked independently of the outer class's
         * $ipChange.
         */
        private static transient IpChange $ipChange;

        /**
         * title : 任务
         * desc : 距离结束 10:20:00
         * countDown : 37200
         * btnText : 去完成
         * btnLink :
         * listLink :
         * needToDoCount : 2
         * total : 5
         */

        private String title;

        private String desc;

        /**
         * Plain int with no unit or range check in this class; the getter returns it unchanged,
         * and on the dispatch path the returned Integer is unboxed with intValue.
         */
        private int    countDown;

        private String btnText;

        /**
         * In the sample data btnLink and listLink are empty. Their getters also return "" for
         * null, so an empty result can mean either unset or explicitly blank, and callers should
         * test emptiness rather than null.
         */
        private String btnLink;

        private String listLink;

        /**
         * No code ties needToDoCount to total, so nothing here stops it from exceeding total or
         * going negative.
         */
        private int    needToDoCount;

        private int    total;

        /**
         * Returns "" when title is null, so a missing title and a blank one look the same to
         * callers; the dispatched path is only cast to String, without this substitution.
         */
        public String getTitle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1556421289")) {
                return (String) ipChange.ipc$dispatch("-1556421289", new Object[]{this});
            }
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1486947839")) {
                ipChange.ipc$dispatch("1486947839", new Object[]{this, title});
            } else {
                this.title = title;
            }
        }

        /**
         * Same null-to-"" rule as getTitle; the stored text is returned as is, with no formatting
         * of the countdown.
         */
        public String getDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "695556648")) {
                return (String) ipChange.ipc$dispatch("695556648", new Object[]{this});
            }
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-205337162")) {
                ipChange.ipc$dispatch("-205337162", new Object[]{this, desc});
            } else {
                this.desc = desc;
            }
        }

        public int getCountDown() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1535947203")) {
                return ((Integer) ipChange.ipc$dispatch("1535947203", new Object[]{this})).intValue();
            }
            return countDown;
        }

        /**
         * On the dispatch path the int is autoboxed into the Object array passed to ipc$dispatch,
         * and nothing is stored locally.
         */
        public void setCountDown(int countDown) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1461689945")) {
                ipChange.ipc$dispatch("-1461689945", new Object[]{this, countDown});
            } else {
                this.countDown = countDown;
            }
        }

        /**
         * Returns "" for a null label, so a button can always be given text, though possibly
         * empty.
         */
        public String getBtnText() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1896932056")) {
                return (String) ipChange.ipc$dispatch("-1896932056", new Object[]{this});
            }
            return btnText == null ? "" : btnText;
        }

        public void setBtnText(String btnText) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-291605170")) {
                ipChange.ipc$dispatch("-291605170", new Object[]{this, btnText});
            } else {
                this.btnText = btnText;
            }
        }

        public String getBtnLink() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "621748085")) {
                return (String) ipChange.ipc$dispatch("621748085", new Object[]{this});
            }
            return btnLink == null ? "" : btnLink;
        }

        public void setBtnLink(String btnLink) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "478067873")) {
                ipChange.ipc$dispatch("478067873", new Object[]{this, btnLink});
            } else {
                this.btnLink = btnLink;
            }
        }

        public String getListLink() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1701089743")) {
                return (String) ipChange.ipc$dispatch("1701089743", new Object[]{this});
            }
            return listLink == null ? "" : listLink;
        }

        public void setListLink(String listLink) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1311846639")) {
                ipChange.ipc$dispatch("1311846639", new Object[]{this, listLink});
            } else {
                this.listLink = listLink;
            }
        }

        public int getNeedToDoCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1559392897")) {
                return ((Integer) ipChange.ipc$dispatch("1559392897", new Object[]{this})).intValue();
            }
            return needToDoCount;
        }

        public void setNeedToDoCount(int needToDoCount) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "485645993")) {
                ipChange.ipc$dispatch("485645993", new Object[]{this, needToDoCount});
            } else {
                this.needToDoCount = needToDoCount;
            }
        }

        /**
         * Returns total as set, 0 by default; on the dispatch path a null result would not be
         * replaced.
         */
        public int getTotal() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-498065936")) {
                return ((Integer) ipChange.ipc$dispatch("-498065936", new Object[]{this})).intValue();
            }
            return total;
        }

        public void setTotal(int total) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1006119654")) {
                ipChange.ipc$dispatch("-1006119654", new Object[]{this, total});
            } else {
                this.total = total;
            }
        }
    }

    /**
     * Diagnosis block: title, desc and link getters return "" for null, and count is a plain int
     * that is 0 until set. The sample shows count 3 with an empty link.
     */
    public static class DiagnoseBean {

        /**
         * TaskBean and DiagnoseBean each keep a separate static dispatcher.
         */
        private static transient IpChange $ipChange;

        /**
         * title : 店铺诊断
         * desc : 大促发货时效不达标
         * link :
         * count : 3
         */

        private String title;

        private String desc;

        private String link;

        private int    count;

        public String getTitle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "248184144")) {
                return (String) ipChange.ipc$dispatch("248184144", new Object[]{this});
            }
            // Null-safe like TaskBean.getTitle: "" for a missing title, the raw cast result when
            // dispatched.
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1595141414")) {
                ipChange.ipc$dispatch("1595141414", new Object[]{this, title});
            } else {
                this.title = title;
            }
        }

        public String getDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1307959055")) {
                return (String) ipChange.ipc$dispatch("1307959055", new Object[]{this});
            }
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1599268271")) {
                ipChange.ipc$dispatch("1599268271", new Object[]{this, desc});
            } else {
                this.desc = desc;
            }
        }

        public String getLink() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "452182520")) {
                return (String) ipChange.ipc$dispatch("452182520", new Object[]{this});
            }
            // Returns "" when no link is stored, so a check for a link must test emptiness; null
            // never comes back from the field path.
            return link == null ? "" : link;
        }

        public void setLink(String link) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "839999462")) {
                ipChange.ipc$dispatch("839999462", new Object[]{this, link});
            } else {
                this.link = link;
            }
        }

        /**
         * Returns count as stored with no lower bound; the dispatched Integer is unboxed with
         * intValue.
         */
        public int getCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2035743956")) {
                return ((Integer) ipChange.ipc$dispatch("-2035743956", new Object[]{this})).intValue();
            }
            return count;
        }

        public void setCount(int count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1429498018")) {
                ipChange.ipc$dispatch("-1429498018", new Object[]{this, count});
            } else {
                this.count = count;
            }
        }
    }
}
