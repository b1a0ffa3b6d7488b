package com.lorrezo.android.mist.core;

import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.TemplateModel;

/**
 * A template of the legacy script form (its text opens with a "/******" marker), kept as that script.
 */
public class TextTemplateModelImpl extends TemplateModelImpl {
    private String script;

    public TextTemplateModelImpl(Env env, TemplateModel templateModel) {
        super(env, templateModel);
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getScript() {
        return script;
    }
}
