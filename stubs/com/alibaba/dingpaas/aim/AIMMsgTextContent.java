// Stand-in for the chat kit's AIMMsgTextContent (a record): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;

public final class AIMMsgTextContent implements java.io.Serializable {
    public String text;
    public HashMap<String, String> extension;

    public AIMMsgTextContent() {
    }

    public AIMMsgTextContent(String text, HashMap<String, String> extension) {
        this.text = text;
        this.extension = extension;
    }

    public String getText() {
        return text;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "AIMMsgTextContent{" + "text=" + text + ", extension=" + extension + "}";
    }
}
