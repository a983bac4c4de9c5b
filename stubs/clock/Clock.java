// Stand-in for Play services' clock interface: the current time in milliseconds.
package clock;

/**
 * Declares only currentTimeMillis(), while Play services' Clock also declares elapsedRealtime()
 * and nanoTime().
 */
public interface Clock {
    long currentTimeMillis();
}
