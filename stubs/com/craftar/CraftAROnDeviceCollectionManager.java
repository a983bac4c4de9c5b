// Stand-in for CraftAR's collection manager: adds bundles from the app's assets and finds stored ones.
package com.craftar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

public class CraftAROnDeviceCollectionManager {
    public interface AddCollectionListener {
        void collectionAdded(CraftAROnDeviceCollection collection);

        void addCollectionProgress(float progress);

        void addCollectionFailed(CraftARError error);
    }

    public interface SyncCollectionListener {
        void syncProgress(CraftAROnDeviceCollection collection, float progress);

        void syncSuccessful(CraftAROnDeviceCollection collection);

        void syncFinishedWithErrors(CraftAROnDeviceCollection collection, CraftARError error);

        void syncFailed(CraftAROnDeviceCollection collection, CraftARError error);
    }

    private static final CraftAROnDeviceCollectionManager instance = new CraftAROnDeviceCollectionManager();

    public static CraftAROnDeviceCollectionManager Instance() {
        return instance;
    }

    private File bundleFile(String id) {
        return new File(CraftARSDK.Instance().context.getFilesDir(), "craftar_" + id + ".zip");
    }

    public CraftAROnDeviceCollection get(String id) {
        File file = bundleFile(id);
        return file.exists() ? new CraftAROnDeviceCollection(id, file) : null;
    }

    public void addCollection(String assetName, AddCollectionListener listener) {
        CraftAROnDeviceCollection collection;
        try (InputStream in = CraftARSDK.Instance().context.getAssets().open(assetName)) {
            byte[] bundle = in.readAllBytes();
            Properties info = new Properties();
            Map<String, byte[]> references = CraftAROnDeviceCollection.read(bundle, info);
            String id = info.getProperty("id");
            Files.write(bundleFile(id).toPath(), bundle);
            collection = new CraftAROnDeviceCollection(id, bundleFile(id));
            collection.loaded(info, references);
        } catch (IOException e) {
            listener.addCollectionFailed(new CraftARError(CraftARError.ErrorCode.COLLECTION_BUNDLE_UNREADABLE, e.toString()));
            return;
        }
        listener.collectionAdded(collection);
    }
}
