// Stand-in for a plain cache object of Firebase measurement.
package s4;

public class f8_2 {
}
