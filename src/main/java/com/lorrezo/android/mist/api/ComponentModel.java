/*
 * Holds a component's identifiers and its props. In this base class only getProps returns stored
 * data, while layout, param and styles return null and isLoaded reports false.
 */
package com.lorrezo.android.mist.api;

import com.lorrezo.android.mist.flex.template.TemplateObject;

public class ComponentModel {
    public String path;
    public String id;
    public String tag;
    public String hostComponentId;

    public TemplateObject props;

    public TemplateObject getProps() {
        return props;
    }

    public TemplateObject getLayout() {
        return null;
    }

    public Object getParam() {
        return null;
    }

    public TemplateObject getStyles() {
        return null;
    }

    public boolean isLoaded(){
        return false;
    }
}
