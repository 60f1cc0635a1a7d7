package viewsupport;

import android.content.ClipData;
import android.view.ContentInfo;

/** The parts of content received by a view, read from the platform's ContentInfo (API 31 on). */
public interface ContentDetails {
    ClipData getClip();

    /**
     * The platform ContentInfo exists only from API 31 on.
     */
    ContentInfo getWrapped();

    int getFlags();

    int getSource();
}
