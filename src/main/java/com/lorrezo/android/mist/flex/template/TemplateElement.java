package com.lorrezo.android.mist.flex.template;

import java.util.Set;

/**
 * A parsed template map or list that knows whether it holds expressions to compute.
 */
public interface TemplateElement<K> {
    Object getValue();

    Object getValueAt(K index);

    boolean containsExpressions();

    boolean isEmpty();

    Set entrySet();
}
