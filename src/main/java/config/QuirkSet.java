package config;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.List;

/** CameraX's set of quirks under the name the files give it. */
public class QuirkSet extends Quirks {
    public QuirkSet(List<Quirk> quirks) {
        super(quirks);
    }
}
