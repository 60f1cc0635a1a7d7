package processing;

import core.SurfaceOutputItem;

/** A surface output that is closed when nothing will draw to it. */
public interface SurfaceOutputHandle extends SurfaceOutputItem {
    void close();
}
