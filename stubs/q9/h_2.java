// Stand-in for kotlinx's count of available processors.
package q9;

public class h_2 {
    public static final int a = Runtime.getRuntime().availableProcessors();
}
