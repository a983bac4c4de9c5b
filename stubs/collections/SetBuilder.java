// Stand-in for Kotlin's set builder: a set over the keys of its backing map builder, whose checkIsMutable() guards every change.
package collections;

import java.util.AbstractSet;
import java.util.Iterator;

public class SetBuilder<E> extends AbstractSet<E> {
    public final MapBuilder<E, Boolean> backing = new MapBuilder<E, Boolean>();

    @Override
    public boolean add(E element) {
        return backing.put(element, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object element) {
        return backing.remove(element) != null;
    }

    @Override
    public boolean contains(Object element) {
        return backing.containsKey(element);
    }

    @Override
    public void clear() {
        backing.clear();
    }

    @Override
    public Iterator<E> iterator() {
        // Its remove() always throws, while Kotlin's SetBuilder iterator can remove as long as the
        // set is mutable.
        return backing.keySet().iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
