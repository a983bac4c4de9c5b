// Stand-in for Kotlin's int comparison helper.
package f9;

public class e {
    public static int f(int a, int b) {
        return Integer.compare(a, b);
    }
}
