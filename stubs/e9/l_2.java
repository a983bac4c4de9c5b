// Stand-in for Kotlin's one-argument function.
package e9;

public interface l_2 {
    Object c(Object value);
}
