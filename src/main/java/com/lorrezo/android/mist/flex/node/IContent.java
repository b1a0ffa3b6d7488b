package com.lorrezo.android.mist.flex.node;

import android.content.Context;

import com.lorrezo.android.mist.flex.node.container.BaseContainer;

/**
 * A node that a container can draw as content of its own instead of mounting a child view.
 */
public interface IContent {
    Object getContent(Context context, BaseContainer parent);

    Object getContentWithViewReuse(Context context, BaseContainer parent, Object nullableContent);
}
