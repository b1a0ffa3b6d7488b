/*
 * Base creator that turns one template into display nodes and later attaches them to a parent.
 * produce builds a single node into output when repeat is negative, builds repeat nodes into
 * outputNodes when it is positive, and builds nothing when it is zero. createNode runs a fixed
 * lifecycle of hooks, most of which do nothing here and are meant to be overridden. attachToParent
 * and attachRepeatToParent then link the results and update their Flex nodes.
 */
package com.lorrezo.android.mist.flex.node;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.template.INodeTemplate;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类为生成渲染节点/合并渲染属性的基类。
 * 主要提供以下功能：
 * 1. 抽象模板（来自MistXXX）向节点（DisplayNode）转换的算法；
 * 2. 定义了节点转换的生命周期；
 * 3. 对节点转化子生命周期中的属性转换提供基础支持。
 */
@SuppressWarnings("rawtypes")
public class AbsNodeCreator {

    public static final boolean DEBUG_COMPUTE_TIME = false;

    public long expComputeTime = 0;

    /**
     * 模板表达式中声明的自定义局部变量，需要在本节点及子节点生成之后重置
     */
    protected List<String> localIdentifiers = null;

    /**
     * 根据转化后的工作流程模版，非重复节点output代表输出节点
     */
    protected DisplayNode output;

    protected int repeat = -1;

    protected List iterableList = null;

    protected DisplayNodeBuilder.Options options;

    public int getRepeat() {
        return this.repeat;
    }

    /**
     * 此函数创建并返回一个node，也可能没有生成Node.
     */
    void produce(ExpressionContext expContext, MistContext context, DisplayNode parent, int nodeIndex, DisplayNodeBuilder.Options options) {
        // Each iteration pushes _index_ (0-based) and _item_, then pops both so they do not leak
        // into later siblings. _item_ is the list element, or i + 1 with no list, so repeat 3
        // gives items 1, 2, 3. When iterableList is set it must hold at least repeat elements.
        // Null results are dropped, so outputNodes can be shorter than repeat.
        if (this.repeat > 0) {
            outputNodes = new ArrayList<DisplayNode>();
            for (int i = 0; i < this.repeat; i++) {
                expContext.pushVariableWithKey("_index_", i);
                expContext.pushVariableWithKey("_item_", iterableList != null ? iterableList.get(i) : (i + 1));
                DisplayNode ret = this.createNode(expContext, context, parent, nodeIndex, i, options);
                expContext.popVariableWithKey("_index_");
                expContext.popVariableWithKey("_item_");

                if (ret != null) {
                    outputNodes.add(ret);
                }
            }
        } else if (this.repeat < 0) {
            output = this.createNode(expContext, context, parent, nodeIndex, -1, options);
        }
    }

    DisplayNode createNode(ExpressionContext expContext, MistContext context, DisplayNode parent, int nodeIndex, int repeatIndex,
                           DisplayNodeBuilder.Options options) {
        // For the root only, the removed marker is popped first and pushed again as true when the
        // gone check fails, so each root build sets it afresh.
        if (parent == null) {
            expContext.popVariableWithKey("__root_node_removed__");
        }

        // Locals are pushed before the gone check so that check can see them, and every return
        // path pops them to keep pushes and pops balanced.
        pushLocalVariables(expContext);
        if (!isNodeExistByGoneProperty(expContext)) {
            popLocalVariables(expContext);

            if (parent == null) {
                // 记录根节点已被移除
                expContext.pushVariableWithKey("__root_node_removed__", true);
            }

            return null;
        }

        DisplayNode ret = null;

        // Any Throwable from instantiation yields null and skips the whole lifecycle, but the
        // locals are still popped.
        try {
            ret = instantiationNode(expContext, context);
        } catch (Throwable e) {
            // ignore.
            popLocalVariables(expContext);

            return null;
        }

        // Basic properties come first, then styles, style class and attributes. The event key is
        // updated after attributes, and children are appended while this node's locals are still
        // pushed, so child templates can use them.
        this.basicProperty(expContext, context, parent, ret, nodeIndex, repeatIndex);
        this.preProcessStyles(expContext, context, ret);
        this.applyStyleClass(expContext, context, ret);
        this.applyAttributes(expContext, ret);
        ret.updateNodeEventKey();
        this.appendChildren(expContext, context, ret, options);

        popLocalVariables(expContext);

        return ret;
    }

    AbsNodeCreator popLocalVariables(ExpressionContext expContext) {
        // 移除表达式上下文中的局部变量，使得它们只对子模版有效
        if (localIdentifiers != null && !localIdentifiers.isEmpty()) {
            for (String key : localIdentifiers) {
                expContext.popVariableWithKey(key);
            }
        }
        return this;
    }

