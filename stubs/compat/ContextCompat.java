// Stand-in for AndroidX Core's ContextCompat: the permission check that the launch screen makes.
package compat;

import android.content.Context;

public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
