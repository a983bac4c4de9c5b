// Stand-in for Kotlin's radix check before a number parse, for the radix the parse uses.
package f9;

public class d_2 {
    public static final int RADIX = 10;

    public static void d() {
        if (RADIX < Character.MIN_RADIX || RADIX > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + RADIX + " was not in valid range");
        }
    }
}
