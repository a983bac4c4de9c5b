// Stand-in for the Data Matrix encoder context: the message, the position, the next mode and the codewords.
package n8;

public class d_2 {
    public final String a;
    public int f;
    public int g = -1;
    public final StringBuilder codewords = new StringBuilder();

    public d_2(String message) {
        a = message;
    }

    public char b() {
        return a.charAt(f);
    }

    public void e(char codeword) {
        codewords.append(codeword);
    }
}
