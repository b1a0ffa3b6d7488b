/*
 * One node of the decoded template tree, exposed as INodeTemplate. It carries int type, gone and
 * repeat fields and key/value index pairs for vars, style, properties and extra. Its child nodes
 * form the subtree below it. Fields are package-private and set by code in this package.
 */
package com.lorrezo.android.mist.flex.bytecode;

import com.lorrezo.android.mist.flex.template.INodeTemplate;

public class Node implements INodeTemplate {
    int           type;
    int           gone;
    Pair[]        vars;
    Pair[]        style;
    Pair[]        properties;
    Pair[]        extra;
    Node[]        children;
    int           repeat;

    public int getType() {
        return type;
    }

    public int getGone() {
        return gone;
    }

    public int getRepeat() {
        return repeat;
    }

    public Pair[] getVars() {
        return vars;
    }

    public Pair[] getStyle() {
        return style;
    }

    public Pair[] getProperties() {
        return properties;
    }

    public Pair[] getExtra() {
        return extra;
    }

    public Node[] getChildren() {
        return children;
    }
}
