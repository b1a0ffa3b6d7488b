/*
 * Builds the RenderNode for a type string and ref, choosing its class in a fixed order: a
 * registered addon stub gives an AddonRenderNode, else a Mist node creator for the type gives a
 * DisplayNodeRenderNode, else a plain RenderNode. The type is set on every result, and
 * RenderPerformer.get later switches on it.
 */
package me.ele.dynamic.mistx.render;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.AbsNodeCreator;
import com.lorrezo.android.mist.flex.node.DisplayNodeBuilder;
import com.lorrezo.android.mist.flex.template.TemplateObject;

import me.ele.dynamic.mistx.AndroidMistRender;
import me.ele.dynamic.mistx.render.addon.AddonRenderNode;
import me.ele.dynamic.mistx.render.addon.DisplayNodeRenderNode;

public class RendererNodeFactory {
    private static transient IpChange $ipChange;

    public static RenderNode createRendererNode(AndroidMistRender renderer, String type, int ref) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1036271694")) {
            return (RenderNode) change.ipc$dispatch("1036271694", new Object[]{renderer, type, ref});
        }

        final RenderNode newNode;

        final Class nodeClass = MistCore.findRegisteredAddonNodeStub(type);
        if (nodeClass != null) {
            newNode = new AddonRenderNode(renderer, ref, nodeClass);
        } else {
            // The creator is made from an empty TemplateObject and default options. Its node is
            // built with the item's expression context, so the renderer's MistContext and item
            // must be non-null here.
            final AbsNodeCreator creator = DisplayNodeBuilder.instantiationAbsNodeCreatorWithType(type, new TemplateObject(),
                    new DisplayNodeBuilder.Options());
            if (creator != null) {
                MistContext mistContext = renderer.getMistContext();
                newNode = new DisplayNodeRenderNode(renderer, ref,
                        creator.instantiationNode(mistContext.getMistItem().getExpressionContext(), mistContext));
            } else {
                newNode = new RenderNode(renderer, ref);
            }
        }

        newNode.setType(type);
        return newNode;
    }
}
