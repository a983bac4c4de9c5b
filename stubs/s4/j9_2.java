// Stand-in for Firebase measurement's flags: g.a() gives the flags, E() the measurement flag (system property, default false).
package s4;

public class j9_2 {
    public static final j9_2 g = new j9_2();

    public j9_2 a() {
        return this;
    }

    public boolean E() {
        return Boolean.getBoolean("measurement.flag");
    }
}
