/*
 * Builds a DisplayNode subtree from one template object by evaluating its expressions against a
 * shared ExpressionContext. checkRepeatModel sets how many nodes to build, and produce calls
 * createNode once per cycle, or once when repeat is negative. Each createNode call pushes the
 * template's local variables and checks visibility. It then creates the node, sets id, tag and
 * class, applies styles in layers and then attributes, and recurses into children through
 * DisplayNodeBuilder.makeNodeCreator before popping the variables. Built nodes are kept in output
 * or outputNodes, and the parent's appendChildren later joins them to the tree through
 * attachToParent or attachRepeatToParent.
 */
package com.lorrezo.android.mist.flex.node;

import android.os.Trace;
import android.text.TextUtils;

import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.PropertyHandler;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.template.TemplateElement;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NodeCreator extends AbsNodeCreator {
    public static final boolean DEBUG_COMPUTE_TIME = false;
    /**
     * Template object whose keys (repeat, vars, gone, a:if, id, class, style, children and event
     * keys) drive everything this creator builds.
     */
    protected TemplateObject tplNode;

    public long expComputeTime = 0;//计算表达式时间


    /**
     * Stores options in the inherited field; applyAttributes reads this stored copy for debug
     * logging, while the other methods use the options passed to them.
     */
    public NodeCreator(TemplateObject tplNode, DisplayNodeBuilder.Options options) {
        this.tplNode = tplNode;
        this.options = options;
    }

    @Override
    public int getRepeat() {
        return repeat;
    }

    @Override
    protected boolean checkRepeatModel(ExpressionContext expCtx, DisplayNodeBuilder.Options options) {
        // Without a "repeat" key the inherited repeat value is left as it is and false is
        // returned.
        boolean hasRepeat = tplNode.containsKey("repeat");
        if(hasRepeat){
            Object repeatObject = tplNode.getValueAt("repeat");
            if(repeatObject instanceof Number) {
                // A plain number only sets the count; iterableList stays unset, so produce
                // supplies 1-based numbers as _item_.
                this.repeat = ((Number) repeatObject).intValue();
            }else if(repeatObject instanceof TemplateObjectArray) {
                iterableList = (List)repeatObject;
                this.repeat = iterableList.size();
            }else if (repeatObject instanceof ExpressionNode) {
                // The expression result picks the mode: null gives 0, a Number gives a count, a
                // List or an Object[] array is iterated, and any other non-null value becomes a
                // one-element list. For example, a String[] of three names gives repeat 3.
                Value v = ((ExpressionNode) repeatObject).compute(expCtx);
                if(v == null) {
                    this.repeat = 0;
                    if (options.debug) {
                        KbdLog.w("exp$> repeat obj is null.");
                    }
                }else if (v.value instanceof Number) {
                    this.repeat = ((Number) v.value).intValue();
                }else if (v.value instanceof List) {
                    iterableList = (List)v.value;
                    this.repeat = iterableList.size();
                }else if(v.value != null){
                    if (v.value.getClass().isArray()) {
                        // The cast assumes an array of objects; Arrays.asList wraps it without
                        // copying.
                        iterableList = Arrays.asList((Object[])v.value);
                        this.repeat = iterableList.size();
                    }else {
                        this.repeat = 1;
                        iterableList = Collections.singletonList(v.value);
                    }
                }else {
                    this.repeat = 0;
                }
            }
        }
        return hasRepeat;
    }

    @Override
    void produce(ExpressionContext expCtx, MistContext mistCtx, DisplayNode parentNode, int nodeIndex, DisplayNodeBuilder.Options options) {
        // Zero builds nothing, a positive count builds one node per cycle into outputNodes, and a
        // negative value builds a single node with cycle index -1.
        if(repeat > 0) {
            outputNodes = new ArrayList<>();
            for (int i = 0; i < repeat; i++) {
                boolean hasExp = tplNode.containsExpressions();
                if (hasExp){
                    // _index_ and _item_ are pushed only when the template has expressions, since
                    // nothing else can read them. For repeat 3 from a number, _index_ runs 0, 1, 2
                    // and _item_ runs 1, 2, 3.
                    expCtx.pushVariableWithKey("_index_", i);
                    expCtx.pushVariableWithKey("_item_", iterableList != null ? iterableList.get(i) : i + 1);
                }
                DisplayNode output = createNode(expCtx, mistCtx, parentNode, nodeIndex, i, options);
                if (hasExp) {
                    expCtx.popVariableWithKey("_index_");
                    expCtx.popVariableWithKey("_item_");
                }
                // Cycles whose node is gone return null and are left out, so outputNodes can be
                // shorter than repeat.
                if (output != null) {
                    outputNodes.add(output);
                }
            }
        }else if(repeat < 0) {
            output = createNode(expCtx, mistCtx, parentNode, nodeIndex, -1, options);
        }
    }

    /**
     * 创建Node实例对象
     */
    @Override
    DisplayNode createNode(ExpressionContext expCtx, MistContext mistCtx, DisplayNode parentNode, int nodeIndex, int cycleIndex, DisplayNodeBuilder.Options options) {
        Trace.beginSection("NodeCreator#createNode");
        // For a root node the __root_node_removed__ marker is popped first and pushed again as
        // true only if the root turns out to be gone.
        if (parentNode == null) {
            expCtx.popVariableWithKey("__root_node_removed__");
        }
        // Local variables are pushed before the visibility check so that gone or a:if expressions
        // can use them, and they are popped on every return path below.
        pushLocalVariables(expCtx);
        //step 1:检测是否显示
        if (!isNodeExistByGoneProperty(expCtx)) {
            popLocalVariables(expCtx);
            Trace.endSection();
            if (parentNode == null) {
                expCtx.pushVariableWithKey("__root_node_removed__", true);
            }
            return null;
        }
        DisplayNode newNode = null;
        try {
            //step 2:创建 Node对象
            newNode = instantiationNode(expCtx, mistCtx);
        } catch (Throwable t) {
            popLocalVariables(expCtx);
            Trace.endSection();
            return null;
        }
        //Step 3:设置基础属性
        basicProperty(expCtx, mistCtx, parentNode, newNode, nodeIndex, cycleIndex);
        //Step 4:处理样式(先处理 style\class,再处理inline-style)
        preProcessStyles(expCtx, mistCtx, newNode);
        applyStyleClass(expCtx, mistCtx, newNode);
        //Step 5:对nodeNode的属性、事件赋值
        applyAttributes(expCtx, newNode);
        newNode.updateNodeEventKey();
        //Step 6:递归创建子节点
        appendChildren(expCtx, mistCtx, newNode, options);
        popLocalVariables(expCtx);
        Trace.endSection();
        return newNode;
    }

    @Override
    protected NodeCreator pushLocalVariables(ExpressionContext expCtx) {
        // vars may be one object of name-to-expression pairs or an array of such objects. Each
        // value is computed and pushed in iteration order, so a later entry can read variables
        // pushed by earlier ones.
        TemplateElement vars = (TemplateElement) tplNode.getValueAt("vars");
        if(vars == null) {
            return this;
        }
        if(vars.isEmpty()){
            return this;
        }
        // Every pushed name is recorded here so popLocalVariables can pop exactly the same names.
        // A name that appears in two objects of an array is pushed and recorded twice.
        localIdentifiers = new ArrayList<>();
        if (vars instanceof TemplateObject) {
            Set<Map.Entry<String, Object>> e = ((TemplateObject) vars).entrySet();
            Iterator<Map.Entry<String, Object>> iterator = e.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> pair = iterator.next();
                Object value = pair.getValue();
                // Lambda nodes are pushed without evaluation so that expressions can call them
                // later, instead of storing a computed result.
                if (value instanceof LambdaExpressionNode) {
                    expCtx.pushVariableWithKey(pair.getKey(), value);
                }else {
                    expCtx.pushVariableWithKey(pair.getKey(), TemplateExpressionUtil.computeExpression(pair.getValue(), expCtx));
                }
                localIdentifiers.add(pair.getKey());
            }
        } else if (vars instanceof TemplateObjectArray) {
            Iterator objectIterator = ((TemplateObjectArray) vars).iterator();
            while (objectIterator.hasNext()) {
                Set<Map.Entry<String, Object>> e = ((TemplateObject) objectIterator.next()).entrySet();
                Iterator<Map.Entry<String, Object>> iterator = e.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> pair = iterator.next();
                    Object value = pair.getValue();
                    if (value instanceof LambdaExpressionNode) {
                        expCtx.pushVariableWithKey(pair.getKey(), value);
                    }else {
                        expCtx.pushVariableWithKey(pair.getKey(), TemplateExpressionUtil.computeExpression(pair.getValue(), expCtx));
                    }
                    localIdentifiers.add(pair.getKey());
                }
            }
        }
        return this;
    }
 
    @Override
    NodeCreator popLocalVariables(ExpressionContext expCtx) {
        // Pops each recorded name once per recorded push, keeping the context stack balanced with
        // pushLocalVariables.
        if(localIdentifiers == null || localIdentifiers.isEmpty()) { return this; }
        for(String name : localIdentifiers) {
            expCtx.popVariableWithKey(name);
        }
        return this;
    }
 
    @Override
    boolean isNodeExistByGoneProperty(ExpressionContext expCtx) {
        // In AppX mode visibility comes only from a:if: a missing key means visible, and a present
        // key with a null value means hidden.
        if (expCtx.isAppX()) {
            if (!tplNode.containsKey("a:if")) {
                return true;
            }
            Object a_ifObject = tplNode.getValueAt("a:if");
            if (a_ifObject != null) {
                return ExpressionUtils.booleanResult(TemplateExpressionUtil.computeExpression(a_ifObject, expCtx));
            }
            return false;
        }
        // Otherwise the gone value is computed, and the node exists unless the result is Boolean
        // true or the string "true". A missing gone key therefore counts as visible.
        Object gone = tplNode.getValueAt("gone");
        Object bGone = TemplateExpressionUtil.computeExpression(gone, expCtx);
        return (bGone == null || !Boolean.TRUE.equals(bGone)) && !"true".equals(bGone);
    }
 
    @Override
    public DisplayNode instantiationNode(ExpressionContext expCtx, MistContext mistCtx) {
        output = new DisplayNode(mistCtx);
        return  output;
    }
 
    @Override
    NodeCreator basicProperty(ExpressionContext expCtx, MistContext mistCtx, DisplayNode parentNode, DisplayNode newNode, int nodeIndex, int cycleIndex) {
        // The node starts with the item's rasterize flag; attachToParent may later clear it on the
        // parent.
        newNode.rasterize = mistCtx.item.isRasterize();
        newNode.setParentNode(parentNode);
        newNode.setNodeIndex(nodeIndex, cycleIndex);
        // on-create runs on every build of this node, including each repeat cycle. on-create-once
        // runs only while the item has not recorded that event for the node's event key.
        if (tplNode.containsKey("on-create")) {
            TemplateObject tplEventObject = (TemplateObject) tplNode.getValueAt("on-create");
            NodeEvent.builder(mistCtx)
                .setExpressionContext(expCtx)
                .setEventObject(tplEventObject)
                .setNode(newNode)
                .create("on-create")
                .invoke(newNode);
        }
        if (tplNode.containsKey("on-create-once") && !newNode.getMistContext().item.checkOnceEventTriggered("on-create-once", newNode.getNodeEventKey())) {
            TemplateObject tplEventObject = (TemplateObject) tplNode.getValueAt("on-create-once");
            NodeEvent.builder(mistCtx)
                .setExpressionContext(expCtx)
                .setEventObject(tplEventObject)
                .setNode(newNode)
                .create("on-create-once")
                .invoke(newNode);

        }
        // A non-empty id is saved on the node and registered with the item under "#"+id, so it can
        // be looked up by selector.
        String idName = getAttributeString("id", expCtx);
        if(!TextUtils.isEmpty(idName)) {
            newNode.id_2 = idName;
            newNode.getMistContext().item.pushNodeWithId("#" + newNode.id_2, newNode);
        }
        String tagName = getAttributeString("tag-name", expCtx);
        if(!TextUtils.isEmpty(tagName)) {
            newNode.tagName = tagName;
        }
        String styleClass = getAttributeString("class", expCtx);
        if(!TextUtils.isEmpty(styleClass)) {
            newNode.styleClass = styleClass;
        }
        return this;
    }

    /**
     * Literal strings are returned as they are, and expression results are turned into strings
     * with String.valueOf, so a null result becomes the text "null". Any other kind of value, or a
     * missing key, gives null.
     */
    private String getAttributeString(String key, ExpressionContext expCtx) {
        Object value = tplNode.getValueAt(key);
        if(value  instanceof String) {
            return (String)value;
        }
        if(value  instanceof ExpressionNode) {
            Object v = TemplateExpressionUtil.computeExpression(value, expCtx);
            if(v instanceof String) {
                return (String)v;
            }else {
                return String.valueOf(v);
            }
        }
        return null;
    }

    @Override
    public NodeCreator applyStyleClass(ExpressionContext expCtx, MistContext mistCtx, DisplayNode newNode) {
        // Style rules are applied from lowest to highest precedence: global rules for "<"+tag,
        // then for each class, then for "#"+id, then the style attribute, then inline-style.
        TemplateObject styles = mistCtx.item.getStyles();
        if(styles != null && !styles.isEmpty()) {
            //1.1元素名样式规则
            if(!TextUtils.isEmpty(newNode.tagName)) {
                String tagName = "<" + newNode.tagName;
                applyStyleNames(tagName, styles, newNode);
            }
            //1.2 class样式规则
            Object classObject = tplNode.getValueAt("class");
            // A class expression may compute a string or a list of names; applyStyleNames handles
            // both forms.
            if (classObject instanceof ExpressionNode) {
                applyStyleNames(TemplateExpressionUtil.computeExpression(classObject, expCtx), styles, newNode);
            } else if (classObject != null) {
                applyStyleNames(classObject, styles, newNode);
            }
            //1.3内联属性#id样式规则
            if(!TextUtils.isEmpty(newNode.id_2)) {
                String hashId = "#" + newNode.id_2;
                applyStyleNames(hashId, styles, newNode);
            }
        }
        //2.解析style
        if (tplNode.containsKey("style")) {
            applyAttributeItem("style", tplNode.getValueAt("style"), DisplayNode.sNodeStyleParser, expCtx, newNode);
        }
        //3.最高优先级inline-style局部样式
        if (tplNode.containsKey("inline-style")) {
            applyAttributeItem("inline-style", tplNode.getValueAt("inline-style"), DisplayNode.sInlineStyleParser, expCtx, newNode);
        }
        return this;
    }

    private void applyStyleNames(Object classNames, TemplateObject globalStyles, DisplayNode newNode) {
        if (classNames instanceof String) {
            // Names are split on single spaces, so "a  b" yields "a", "", "b" and the empty piece
            // is skipped. Each remaining name is registered as "."+name and gets its global style
            // if one exists.
            String classStr = ((String) classNames).trim();
            //可能是空格分隔多个样式名
            String[] classList = classStr.split(" ");
            if (classList.length > 1) {
                for (String cs : classList) {
                    String css = cs.trim();
                    if (!TextUtils.isEmpty(css)) {
                        newNode.getMistContext().item.pushNodeWithId('.' + css, newNode);
                        if (!TextUtils.isEmpty(css) && globalStyles.containsKey(css)) {
                            TemplateObject styles = (TemplateObject) globalStyles.getValueAt(css);
                            newNode.parseNodeStyle(styles);
                        }
                    }
                }
            }else {
                if(!TextUtils.isEmpty(classStr)) {
                    newNode.getMistContext().item.pushNodeWithId('.' + classStr, newNode);
                    if (globalStyles.containsKey(classStr)) {
                        TemplateObject styles = (TemplateObject) globalStyles.getValueAt(classStr);
                        newNode.parseNodeStyle(styles);
                    }
                }
            }
        } else if (classNames instanceof List) {
            // Names from a list only get their styles applied; unlike the string form, they are
            // not registered with the item.
            for (String str : (List<String>)classNames) {
                if(TextUtils.isEmpty(str) || !globalStyles.containsKey(str)) { continue;}
                TemplateObject styles = (TemplateObject) globalStyles.getValueAt(str);
                newNode.parseNodeStyle(styles);
            }
        }
    }

    @Override
    public NodeCreator applyAttributes(ExpressionContext expCtx, DisplayNode newNode) {
        // Goes through every template key, including structural ones, and leaves it to handlers
        // and parsers to decide which ones apply.
        for (Map.Entry<String, Object> entry : tplNode.entrySet()) {
            String name = entry.getKey();
            Env env = newNode.getMistContext().env;

            PropertyHandler handler = null;
            if (env != null) {
                // An extra property handler from Env gets the first chance at the attribute.
                // Post-compute handlers receive the raw template value instead of the computed
                // one, and a true return skips the default parsing.
                handler = env.getExtraPropertyHandler(name);
                if (handler != null) {
                    boolean isPostCompute = handler.isPostCompute(name);
                    Object propValue = isPostCompute ?  entry.getValue() : TemplateExpressionUtil.computeExpression(entry.getValue(), expCtx);
                    if(handler.handle(newNode, name, propValue)) { continue;}
                } 
            } 
            AttributeParser parser = newNode.getAttributeParser(name);
            // A skipped parser means the key is handled elsewhere, for example by basicProperty or
            // applyStyleClass.
            if (parser instanceof AttributeParser.SkippedAttributeParser) {
                continue;
            }
            // custom on- node event attribute parser
            if (parser == null && name.startsWith("on-")) {
                parser = DisplayNode.NODE_EVENT_PARSER;
            }
            if (parser instanceof DisplayNode.NodeEventParser) {
                DisplayNode.NodeEventParser eventParse = (DisplayNode.NodeEventParser) parser;
                Object eventObject = entry.getValue();
                // An event given as an expression is computed first, and a null result attaches no
                // handler.
                if (eventObject instanceof ExpressionNode) {
                    eventObject = TemplateExpressionUtil.computeExpression(eventObject, expCtx);
                    if (eventObject != null) {
                        eventParse.parse(name, eventObject, newNode, expCtx);
                    } else {
                        if (options.debug) {
                            KbdLog.d("event is null.");
                        }
                    }
                } else if (eventObject != null) {
                    eventParse.parse(name, eventObject, newNode, expCtx);
                }
            } else {
                // All other keys go through the generic attribute path with their raw value and
                // the parser found for them, which may be null.
                applyAttributeItem(name, entry.getValue(), parser, expCtx, newNode);
            }
        }
        return this;
    }
 
    @Override
    NodeCreator appendChildren(ExpressionContext expCtx, MistContext mistCtx, DisplayNode parentNode, DisplayNodeBuilder.Options options) {
        Object children = tplNode.getValueAt("children");
        // children must be a TemplateObjectArray when present, and needParseChildren can stop
        // child building before any child is looked at.
        TemplateObjectArray childrenObjArr = (TemplateObjectArray) children;
        Boolean needParse = needParseChildren(expCtx, parentNode, childrenObjArr);
        if (!needParse) {
            return this;
        }
        if (children != null) {
            // Tracks the a:if/a:elif/a:else chain: null means no chain is pending, true means a
            // branch has already been built, and false means every branch so far failed. For
            // children if(false), elif(true), else: the if leaves false, the elif computes true
            // and is built, and the else is skipped and resets the state to null.
            Boolean expression = null;
            for (int position = 0; position < childrenObjArr.size(); ++position) {
                Object element = childrenObjArr.getValueAt(position);
                // A child given as an expression is computed, and only a TemplateObject result is
                // built.
                if (element instanceof ExpressionNode) {
                    element = TemplateExpressionUtil.computeExpression(element, expCtx);
                }
                TemplateObject childTemplate = null;
                if (element instanceof TemplateObject) {
                    childTemplate = (TemplateObject) element;
                    // With no pending chain, a child carrying a:elif or a:else is built without
                    // its branch condition being checked here.
                    if (expression != null) {
                        if (expression) {//遇到未判断a:if\a:else则跳过
                            if (childTemplate.containsKey("a:elif")) {
                                continue;
                            }
                            if (childTemplate.containsKey("a:else")) {
                                expression = null;
                                continue;
                            }
                            expression = null;
                        } else {
                            if (childTemplate.containsKey("a:elif")) {
                                expression = ExpressionUtils.booleanResult(TemplateExpressionUtil.
                                    computeExpression(childTemplate.getValueAt("a:elif"), expCtx));
                                if (!expression) {
                                    continue;
                                }
                            } else {
                                expression = null;
                            }
                        }
                    }
                }
                NodeCreator creator = null;
                if (childTemplate != null) {
                    creator = DisplayNodeBuilder.makeNodeCreator(expCtx, mistCtx, childTemplate, parentNode, position, options);
                }
                if (creator != null) {
                    // A repeating child attaches all its cycle nodes and does not take part in the
                    // if/else chain. A child with repeat 0 builds nothing.
                    Boolean hasRepeat = creator.repeat > 0;
                    if (hasRepeat) { //repeat指令独立为一组节点
                        creator.attachRepeatToParent(expCtx, parentNode);
                    } else {
                        Boolean hasIf = childTemplate.containsKey("a:if");
                        if (hasIf) {
                            // The a:if outcome is whether the child creator produced a node, since
                            // a false a:if makes createNode return null.
                            expression = creator.output != null;
                        }

                        if (creator.output != null) {
                            creator.attachToParent(expCtx, parentNode, creator.output);
                        }
                    }
                }
            }
        }
        return this;
    }
 
    @Override
    public void attachToParent(ExpressionContext expCtx, DisplayNode parentNode, DisplayNode child) {
        if (child != null) {
            if (parentNode != null) {
                child.setParentNode(parentNode);
                parentNode.addSubNode(child);
                // The parent stays rasterized only while every attached child supports
                // rasterizing.
                parentNode.rasterize = parentNode.rasterize && RasterizeSupport.isSupport(child);
            }
            // The flex layout node is updated even when there is no parent, as happens for a root.
            child.updateFlexNode();
        }
    }
 
    @Override
    public void attachRepeatToParent(ExpressionContext expCtx, DisplayNode parentNode) {
        if (outputNodes != null) {
            for(DisplayNode node : outputNodes) {
                attachToParent(expCtx, parentNode, node);
            }
        }
    }
 
    @Override
    public DisplayNode complete(ExpressionContext expCtx, DisplayNode parentNode) {
        // Ignores both arguments and finalizes only the single output node; repeat nodes in
        // outputNodes are not updated here.
        return complete();
    }
 
    @Override
    @Deprecated
    public DisplayNode complete() {
        Trace.beginSection("DisplayNodeBuilder#complete");
        if (output != null){
            output.updateFlexNode();
        }
        Trace.endSection();
        return output;
    }
 
    @Override
    public DisplayNode getOutput() {
        return output;
    }
 
    @Override
    public List<DisplayNode> getOutputNodes() {
        return outputNodes;
    }

    @Override
    protected void preProcessStyles(ExpressionContext expCtx, MistContext mistCtx, DisplayNode newNode) {
        // 将默认样式注入到每个节点
        String tag = TextUtils.isEmpty(newNode.type) ? newNode.getTagName() : newNode.type;
        Map<String, Object> widgetStyles = (Map<String, Object>)mistCtx.templateModel.getExtraValue("_DEF_WIDGET_STYLE_");
        if(!TextUtils.isEmpty(tag) && widgetStyles != null) {
            Map<String, Object> tagStyles = (Map<String, Object>)widgetStyles.get(tag);
            if(tagStyles != null && !tagStyles.isEmpty()) {
                TemplateObject styles = new TemplateObject();
                styles.putAll(tagStyles);
                newNode.parseNodeStyle(styles);
            }
        }
        
        // For textarea nodes, a padding-bottom of 16px is written into the item's "<textarea"
        // style rule when show-count is missing, Boolean true or the string "true".
        if("textarea".equals(newNode.tagName)) {
            TemplateObject styles = mistCtx.item.getStyles();
            if(styles != null && !styles.isEmpty()){
                Object o = styles.get("<textarea");
                if(o instanceof Map) {
                    Map<String, Object> textareaStyles = (Map<String, Object>)o;
                    Object showCount = tplNode.get("show-count");
                    if(showCount == null || (showCount instanceof Boolean && ((Boolean)showCount).booleanValue()) 
                        || (showCount instanceof String && Boolean.parseBoolean((String)showCount))) {
                        // The item's style map itself is changed, so the padding stays for later
                        // nodes that read this rule. Because this runs before applyStyleClass, the
                        // tag rule applied next already includes it.
                        textareaStyles.put("padding-bottom", "16px");
                    }
                }
            }
        }
    }

    /**
     * Logs each node's event key in depth-first pre-order, with a parent always logged before its
     * children.
     */
    public static void printNodeTreeIdRecursive(DisplayNode node) {
        KbdLog.w("$nodeTreeId> " + node.getNodeEventKey());
        if (node.getSubNodes() != null) {
            for (DisplayNode subNode : node.getSubNodes()) {
                printNodeTreeIdRecursive(subNode);
            }
        }
    }
}
