// Stand-in for the Data Matrix and collection helpers: mode look-ahead, extended-ASCII test, hash capacity.
package l4;

import com.google.zxing.datamatrix.encoder.LookAhead;

public class a_2 {
    public static int u(String msg, int startpos, int currentMode) {
        return LookAhead.test(msg, startpos, currentMode);
    }

    public static boolean q(char ch) {
        return ch >= 128 && ch <= 255;
    }

    // Capacity that holds n elements under HashMap's default load factor 0.75
    public static int v(int n) {
        return (int) Math.min(Integer.MAX_VALUE, n * 4L / 3 + 1);
    }
}
