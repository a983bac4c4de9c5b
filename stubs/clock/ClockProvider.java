// Stand-in for Firebase Performance's clock: elapsed time since boot, in microseconds.
package clock;

import android.os.SystemClock;

public class ClockProvider {
    // the int picks the clock in the real library; here there is only this one
    public ClockProvider(int kind) {
    }

    public long micros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }
}
