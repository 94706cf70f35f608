/*
 * Exposes three native byte-array routines through one lazily created shared instance, built by
 * double-checked locking on a volatile field so concurrent callers get the same object.
 */
package android.opencv.opencvView;

public class MapViewer {
    public static volatile MapViewer instance;

    public native byte[] DividedMapView(int width, int height, byte[] mapData);

    public native byte[] Map2View(int width, int height, byte[] mapData, byte[] viewData);

    public native byte[] Old2New(byte[] oldData, byte[] extraData, long value);

    static {
        // Runs at class initialization, before any native method can be reached.
        System.loadLibrary("opencv_mapview-lib");
    }

    public static MapViewer getInstance() {
        MapViewer localInstance = instance;
        if (localInstance == null) {
            synchronized (MapViewer.class) {
                localInstance = instance;
                if (localInstance == null) {
                    localInstance = new MapViewer();
                    instance = localInstance;
                }
            }
        }
        return localInstance;
    }
}
