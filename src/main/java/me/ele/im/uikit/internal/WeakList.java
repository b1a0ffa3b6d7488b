/*
 * List that holds its elements only through weak references, so they can be garbage-collected
 * while still listed. size first drops collected entries, and the iterator snapshots that size.
 * Because of this, get can still return null if an element is collected between the count and the
 * read. Insertion works through add(int, Object), but removing elements is not supported.
 */
package me.ele.im.uikit.internal;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class WeakList extends AbstractList {

    private ArrayList items = new ArrayList();

    public WeakList() {
    }

    public WeakList(Collection collection) {
        addAll(0, collection);
    }

    @Override
    public void add(int location, Object object) {
        items.add(location, new WeakReference(object));
    }

    @Override
    public Iterator iterator() {
        return new WeakListIterator();
    }

    @Override
    public int size() {
        removeReleased();
        return items.size();
    }

    @Override
    public Object get(int location) {
        // Does not purge collected entries, so indexes match the list as of the last size call and
        // a collected slot yields null.
        return ((WeakReference) items.get(location)).get();
    }

    /**
     * Removes the references whose objects have been garbage-collected.
     */
    private void removeReleased() {
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            WeakReference ref = (WeakReference) iter.next();
            if (ref.get() == null) {
                iter.remove();
            }
        }
    }

    private class WeakListIterator implements Iterator {

        private int size = WeakList.this.size();
        private int index = 0;

        public boolean hasNext() {
            return index < size;
        }

        public Object next() {
            return WeakList.this.get(index++);
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

    }

}
