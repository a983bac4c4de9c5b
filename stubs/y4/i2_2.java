// Stand-in for a supplier interface.
package y4;

public interface i2_2 {
    Object a();
}
