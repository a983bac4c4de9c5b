// Stand-in for CraftAR's search controller: what the finder gives each camera frame to.
package com.craftar;

import java.io.File;

public interface CraftARSearchController {
    void search(File frame);
}
