// Stand-in for zxing's package-private Data Matrix encoder interface: one encoding step over the encoder's context.
package datamatrix;

public interface Encoder {
    void encode(EncoderContext context);
}
