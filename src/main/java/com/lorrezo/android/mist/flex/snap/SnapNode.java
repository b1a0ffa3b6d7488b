/*
 * Holds one template node in pre-parsed form so it can be turned into DisplayNodes many times. The
 * parse methods, called by SnapBuilder.parse, read repeat, vars, gone, class, style, children and
 * other keys into fields, a prototype DisplayNode and a list of attributes computed at render
 * time. During rendering, createDisplayNode expands a repeat into copies, and each copy goes
 * through createSingleNode. That method pushes local variables, checks gone, clones the prototype
 * and applies class styles, then computed attributes. It then attaches the node to its parent,
 * recurses into children and pops the variables. The ExpressionContext is shared across the whole
 * tree, so every push here is matched by a pop before the method returns.
 */
package com.lorrezo.android.mist.flex.snap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.TemplateEventObject;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.DisplayNodeFactory;
import com.lorrezo.android.mist.flex.node.NodeStyleParser;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.template.TemplateElement;
import com.lorrezo.android.mist.flex.template.TemplateParser;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SnapNode {
    private static transient IpChange $ipChange;

    public final static String KEY_REPEAT = "repeat";
    public final static String KEY_VARS = "vars";
    public final static String KEY_GONE = "gone";
    public final static String KEY_TYPE = "type";
    public final static String KEY_CLASS = "class";
    public final static String KEY_STYLE = "style";
    public final static String KEY_CHILDREN = "children";

    //私有变量
    private List<VariableItem> variables;

    //条件变量
    private boolean visible = false;
    /**
     * When set, this expression decides hiding at each render and visible is ignored.
     */
    private ExpressionNode goneExpression = null;

    //循环模式
    private boolean hasRepeat = false;
    /**
     * Fixed repeat from a literal count or list. It is used only when repeatExpression is null.
     */
    private RepeatInfo repeatInfo = null;
    /**
     * Recomputed on every render, so the number of copies can follow the data.
     */
    private ExpressionNode repeatExpression = null;

    //类型
    private String nodeType;

    //表达式属性
    private LinkedList<MutableAttribute> attributes = new LinkedList<>();

    //子节点
    private List<SnapNode> children = new ArrayList<>();

    //模版节点，创建时克隆
    private DisplayNode displayNode;

    //样式类表达式,如class="{{expression}}"
    private ExpressionNode classExpression = null;

    /**
     * The returned list holds the nodes created, but each node also attaches itself to parentNode
     * inside createSingleNode. The child loop in createSingleNode therefore ignores this return
     * value. Hidden copies add nothing, so the list may be empty.
     */
    public List<DisplayNode> createDisplayNode(MistContext context,
                                               ExpressionContext expressionContext, DisplayNode parentNode, int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1837319309")) {
            return (List<DisplayNode>) ipChange.ipc$dispatch("-1837319309", new Object[]{this, context, expressionContext, parentNode, Integer.valueOf(index)});
        }
        List<DisplayNode> children = new ArrayList<>();
        if (hasRepeat) {
            RepeatInfo info = repeatInfo;
            if (repeatExpression != null) {
                // compute result
                Object result = repeatExpression.compute(expressionContext).value;
                // A result that is not a number, list or object array gives null, and then no
                // copies are made.
                info = toRepeatInfo(result);
            }

            // A zero or negative count produces no nodes.
            if (info != null && info.repeatCount > 0) {
                // push index/item
                for (int repeatIndex = 0; repeatIndex < info.repeatCount; repeatIndex++) {
                    expressionContext.pushVariableWithKey("_index_", repeatIndex);
                    // With a list, the item is its element. With a plain count the item is a
                    // 1-based counter, so a repeat of 3 gives _index_ 0,1,2 and _item_ 1,2,3.
                    Object item = (info.repeatList != null) ? info.repeatList.get(repeatIndex) : repeatIndex + 1;
                    expressionContext.pushVariableWithKey("_item_", item);

                    // create child node
                    DisplayNode childNode = createSingleNode(context, expressionContext, parentNode, index, repeatIndex);
                    if (childNode != null) {
                        children.add(childNode);
                    }


                    // pop index/item
                    expressionContext.popVariableWithKey("_item_");
                    // Pops in reverse order of the pushes above, leaving the context as it was
                    // before this copy.
                    expressionContext.popVariableWithKey("_index_");
                }
            }
        } else {
            // A repeatIndex of -1 marks a node that is not repeated.
            DisplayNode childNode = createSingleNode(context, expressionContext, parentNode, index, -1);
            if (childNode != null) {
                children.add(childNode);
            }
        }
        return children;
    }


    /***
     * 将私有变量加入到表达式计算上下文中
     */
    private boolean pushVariables(ExpressionContext expressionContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1156381470")) {
            return ((Boolean) ipChange.ipc$dispatch("1156381470", new Object[]{this, expressionContext})).booleanValue();
        }
        // Returns whether anything was pushed, so the caller knows whether it must call
        // popVariables.
        if (variables == null || variables.isEmpty()) {
            return false;
        } else {
            for (VariableItem variableItem : variables) {
                // Each value is computed with the earlier entries of this list already pushed.
                Object value = TemplateExpressionUtil.computeExpression(variableItem.value, expressionContext);
                expressionContext.pushVariableWithKey(variableItem.key, value);
            }
            return true;
        }
    }

    /**
     * Requires variables to be non-null. Callers only reach it after pushVariables returned true.
     */
    private void popVariables(ExpressionContext expressionContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-213236051")) {
            ipChange.ipc$dispatch("-213236051", new Object[]{this, expressionContext});
            return;
        }
        for (VariableItem variableItem : variables) {
            expressionContext.popVariableWithKey(variableItem.key);
        }
    }

    private void applyStyleClasses(MistContext context, String className, DisplayNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-430871215")) {
            ipChange.ipc$dispatch("-430871215", new Object[]{this, context, className, node});
            return;
        }
        // Several class names separated by whitespace are applied in order, so a later class
        // overrides an earlier one on the same style key. Names with no Map style are skipped.
        String[] split = className.split("\\s+");
        for (String s : split) {
            Object style = context.templateModel.getTemplateStyle().get(s);
            if (style instanceof Map) {
                Map<String, Object> styles = new HashMap<>();
                expandStyleMap((Map<String, Object>) style, styles);
                for (Map.Entry<String, Object> entry : styles.entrySet()) {
                    DisplayNode.sNodeStyleParser.parseAttribute(entry.getKey(), entry.getValue(), node);
                }
            }
        }
    }

    public DisplayNode createSingleNode(MistContext context, ExpressionContext expressionContext, DisplayNode parentNode, int index, int repeatIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1146136279")) {
            return (DisplayNode) ipChange.ipc$dispatch("1146136279", new Object[]{this, context, expressionContext, parentNode, Integer.valueOf(index), Integer.valueOf(repeatIndex)});
        }
        // Variables are pushed before the gone check, so the gone expression can refer to them.
        boolean hasVar = pushVariables(expressionContext);
        if (goneExpression != null) {
            // The node is hidden when the expression is true; variables are popped before
            // returning null.
            if (ExpressionUtils.booleanValue(goneExpression.compute(expressionContext))) {
                if (hasVar) {
                    popVariables(expressionContext);
                }
                return null;
            }
        } else if (!visible){
            if (hasVar) {
                popVariables(expressionContext);
            }
            return null;
        }

        // create node
        DisplayNode currentNode = displayNode.clone();

        //处理styleClass
        if (classExpression != null) {
            Object styleClass = TemplateExpressionUtil.computeExpression(classExpression, expressionContext);
            // A class expression that does not yield a String adds no class styles.
            if (styleClass instanceof String) {
                applyStyleClasses(context, (String) styleClass, currentNode);
            }
        }


        // apply style attributes
        if (attributes != null && !attributes.isEmpty()) {
            // This runs after the class styles so explicit style values override them. Non-style
            // attributes go to the node's attribute parser or its extra attributes.
            for (MutableAttribute attribute : attributes) {
                if (attribute.styled) {
                    Object value = TemplateExpressionUtil.computeExpression(attribute.value, expressionContext);
                    DisplayNode.sNodeStyleParser.parseAttribute(attribute.key, value, currentNode);
                } else {
                    Object value = TemplateExpressionUtil.computeExpression(attribute.value, expressionContext);
                    AttributeParser parser = currentNode.getAttributeParser(attribute.key);
                    if (parser != null) {
                        parser.parse(attribute.key, value, currentNode);
                    } else {
                        currentNode.appendExtraNodeAttribute(attribute.key, value, false);
                    }
                }
            }
        }

        currentNode.resetMistContext(context);
        // attach to parent node
        currentNode.setParentNode(parentNode);
        currentNode.setNodeIndex(index, repeatIndex);
        currentNode.updateFlexNode();

        // A root node is not attached to a parent. For any other node, the parent stays
        // rasterizable only while every added child supports rasterizing.
        if(!currentNode.isRoot()) {
            parentNode.addSubNode(currentNode);
            parentNode.rasterize = parentNode.rasterize && (RasterizeSupport.isSupport(currentNode));
        }

        // process children
        if (children != null && !children.isEmpty()) {
            for (int i = 0; i < children.size(); ++i) {
                // i is the child's position in the template, so the copies of one repeated child
                // share an index and differ only by repeatIndex.
                children.get(i).createDisplayNode(context, expressionContext, currentNode, i);
            }
        }

       // apply event node
        currentNode.resetEventContext(expressionContext);

        // Popping last keeps the variables visible to the whole subtree built above.
        if (hasVar) {
            popVariables(expressionContext);
        }

        return currentNode;
    }

    /**
     * A Number gives only a count, truncated by intValue, so 2.7 gives 2 copies. A List or object
     * array gives both the items and their size. Anything else, including null, gives null.
     */
    private RepeatInfo toRepeatInfo(Object val) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "639644364")) {
            return (RepeatInfo) ipChange.ipc$dispatch("639644364", new Object[]{this, val});
        }
        RepeatInfo repeatInfo = null;
        if (val instanceof Number) {
            repeatInfo = new RepeatInfo();
            repeatInfo.repeatCount = ((Number) val).intValue();
        } else if (val instanceof List) {
            repeatInfo = new RepeatInfo();
            repeatInfo.repeatList = (List<?>) val;
            repeatInfo.repeatCount = repeatInfo.repeatList.size();
        } else if (val != null && val.getClass().isArray()) {
            repeatInfo = new RepeatInfo();
            repeatInfo.repeatList = Arrays.asList((Object[]) val);
            repeatInfo.repeatCount = repeatInfo.repeatList.size();
        }
        return repeatInfo;
    }

    public void parseRepeat(Map<String, Object> nodeData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "163560428")) {
            ipChange.ipc$dispatch("163560428", new Object[]{this, nodeData});
            return;
        }
        hasRepeat = nodeData.containsKey(KEY_REPEAT);
        if (!hasRepeat) {
            return;
        }
        Object val = nodeData.get(KEY_REPEAT);
        // If the value is an expression, the copy count is recomputed at each render. Otherwise
        // the raw value, not the parsed result, is converted once.
        Object result = new TemplateParser().parseTemplateElement(val, true);
        if (result instanceof ExpressionNode) {
            repeatExpression = (ExpressionNode) result;
            hasRepeat = true;
        } else {
            repeatInfo = toRepeatInfo(val);
            // A literal repeat that cannot be converted, such as a plain string, switches
            // repeating off.
            hasRepeat = (repeatInfo != null);
        }
    }

    public void parseLocalVariables(Map<String, Object> nodeData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1409603933")) {
            ipChange.ipc$dispatch("1409603933", new Object[]{this, nodeData});
            return;
        }
        // vars may be a single map or a list of maps. List order is kept, and entries that are not
        // maps are skipped.
        Object varObjects = nodeData.get(KEY_VARS);
        if (varObjects == null) {
            return;
        }

        variables = new ArrayList<>();
        if (varObjects instanceof List) {
            for (Object var : (List<?>) varObjects) {
                if (var instanceof Map) {
                    addVariables((Map<String, Object>) var);
                }
            }
        } else if (varObjects instanceof Map) {
            addVariables((Map<String, Object>) varObjects);
        }
    }

    private void addVariables(Map<String, Object> var) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "53676348")) {
            ipChange.ipc$dispatch("53676348", new Object[]{this, var});
            return;
        }
        if (var == null || var.isEmpty()) {
            return;
        }

        // Each map entry becomes one variable, in the map's iteration order, with its value parsed
        // as a template element.
        for (Map.Entry<String, Object> entry : var.entrySet()) {
            VariableItem item = new VariableItem();
            item.key = entry.getKey();
            item.value = new TemplateParser().parseTemplateElement(entry.getValue());
            variables.add(item);
        }
    }

    public void parseExist(Map<String, Object> nodeData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "923022054")) {
            ipChange.ipc$dispatch("923022054", new Object[]{this, nodeData});
            return;
        }
        // A missing or null gone means always visible. A Boolean is inverted, and any other value
        // is parsed.
        if (!nodeData.containsKey(KEY_GONE)) {
            visible = true;
            return;
        }
        Object goneObject = nodeData.get(KEY_GONE);
        if (goneObject instanceof Boolean) {
            visible = !((Boolean) goneObject).booleanValue();
        } else if (goneObject != null) {
            Object parseObject = new TemplateParser().parseTemplateElement(goneObject);
            if (parseObject instanceof ExpressionNode) {
                // visible is not read when goneExpression is set, because createSingleNode checks
                // the expression first.
                visible = false;
                goneExpression = (ExpressionNode) parseObject;
            } else {
                // A constant that is not an expression is decided once here. A true result hides
                // the node on every render.
                visible = !ExpressionUtils.booleanResult(parseObject);
            }
        } else {
            visible = true;
        }
    }

    public void convertNodeTemplate(MistContext context, Map<String, Object> nodeData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-108156512")) {
            ipChange.ipc$dispatch("-108156512", new Object[]{this, context, nodeData});
            return;
        }
        // Keys are removed so that the loop at the end sees only the remaining attribute and event
        // keys.
        Object childObj = nodeData.remove(KEY_CHILDREN);
        Object typeObj = nodeData.remove(KEY_TYPE);
        if (typeObj == null) {
            // Without a type, a node with children defaults to "stack" and one without children to
            // "".
            this.nodeType = childObj == null ? "" : "stack";
        } else {
            this.nodeType = String.valueOf(typeObj);
        }
        //创建默认的Node
        DisplayNode node = DisplayNodeFactory.produce(DisplayNodeFactory.getNodeType(nodeType), context);
        // Set when class is an expression. In that case the static class and style values are
        // stored as attributes instead of being applied to the prototype. They then run after the
        // computed class styles, so explicit style still wins.
        boolean changeToDynamic = false;
        HashMap<String, Object> evaluateStyle = new HashMap<>();
        //先处理class
        Object classObj = nodeData.remove(KEY_CLASS);
        Object classParseObj = new TemplateParser().parseTemplateElement(classObj);
        if (classParseObj instanceof ExpressionNode) {
            //class为表达式，样式在创建节点时计算
            changeToDynamic = true;
            classExpression = (ExpressionNode) classParseObj;
        } else if (classParseObj instanceof String) {
            String[] split = ((String) classParseObj).split("\\s+");
            for (String s : split) {
                Object templateStyle = context.templateModel.getTemplateStyle().get(s);
                if (templateStyle instanceof Map) {
                    HashMap<String, Object> cstyles = new HashMap<>();
                    expandStyleMap((Map<String, Object>) templateStyle, cstyles);
                    // Later class names overwrite earlier ones for the same key.
                    evaluateStyle.putAll(cstyles);
                }
            }
        }
        //然后处理style
        Object style = nodeData.remove(KEY_STYLE);
        if (style instanceof Map) {
            HashMap<String, Object> sstyles = new HashMap<>();
            expandStyleMap((Map<String, Object>) style, sstyles);
            // Inline style is merged after class styles, so it overrides them.
            evaluateStyle.putAll(sstyles);
        }
        if (changeToDynamic) {
            //保存style到attributes
            for (Map.Entry<String, Object> entry : evaluateStyle.entrySet()) {
                Object result = new TemplateParser().parseTemplateElement(entry.getValue());
                addAttribute(entry.getKey(), result, true);
            }
        } else {
            //直接赋值
            if (!evaluateStyle.isEmpty()) {
                // Constant values are applied to the prototype here. Values containing expressions
                // still go to the attributes list through setAttribute.
                applyStyleAttributes(node, evaluateStyle);
            }
        }
        // process children
        if (childObj instanceof List) {
            parseChildren(context, (List<?>) childObj);
        }
        for (Map.Entry<String, Object> entry : nodeData.entrySet()) {
            String key = entry.getKey();
            Object templateElement = new TemplateParser().parseTemplateElement(entry.getValue());
            // Keys starting with "on-" become event objects, and a "-once" suffix marks the event
            // as one-time, as in "on-tap-once". All other keys are node attributes.
            if (key.startsWith("on-")) {
                boolean once = key.endsWith("-once");
                node.getEventObjects().put(key, new TemplateEventObject(templateElement, once));
            } else {
                setAttribute(key, templateElement, node, false);
            }

        }
        this.displayNode = node;
    }

    /**
     * 展开style中同时设置方向的样式
     */
    private void expandStyleMap(Map<String, Object> hierarchyStyle, Map<String, Object> outStyle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1427132364")) {
            ipChange.ipc$dispatch("1427132364", new Object[]{this, hierarchyStyle, outStyle});
            return;
        }
        for (Map.Entry<String, Object> entry : hierarchyStyle.entrySet()) {
            String key = entry.getKey();
            if (NodeStyleParser.sMultiAttrs.contains(key)) {
                String[] executableStyleNames = StyleName.getSplitStyleNameList(key);
                // A shorthand key that StyleName does not know is dropped rather than copied
                // through.
                if (executableStyleNames == null) {
                    continue;
                }
                for (String splitStyleName : executableStyleNames) {
                    if (!outStyle.containsKey(splitStyleName)) {
                        outStyle.put(splitStyleName, entry.getValue());
                    }
                }
            } else {
                outStyle.put(key, entry.getValue());
            }
        }
    }

    private void applyStyleAttributes(DisplayNode displayNode, Map<String, Object> style) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "562818898")) {
            ipChange.ipc$dispatch("562818898", new Object[]{this, displayNode, style});
            return;
        }
        for (Map.Entry<String, Object> entry : style.entrySet()) {
            Object templateElement = new TemplateParser().parseTemplateElement(entry.getValue());
            setAttribute(entry.getKey(), templateElement, displayNode, true);
        }
    }

    private void addAttribute(String key, Object value, boolean isStyleAttr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1276599779")) {
            ipChange.ipc$dispatch("-1276599779", new Object[]{this, key, value, Boolean.valueOf(isStyleAttr)});
            return;
        }
        MutableAttribute attr = new MutableAttribute();
        attr.key = key;
        attr.value = value;
        attr.styled = isStyleAttr;
        // Marks values that contain expressions.
        attr.mutable = ((value instanceof ExpressionNode) || ((value instanceof TemplateElement) && ((TemplateElement) value).containsExpressions()));
        attributes.add(attr);
    }

    private void setAttribute(String key, Object value, DisplayNode displayNode, boolean isStyleAttr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-529553254")) {
            ipChange.ipc$dispatch("-529553254", new Object[]{this, key, value, displayNode, Boolean.valueOf(isStyleAttr)});
            return;
        }
        // Values containing expressions are deferred to render time. Constants are applied to the
        // prototype now and fall back to extra attributes when no parser accepts them.
        if (value instanceof ExpressionNode) {
            addAttribute(key, value, isStyleAttr);
        } else if (value instanceof TemplateElement) {
            if (((TemplateElement) value).containsExpressions()) {
                addAttribute(key, value, isStyleAttr);
            } else {
                if (isStyleAttr) {
                    // A false result means the style parser did not take the key, so the value is
                    // kept as an extra attribute.
                    boolean result = DisplayNode.sNodeStyleParser.parseAttribute(key, value, displayNode);
                    if (!result) {
                        displayNode.appendExtraNodeAttribute(key, value, isStyleAttr);
                    }
                } else {
                    // Non-style keys use the node's own parser for that key when one exists.
                    AttributeParser parser = displayNode.getAttributeParser(key);
                    if (parser != null) {
                        parser.parse(key, value, displayNode);
                    } else {
                        displayNode.appendExtraNodeAttribute(key, value, isStyleAttr);
                    }
                }
            }
        } else if (isStyleAttr) {
            boolean result = DisplayNode.sNodeStyleParser.parseAttribute(key, value, displayNode);
            if (!result) {
                displayNode.appendExtraNodeAttribute(key, value, isStyleAttr);
            }
        } else {
            AttributeParser parser = displayNode.getAttributeParser(key);
            if (parser != null) {
                parser.parse(key, value, displayNode);
            } else {
                displayNode.appendExtraNodeAttribute(key, value, isStyleAttr);
            }
        }

    }

    private void parseChildren(MistContext context, List<?> childObjList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1359742119")) {
            ipChange.ipc$dispatch("-1359742119", new Object[]{this, context, childObjList});
            return;
        }
        int size = childObjList.size();
        // Children that are not maps are skipped, so the list may end up shorter than the template
        // list.
        children = new ArrayList<>(size);
        for (Object childObj : childObjList) {
            if (childObj instanceof Map) {
                // checkedMap gives a type-checked view of the child map. The keys that
                // convertNodeTemplate removes from the child are therefore removed from the
                // original child map as well.
                SnapNode childNode = SnapBuilder.parse(context, Collections.checkedMap((Map) childObj, String.class, Object.class));
                children.add(childNode);
            }
        }
    }

    static class RepeatInfo {
        int repeatCount;
        /**
         * Stays null for a numeric repeat, and createDisplayNode then uses a counter as the item.
         */
        List<?> repeatList;
    }

    static class VariableItem {
        String key;
        Object value;
    }

    static class MutableAttribute {
        String key;
        Object value;
        boolean mutable = false;
        /**
         * Routes the value through the style parser instead of the node's attribute parsers.
         */
        boolean styled = false;
    }
}
