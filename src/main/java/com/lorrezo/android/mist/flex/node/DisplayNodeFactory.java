/*
 * Maps template type names to integer codes, and codes to new DisplayNode instances.
 * DisplayNodeBuilder's default creators call getNodeType first, handle NOT_EXIST and ADDON
 * themselves, and pass the remaining codes to produce. Codes that have no case in produce, such as
 * NODE, LIST_VIEW, COMPONENT and COMPONENT_SLOT, yield a plain DisplayNode.
 */
package com.lorrezo.android.mist.flex.node;

import android.text.TextUtils;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.button.DisplayButtonNode;
import com.lorrezo.android.mist.flex.node.container.DisplayContainerNode;
import com.lorrezo.android.mist.flex.node.edit.DisplayInputNode;
import com.lorrezo.android.mist.flex.node.edit.DisplayTextAreaNode;
import com.lorrezo.android.mist.flex.node.edit.DisplayTextInputNode;
import com.lorrezo.android.mist.flex.node.gradient.LinearGradientNode;
import com.lorrezo.android.mist.flex.node.icon.DisplayIconNode;
import com.lorrezo.android.mist.flex.node.image.DisplayImageNode;
import com.lorrezo.android.mist.flex.node.paging.DisplayPagingNode;
import com.lorrezo.android.mist.flex.node.progress.DisplayProgressNode;
import com.lorrezo.android.mist.flex.node.scroll.DisplayScrollNode;
import com.lorrezo.android.mist.flex.node.text.DisplayTextNode;

import java.util.HashMap;

public class DisplayNodeFactory {

    /**
     * Filled once in the static block and only read afterwards; "stack" and "container" both map
     * to CONTAINER.
     */
    private static final HashMap<String, Integer> nodeTypeMap;
    static {
        nodeTypeMap = new HashMap<String, Integer>() {{
            put("stack", NodeType.CONTAINER);
            put("container", NodeType.CONTAINER);
            put("scroll", NodeType.SCROLL);
            put("text", NodeType.TEXT);
            put("button", NodeType.BUTTON);
            put("image", NodeType.IMAGE);
            put("paging", NodeType.PAGING);
            put("line", NodeType.LINE);
            put("linear-gradient", NodeType.LINEAR_GRADENT);
            put("textarea", NodeType.TEXT_AREA);
            put("list-view", NodeType.LIST_VIEW);
            put("component", NodeType.COMPONENT);
            put("slot", NodeType.COMPONENT_SLOT);
            put("text-field", NodeType.INPUT);
            put("icon", NodeType.ICON);
            put("text-input", NodeType.TEXT_INPUT);
            put("progress", NodeType.PROGRESS);
        }};
    }

    public static int getNodeType(String typeName) {
        // Null or empty names and names missing from the map give NOT_EXIST; e.g. "line" gives 7,
        // while "Line" gives -1 because the lookup is case-sensitive.
        return TextUtils.isEmpty(typeName) ? NodeType.NOT_EXIST : nodeTypeMap.get(typeName) != null ? nodeTypeMap.get(typeName) : NodeType.NOT_EXIST;
    }

    public static DisplayNode produce(int nodeType, MistContext mistContext) {
        // Each call returns a new node bound to the given context.
        switch (nodeType) {
            case NodeType.CONTAINER:
                return new DisplayContainerNode(mistContext);
            case NodeType.SCROLL:
                return new DisplayScrollNode(mistContext);
            case NodeType.TEXT:
                return new DisplayTextNode(mistContext);
            case NodeType.BUTTON:
                return new DisplayButtonNode(mistContext);
            case NodeType.IMAGE:
                return new DisplayImageNode(mistContext);
            case NodeType.PAGING:
                return new DisplayPagingNode(mistContext);
            case NodeType.LINE:
                return new DisplayLineNode(mistContext);
            case NodeType.LINEAR_GRADENT:
                return new LinearGradientNode(mistContext);
            case NodeType.TEXT_AREA:
                return new DisplayTextAreaNode(mistContext);
            case NodeType.INPUT:
                return new DisplayInputNode(mistContext);
            case NodeType.TEXT_INPUT:
                return new DisplayTextInputNode(mistContext);
            case NodeType.PROGRESS:
                return new DisplayProgressNode(mistContext);
            case NodeType.ICON:
                return new DisplayIconNode(mistContext);
            default:
                // Codes without a case, including NOT_EXIST, end up here.
                return new DisplayNode(mistContext);
        }
    }

    /**
     * Codes are compared by value in DisplayNodeBuilder and in the switch above, so each must stay
     * distinct; NOT_EXIST is the only negative one.
     */
    public static class NodeType {
        public static final int NOT_EXIST = -1;

        public static final int CONTAINER = 1;
        public static final int SCROLL = 2;
        public static final int TEXT = 3;
        public static final int BUTTON = 4;
        public static final int IMAGE = 5;
        public static final int PAGING = 6;
        public static final int LINE = 7;
        public static final int NODE = 8;
        public static final int ADDON = 9;
        public static final int LINEAR_GRADENT = 10;
        public static final int TEXT_AREA = 11;
        public static final int LIST_VIEW = 12;
        public static final int COMPONENT = 13;
        public static final int COMPONENT_SLOT = 14;
        public static final int INPUT = 15;
        public static final int ICON = 16;
        public static final int TEXT_INPUT = 17;
        public static final int PROGRESS = 18;
    }
}
