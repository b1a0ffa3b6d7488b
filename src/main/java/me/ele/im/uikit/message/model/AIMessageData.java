/*
 * Holds a parsed AI answer: the question fields, an answer id, status, feedback and the list of
 * AIItem pieces. AIMessage.init fills it from the content JSON with fastjson, and
 * AIMessage.initData then overwrites status, feedback and list from the remote extension map.
 * isValid checks only that the list has a non-null first entry.
 */
package me.ele.im.uikit.message.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class AIMessageData {

    /**
     * Each accessor defers to a registered replacement through ipc$dispatch when one exists.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * initData only stores values of 0 or more here, since it clamps anything below 0 to 0.
     */
    private int feedBack;
    /**
     * AIMessage treats 1 with currentIndex 0 as complete and 2 as stopped; initData also clamps it
     * to 0 or more.
     */
    private int status;
    private String answerId;
    private String questionId;// 问题ID
    private String question;// 问题内容
    private String questionType;
    /**
     * Replaced wholesale by initData; null until the JSON or an initData pass supplies one.
     */
    private List<AIItem> list;

    public int getFeedBack() {
        if (AndroidInstantRuntime.support($ipChange, "359983979")) {
            return ((Integer) $ipChange.ipc$dispatch("359983979", new Object[]{this})).intValue();
        }
        return feedBack;
    }

    public void setFeedBack(int feedBack) {
        if (AndroidInstantRuntime.support($ipChange, "-814616169")) {
            $ipChange.ipc$dispatch("-814616169", new Object[]{this, feedBack});
            return;
        }
        this.feedBack = feedBack;
    }

    public int getStatus() {
        if (AndroidInstantRuntime.support($ipChange, "-747352578")) {
            return ((Integer) $ipChange.ipc$dispatch("-747352578", new Object[]{this})).intValue();
        }
        return status;
    }

    public void setStatus(int status) {
        if (AndroidInstantRuntime.support($ipChange, "-918932380")) {
            $ipChange.ipc$dispatch("-918932380", new Object[]{this, status});
            return;
        }
        this.status = status;
    }

    public String getAnswerId() {
        if (AndroidInstantRuntime.support($ipChange, "-231397380")) {
            return (String) $ipChange.ipc$dispatch("-231397380", new Object[]{this});
        }
        return answerId;
    }

    public void setAnswerId(String answerId) {
        if (AndroidInstantRuntime.support($ipChange, "1534287970")) {
            $ipChange.ipc$dispatch("1534287970", new Object[]{this, answerId});
            return;
        }
        this.answerId = answerId;
    }

    public String getQuestionId() {
        if (AndroidInstantRuntime.support($ipChange, "409348132")) {
            return (String) $ipChange.ipc$dispatch("409348132", new Object[]{this});
        }
        return questionId;
    }

    public void setQuestionId(String questionId) {
        if (AndroidInstantRuntime.support($ipChange, "1989974074")) {
            $ipChange.ipc$dispatch("1989974074", new Object[]{this, questionId});
            return;
        }
        this.questionId = questionId;
    }

    public String getQuestion() {
        if (AndroidInstantRuntime.support($ipChange, "67475945")) {
            return (String) $ipChange.ipc$dispatch("67475945", new Object[]{this});
        }
        return question;
    }

    public void setQuestion(String question) {
        if (AndroidInstantRuntime.support($ipChange, "-2085540843")) {
            $ipChange.ipc$dispatch("-2085540843", new Object[]{this, question});
            return;
        }
        this.question = question;
    }

    public String getQuestionType() {
        if (AndroidInstantRuntime.support($ipChange, "200748355")) {
            return (String) $ipChange.ipc$dispatch("200748355", new Object[]{this});
        }
        return questionType;
    }

    public void setQuestionType(String questionType) {
        if (AndroidInstantRuntime.support($ipChange, "-1968854533")) {
            $ipChange.ipc$dispatch("-1968854533", new Object[]{this, questionType});
            return;
        }
        this.questionType = questionType;
    }

    public List<AIItem> getList() {
        if (AndroidInstantRuntime.support($ipChange, "-717010808")) {
            return (List) $ipChange.ipc$dispatch("-717010808", new Object[]{this});
        }
        return list;
    }

    public void setList(List<AIItem> list) {
        if (AndroidInstantRuntime.support($ipChange, "-1005599676")) {
            $ipChange.ipc$dispatch("-1005599676", new Object[]{this, list});
            return;
        }
        // The given list is stored itself, not copied, so later changes by the caller show through
        // here.
        this.list = list;
    }

    // 列表非空且首项存在时有效
    public boolean isValid() {
        if (AndroidInstantRuntime.support($ipChange, "-2012096699")) {
            return ((Boolean) $ipChange.ipc$dispatch("-2012096699", new Object[]{this})).booleanValue();
        }
        // Only the first entry is checked: null or empty gives false, [null, item] gives false,
        // [item, null] gives true.
        return list != null && list.size() > 0 && list.get(0) != null;
    }

}
