// Stand-in for Kotlin's set builder: a set over the keys of its map builder b, whose b() guards every change.
package z8;

import java.util.AbstractSet;
import java.util.Iterator;

public class h_2<E> extends AbstractSet<E> {
    public final b_2<E, Boolean> b = new b_2<E, Boolean>();

    @Override
    public boolean add(E element) {
        return b.put(element, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object element) {
        return b.remove(element) != null;
    }

    @Override
    public boolean contains(Object element) {
        return b.containsKey(element);
    }

    @Override
    public void clear() {
        b.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return b.keySet().iterator();
    }

    @Override
    public int size() {
        return b.size();
    }
}
