// Stand-in for Kotlin's map builder: an insertion-ordered map that refuses changes once read-only.
package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MapBuilder<K, V> extends AbstractMap<K, V> {
    public boolean isReadOnly;
    private final Map<K, V> map = new LinkedHashMap<K, V>();

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        checkIsMutable();
        return map.put(key, value);
    }

    @Override
    public V remove(Object key) {
        checkIsMutable();
        return map.remove(key);
    }

    @Override
    public void clear() {
        checkIsMutable();
        map.clear();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // Entries can never be changed or removed through this view, unlike Kotlin's MapBuilder,
        // which allows it until built.
        return Collections.unmodifiableMap(map).entrySet();
    }
}
