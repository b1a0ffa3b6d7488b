// Stand-in for the chat kit's AIMMsgStructContent (a structured message's content): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public final class AIMMsgStructContent implements java.io.Serializable {
    public ArrayList<AIMMsgStructElement> elements;

    public AIMMsgStructContent() {
    }

    public AIMMsgStructContent(ArrayList<AIMMsgStructElement> elements) {
        this.elements = elements;
    }

    public ArrayList<AIMMsgStructElement> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return "AIMMsgStructContent{" + "elements=" + elements + "}";
    }
}
