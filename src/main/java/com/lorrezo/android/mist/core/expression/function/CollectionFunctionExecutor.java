/*
 * Implements the expression language's list and array functions. invoke answers length-style
 * property reads directly and otherwise dispatches by function name to a helper that receives the
 * target cast to List together with the unevaluated argument nodes. Lambda-based helpers bind
 * arguments to a LambdaExpressionNode with prepareParameters and then call compute, so each
 * compute sees the parameters prepared just before it. Per-element lambdas get (element, index,
 * list); reduce-style lambdas get (accumulator, element, index, list). The helpers only read the
 * source list and wrap their result in a Value; unknown names fall back to
 * FunctionExecutor.invoke.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Collection Function Executor
 */
public class CollectionFunctionExecutor extends FunctionExecutor {

    /**
     * Has two paths: property access (isProperty true) yields a size or NULL, while a call is
     * routed by name to one of the helpers below.
     */
    @Override
    public Value invoke(ExpressionContext expressionContext, Object target, String name, boolean isProperty, ExpressionListNode expressionListNode) {
        if (isProperty) {
            // In AppX mode only the property "length" on a List is recognised; any other property
            // name on a List gives Value.NULL without a warning.
            if (expressionContext.isAppX() && target instanceof List) {
                // only the length property is supported here, anything else is NULL
                if ("length".equals(name)) {
                    List list = (List)target;
                    return new Value(list.size());
                } else {
                    return Value.NULL;
                }
            }
            // Outside AppX mode the property name is not checked, so any property read on a List
            // or an array returns its size, typed as int.class.
            if (target instanceof List) {
                return new Value(((List) target).size(),int.class);
            } else if (target != null && target.getClass().isArray()) {
                int length = Array.getLength(target);
                return new Value(length,int.class);
            } else {
                // Any other target, including null, logs a warning and yields Value.NULL.
                KbdLog.w("property of '" + name + "' is not exist!");
                return Value.NULL;
            }
        }

        // Every name except length and count casts the target to List, so a call on an array or
        // another non-List object throws ClassCastException before its helper runs.
        switch (name) {
            case "length":
            case "count":
                // length and count accept arrays and any Collection; other non-null targets fall
                // through and report 0.
                int length = 0;
                if (target.getClass().isArray()) {
                    length = Array.getLength(target);
                } else if (target instanceof Collection) {
                    length = ((Collection)target).size();
                }
                return new Value(length,int.class);
            case "filter":
                return filter(expressionContext, (List) target, expressionListNode);
            case "select":
                return select(expressionContext, (List) target, expressionListNode);
            case "all":
                return all(expressionContext, (List) target, expressionListNode);
            case "any":
                return any(expressionContext, (List) target, expressionListNode);
            case "first":
                return first(expressionContext, (List) target, expressionListNode);
            case "firstIndex":
                return firstIndex(expressionContext, (List) target, expressionListNode);
            case "last":
                return last(expressionContext, (List) target, expressionListNode);
            case "lastIndex":
                return lastIndex(expressionContext, (List) target, expressionListNode);
            case "indexOf":
                return indexOf(expressionContext, (List) target, expressionListNode);
            case "lastIndexOf":
                return lastIndexOf(expressionContext, (List) target, expressionListNode);
            case "reverse":
                return reverse(expressionContext, (List) target, expressionListNode);
            case "distinct":
                return distinct(expressionContext, (List) target, expressionListNode);
            case "join":
                return join(expressionContext, (List) target, expressionListNode);
            case "repeat":
                return repeat(expressionContext, (List) target, expressionListNode);
            case "slice":
                return slice(expressionContext, (List) target, expressionListNode);
            // These four spellings are aliases that all reach subArray.
            case "sub_array":
            case "subarray":
            case "subarray2":
            case "subArray":
                return subArray(expressionContext, (List) target, expressionListNode);
            case "concat":
                return concat(expressionContext, (List) target, expressionListNode);
            case "splice":
                return splice(expressionContext, (List) target, expressionListNode);
            case "flatten":
                return flatten(expressionContext,(List) target, expressionListNode);
            case "sum":
                return sum(expressionContext,(List) target,expressionListNode);
            case "max":
                return max(expressionContext,(List) target,expressionListNode);
            case "min":
                return min(expressionContext,(List) target,expressionListNode);
            case "reduce":
                return reduce(expressionContext,(List) target,expressionListNode);
            case "reduceRight":
                return reduceRight(expressionContext,(List) target,expressionListNode);
            case "sort":
                return sort(expressionContext,(List) target,expressionListNode);
            case "divide":
                return divide(expressionContext,(List) target,expressionListNode);
            default:
                // Names not handled here are passed unchanged to the base executor.
                return super.invoke(expressionContext, target, name, isProperty, expressionListNode);
        }
    }

