package app.reward2;

import android.hardware.Camera;

/**
 * 文 件 名: CameraInfo
 * 描    述: 摄像头像素. Opening a camera needs the CAMERA permission; callers ask for it first.
 */
public class CameraInfo {

    /**
     * Pixels of the back camera's largest picture size, 0 when there is none.
     */
    public static long getBackCameraSize() {
        return getCameraSize(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static long getFrontCameraSize() {
        return getCameraSize(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static long getCameraSize(int facing) {
        long maxPixels = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing != facing) continue;
            Camera camera = null;
            try {
                camera = Camera.open(i);
                for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                    maxPixels = Math.max(maxPixels, (long) size.width * size.height);
                }
            } catch (RuntimeException e) {
                // The camera is in use or cannot be opened.
                e.printStackTrace();
            } finally {
                if (camera != null) camera.release();
            }
            break;
        }
        return maxPixels;
    }

    /**
     * 12000000 gives "1200万像素"; 0 gives "".
     */
    public static String formatPixels(long pixels) {
        if (pixels <= 0) return "";
        return (pixels / 10000) + "万像素";
    }
}
