package com.lorrezo.android.mist.flex.node.pool;

import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.flex.node.icon.IconComponent;
import com.lorrezo.android.mist.flex.node.icon.IconDrawable;
import com.lorrezo.android.mist.flex.node.image.ImageDrawable;
import com.lorrezo.android.mist.flex.node.text.TextDrawable;

/**
 * A kind of drawable that containers draw their content nodes with; it keys the pool that the
 * drawables of its kind go back to.
 */
public class Component {

    protected Component() {
    }

    /** The component whose pool takes drawables of this exact class, or null. */
    public static Component getComponent(Class<?> drawableClass) {
        if (drawableClass == NodeDrawable.class) {
            return ViewComponent.get();
        } else if (drawableClass == TextDrawable.class) {
            return TextComponent.get();
        } else if (drawableClass == ImageDrawable.class) {
            return ImageComponent.get();
        } else if (drawableClass == NodeDrawable.RestoreClipDrawable.class) {
            return RestoreClipComponent.get();
        } else if (drawableClass == IconDrawable.class) {
            return IconComponent.get();
        }
        return null;
    }
}
