// Stand-in for CraftAR's SDK entry: a camera whose frames are files, and the finder that searches them.
package com.craftar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

/**
 * Frames are the files of the folder named by the craftar.frames property, searched one per 250 ms
 * on the main looper, not device camera images as in CraftAR, and the preview size is fixed at 640
 * by 480.
 */
public class CraftARSDK {
    private static final CraftARSDK instance = new CraftARSDK();
    private static final int FRAME_MS = 250;

    Context context;
    private final CraftARCamera camera = new CraftARCamera();
    private CraftARSearchController searchController;
    private Handler handler;
    private File[] frames = new File[0];
    private int nextFrame;

    private final Runnable searchNextFrame = new Runnable() {
        @Override
        public void run() {
            searchController.search(frames[nextFrame++]);
            if (nextFrame < frames.length) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public static CraftARSDK Instance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    // The camera's frames are the files of the folder named by the craftar.frames property, in name order.
    public void startCapture(CraftARActivityCompat activity) {
        if (handler != null) {
            stopFinder();
        }
        handler = new Handler(Looper.getMainLooper());
        frames = new File[0];
        nextFrame = 0;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.onCameraOpenFailed();
            return;
        }
        String folder = System.getProperty("craftar.frames");
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files != null) {
            Arrays.sort(files);
            frames = files;
        }
        activity.onPreviewStarted(640, 480);
    }

    public void setSearchController(CraftARSearchController controller) {
        searchController = controller;
    }

    public void startFinder() {
        handler.removeCallbacks(searchNextFrame);
        if (nextFrame < frames.length) {
            handler.postDelayed(searchNextFrame, FRAME_MS);
        }
    }

    public void stopFinder() {
        handler.removeCallbacks(searchNextFrame);
    }

    public CraftARCamera getCamera() {
        return camera;
    }
}
