// Stand-in for a clock interface: the current time in milliseconds.
package j4;

public interface c_2 {
    long j();
}
