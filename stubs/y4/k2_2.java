// Stand-in for an empty list constant.
package y4;

import java.util.Collections;
import java.util.List;

public class k2_2 {
    public static final List a = Collections.emptyList();
}
