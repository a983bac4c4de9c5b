// Stand-in for Kotlin's map builder: an insertion-ordered map that refuses changes (b()) once read-only (x).
package z8;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class b_2<K, V> extends AbstractMap<K, V> {
    public boolean x;
    private final Map<K, V> map = new LinkedHashMap<K, V>();

    public void b() {
        if (x) {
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
        b();
        return map.put(key, value);
    }

    @Override
    public V remove(Object key) {
        b();
        return map.remove(key);
    }

    @Override
    public void clear() {
        b();
        map.clear();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }
}
