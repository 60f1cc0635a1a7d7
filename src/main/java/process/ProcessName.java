/*
 * Finds the current process's name by reading the first line of its /proc cmdline file, caching
 * the name and the pid in static fields. Once a name is stored, later calls return it without
 * touching the file. If reading fails with an IOException, the name stays null, so the next call
 * tries again, reusing the cached pid.
 */
package process;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import java.util.Objects;

public abstract class ProcessName {

    public static String processName = null;
    public static int pid = 0;
    // Upper-case hexadecimal digits.
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String getProcessName() {
        if (processName == null) {

            if (pid == 0) {
                pid = android.os.Process.myPid();
            }

            // A pid of zero or below skips the read and returns null.
            if (pid > 0) {
                BufferedReader cmdlineReader = null;

                try {
                    final String path = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the reader is opened; the finally restores
                    // the previous StrictMode policy even if opening throws.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        cmdlineReader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }

                    // The first line of the cmdline file holds the process name.
                    String line = cmdlineReader.readLine();
                    // An empty file yields a null line, and requireNonNull then throws
                    // NullPointerException, which the IOException handler below does not catch.
                    Objects.requireNonNull(line);
                    // trim drops leading and trailing characters at or below U+0020, which include
                    // a trailing NUL terminator.
                    processName = line.trim();

                } catch (IOException ignored) {
                } finally {
                    // Errors from close are ignored, so a name already read is still returned.
                    if (cmdlineReader != null) {
                        try {
                            cmdlineReader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }

        return processName;
    }
}
