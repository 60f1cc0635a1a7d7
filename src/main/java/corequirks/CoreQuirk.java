package corequirks;

import androidx.camera.core.impl.Quirk;

/** A core quirk, present in a quirk set when the device has it. */
public final class CoreQuirk implements Quirk {
}
