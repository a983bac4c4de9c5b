// Stand-in for zxing's package-private Data Matrix encoder context: the message, the position, the next mode and the codewords.
package datamatrix;

/**
 * Accepts any char; zxing rejects non-ISO-8859-1 messages.
 */
public class EncoderContext {
    public final String message;
    public int pos;
    public int newEncoding = -1;
    public final StringBuilder codewords = new StringBuilder();

    public EncoderContext(String message) {
        this.message = message;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }
}
