// Stand-in for Kotlin's array collection helpers: add an array's elements, a fixed-size list view.
package y8;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class d_2 {
    public static <T> boolean l0(Collection<? super T> collection, T[] elements) {
        return Collections.addAll(collection, elements);
    }

    public static <T> List<T> h0(T[] elements) {
        return Arrays.asList(elements);
    }
}
