// Stand-in for Kotlin's empty list.
package y8;

import java.util.Collections;
import java.util.List;

public class i_2 {
    public static final List b = Collections.emptyList();
}
