// Public door to zxing core's package-private Data Matrix HighLevelEncoder helpers.
package com.google.zxing.datamatrix.encoder;

public final class HighLevelEncoderAccess {
    private HighLevelEncoderAccess() {
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }

    public static boolean isExtendedASCII(char ch) {
        return HighLevelEncoder.isExtendedASCII(ch);
    }
}
