package com.lorrezo.android.mist.flex.node.pool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The views that one container made for its child nodes, handed out again on the next render to
 * nodes of the same key. Each render starts with resetPointer(); what the render didn't take back
 * is hidden by setUnusedViewsInvisible().
 */
public class ViewReusePool {

    /** A node that makes and reuses views; nodes with equal keys share views. */
    public interface InstanceCreator {
        Object key();

        View create(Context context);

        void reuse(View view);
    }

    private static final class Entry {
        final Object key;
        final View view;
        boolean used;

        Entry(Object key, View view) {
            this.key = key;
            this.view = view;
        }
    }

    private final ViewGroup owner;
    private final List<Entry> entries = new ArrayList<>();
    private int pointer;

    public ViewReusePool(ViewGroup owner) {
        this.owner = owner;
    }

    /**
     * The first view of this render's remaining ones that has the creator's key, reused; else a new
     * view from the creator.
     */
    public View obtainView(Context context, InstanceCreator creator) {
        Object key = creator.key();
        for (int i = pointer; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (!entry.used && key != null && key.equals(entry.key)) {
                entry.used = true;
                if (i == pointer) {
                    pointer++;
                }
                entry.view.setVisibility(View.VISIBLE);
                creator.reuse(entry.view);
                return entry.view;
            }
        }
        View view = creator.create(context);
        if (view != null) {
            Entry entry = new Entry(key, view);
            entry.used = true;
            entries.add(entry);
        }
        return view;
    }

    /** Starts a render: every view may be taken again. */
    public void resetPointer() {
        pointer = 0;
        for (Entry entry : entries) {
            entry.used = false;
        }
    }

    /** Hides the views of this container that the render didn't take. */
    public void setUnusedViewsInvisible() {
        for (Entry entry : entries) {
            if (!entry.used && entry.view.getParent() == owner) {
                entry.view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
