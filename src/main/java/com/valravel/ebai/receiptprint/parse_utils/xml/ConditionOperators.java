/*
 * Evaluates one condition expression from a template attribute against a data object and appends
 * the outcome as a Boolean to the caller's conditions list. Each check first consults the
 * $ipChange hook and forwards the whole call when a patch supports its key. Otherwise it splits
 * the attribute text on its operator and turns the left side into a key list with
 * TemplateResolver.splitKeyPath. It looks that value up in data through
 * DataParseUtils.getValueOfKeys, then compares it with the first element of the right side's key
 * list or with a second looked-up value. The numeric, boolean and emptiness checks catch every
 * exception and append false, while the two equality checks catch nothing. A malformed expression
 * there therefore propagates to the caller and nothing is appended.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.parse_utils.DataParseUtils;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.util.List;

public class ConditionOperators {

    // 热修复补丁入口，有补丁时各方法转发到补丁实现
    private static transient IpChange $ipChange;

    public static <T> void checkEqual(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1841612704")) {
            change.ipc$dispatch("-1841612704", new Object[]{data, conditions, attrValue});
            return;
        }
        // String.split drops trailing empty strings, so "a==" yields a single element and claim[1]
        // throws ArrayIndexOutOfBoundsException, which is not caught here.
        String[] claim = attrValue.split("==");
        String[] keyList2 = TemplateResolver.splitKeyPath(claim[0]);
        Object value = DataParseUtils.getValueOfKeys(keyList2, data);
        String[] keyList1 = TemplateResolver.splitKeyPath(claim[1]);
        // value + "" turns a null lookup into "null" and Integer 3 into "3"; the right side is
        // never looked up in data, and only its first key-list element is used as literal text.
        conditions.add((value + "").equals(keyList1[0]));
    }

    /**
     * Same parsing as checkEqual, split on "!=", with the comparison negated, so a null value
     * compared with any text other than "null" appends true.
     */
    public static <T> void checkNotEqual(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1821275329")) {
            change.ipc$dispatch("-1821275329", new Object[]{data, conditions, attrValue});
            return;
        }
        String[] claim = attrValue.split("!=");
        String[] keyList2 = TemplateResolver.splitKeyPath(claim[0]);
        Object value = DataParseUtils.getValueOfKeys(keyList2, data);
        String[] keyList1 = TemplateResolver.splitKeyPath(claim[1]);
        conditions.add(!(value + "").equals(keyList1[0]));
    }

    /**
     * The looked-up value must be an Integer: a Long, String or other type fails the cast and null
     * fails on unboxing, and either way false is appended. The right side must parse as a decimal
     * int.
     */
    public static <T> void checkGreater(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1800937954")) {
            change.ipc$dispatch("-1800937954", new Object[]{data, conditions, attrValue});
            return;
        }
        String[] claim = attrValue.split(">");
        boolean res = false;
        try {
            String[] keyList2 = TemplateResolver.splitKeyPath(claim[0]);
            Integer value = (Integer) DataParseUtils.getValueOfKeys(keyList2, data);
            String[] keyList1 = TemplateResolver.splitKeyPath(claim[1]);
            // With a value of 5 and right-hand text "3", 5 > 3 appends true; right-hand text "3.5"
            // throws NumberFormatException and false is appended.
            res = value > Integer.parseInt(keyList1[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    /**
     * Mirror of checkGreater with "<"; the same Integer-cast and int-parse rules turn any lookup
     * or format failure into false.
     */
    public static <T> void checkLess(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1780600579")) {
            change.ipc$dispatch("-1780600579", new Object[]{data, conditions, attrValue});
            return;
        }
        String[] claim = attrValue.split("<");
        boolean res = false;
        try {
            String[] keyList2 = TemplateResolver.splitKeyPath(claim[0]);
            Integer value = (Integer) DataParseUtils.getValueOfKeys(keyList2, data);
            String[] keyList1 = TemplateResolver.splitKeyPath(claim[1]);
            res = value < Integer.parseInt(keyList1[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkGreaterOrEqual(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1760263204")) {
            change.ipc$dispatch("-1760263204", new Object[]{data, conditions, attrValue});
            return;
        }
        // ConditionParser only checks for ">" before calling this, so text such as "a>3" splits on
        // ">=" into one piece and claim[1] throws inside the try, appending false; "a>=3" with a
        // equal to 3 appends true.
        String[] claim = attrValue.split(">=");
        boolean res = false;
        try {
            String[] keyList2 = TemplateResolver.splitKeyPath(claim[0]);
            Integer value = (Integer) DataParseUtils.getValueOfKeys(keyList2, data);
            String[] keyList1 = TemplateResolver.splitKeyPath(claim[1]);
            res = value >= Integer.parseInt(keyList1[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkLessOrEqual(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1739925829")) {
            change.ipc$dispatch("-1739925829", new Object[]{data, conditions, attrValue});
            return;
        }
        // Text lacking "<=" leaves a single piece, claim[1] throws inside the try and false is
        // appended, as in checkGreaterOrEqual.
        String[] claim = attrValue.split("<=");
        boolean res = false;
        try {
            String[] keyList2 = TemplateResolver.splitKeyPath(claim[0]);
            Integer value = (Integer) DataParseUtils.getValueOfKeys(keyList2, data);
            String[] keyList1 = TemplateResolver.splitKeyPath(claim[1]);
            res = value <= Integer.parseInt(keyList1[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkTrue(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1719588454")) {
            change.ipc$dispatch("-1719588454", new Object[]{data, conditions, attrValue});
            return;
        }
        boolean res = false;
        try {
            // The whole attribute is one key path and its value must be a Boolean; a null value
            // fails on unboxing and a non-Boolean fails the cast, both leaving false.
            String[] keyList = TemplateResolver.splitKeyPath(attrValue);
            res = (Boolean) DataParseUtils.getValueOfKeys(keyList, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkFalse(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1699251079")) {
            change.ipc$dispatch("-1699251079", new Object[]{data, conditions, attrValue});
            return;
        }
        boolean res = false;
        try {
            String[] keyList = TemplateResolver.splitKeyPath(attrValue);
            // Negates the looked-up Boolean, but a missing or non-Boolean value still appends
            // false, not true, because the failure skips the assignment.
            res = !(Boolean) DataParseUtils.getValueOfKeys(keyList, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkEmpty(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1678913704")) {
            change.ipc$dispatch("-1678913704", new Object[]{data, conditions, attrValue});
            return;
        }
        boolean res = false;
        try {
            String[] keyList = TemplateResolver.splitKeyPath(attrValue);
            // "" + null gives "null", so a null lookup counts as non-empty; true results when the
            // value's string form is the empty string.
            res = TextUtils.isEmpty("" + DataParseUtils.getValueOfKeys(keyList, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkNotEmpty(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1658576329")) {
            change.ipc$dispatch("-1658576329", new Object[]{data, conditions, attrValue});
            return;
        }
        boolean res = false;
        try {
            String[] keyList = TemplateResolver.splitKeyPath(attrValue);
            // Complement of checkEmpty for successful lookups, so a null value appends true here;
            // false comes from a non-empty string form or a thrown exception.
            res = !TextUtils.isEmpty("" + DataParseUtils.getValueOfKeys(keyList, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkAnd(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1638238954")) {
            change.ipc$dispatch("-1638238954", new Object[]{data, conditions, attrValue});
            return;
        }
        // The caret is escaped because a bare ^ is a regex anchor in String.split.
        String[] claim = attrValue.split("\\^");
        boolean value;
        boolean res = false;
        try {
            String[] keyList1 = TemplateResolver.splitKeyPath(claim[0]);
            // Both operands must be Boolean values in data; if either lookup or cast throws, res
            // keeps its initial false.
            value = (Boolean) DataParseUtils.getValueOfKeys(keyList1, data);
            String[] keyList2 = TemplateResolver.splitKeyPath(claim[1]);
            boolean value2 = (Boolean) DataParseUtils.getValueOfKeys(keyList2, data);
            res = value && value2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }

    public static <T> void checkOr(T data, List<Boolean> conditions, String attrValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1617901579")) {
            change.ipc$dispatch("-1617901579", new Object[]{data, conditions, attrValue});
            return;
        }
        // Splits on the literal "||", escaped because | is regex alternation.
        String[] claim = attrValue.split("\\|\\|");
        boolean value;
        boolean res = false;
        try {
            String[] keyList1 = TemplateResolver.splitKeyPath(claim[0]);
            // If the left lookup throws, the right side is never read and false is appended even
            // when the right side would be true.
            value = (Boolean) DataParseUtils.getValueOfKeys(keyList1, data);
            String[] keyList2 = TemplateResolver.splitKeyPath(claim[1]);
            boolean value2 = (Boolean) DataParseUtils.getValueOfKeys(keyList2, data);
            res = value || value2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        conditions.add(res);
    }
}
