/*
 * Holds the request for saving a busy auto-reply template: a template number tpl and its text
 * content, together with the API name, version "1.0", a session flag that starts true and an ecode
 * flag that starts false. Every getter and setter first asks AndroidInstantRuntime.support whether
 * the shared $ipChange handles its key. If so, the call and its arguments go to ipc$dispatch and
 * the field is left untouched; otherwise the plain field is read or written. Nothing here checks
 * values, so callers set tpl and content before the object is used as an mtopsdk data object.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 保存忙碌自动回复模板.
 * 
 */
public class MtopEleNewretailMerchantNoticeImSaveBusyReplyTemplateRequest implements IMTOPDataObject {
    /**
     * Static, so one dispatcher serves every instance of this class; each accessor copies it into
     * a local first, so the support check and the dispatch see the same reference.
     */
    private static transient IpChange $ipChange;

    public MtopEleNewretailMerchantNoticeImSaveBusyReplyTemplateRequest() {
    }
    
    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.saveBusyReplyTemplate";
    
    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-95823795")) {
            // On the dispatched path the result of ipc$dispatch is cast and returned, and API_NAME
            // itself is never read.
            return (String) ipChange.ipc$dispatch("-95823795", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1442101809")) {
            // Because the assignment sits in the else branch, a dispatched call leaves API_NAME
            // holding its previous value.
            ipChange.ipc$dispatch("1442101809", new Object[]{this, API_NAME});
        }
        else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-557668495")) {
            return (String) ipChange.ipc$dispatch("-557668495", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1724107739")) {
            ipChange.ipc$dispatch("-1724107739", new Object[]{this, VERSION});
        }
        else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-439216734")) {
            // The Boolean cast is unboxed for the boolean return, so a null result from
            // ipc$dispatch would throw NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("-439216734", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2072734554")) {
            // The primitive is boxed with Boolean.valueOf because the dispatcher takes its
            // arguments as an Object array.
            ipChange.ipc$dispatch("-2072734554", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        }
        else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3899806")) {
            return (Boolean) ipChange.ipc$dispatch("3899806", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1015645142")) {
            ipChange.ipc$dispatch("-1015645142", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        }
        else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    /**
     * 模板编号
     */
    private long tpl = 0l;

    /**
     * 模板内容
     */
    private String content = null;

    
    public long getTpl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1729568363")) {
            return (Long) ipChange.ipc$dispatch("1729568363", new Object[]{this});
        }
        return this.tpl;
    }

    public void setTpl(long tpl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-281119583")) {
            ipChange.ipc$dispatch("-281119583", new Object[]{this, Long.valueOf(tpl)});
        }
        else {
            this.tpl = tpl;
        }
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "590655634")) {
            return (String) ipChange.ipc$dispatch("590655634", new Object[]{this});
        }
        // Returns null until setContent is called, since content starts as null; tpl likewise
        // reads 0 until setTpl runs.
        return this.content;
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-485798108")) {
            ipChange.ipc$dispatch("-485798108", new Object[]{this, content});
        }
        else {
            this.content = content;
        }
    }
}
