// Stand-in for QR's byte matrix: width b, height c and rows d[height][width].
package r8;

public class b_2 {
    public final int b;
    public final int c;
    public final byte[][] d;

    public b_2(int width, int height) {
        b = width;
        c = height;
        d = new byte[height][width];
    }
}
