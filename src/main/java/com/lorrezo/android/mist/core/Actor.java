/*
 * Holds a template model and the monitor parameters taken from its implementation whenever the
 * model is set. It handles clicks whose data is a string: the environment's URL handler gets the
 * first chance, and the client info provider executes the URL otherwise.
 */
package com.lorrezo.android.mist.core;

import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.delegate.ViewDelegate;

import java.util.Map;

@Deprecated
public class Actor {
    TemplateModel model;
    Map<String, String> monitorParams;

    @Deprecated
    public Actor() {
    }

    public Actor(TemplateModel model) {
        // Goes through setTemplate so that monitorParams is filled from the model's implementation
        // as well.
        setTemplate(model);
    }

    public Map<String, String> getMonitorParams() {
        return monitorParams;
    }

    public TemplateModel getTemplate() {
        return model;
    }

    TemplateModel getTemplateImpl() {
        return model != null ? model.getImplement() : null;
    }

    public void setTemplate(TemplateModel model) {

        this.model = model;

        if (model != null) {
            // Casts the implementation to TemplateModelImpl, so any other implementation type
            // makes this throw ClassCastException; a null model leaves monitorParams at its
            // previous value.
            TemplateModelImpl templateModel = (TemplateModelImpl) model.getImplement();

            if (templateModel != null) {
                this.monitorParams = templateModel.obtainMonitorParams();
            }
        }
    }

    public void onClick(Env env, ViewDelegate delegate, Object data) {
        // Click data that is not a String is ignored; when the environment returns true, the URL
        // counts as handled and the fallback is skipped.
        if (data instanceof String) {
            if (env != null && env.onExecuteUrl(delegate, (String) data, getMonitorParams())) {
                return;
            }

            MistCore.getInstance().getConfig().getClientInfoProvider().executeUrl(delegate.getContext(), (String) data);
        }
    }
}
