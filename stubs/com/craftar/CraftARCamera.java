// Stand-in for CraftAR's camera handle: keeps the flash mode it is given.
package com.craftar;

public class CraftARCamera {
    String flashMode;

    public void setFlashMode(String mode) {
        flashMode = mode;
    }
}
