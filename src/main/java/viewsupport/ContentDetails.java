package viewsupport;

import android.content.ClipData;
import android.view.ContentInfo;

/** The parts of content received by a view. */
public interface ContentDetails {
    ClipData getClip2();

    ContentInfo getContentInfo();

    int getFlags2();

    int getSource2();
}
