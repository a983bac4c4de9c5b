// Stand-in for Kotlin's list builder: a list that refuses changes once built (isReadOnly), with sub-list builders that check their parent.
package collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no build(): isReadOnly is a public field set directly, whereas Kotlin's ListBuilder becomes
 * read-only through build().
 */
public class ListBuilder<E> extends AbstractList<E> {
    public final ListBuilder<E> parent;
    public boolean isReadOnly;
    private final List<E> items;

    public ListBuilder() {
        this(null, new ArrayList<E>());
    }

    private ListBuilder(ListBuilder<E> parent, List<E> items) {
        this.parent = parent;
        this.items = items;
    }

    // A sub-list is read-only when its root is
    public void checkIsMutable() {
        if (parent != null) {
            parent.checkIsMutable();
        } else if (isReadOnly) {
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
        checkIsMutable();
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        checkIsMutable();
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        checkIsMutable();
        return items.remove(index);
    }

    @Override
    public ListBuilder<E> subList(int fromIndex, int toIndex) {
        return new ListBuilder<E>(this, items.subList(fromIndex, toIndex));
    }
}
