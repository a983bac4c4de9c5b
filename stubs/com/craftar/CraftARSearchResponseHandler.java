// Stand-in for CraftAR's search callback: the results of one frame's search, or its failure.
package com.craftar;

import java.util.ArrayList;

public interface CraftARSearchResponseHandler {
    void searchResults(ArrayList<CraftARResult> results, long queryId, int timeElapsed);

    void searchFailed(CraftARError error, int timeElapsed);
}
