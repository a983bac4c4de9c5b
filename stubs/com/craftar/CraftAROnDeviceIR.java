// Stand-in for CraftAR's on-device recogniser: scores each frame against the loaded collection's references.
package com.craftar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scores a frame by the share of its bytes that equal a reference's bytes at the same positions,
 * rather than by recognising the image as CraftAR does.
 */
public class CraftAROnDeviceIR implements CraftARSearchController {
    private static final CraftAROnDeviceIR instance = new CraftAROnDeviceIR();

    private Map<String, byte[]> items = new LinkedHashMap<>();
    private CraftARSearchResponseHandler handler;
    private long queryId;

    public static CraftAROnDeviceIR Instance() {
        return instance;
    }

    public CraftARSearchController getSearchController() {
        return this;
    }

    public void setCraftARSearchResponseHandler(CraftARSearchResponseHandler handler) {
        this.handler = handler;
    }

    public void setCollection(CraftAROnDeviceCollection collection, SetOnDeviceCollectionListener listener) {
        if (collection.items == null) {
            listener.setCollectionFailed(new CraftARError(CraftARError.ErrorCode.COLLECTION_BUNDLE_UNREADABLE,
                    "collection " + collection.id + " could not be read"));
            return;
        }
        items = collection.items;
        listener.collectionReady(new ArrayList<CraftARError>());
    }

    @Override
    public void search(File frame) {
        long start = System.currentTimeMillis();
        byte[] image;
        try {
            image = Files.readAllBytes(frame.toPath());
        } catch (IOException e) {
            handler.searchFailed(new CraftARError(CraftARError.ErrorCode.FRAME_UNREADABLE, e.toString()),
                    (int) (System.currentTimeMillis() - start));
            return;
        }
        ArrayList<CraftARResult> results = new ArrayList<>();
        for (Map.Entry<String, byte[]> item : items.entrySet()) {
            int score = score(image, item.getValue());
            if (score > 0) {
                results.add(new CraftARResult(item.getKey(), score));
            }
        }
        results.sort((a, b) -> b.getScore() - a.getScore());
        handler.searchResults(results, ++queryId, (int) (System.currentTimeMillis() - start));
    }

    // 0..100: the share of equal bytes, position by position, over the longer of frame and reference.
    private static int score(byte[] frame, byte[] reference) {
        int equal = 0;
        for (int i = 0; i < Math.min(frame.length, reference.length); i++) {
            if (frame[i] == reference[i]) {
                equal++;
            }
        }
        int length = Math.max(frame.length, reference.length);
        return length == 0 ? 0 : equal * 100 / length;
    }
}
