// Stand-in for CraftAR's listener for loading a collection into the on-device recogniser.
package com.craftar;

import java.util.List;

public interface SetOnDeviceCollectionListener {
    void collectionReady(List<CraftARError> errors);

    void setCollectionProgress(double progress);

    void setCollectionFailed(CraftARError error);
}
