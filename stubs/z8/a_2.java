// Stand-in for Kotlin's list builder: a list that refuses changes once built (j), with sub-list builders (q their parent).
package z8;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class a_2<E> extends AbstractList<E> {
    public final a_2<E> q;
    public boolean j;
    private final List<E> items;

    public a_2() {
        this(null, new ArrayList<E>());
    }

    private a_2(a_2<E> parent, List<E> items) {
        q = parent;
        this.items = items;
    }

    // A sub-list is read-only when its root is
    public void i() {
        if (q != null) {
            q.i();
        } else if (j) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        i();
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        i();
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        i();
        return items.remove(index);
    }

    @Override
    public a_2<E> subList(int fromIndex, int toIndex) {
        return new a_2<E>(this, items.subList(fromIndex, toIndex));
    }
}
