// Stand-in for the chat kit's AIMMsgStructElement (one element of a structured message): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMMsgStructElement implements java.io.Serializable {
    public AIMMsgStructElementType elementType;
    public AIMMsgTextContent textContent;
    public AIMMsgStructElementUid uidElement;
    public AIMMsgStructElementAt atElement;

    public AIMMsgStructElement() {
    }

    public AIMMsgStructElement(AIMMsgStructElementType elementType, AIMMsgTextContent textContent, AIMMsgStructElementUid uidElement, AIMMsgStructElementAt atElement) {
        this.elementType = elementType;
        this.textContent = textContent;
        this.uidElement = uidElement;
        this.atElement = atElement;
    }

    public AIMMsgStructElementType getElementType() {
        return elementType;
    }

    public AIMMsgTextContent getTextContent() {
        return textContent;
    }

    public AIMMsgStructElementUid getUidElement() {
        return uidElement;
    }

    public AIMMsgStructElementAt getAtElement() {
        return atElement;
    }

    @Override
    public String toString() {
        return "AIMMsgStructElement{" + "elementType=" + elementType + ", textContent=" + textContent + ", uidElement=" + uidElement + ", atElement=" + atElement + "}";
    }
}
