// Public door to zxing core's package-private Data Matrix look-ahead (HighLevelEncoder.lookAheadTest).
package com.google.zxing.datamatrix.encoder;

public final class LookAhead {
    private LookAhead() {
    }

    public static int test(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }
}
