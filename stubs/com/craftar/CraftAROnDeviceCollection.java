// Stand-in for CraftAR's on-device collection: a bundle (zip) kept in the app's files, read on sync.
package com.craftar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CraftAROnDeviceCollection {
    final String id;
    final File bundle;
    String name;
    Map<String, byte[]> items;

    CraftAROnDeviceCollection(String id, File bundle) {
        this.id = id;
        this.bundle = bundle;
        this.name = id;
    }

    public String getName() {
        return name;
    }

    // No server here: syncing checks the stored bundle.
    public void sync(CraftAROnDeviceCollectionManager.SyncCollectionListener listener) {
        try {
            load();
            listener.syncSuccessful(this);
        } catch (IOException e) {
            listener.syncFailed(this, new CraftARError(CraftARError.ErrorCode.COLLECTION_BUNDLE_UNREADABLE, e.toString()));
        }
    }

    void load() throws IOException {
        Properties info = new Properties();
        Map<String, byte[]> references = read(Files.readAllBytes(bundle.toPath()), info);
        if (!id.equals(info.getProperty("id"))) {
            throw new IOException(bundle + " does not hold collection " + id);
        }
        loaded(info, references);
    }

    // Takes the name and references that read() found in this collection's bundle
    void loaded(Properties info, Map<String, byte[]> references) {
        name = info.getProperty("name", id);
        items = references;
    }

    // A bundle holds "collection.properties" (id, name) and one "items/<item code>" reference per item.
    static Map<String, byte[]> read(byte[] bundle, Properties info) throws IOException {
        Map<String, byte[]> references = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bundle))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("collection.properties")) {
                    info.load(zip);
                } else if (entry.getName().startsWith("items/")) {
                    references.put(entry.getName().substring(6), zip.readAllBytes());
                }
            }
        }
        if (info.getProperty("id") == null || references.isEmpty()) {
            throw new IOException("not a collection bundle");
        }
        return references;
    }
}