    /**
     * 创建节点，并将其记为输出节点
     */
    public DisplayNode instantiationNode(ExpressionContext expContext, MistContext context) {
        // output is overwritten on every call, so in repeat mode it ends up holding the last
        // created node.
        this.output = new DisplayNode(context);
        return this.output;
    }

    AbsNodeCreator basicProperty(ExpressionContext expContext, MistContext context, DisplayNode parent,
                                 DisplayNode ret, int nodeIndex, int repeatIndex) {
        // The starting rasterize flag comes from the item; attachToParent can later clear it once
        // children are attached.
        ret.rasterize = context.item.isRasterize();
        ret.setParentNode(parent);
        ret.setNodeIndex(nodeIndex, repeatIndex);

        return this;
    }

    protected AbsNodeCreator pushLocalVariables(ExpressionContext expContext) {
        return this;
    }

    protected void applyAttributeItem(String key, Object value, AttributeParser attributeParser,
                                      ExpressionContext expContext, DisplayNode ret) {
        // The raw value is evaluated as an expression first. filterRawProperty runs even when a
        // parser exists, and with no parser the value is otherwise ignored.
        Object computedValue = TemplateExpressionUtil.computeExpression(value, expContext);
        boolean isRawProperty = ret.filterRawProperty(key, computedValue);
        if (attributeParser != null) {
            attributeParser.parse(key, computedValue, ret);
        } else if (!isRawProperty && this.options.debug) {
            // 无法识别的属性，不做处理
        }
    }

    /**
     * 返回非重复节点的输出节点，返回前更新其Flex节点；
     * 重复节点请使用getOutputNodes方法获取。
     */
    @Deprecated
    public DisplayNode complete() {
        // Only the single output node gets its Flex node updated here; repeat results are not.
        if (this.output != null) {
            this.output.updateFlexNode();
        }
        return this.output;
    }

    public DisplayNode getOutput() {
        return output;
    }

    public List<DisplayNode> getOutputNodes() {
        return this.outputNodes;
    }

    /**
     * Both arguments are ignored.
     */
    public DisplayNode complete(ExpressionContext expContext, DisplayNode axml) {
        return complete();
    }

    /**
     * 添加子节点，由子类实现
     */
    AbsNodeCreator appendChildren(ExpressionContext expContext, MistContext context, DisplayNode node, DisplayNodeBuilder.Options options) {
        return this;
    }

    public AbsNodeCreator applyStyleClass(ExpressionContext expContext, MistContext context, DisplayNode node) {
        return this;
    }

    /**
     * 将节点挂载到父节点上，并更新其Flex节点
     */
    public void attachToParent(ExpressionContext expContext, DisplayNode parent, DisplayNode node) {
        // A null node is ignored. With a null parent, only the node's Flex node is updated.
        if (node != null) {
            if (parent != null) {
                node.setParentNode(parent);
                parent.addSubNode(node);

                // 此处开启栅格化的判断逻辑
                parent.rasterize = parent.rasterize && RasterizeSupport.isSupport(node);
            }

            node.updateFlexNode();
        }
    }

    public void attachRepeatToParent(ExpressionContext expContext, DisplayNode parentNode) {
        // outputNodes is null unless produce ran with a positive repeat.
        if (this.outputNodes != null) {
            for (DisplayNode child : this.outputNodes) {
                this.attachToParent(expContext, parentNode, child);
            }
        }
    }

    protected boolean checkRepeatModel(ExpressionContext expContext, DisplayNodeBuilder.Options options) {
        return false;
    }

    boolean isNodeExistByGoneProperty(ExpressionContext expContext) {
        // By default every node exists, so createNode never returns early here.
        return true;
    }

    public boolean needParseChildren(ExpressionContext expContext, DisplayNode node, List<? extends INodeTemplate> children) {
        return true;
    }

    protected void preProcessStyles(ExpressionContext expContext, MistContext context, DisplayNode node) {

    }

    public AbsNodeCreator applyAttributes(ExpressionContext expContext, DisplayNode ret) {
        return this;
    }

    /**
     * 渲染工作流程输出的节点列表（重复节点渲染结果）
     */
    protected List<DisplayNode> outputNodes;

    /**
     * 递归打印节点树中各节点的事件key
     */
    public static void printNodeTreeIdRecursive(DisplayNode nodeTreeId) {
        // Visits nodes depth-first, parent before children, logging each key at warning level.
        KbdLog.w("$nodeTreeId> " + nodeTreeId.getNodeEventKey());
        if (nodeTreeId.getSubNodes() != null) {
            for (DisplayNode sub : nodeTreeId.getSubNodes()) {
                printNodeTreeIdRecursive(sub);
            }
        }
    }
}
