/*
 * Decides which parts of an If, Else or List block in a receipt template are handed on for parsing
 * while an XmlPullParser walks the template. evaluate reads the current tag's attributes through
 * evaluateAttributes, which adds Booleans via ConditionOperators. It ANDs them into code 0 (bad
 * expression, block already skipped), 1 (enter) or 2 (skip). parseIf and parseList use those codes
 * to pass the chosen branch to ReceiptParser2, then consume the rest of the block with skipIf.
 * ifDepth is state shared by all these calls: it counts nested If levels, and skipIf returns it to
 * 0 when the outermost block ends.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConditionParser {

    // 热修复补丁入口，有补丁时各方法转发到补丁实现
    private static transient IpChange $ipChange;
    // 嵌套层级跟踪计数器（用于正确跳过内层结构）
    public int ifDepth = 0;

    /**
     * 验证判断条件
     *
     * @param data   传入的数据
     * @param parser 需要检验参数的xml
     * @param <T>    泛型
     * @return 0 条件表达式错误，1 条件成立，2 条件不成立
     */
    private <T> int evaluate(T data, XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-426141119")) {
            return (Integer) change.ipc$dispatch("-426141119", new Object[]{this, data, parser});
        }
        List<Boolean> conditions = new ArrayList<>();
        // 条件表达式有误时已跳过整个If块
        if (parseCondition(data, parser, conditions)) return 0;

        // An empty conditions list ANDs to true, so a tag whose attributes all have unrecognised
        // names is entered; for example, conditions [true, false] give false and code 2.
        boolean finalResult = true;
        for (Boolean cond : conditions) {
            finalResult = finalResult && cond;
        }
        return finalResult ? 1 : 2;  // 根据最终条件决定：1.进入真分支 2.跳过到Else分支
    }

    /**
     * Hands the List body to ReceiptParser2.parseConditional with the branch flag true, together
     * with the per-element codes parseList collected for the List tag.
     */
    private <T> void parseItems(T data, List<List<ReceiptData>> lines, XmlPullParser parser, List<Integer> conditionRes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-960589200")) {
            change.ipc$dispatch("-960589200", new Object[]{this, data, lines, parser, conditionRes});
            return;
        }
        ReceiptParser2.parseConditional(data, lines, parser, this, true, conditionRes);
    }

    /**
     * Returns true when the expression is malformed, not when the condition holds. In that case it
     * steps off the start tag and lets skipIf consume everything up to the matching If end tag, so
     * callers must not move the parser again.
     */
    private <T> boolean parseCondition(T data, XmlPullParser parser, List<Boolean> conditions) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47565635")) {
            return (Boolean) change.ipc$dispatch("47565635", new Object[]{this, data, parser, conditions});
        }
        boolean error = evaluateAttributes(data, parser, conditions);
        if (!error) {
            try {
                parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            skipIf(parser);
            return true;
        }
        return false;
    }

    /**
     * Same hand-off as parseItems but with the branch flag false, used for the Else body with the
     * per-element codes built in parseList.
     */
    private <T> void parseElseItems(T data, List<List<ReceiptData>> lines, XmlPullParser parser, List<Integer> conditionRes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "247328975")) {
            change.ipc$dispatch("247328975", new Object[]{this, data, lines, parser, conditionRes});
            return;
        }
        ReceiptParser2.parseConditional(data, lines, parser, this, false, conditionRes);
    }

    private void skipToElse(XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-302442095")) {
            change.ipc$dispatch("-302442095", new Object[]{this, parser});
            return;
        }
        // 智能跳过当前If块，直到找到匹配的Else或结束标签
        try {
            // Starting with next() leaves the If start tag that parseIf already counted, so it is
            // not counted a second time.
            parser.next();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "If".equals(parser.getName())) {
                    ifDepth++; // 遇到嵌套If，增加深度
                }

                // 仅在最外层If的深度范围内查找匹配的Else
                if (ifDepth == 1 && event == XmlPullParser.START_TAG && "Else".equals(parser.getName())) {
                    return; // 找到匹配的Else，停止跳过
                }

                if (event == XmlPullParser.END_TAG && "If".equals(parser.getName())) {
                    ifDepth--; // 退出当前If块
                    if (ifDepth == 0) {
                        // The parser is left on the If end tag with ifDepth at 0; parseIf detects
                        // this and calls skipIf, whose decrement reaches -1 and is clamped back to
                        // 0.
                        return; // 到达最外层If的结束标签
                    }
                }

                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析属性，判断是否校验通过
     */

    private <T> boolean evaluateAttributes(T data, XmlPullParser parser, List<Boolean> conditions) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1622947934")) {
            return (Boolean) change.ipc$dispatch("-1622947934", new Object[]{this, data, parser, conditions});
        }
        // finalResult only reports whether every attribute was well formed; the truth of each
        // condition goes into conditions.
        boolean finalResult = true;
        // 解析所有属性（支持逻辑表达式）
        int attrCount = parser.getAttributeCount();
        if (attrCount > 0) {
            for (int i = 0; i < attrCount; i++) {
                String attrName = parser.getAttributeName(i);
                String attrValue = parser.getAttributeValue(i);
                // Attribute names outside this switch add no Boolean. Each guard only checks that
                // the operator character is present: "be" and "se" test for ">" and "<", leaving
                // the two-character forms to ConditionOperators.
                switch (attrName) {
                    case "equal":
                        if (attrValue.contains("==") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkEqual(data, conditions, attrValue);
                        break;
                    case "unequal":
                        if (attrValue.contains("!=") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkNotEqual(data, conditions, attrValue);
                        break;
                    case "bigger":
                        if (attrValue.contains(">") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkGreater(data, conditions, attrValue);
                        break;
                    case "smaller":
                        if (attrValue.contains("<") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkLess(data, conditions, attrValue);
                        break;
                    case "be":
                        if (attrValue.contains(">") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkGreaterOrEqual(data, conditions, attrValue);
                        break;
                    case "se":
                        if (attrValue.contains("<") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkLessOrEqual(data, conditions, attrValue);
                        break;
                    case "is":
                        ConditionOperators.checkTrue(data, conditions, attrValue);
                        break;
                    case "not":
                        ConditionOperators.checkFalse(data, conditions, attrValue);
                        break;
                    case "isNull":
                        ConditionOperators.checkEmpty(data, conditions, attrValue);
                        break;
                    case "notNull":
                        ConditionOperators.checkNotEmpty(data, conditions, attrValue);
                        break;
                    case "and":
                        if (attrValue.contains("^") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkAnd(data, conditions, attrValue);
                        break;
                    case "or":
                        if (attrValue.contains("||") == false) {
                            showError(parser);
                            finalResult = false;
                            break;
                        }
                        ConditionOperators.checkOr(data, conditions, attrValue);
                        break;
                }
                // The break inside a case leaves only the switch, so this check is what ends the
                // loop at the first malformed attribute; Booleans already added stay in
                // conditions, but evaluate returns 0 anyway.
                if (finalResult == false) {
                    break;
                }
            }
        } else {
            conditions.add(true);  // 无条件属性，默认进入真分支
        }
        return finalResult;
    }

    /**
     * Expects the parser already past the If start tag. After ReceiptParser2.parseElements
     * returns, skipIf scans to the If end tag that brings ifDepth to 0, passing over any Else
     * section on the way.
     */
    private <T> void parseTrueBranch(T data, List<ReceiptData> receiptData, XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "277666877")) {
            change.ipc$dispatch("277666877", new Object[]{this, data, receiptData, parser});
            return;
        }
        // 解析真分支（If条件为true时调用）
        ReceiptParser2.parseElements(data, receiptData, parser);
        skipIf(parser);
    }

    private void showError(XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "723049904")) {
            change.ipc$dispatch("723049904", new Object[]{this, parser});
            return;
        }
        // Posts the alert to the main looper so it shows on the UI thread whatever thread is
        // parsing; the caller carries on without waiting for it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1022296661")) {
                    change.ipc$dispatch("-1022296661", new Object[]{this});
                    return;
                }

                AlertMessage.show("条件表达式错误，请调整");
            }
        });

    }

    public <T> void parseIf(T data, List<ReceiptData> receiptData, XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-676273281")) {
            change.ipc$dispatch("-676273281", new Object[]{this, data, receiptData, parser});
            return;
        }
        // Expects the parser on an If start tag; this level is added here and balanced by the
        // skipIf that finishes the block.
        ifDepth++;
        int canEnterIf = evaluate(data, parser);
        // Code 0 means parseCondition has already skipped the whole block.
        if (canEnterIf == 0) {
            return;
        }
        if (canEnterIf == 2) {
            // [情况1] 进入Else分支
            skipToElse(parser);
            try {
                // 没有Else时直接结束If块；有Else时再调evaluate判断Else上的条件
                int eventType = parser.getEventType();
                // skipToElse stopped on the If end tag, so no Else was found; skipIf consumes that
                // tag and resets the depth.
                if (XmlPullParser.END_TAG == eventType && "If".equals(parser.getName())) {
                    skipIf(parser);
                    return;
                }
                // The parser now sits on the Else start tag, so the Else's own attributes are
                // evaluated; an Else without attributes yields 1 because evaluateAttributes adds
                // true.
                int canEnterElse = evaluate(data, parser);
                if (canEnterElse == 2) {
                    // The Else condition is false: step off the Else start tag and let skipIf run
                    // to the If end tag.
                    parser.next();
                    skipIf(parser);
                }
                if (canEnterElse != 1) {
                    return;
                }
                // Step into the Else body before parsing it.
                parser.next();
                parseFalseBranch(data, receiptData, parser); // 解析Else块
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // [情况2] 直接进入If分支
            try {
                // Move off the If start tag so the branch starts at the first child event.
                parser.next();
                parseTrueBranch(data, receiptData, parser); // 解析If块
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private <T> void parseFalseBranch(T data, List<ReceiptData> receiptData, XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1392846692")) {
            change.ipc$dispatch("-1392846692", new Object[]{this, data, receiptData, parser});
            return;
        }
        // 解析Else分支（If条件为false时调用）
        ReceiptParser2.parseElements(data, receiptData, parser);
        skipIf(parser);
    }

    public void skipIf(XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1327934094")) {
            change.ipc$dispatch("-1327934094", new Object[]{this, parser});
            return;
        }
        try {
            // Starts from the current event without advancing, so a call made on an If start tag
            // counts that tag. Example: ifDepth 1, an inner If start tag makes 2, its end tag
            // makes 1, and the outer If end tag makes 0 and stops the loop.
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "If".equals(parser.getName())) {
                    ifDepth++; // 每遇到嵌套If，增加深度
                }

                if (event == XmlPullParser.END_TAG && "If".equals(parser.getName())) {
                    ifDepth--; // 退出当前If块时减少深度
                    if (ifDepth <= 0) {
                        ifDepth = 0;
                        break;
                    } // 到达最外层If结束
                }
                event = parser.next();
            }
            // Steps past the closing If tag so the caller resumes at the following event; this
            // also runs when the loop ended at END_DOCUMENT.
            parser.next(); // 移动到下一标签
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public <T> void parseList(T data, List<List<ReceiptData>> receiptData, XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1948180446")) {
            change.ipc$dispatch("1948180446", new Object[]{this, data, receiptData, parser});
            return;
        }
        // Expects the parser on a List start tag. data must be a java.util.List, and the List
        // tag's attributes are evaluated once per element. Rows from both branches collect in
        // lines and reach receiptData only at the end.
        ifDepth++;
        List<List<ReceiptData>> lines = new ArrayList<>();
        if (!(data instanceof List)) {
            // For non-list data the increment is undone and the List element is skipped by depth:
            // an end tag reports the same getDepth as its start tag, and the final next() steps
            // past it.
            ifDepth--;
            try {
                int listDepth = parser.getDepth();
                int event = parser.next();
                while (event != XmlPullParser.END_DOCUMENT
                        && !(event == XmlPullParser.END_TAG && parser.getDepth() == listDepth)) {
                    event = parser.next();
                }
                parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        List<Integer> conditionRes = new ArrayList<>();
        for (int indexList = 0; indexList < ((List<?>) data).size(); indexList++) {
            // Every element is checked against the same List tag attributes; the parser only moves
            // when the expression is malformed, which yields 0 and ends the method.
            int res = evaluate(((List<?>) data).get(indexList), parser);
            if (res == 0) {
                return;
            }
            conditionRes.add(res);
        }
        // 跳到List下的第一个开始标签
        try {
            // Advance to the first child start tag, passing over text and whitespace events.
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (event == XmlPullParser.START_TAG) {
                    break;
                }
            }
            // A List as the first child is not parsed; skipIf runs and nothing is merged into
            // receiptData.
            if ("List".equals(parser.getName())) {
                skipIf(parser);
                return;
            }
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                parseItems(data, lines, parser, conditionRes);
            }
            // After the main body, an Else start tag at the current position opens the alternative
            // branch.
            boolean isElse = "Else".equals(parser.getName()) && parser.getEventType() == XmlPullParser.START_TAG;
            if (isElse) {
                List<Integer> elseConditionRes = new ArrayList<>();
                for (int indexList = 0; indexList < ((List<?>) data).size(); indexList++) {
                    int res = evaluate(((List<?>) data).get(indexList), parser);
                    int conditionsRe = conditionRes.get(indexList);
                    // Elements that took the List branch get 2, so the Else leaves them out;
                    // conditionRes holds only 1 or 2 here, because a 0 returned earlier. Example:
                    // conditionRes [1, 2] with Else results [1, 1] gives [2, 1].
                    if (conditionsRe != 2) {
                        res = conditionsRe == 0 ? 0 : 2;
                    }
                    elseConditionRes.add(res);
                }
                parser.next();
                parseElseItems(data, lines, parser, elseConditionRes);
            }
            // skipIf advances until an If end tag brings ifDepth to 0 or the document ends; only
            // afterwards are the collected rows passed to TemplateResolver.mergeLists with
            // receiptData.
            skipIf(parser);
            TemplateResolver.mergeLists(receiptData, lines);
            return;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
