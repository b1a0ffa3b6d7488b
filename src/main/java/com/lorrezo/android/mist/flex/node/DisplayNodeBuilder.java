/*
 * Turns a template node, either a parsed TemplateObject or a bytecode Node, into a DisplayNode by
 * way of a creator object. The root entry points resolve the node's type name and pick a creator,
 * then call checkRepeatModel, produce and complete on it in that order. Three static registries
 * map type names to class names, and a NodeModule in the MistContext's module registry can
 * override the creator and AppX stub maps for one context. When no creator is registered, the
 * default creators choose between a built-in factory node, an addon node backed by a stub class, a
 * container and a plain node.
 */
package com.lorrezo.android.mist.flex.node;

import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.bytecode.Node;
import com.lorrezo.android.mist.flex.node.addon.AddonNodeStub;
import com.lorrezo.android.mist.flex.node.addon.BlankAddonNodeStub;
import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;
import com.lorrezo.android.mist.flex.template.INodeTemplate;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.module.NodeModule;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class DisplayNodeBuilder {
    public static final boolean DEBUG_COMPUTE_TIME = false;
    /**
     * Type name to fully qualified NodeCreator class name, filled by registerNodeCreator and read
     * by instantiationAbsNodeCreatorWithType.
     */
    final static HashMap<String, String> sNodeCreatorMap = new HashMap<>();
    /**
     * Type name to AddonNodeStub class name; in the default creators, membership alone also makes
     * an otherwise unknown type an addon.
     */
    final static HashMap<String, String> sMistNodeInterfaceMap = new HashMap<>();
    /**
     * AppX counterpart of the stub map, consulted only when the context reports isAppX.
     */
    final static HashMap<String, String> sAppxNodeInterfaceMap = new HashMap<>();

    /**
     * Carries the expression context, the Mist context and the debug flag into every creator built
     * for one tree.
     */
    public static class Options {
        public ExpressionContext expressionContext;
        public MistContext mistContext;
        public boolean debug;

        @Deprecated
        public Options() {
        }

        public Options(ExpressionContext expressionContext, MistContext mistContext, boolean debug) {
            this.debug = debug;
            this.expressionContext = expressionContext;
            this.mistContext = mistContext;
        }
    }

    public static class Config {
        final boolean debug;

        public Config(boolean debug) {
            this.debug = debug;
        }
    }

    public interface OnNodeCreateCallback {
        void onNodeCreate(DisplayNode node, ExpressionContext expressionContext);
    }

    /**
     * A later registration for the same type replaces the earlier one; the class is only loaded
     * when a node of that type is built.
     */
    public static void registerNodeCreator(String type, String creatorClassName) {
        sNodeCreatorMap.put(type, creatorClassName);
    }

    public static void registerAddonNodeStub(String nodeType, String addonNodeStubName) {
        sMistNodeInterfaceMap.put(nodeType, addonNodeStubName);
    }


    public static void registerAppxAddonNodeStub(String nodeType, String addonNodeStubName) {
        sAppxNodeInterfaceMap.put(nodeType, addonNodeStubName);
    }

    public static DisplayNode fromTemplateNode(MistContext mistContext, TemplateObject templateObject, ExpressionContext expressionContext) {
        return fromTemplateNode(mistContext, templateObject, null, expressionContext);
    }

    public static DisplayNode fromTemplateNode(MistContext mistContext, TemplateObject templateObject, DisplayNode parentNode, ExpressionContext expressionContext) {
        // A missing context is logged and replaced with a fresh one whose debug flag follows
        // MistCore, so the build still runs.
        if (expressionContext == null) {
            KbdLog.e("expression context should not null!!!");
            expressionContext = new ExpressionContext();
            expressionContext.setDebug(MistCore.getInstance().isDebug());
        }

        // The root is built at child position 0, with the debug option taken from the expression
        // context.
        NodeCreator nodeCreator = makeNodeCreator(expressionContext, mistContext, templateObject, parentNode, 0, new Options(expressionContext, mistContext, expressionContext.isDebug()));
        if (nodeCreator != null) {
            DisplayNode node = nodeCreator.complete(expressionContext, parentNode);
            if (node != null) {
                // Only the root returned by this template path gets the isRoot extra attribute; a
                // null node is returned as is.
                node.appendExtraNodeAttribute("isRoot", true, false);
            }
            return node;
        }
        return null;
    }

    public static DisplayNode fromBinaryNode(MistContext mistContext, Node binaryNode, DisplayNode parentNode, ExpressionContext expressionContext) {
        // A missing context is replaced here without logging.
        if (expressionContext == null) {
            expressionContext = new ExpressionContext();
            expressionContext.setDebug(MistCore.getInstance().isDebug());
        }

        AbsNodeCreator nodeCreator = makeAbsNodeCreator(expressionContext, mistContext, binaryNode, parentNode, 0, new Options(expressionContext, mistContext, expressionContext.isDebug()));
        if (nodeCreator != null) {
            return nodeCreator.complete(expressionContext, parentNode);
        }
        return null;
    }

    @Deprecated
    public static NodeCreator makeNodeCreator(ExpressionContext expressionContext, MistContext mistContext, TemplateObject templateObject, DisplayNode parentNodeCreator, int parentChildPosition, Options option) {
        return (NodeCreator) makeAbsNodeCreator(expressionContext, mistContext, templateObject, parentNodeCreator, parentChildPosition, option);
    }

    /**
     * Trace sections must pair, so each return path ends the section opened here.
     */
    public static AbsNodeCreator makeAbsNodeCreator(ExpressionContext expressionContext, MistContext mistContext, INodeTemplate templateObject, DisplayNode parentNodeCreator, int parentChildPosition, Options option) {
        Trace.beginSection("DisplayNodeBuilder#makeNodeCreator");

        AbsNodeCreator nodeCreator = createCreatorForTemplate(expressionContext, mistContext, templateObject, option);
        if (nodeCreator == null) {
            Trace.endSection();
            return null;
        }

        // checkRepeatModel runs before produce, and every creator built here sees that order.
        nodeCreator.checkRepeatModel(expressionContext, option);
        nodeCreator.produce(expressionContext, mistContext, parentNodeCreator, parentChildPosition, option);

        Trace.endSection();
        return nodeCreator;
    }

    private static AbsNodeCreator createCreatorForTemplate(ExpressionContext expressionContext, MistContext mistContext, INodeTemplate templateObject, Options option) {
        // Starts empty so that a template without a type resolves to NOT_EXIST in the factory and
        // falls back to a container or plain node.
        String nodeType = "";
        if (templateObject instanceof TemplateObject) {
            TemplateObject templateObj = (TemplateObject) templateObject;
            Object typeValue = templateObj.getValueAt("type");
            Object nodeTypeValue = "";
            if (typeValue instanceof ExpressionNode) {
                // An expression type is evaluated against the current context, so the same
                // template can yield different node types for different data.
                nodeTypeValue = ((ExpressionNode) typeValue).compute(expressionContext).value;
            } else if (typeValue != null) {
                nodeTypeValue = typeValue;
            }

            // A non-String type value throws ClassCastException at this cast.
            nodeType = (String) nodeTypeValue;
            NodeCreator nodeCreator = instantiationNodeCreatorWithType(nodeType, templateObj, option);

            // A registered creator wins; otherwise DefaultNodeCreator decides from the name.
            return nodeCreator != null ? nodeCreator : new DefaultNodeCreator(templateObj, nodeType, option);
        } else if (templateObject instanceof Node) {
            Node templateNode = (Node) templateObject;
            // value type 1 marks an expression that yields the node type
            if (mistContext.bcTemplate.valueTypeAt(templateNode.getType()) == 1) {
                ExpressionNode typeExpressNode = mistContext.bcTemplate.valueAt(templateNode.getType(), ExpressionNode.class);
                Value typeValueO = typeExpressNode.compute(expressionContext);
                if (typeValueO != null) {
                    // A Value whose value is null becomes the string "null", which the factory
                    // does not know, so the defaults apply; a null Value leaves nodeType empty.
                    nodeType = String.valueOf(typeValueO.value);
                }
            } else {
                // Any other value type is read directly as the type string.
                nodeType = (String) mistContext.bcTemplate.valueAt(templateNode.getType());
            }

            AbsNodeCreator nodeCreator = instantiationAbsNodeCreatorWithType(nodeType, templateNode, option);
            return nodeCreator != null ? nodeCreator : new DefaultBinaryNodeCreator(templateNode, nodeType, option);
        }

        // Templates of any other kind produce no creator, and the callers then return null.
        return null;
    }

    @Deprecated
    public static NodeCreator instantiationNodeCreatorWithType(String nodeType, INodeTemplate templateObject, Options option) {
        return (NodeCreator) instantiationAbsNodeCreatorWithType(nodeType, templateObject, option);
    }

    /**
     * Returns null when no class name is found or anything fails, which makes
     * createCreatorForTemplate use a default creator.
     */
    public static AbsNodeCreator instantiationAbsNodeCreatorWithType(String nodeType, INodeTemplate templateObject, Options option) {
        Trace.beginSection("DisplayNodeBuilder#instantiationNodeCreatorWithType#" + nodeType);
        MistContext mistContext = option.mistContext;
        String creatorClassName = sNodeCreatorMap.get(nodeType);

        if (mistContext != null) {
            NodeModule module = mistContext.getModuleRegistry().getModule(NodeModule.class);
            if (module != null) {
                Map<String, String> nodeCreator = module.getNodeCreator();
                // A module entry replaces the static one even if its value is empty, which then
                // leaves this context with no registered creator for the type.
                if (nodeCreator != null && nodeCreator.containsKey(nodeType)) {
                    creatorClassName = nodeCreator.get(nodeType);
                }
            }
        }

        if (!TextUtils.isEmpty(creatorClassName)) {
            try {
                Class<? extends NodeCreator> cls = Class.forName(creatorClassName).asSubclass(NodeCreator.class);
                // The registered class must declare a public constructor taking (TemplateObject,
                // Options); the template is passed as its first argument.
                Constructor<? extends NodeCreator> constructor = cls.getConstructor(TemplateObject.class, Options.class);
                NodeCreator creator = constructor.newInstance(templateObject, option);
                return (AbsNodeCreator) creator;
            } catch (Throwable e) {
                KbdLog.e("error occur while find class for NodeCreator:" + creatorClassName, e);
                return null;
            } finally {
                // The finally ends the trace section on both the success and failure returns; the
                // empty-name path ends it below.
                Trace.endSection();
            }
        }

        Trace.endSection();

        return null;
    }

    /**
     * Used for every TemplateObject type that has no registered creator.
     */
    public static class DefaultNodeCreator extends NodeCreator {
        private String nodeTypeName;

        public DefaultNodeCreator(TemplateObject templateObject, String nodeTypeName, Options option) {
            super(templateObject, option);
            this.nodeTypeName = nodeTypeName;
        }

        @Override
        public DisplayNode instantiationNode(ExpressionContext expressionContext, MistContext mistContext) {
            // Built-in factory types are checked first, so a name such as "text" stays a
            // DisplayTextNode even if it is also registered as an addon.
            int nodeType = DisplayNodeFactory.getNodeType(nodeTypeName);
            String stubClass = sAppxNodeInterfaceMap.get(nodeTypeName);
            if (mistContext != null) {
                NodeModule nodeModule = mistContext.getModuleRegistry().getModule(NodeModule.class);
                if (nodeModule != null) {
                    Map<String, String> appXAddonNodeStub = nodeModule.getAppXAddonNodeStub();
                    // A module entry for the name overrides the static AppX stub.
                    if (appXAddonNodeStub != null && appXAddonNodeStub.containsKey(nodeTypeName)) {
                        stubClass = appXAddonNodeStub.get(nodeTypeName);
                    }
                }
            }
            // An unknown name becomes an addon when, in AppX mode, a stub name is known, or when
            // it is in the Mist stub map in either mode; e.g. a name registered through
            // registerAddonNodeStub maps to ADDON.
            if (DisplayNodeFactory.NodeType.NOT_EXIST == nodeType && ((mistContext.isAppX() && !TextUtils.isEmpty(stubClass)) || sMistNodeInterfaceMap.containsKey(nodeTypeName))) {
                nodeType = DisplayNodeFactory.NodeType.ADDON;
            }
            if (DisplayNodeFactory.NodeType.NOT_EXIST == nodeType) {
                // Names that are still unknown are chosen by shape: a template with a "children"
                // key becomes a container, any other a plain DisplayNode.
                if (tplNode.containsKey("children")) {
                    nodeType = DisplayNodeFactory.NodeType.CONTAINER;
                } else {
                    nodeType = DisplayNodeFactory.NodeType.NODE;
                }
            }

            DisplayNode node = null;
            try {
                if (nodeType == DisplayNodeFactory.NodeType.ADDON) {
                    String addonNodeStub = sMistNodeInterfaceMap.get(nodeTypeName);
                    if (mistContext.isAppX()) {
                        // In AppX mode the AppX stub replaces the Mist one; if the type was chosen
                        // only through the Mist map, stubClass can be null and the lookup below
                        // throws into the blank-stub fallback.
                        addonNodeStub = stubClass;
                    }
                    try {
                        Class<? extends AddonNodeStub> cls = Class.forName(addonNodeStub).asSubclass(AddonNodeStub.class);
                        node = new DisplayAddonNode(mistContext, cls);
                        node.type = this.nodeTypeName;
                    } catch (Throwable e) {
                        KbdLog.e("error occur while find class for AddonNodeStub:" + addonNodeStub, e);
                        // A stub class that cannot be loaded, or is not an AddonNodeStub, still
                        // yields an addon node backed by BlankAddonNodeStub with the requested
                        // type name.
                        node = new DisplayAddonNode(mistContext, BlankAddonNodeStub.class);
                        node.type = this.nodeTypeName;
                    }
                } else {
                    node = DisplayNodeFactory.produce(nodeType, mistContext);
                    node.type = this.nodeTypeName;
                }

            } catch (Throwable e) {
                String error = "Error occur while create DisplayNode instance, type=" + this.nodeTypeName;
                Log.e("MIST-SDK", error, e);
                // Other failures are logged and rethrown wrapped, so they reach the caller rather
                // than yielding null.
                throw new RuntimeException(error, e);
            }

            return node;
        }
    }

    /**
     * Bytecode counterpart of DefaultNodeCreator, following the same decision order.
     */
    public static class DefaultBinaryNodeCreator extends BinaryNodeCreator {
        private String nodeTypeName;

        public DefaultBinaryNodeCreator(Node templateObject, String nodeTypeName, Options option) {
            // Reads the bytecode template from option.mistContext, so the options must carry a
            // context.
            super(templateObject, option.mistContext.bcTemplate, option);
            this.nodeTypeName = nodeTypeName;
        }

        @Override
        public DisplayNode instantiationNode(ExpressionContext expressionContext, MistContext mistContext) {
            int nodeType = DisplayNodeFactory.getNodeType(nodeTypeName);
            String stubClass = sAppxNodeInterfaceMap.get(nodeTypeName);
            if (mistContext != null) {
                NodeModule nodeModule = mistContext.getModuleRegistry().getModule(NodeModule.class);
                if (nodeModule != null) {
                    Map<String, String> appXAddonNodeStub = nodeModule.getAppXAddonNodeStub();
                    if (appXAddonNodeStub != null && appXAddonNodeStub.containsKey(nodeTypeName)) {
                        stubClass = appXAddonNodeStub.get(nodeTypeName);
                    }
                }
            }
            if (DisplayNodeFactory.NodeType.NOT_EXIST == nodeType && ((mistContext.isAppX() && !TextUtils.isEmpty(stubClass)) || sMistNodeInterfaceMap.containsKey(nodeTypeName))) {
                nodeType = DisplayNodeFactory.NodeType.ADDON;
            }
            if (DisplayNodeFactory.NodeType.NOT_EXIST == nodeType) {
                // Here shape is judged by child count: one or more children gives a container.
                if (tplNode.getChildren().length > 0) {
                    nodeType = DisplayNodeFactory.NodeType.CONTAINER;
                } else {
                    nodeType = DisplayNodeFactory.NodeType.NODE;
                }
            }

            try {
                DisplayNode node;
                if (nodeType == DisplayNodeFactory.NodeType.ADDON) {
                    String addonNodeStub = sMistNodeInterfaceMap.get(nodeTypeName);
                    if (mistContext.isAppX()) {
                        addonNodeStub = stubClass;
                    }
                    try {
                        Class<? extends AddonNodeStub> cls = Class.forName(addonNodeStub).asSubclass(AddonNodeStub.class);
                        node = new DisplayAddonNode(mistContext, cls);
                        node.type = this.nodeTypeName;
                    } catch (Throwable e) {
                        KbdLog.e("error occur while find class for AddonNodeStub:" + addonNodeStub, e);
                        node = new DisplayAddonNode(mistContext, BlankAddonNodeStub.class);
                        node.type = this.nodeTypeName;
                    }
                } else {
                    node = DisplayNodeFactory.produce(nodeType, mistContext);
                    node.type = this.nodeTypeName;
                }

                return node;
            } catch (Throwable e) {
                String error = "Error occur while create DisplayNode instance, type=" + this.nodeTypeName;
                Log.e("MIST-SDK", error, e);
                throw new RuntimeException(error, e);
            }
        }
    }

}
