// Stand-in for a plain lock object of Firebase measurement.
package s4;

public class e8_2 {
}
