/*
 * Wraps a decoded binary template: a version pair, a shared value list, a node tree and a
 * stylesheet, plus info whose int fields are indices into the value list. Most accessors resolve
 * those indices through valueAt. Controller, data and state are evaluated against an
 * ExpressionContext. For controller, data and state, an index of 0 means the item is absent, and
 * the method returns null.
 */
package com.lorrezo.android.mist.flex.bytecode;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BCTemplate {
    short            version;
    short            versionSub;
    BCValueList      values;
    Node[]           nodes;
    Info             info;
    StyleSheet       styleSheet;

    public static boolean checkFormat(byte[] data) {
        boolean isFormatLegal = false;
        // At least four bytes are required although only the first three are compared; a
        // three-byte array of 'M','S','T' is rejected.
        if (data != null && data.length > 3) {
            isFormatLegal = data[0] == 'M' && data[1] == 'S' && data[2] == 'T';
        }
        return isFormatLegal;
    }

    public short formatVersion() {
        return version;
    }

    public short formatSubVersion() {
        return versionSub;
    }

    public int valueTypeAt(int idx) {
        return values.valueTypeAt(idx);
    }

    public Object valueAt(int idx) {
        return values.valueAt(idx);
    }

    public <T> T valueAt(int idx, Class<T> clazz) {
        // clazz.cast returns null for a null value and throws ClassCastException when the stored
        // object has another type.
        return clazz.cast(values.valueAt(idx));
    }

    public Node getLayout() {
        // The first node is the root layout; an empty array throws.
        return nodes[0];
    }

    public Object getController(ExpressionContext context) {
        if (info != null && info.controller != 0) {
            Object controller;
            // value type 1 holds an expression node
            if (this.valueTypeAt(info.controller) == 1) {
                ExpressionNode node = this.valueAt(info.controller, ExpressionNode.class);
                controller = TemplateExpressionUtil.computeExpression(node, context);
            } else {
                controller = this.valueAt(info.controller);
            }
            if (controller == null) {
                return null;
            }
            // Whichever path produced it, a non-null controller is turned into its string form.
            return String.valueOf(controller);
        }
        return null;
    }

    public Object getDataInject(ExpressionContext context) {
        if (info != null && info.data != 0) {
            // Unlike getState, the raw value is passed to computeExpression even when it is null.
            return TemplateExpressionUtil.computeExpression(valueAt(info.data), context);
        }
        return null;
    }

    public Object getState(ExpressionContext context) {
        if (info != null && info.state != 0) {
            Object orgState = this.valueAt(info.state);
            return orgState == null ? null : TemplateExpressionUtil.computeExpression(orgState, context);
        }

        return null;
    }

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    public TemplateObject getExtra() {
        // Reads info.extra directly, without the zero check that getSubTemplates applies.
        return valueAt(info.extra, TemplateObject.class);
    }

    public List<Entry> getNotifications() {
        Pair[] notifications = info.notifications;
        if (notifications != null && notifications.length > 0) {
            // Each pair's key and value indices are resolved into an Entry in array order. An
            // empty or missing array gives null, not an empty list.
            List<Entry> results = new ArrayList<Entry>(notifications.length);
            for (Pair notification : notifications) {
                Entry entry = new Entry(this.valueAt(notification.key), this.valueAt(notification.value));
                results.add(entry);
            }
            return results;
        } else {
            return null;
        }
    }

    public TemplateObject getActions() {
        Pair[] actions = info.actions;
        if (actions != null && actions.length > 0) {
            TemplateObject result = new TemplateObject(actions.length);
            for (Pair action : actions) {
                // Keys must resolve to String values or the cast throws.
                result.put(this.valueAt(action.key, String.class), this.valueAt(action.value));
            }
            return result;
        } else {
            return null;
        }
    }

    public TemplateObject getSubTemplates() {
        TemplateObject result = null;
        if (info.extra != 0) {
            // The extra value is cast unchecked to a Map. Its "templates" entry is returned only
            // when it is a TemplateObject; otherwise the result is null.
            Map<String, Object> extra = this.valueAt(info.extra, Map.class);
            if (extra.containsKey("templates")) {
                Object templates = extra.get("templates");
                if (templates instanceof TemplateObject) {
                    result = (TemplateObject) templates;
                }
            }
        }
        return result;
    }
}
