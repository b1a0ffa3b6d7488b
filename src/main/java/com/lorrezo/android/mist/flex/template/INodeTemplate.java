package com.lorrezo.android.mist.flex.template;

/**
 * A node of a template, parsed from its JSON form or decoded from its binary form.
 */
public interface INodeTemplate {
}