    /**
     * Copies an array of any component type into a new ArrayList, boxing primitives through
     * Array.get. For example, int[]{1,2} becomes a list holding two Integer objects.
     */
    static List convertArrayToList(Object target) {
        List list = new ArrayList();
        int length = Array.getLength(target);
        for (int i=0; i< length;i++) {
            list.add(Array.get(target, i));
        }
        return list;
    }

    /**
     * Keeps the elements for which the first argument, a lambda, is truthy according to
     * ExpressionUtils.booleanValue. The kept elements are added as they were stored, so Value
     * wrappers are kept wrapped.
     */
    static Value filter(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        Iterator iterator = list.iterator();
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        // Parameters are prepared on the clone returned by clone() rather than on the node held in
        // the argument list.
        fNode = fNode.clone();
        List resList = new ArrayList();
        int index = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            List lambdaParam = new ArrayList();
            // Elements that are Value wrappers are unwrapped before being handed to the lambda, so
            // the lambda sees plain objects.
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            lambdaParam.add(index++);
            // The third lambda parameter is the whole source list.
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            if (ExpressionUtils.booleanValue(value)) {
                resList.add(obj);
            }
        }
        return new Value(resList);
    }

    /**
     * Maps each element through the lambda and collects the raw result values into a new list.
     */
    static Value select(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        Iterator iterator = list.iterator();
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();
        List resList = new ArrayList();
        int index = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            List lambdaParam = new ArrayList();
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            lambdaParam.add(index++);
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            // Only a null Value is skipped. A Value whose value is null still adds a null entry,
            // so the output can be shorter than the input only through null computes.
            if (value == null) {
                continue;
            }
            resList.add(value.value);
        }
        return new Value(resList);
    }

    static Value all(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // An empty list yields false, not the vacuous true.
        if (list.isEmpty()) {
            return new Value(false);
        }
        Iterator iterator = list.iterator();
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();
        int index = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            List lambdaParam = new ArrayList();
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            lambdaParam.add(index++);
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            // A null compute result does not fail the test. Only a non-null result whose value is
            // not exactly Boolean.TRUE stops the loop and returns false.
            if (value != null && !Boolean.TRUE.equals(value.value)) {
                return new Value(false);
            }
        }
        return new Value(true);
    }

    /**
     * Returns true on the first element whose lambda result is exactly Boolean.TRUE. An empty
     * list, or no match, yields false.
     */
    static Value any(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(false);
        }
        Iterator iterator = list.iterator();
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();
        int index = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            List lambdaParam = new ArrayList();
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            lambdaParam.add(index++);
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            if (value != null && Boolean.TRUE.equals(value.value)) {
                return new Value(true);
            }
        }
        return new Value(false);
    }

    /**
     * 返回函数第一个符合要求的元素
     */
    static Value first(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // An empty list yields a Value holding null. With no argument the first stored element is
        // returned; with a lambda the first element it accepts is returned.
        if (list.isEmpty()) {
            return new Value(null);
        }
        Iterator iterator = list.iterator();
        if (expressionListNode.getExpressionList().isEmpty() ) {
            return new Value(list.get(0));
        }
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();
        int index = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            List lambdaParam = new ArrayList();
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            lambdaParam.add(index++);
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            if (value != null && Boolean.TRUE.equals(value.value)) {
                // The element is returned as stored, wrapper included, even though the lambda
                // received its unwrapped value.
                return new Value(obj);
            }
        }
        return new Value(null);
    }

    /**
     * 返回函数第一个符合要求的元素的下标，不满足则返回-1。
     */
    static Value firstIndex(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(-1);
        }
        // Scans forward and returns the index of the first element whose lambda result is exactly
        // Boolean.TRUE, or -1.
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();
        for (int i=0;i<list.size();i++) {
            // Unlike the other lambda helpers, only the element itself is prepared here, without
            // unwrapping, index or list, so a lambda that reads a second parameter does not get
            // one from this call.
            fNode.prepareParameters(Collections.singletonList(list.get(i)));
            Value value = fNode.compute(context);
            if (value != null && Boolean.TRUE.equals(value.value)) {
                return new Value(i);
            }
        }
        return new Value(-1);
    }

    /**
     * 返回函数最后一个符合要求的元素
     */
    static Value last(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(null);
        }

        // With no argument the last element is returned directly; otherwise the list is scanned
        // from the end.
        if (expressionListNode.getExpressionList().isEmpty() ) {
            return new Value(list.get(list.size()-1));
        }

        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();

        for (int i=list.size() - 1;i>=0; i--) {
            Object obj = list.get(i);
            List lambdaParam = new ArrayList();
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            // The index passed to the lambda is the real position i, counting down from size-1.
            lambdaParam.add(i);
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            if (value != null && Boolean.TRUE.equals(value.value)) {
                return new Value(obj);
            }
        }
        return new Value(null);
    }

    /**
     * 返回函数最后一个符合要求的元素的下标，不满足则返回-1。
     */
    static Value lastIndex(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(-1);
        }
        // Mirrors firstIndex but scans backwards with the full (element, index, list) parameters.
        // For [1,2,3] with a predicate of x>1 it returns 2.
        LambdaExpressionNode fNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        fNode = fNode.clone();
        for (int i=list.size() - 1;i>=0; i--) {
            Object obj = list.get(i);

            List lambdaParam = new ArrayList();
            lambdaParam.add(obj instanceof Value ? ((Value) obj).value : obj);
            lambdaParam.add(i);
            lambdaParam.add(list);
            fNode.prepareParameters(lambdaParam);
            Value value = fNode.compute(context);
            if (value != null && Boolean.TRUE.equals(value.value)) {
                return new Value(i);
            }
        }
        return new Value(-1);
    }

    static Value indexOf(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(-1);
        }
        // The argument is an ordinary expression, evaluated once before the scan, not a lambda.
        ExpressionNode fNode = expressionListNode.getExpressionList().get(0);
        Value conditionRet = fNode.compute(context);
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Objects.equals compares stored items against the evaluated value, so a list holding
            // Value wrappers matches only if Value.equals accepts the raw value.
            if (Objects.equals(item, conditionRet.value)) {
                return new Value(i);
            }
        }
        return new Value(-1);
    }

    static Value lastIndexOf(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(-1);
        }
        // Same as indexOf but scans from the end. For [a,b,a], searching for a returns 2.
        ExpressionNode fNode = expressionListNode.getExpressionList().get(0);
        Value conditionRet = fNode.compute(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            Object item = list.get(i);
            if (Objects.equals(item, conditionRet.value)) {
                return new Value(i);
            }
        }
        return new Value(-1);
    }

    static Value reverse(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // Reverses a copy, so the caller's list keeps its order.
        List resList = new ArrayList(list);
        Collections.reverse(resList);
        return new Value(resList);
    }

    /**
     * Removes duplicates by equals while keeping the first occurrence and the original order. Each
     * contains call scans the result list, so the cost grows quadratically with size.
     */
    static Value distinct(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value(new ArrayList());
        }
        List resList = new ArrayList();
        for (Object item : list) {
            if (!resList.contains(item)) {
                resList.add(item);
            }
        }
        return new Value(resList);
    }

    static Value join(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list.isEmpty()) {
            return new Value("");
        }
        // The first argument is evaluated once as the separator. For example, [1,2,3] joined with
        // "-" gives "1-2-3".
        ExpressionNode fNode = expressionListNode.getExpressionList().get(0);
        Value conditionRet = fNode.compute(context);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                // StringBuilder.append(Object) writes "null" for a null separator or a null
                // element.
                sb.append(conditionRet.value);
            }
            sb.append(list.get(i));
        }
        return new Value(sb.toString());
    }

    static Value repeat(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        List resList = new ArrayList();
        if (list.isEmpty()) {
            return new Value(resList);
        }
        ExpressionNode countNode = expressionListNode.getExpressionList().get(0);
        Value countRet = countNode.compute(context);
        // The count must be a Number and is truncated by intValue. A count of 0 or less leaves the
        // result empty, while 2 turns [a,b] into [a,b,a,b].
        int count = ((Number)countRet.value).intValue();
        for (int i = 0; i < count; i++) {
            resList.addAll(list);
        }
        return new Value(resList);
    }

    static Value slice(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // Context version 1 gives slice a different meaning: chunking, handled by slice_v1.
        if (context.getVersion() == 1) {
            return slice_v1(context, list, expressionListNode);
        }
        List resList = new ArrayList();
        if (list.isEmpty()) {
            return new Value(resList);
        }

        int length = list.size();
        int start = 0;
        int end = list.size();

        // start defaults to 0 when the argument is missing a numeric value, and end defaults to
        // the list size.
        ExpressionNode startNode = expressionListNode.getExpressionList().get(0);
        Value startRet = startNode.compute(context);
        if (startRet != null && startRet.value instanceof Number) {
            start = ((Number)startRet.value).intValue();
        }

        // A negative start counts from the end. For [a,b,c,d,e], slice(-2) makes start 3, and with
        // end 5 the result is [d,e].
        if (start < 0) {
            start += list.size();
        }
        start = Math.max(start, 0);
        start = Math.min(start, length);

        if (expressionListNode.getExpressionList().size() > 1) {
            ExpressionNode endNode = expressionListNode.getExpressionList().get(1);
            Value endRet = endNode.compute(context);
            if (endRet != null && endRet.value instanceof Number) {
                end = ((Number)endRet.value).intValue();
            } else {
                end = list.size();
            }
        }
        // end is not shifted for negative values. It is clamped to at least start and at most the
        // length, so slice(1,3) gives [b,c] while slice(1,-1) gives an empty list.
        end = Math.max(start, end);
        end = Math.min(end, length);

        // The subList view is copied so the result does not depend on the source list.
        List subList = new ArrayList(list.subList(start, end));
        return new Value(subList);
    }

    /**
     * used when the context version is 1: splits the list into chunks of the given size
     */
    public static Value slice_v1(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        List resList = new ArrayList();
        if (list.isEmpty()) {
            return new Value(resList);
        }
        // The first argument must evaluate to a Number giving the chunk size.
        ExpressionNode fNode = expressionListNode.getExpressionList().get(0);
        Value exp = fNode.compute(context);
        int sliceSize = ((Number)exp.value).intValue();
        // A size of 0 returns a flat copy instead of chunks.
        if (sliceSize == 0) {
            resList.addAll(list);
            return new Value(resList);
        }
        List tempList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // A new chunk starts once the current one would exceed sliceSize. With size 2,
            // [1,2,3,4,5] becomes [[1,2],[3,4],[5]].
            if (tempList.size() + 1 > sliceSize) {
                resList.add(tempList);
                tempList = new ArrayList();
            }
            tempList.add(list.get(i));
        }
        // The final, possibly partial chunk is always appended after the loop.
        resList.add(tempList);
        return new Value(resList);
    }

    static Value subArray(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // start defaults to 0 and finish to the list size when the matching argument is missing or
        // not a Number.
        int start = 0;
        ExpressionNode fNode = expressionListNode.getExpressionList().get(0);
        Value exp = fNode.compute(context);
        if (exp != null && exp.value instanceof Number) {
            start = ((Number)exp.value).intValue();
        } else {
            // A missing first argument is logged only in debug mode, while a missing second
            // argument is always logged.
            if (context.isDebug()) {
                KbdLog.e("the 1st arg is null while invoke subArray/subarray/subarrsy2/sub_array.");
            }
        }

        int finish = list.size();
        if (expressionListNode.getExpressionList().size() > 1) {
            ExpressionNode eNode = expressionListNode.getExpressionList().get(1);
            Value end = eNode.compute(context);
            if (end != null && end.value instanceof Number) {
                finish = ((Number)end.value).intValue();
            } else {
                KbdLog.e("the 2nd arg is null while invoke subArray/subarray/subarrsy2/sub_array.");
            }
        }
        // Negative indices are not adjusted, so any out-of-range pair is rejected. For size 5,
        // (1,3) yields elements 1 and 2, while (3,1) or (0,6) are rejected.
        if (start < 0 || start > finish || finish > list.size()) {
            KbdLog.e(String.format("sub_array function parameter invalid. list size : %s, start: %s, end: %s", list.size(), start, finish));
            // On invalid bounds the same list object is returned, not a copy.
            return new Value(list);
        }
        List tempList = new ArrayList(list.subList(start, finish));
        return new Value(tempList);
    }

    static Value concat(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // The result is a TemplateObjectArray, used as a List, rather than a plain ArrayList.
        List resList = new TemplateObjectArray();
        if (null != list && !list.isEmpty()) {
            resList.addAll(list);
        }
        ExpressionNode exp = expressionListNode.getExpressionList().get(0);
        Value arg = exp.compute(context);
        // Only a Collection argument is appended. Any other argument, including a single element,
        // is ignored, leaving just a copy of the source.
        if (arg != null && arg.value instanceof Collection ) {
            resList.addAll((Collection)arg.value);
        }
        return new Value((resList));
    }

    /**
     * Array.splice({}) deletes elements from the specified index
     * and inserts the new items at that index.
     *
     * @param context           context
     * @param list              the source list, which is left unchanged
     * @param expressionListNode the expressionListNode, include the parameters of "splice({})" function
     * @return                  a new list without the deleted elements and with the new items inserted
     */
    static Value splice(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // Without any argument the source list is returned unchanged and an error is logged.
        if (null == expressionListNode || expressionListNode.getExpressionList() == null ||
                expressionListNode.getExpressionList().isEmpty()) {
            KbdLog.e("splice function must has 1 parameter at least!");
            return new Value(list);
        }

        Value argOne = expressionListNode.getExpressionList().get(0).compute(context);
        int start = 0;
        if (argOne != null && argOne.value != null) {
            // A null first argument leaves start at 0. A non-Number value throws
            // ClassCastException.
            start = ((Number)argOne.value).intValue();
        }

        int deleteCount = 0;
        if (expressionListNode.getExpressionList().size() > 1) {
            Value argTwo = expressionListNode.getExpressionList().get(1).compute(context);
            if (argTwo != null && argTwo.value != null) {
                deleteCount = ((Number)argTwo.value).intValue();
            }
        } else {
            // With only a start, everything from start to the end is deleted. For [a,b,c,d,e],
            // splice(1) gives deleteCount 4 and the result [a]. splice(-2) gives deleteCount 3,
            // start 3 and the result [a,b,c].
            deleteCount = list.size() - Math.abs(start);
        }

        List newItems = null;
        if (expressionListNode.getExpressionList().size() > 2) {
            newItems = new ArrayList();
            // Arguments from index 2 on are evaluated in order as the items to insert, with null
            // Values inserted as null.
            for (int j = 2; j < expressionListNode.getExpressionList().size(); j++) {
                Value val = expressionListNode.getExpressionList().get(j).compute(context);
                newItems.add(val != null ? val.value : null);
            }
        }

        List newList = new ArrayList();
        // A negative start counts from the end and is clamped at 0.
        if (start < 0) {
            start = Math.max(start + list.size(), 0);
        }
        // The prefix before start is copied, with start clamped to the list size.
        newList.addAll(list.subList(0, Math.min(Math.max(start, 0), list.size())));
        if (newItems != null) {
            newList.addAll(newItems);
        }

        // The tail after the deleted range is appended. splice(1,2,x) on [a,b,c,d,e] gives prefix
        // [a], inserts x, then end 3 adds [d,e], producing [a,x,d,e].
        int end = start + deleteCount;
        if (end < list.size()) {
            List leftItems = list.subList(end, list.size());
            if (leftItems.size() > 0) {
                newList.addAll(leftItems);
            }
        }
        return new Value(newList);
    }

    static Value flatten(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        List resList = new ArrayList();
        if (list.isEmpty()) {
            return new Value(resList);
        }
        Value argVal = null;
        boolean fullFlat = true;
        // The optional first argument is a Boolean. true or absent flattens every nesting level,
        // false flattens one level, and a non-Boolean value keeps the default.
        if (!expressionListNode.getExpressionList().isEmpty()) {
            argVal = expressionListNode.getExpressionList().get(0).compute(context);
            if (argVal.value instanceof Boolean) {
                fullFlat = (Boolean) argVal.value;
            }
        }

        List immediateList = new ArrayList();
        // The top call passes true for currentFullFlat so that at least one level is always
        // expanded.
        flattenInto(immediateList, list, true, fullFlat);
        return new Value(immediateList);
    }

    // nested lists are expanded one level, or all levels when fullFalt is set
    private static void flattenInto(List resList, List list, boolean currentFullFlat, boolean fullFalt) {
        // Recursion is driven by currentFullFlat: nested lists are expanded while it is true, and
        // a deeper call gets currentFullFlat && fullFalt. With fullFalt false, [1,[2,[3]]] becomes
        // [1,2,[3]]; with true it becomes [1,2,3].
        for (int i = 0; i < list.size(); ++i) {
            Object obj = list.get(i);
            if (obj instanceof List) {
                if (currentFullFlat) {
                    flattenInto(resList, (List)obj, currentFullFlat && fullFalt, fullFalt);
                } else {
                    // Reached only below the first level when fullFalt is false, where inner lists
                    // are kept whole.
                    resList.add(obj);
                }
            } else {
                resList.add(obj);
            }
        }
    }

    static Value sum(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // A null list yields an int 0, whereas an empty list goes through the loop and yields a
        // double 0.0.
        if (list == null) {
            return new Value(0);
        }
        BigDecimal sum = new BigDecimal(0);
        for (Object obj : list) {
            if (obj instanceof Number) {
                // Numbers go through toString into BigDecimal so decimal values add without binary
                // rounding along the way.
                sum = sum.add(new BigDecimal(obj.toString()));
            } else if (obj instanceof String) {
                BigDecimal temp;
                try {
                     temp = new BigDecimal((String)obj);
                }catch(Throwable e) {
                    // An unparsable string counts as 1 and is logged rather than failing the sum.
                    temp = new BigDecimal(1);
                    KbdLog.e("error occur while parse number.");
                }
                sum = sum.add(temp);
            } else {
                // Any other element, null included, also adds 1. For [1,"2.5","x",null] the sum is
                // 1 + 2.5 + 1 + 1 = 5.5.
                sum = sum.add(new BigDecimal(1));
            }
        }
        // The exact BigDecimal total is converted to double only at the end.
        return new Value(sum.doubleValue());
    }

    static Value max(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list == null) {
            return Value.NULL;
        }
        BigDecimal maxNumber = null;
        BigDecimal crtNumber = null;
        // Numbers and numeric strings are compared as BigDecimal. Unparsable strings are logged
        // and skipped, and other types are skipped silently.
        for (Object obj : list) {
            if (obj instanceof Number) {
                crtNumber = new BigDecimal(obj.toString());
            } else if (obj instanceof String) {
                try {
                    crtNumber = new BigDecimal((String)obj);
                } catch(Throwable e) {
                    KbdLog.e("not a number." );
                    continue;
                }
            } else {
                continue;
            }

            // compareTo ignores scale, so 2 and "2.0" tie and the first one seen is kept.
            if (maxNumber == null || maxNumber.compareTo(crtNumber) < 0) {
                maxNumber = crtNumber;
            }
        }
        // When no numeric element was found, for example in an empty list, the Value holds null.
        return new Value(maxNumber != null ? maxNumber.doubleValue() : null);
    }

    static Value min(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if (list == null) {
            return Value.NULL;
        }
        BigDecimal minNumber = null;
        BigDecimal crtNumber = null;
        for (Object obj : list) {
            if (obj instanceof Number) {
                crtNumber = new BigDecimal(obj.toString());
            } else if (obj instanceof String) {
                try {
                    crtNumber = new BigDecimal((String)obj);
                } catch(Throwable e) {
                    KbdLog.e("not a number." );
                    continue;
                }
            } else {
                continue;
            }

            // Mirrors max with the comparison reversed. For [3,"1.5","x"] the result is 1.5.
            if (minNumber == null || minNumber.compareTo(crtNumber) > 0) {
                minNumber = crtNumber;
            }
        }
        return new Value(minNumber != null ? minNumber.doubleValue() : null);
    }

    public Value reduce(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // An empty list returns the evaluated initial value when one is given, otherwise
        // Value.NULL, and the lambda is never called.
        if(list.isEmpty()) {
            if (expressionListNode != null && expressionListNode.getExpressionList().size() > 1) {
                ExpressionNode argNode = expressionListNode.getExpressionList().get(1);
                Value argv = argNode.compute(context);
                return argv;
            } else {
                return Value.NULL;
            }
        }

        if (expressionListNode == null || expressionListNode.getExpressionList() == null ||
                expressionListNode.getExpressionList().isEmpty()) {
            return Value.NULL;
        }

        int indexStart = 0;
        Value result = null;
        Object resultValue = null;
        // With an initial value the fold starts at index 0. Without one, element 0 seeds the
        // accumulator and the fold starts at index 1.
        if(expressionListNode.getExpressionList().size() > 1) {
            ExpressionNode argNode = expressionListNode.getExpressionList().get(1);
            result = argNode.compute(context);
            resultValue = result !=null ? result.value : null;
        } else {
            resultValue = list.get(indexStart);
            result = new Value(resultValue);
            indexStart = 1;
        }

        // This lambda node is used directly, not cloned, so its prepared parameters are replaced
        // on each step.
        LambdaExpressionNode lambdaNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        int index = indexStart;
        for (int i = indexStart; i < list.size(); i++) {
            Object obj = list.get(i);
            List lambdaParam = new ArrayList();
            // Parameters are (accumulator, element, index, list), and elements are passed as
            // stored without unwrapping. For [1,2,3] with a+b and no initial value, the
            // accumulator goes 1, then 3, then 6.
            lambdaParam.add(resultValue);
            lambdaParam.add(obj);
            lambdaParam.add(index++);
            lambdaParam.add(list);
            lambdaNode.prepareParameters(lambdaParam);
            result = lambdaNode.compute(context);
            // A null result keeps the previous accumulator value for the next step, but result
            // itself still becomes null.
            if (result != null ) {
                resultValue = result.value;
            }
        }
        // Returns the last lambda result. For a one-element list without an initial value the loop
        // does not run, so the Value built from that element is returned.
        return result;
    }

    public Value reduceRight(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        if(list.isEmpty()) {
            if (expressionListNode != null && expressionListNode.getExpressionList().size() > 1) {
                ExpressionNode argNode = expressionListNode.getExpressionList().get(1);
                Value argv = argNode.compute(context);
                return argv;
            } else {
                return Value.NULL;
            }
        }

        if (expressionListNode == null || expressionListNode.getExpressionList() == null ||
                expressionListNode.getExpressionList().isEmpty()) {
            return Value.NULL;
        }

        // Folds from the right. Without an initial value the last element seeds the accumulator
        // and the loop starts at size-2. For [1,2,3] with a+b the accumulator goes 3, then 5, then
        // 6.
        int indexStart = list.size() - 1;
        Value result = null;
        Object resultValue = null;
        if(expressionListNode.getExpressionList().size() > 1) {
            ExpressionNode  argNode = expressionListNode.getExpressionList().get(1);
            result = argNode.compute(context);
            resultValue = result !=null ? result.value : null;
        } else {
            resultValue = list.get(indexStart);
            result = new Value(resultValue);
            indexStart -= 1;
        }

        LambdaExpressionNode lambdaNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);

        int index = indexStart;
        for (int i = indexStart; i >= 0; i--) {
            Object obj = list.get(i);
            List lambdaParam = new ArrayList();
            lambdaParam.add(resultValue);
            lambdaParam.add(obj);
            // The index passed counts down together with i, so it always equals the element's
            // position.
            lambdaParam.add(index--);
            lambdaParam.add(list);
            lambdaNode.prepareParameters(lambdaParam);
            result = lambdaNode.compute(context);
            if (result != null ) {
                resultValue = result.value;
            }
        }
        return result;
    }

    public Value sort(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // Lists of size 0 or 1 are returned as the same object; larger lists are sorted as a copy.
        if (list.isEmpty() || list.size() == 1) {
            return new Value(list);
        }
        List copyList = new ArrayList<>(list);
        final LambdaExpressionNode lambdaNode = (LambdaExpressionNode)expressionListNode.getExpressionList().get(0);
        // The lambda receives the two elements as (o1, o2). Its numeric result is reduced to its
        // sign: a positive result puts o1 after o2, and a negative one puts it before.
        Comparator comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                List lambdaParam = new ArrayList();
                lambdaParam.add(o1);
                lambdaParam.add(o2);
                lambdaNode.prepareParameters(lambdaParam);
                Value value = lambdaNode.compute(context);
                // A null result, a void-typed Value or a non-numeric value is treated as equal
                // (0).
                Object resultValue = value == null ? 0 : (value.type == void.class ? 0 : value.value);
                if (resultValue instanceof Number) {
                    double number = ((Number)resultValue).doubleValue();
                    // For example, a lambda returning a - b gives 1 for (5,2), -1 for (2,5) and 0
                    // for (4,4).
                    return 0.0 == Double.compare(0, number) ? 0 : number > 0 ? 1 : -1;
                } else {
                    return 0;
                }
            }
        };
        // Collections.sort is stable, so elements the lambda reports as equal keep their original
        // relative order.
        Collections.sort(copyList,comparator);
        return new Value(copyList);
    }

    public Value divide(ExpressionContext context, List list, ExpressionListNode expressionListNode) {
        // Always chunks through slice_v1, whatever the context version, so [1,2,3] divided by 2
        // gives [[1,2],[3]].
        return slice_v1(context, list, expressionListNode);
    }
}
