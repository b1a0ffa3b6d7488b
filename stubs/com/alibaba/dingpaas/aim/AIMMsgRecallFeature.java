// Stand-in for the chat kit's AIMMsgRecallFeature (how a message was recalled): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;

public final class AIMMsgRecallFeature implements java.io.Serializable {
    public AIMMsgRecallType operatorType;
    public HashMap<String, String> extension;

    public AIMMsgRecallFeature() {
    }

    public AIMMsgRecallFeature(AIMMsgRecallType operatorType, HashMap<String, String> extension) {
        this.operatorType = operatorType;
        this.extension = extension;
    }

    public AIMMsgRecallType getOperatorType() {
        return operatorType;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "AIMMsgRecallFeature{" + "operatorType=" + operatorType + ", extension=" + extension + "}";
    }
}
