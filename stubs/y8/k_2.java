// Stand-in for Kotlin's empty set.
package y8;

import java.util.Collections;
import java.util.Set;

public class k_2 {
    public static final Set b = Collections.emptySet();
}
