// Stand-in for the Data Matrix encoder interface: one encoding step over the encoder's context.
package n8;

public interface c_2 {
    void b(d_2 context);
}
