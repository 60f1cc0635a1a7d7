package quirks;

import androidx.camera.core.impl.Quirk;

/** A camera quirk, present in a quirk set when the device has it. */
public final class OutputQuirk implements Quirk {
}
