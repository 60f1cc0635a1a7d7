/*
 * Wraps an HttpURLConnection to turn a failed response into a readable error message, and
 * disconnects that connection on close. readErrorMessage checks the status first: a 2xx status
 * yields null, and any other status yields a message built from the URL, the status code and the
 * error body.
 */
package network.cache;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    @Override // java.io.Closeable
    public final void close() {
        this.connection.disconnect();
    }

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Returns null for a 2xx response, otherwise a message with the URL, the status code and the error body.
     */
    public final String readErrorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division groups statuses by hundreds: 204 / 100 is 2, so null is returned,
            // while 404 / 100 is 4 and falls through to building a message.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException ignored) {
        }
        // An IOException from the status check above is swallowed, so if reading the status fails
        // again here, control lands in the outer catch instead of returning null.
        try {
            StringBuilder message = new StringBuilder();
            message.append("Unable to fetch ");
            message.append(httpURLConnection.getURL());
            message.append(". Failed with ");
            message.append(httpURLConnection.getResponseCode());
            message.append("\n");
            // A response without a body (a redirect, not modified) has no error stream: the body is empty.
            InputStream errorStream = httpURLConnection.getErrorStream();
            // InputStreamReader without a charset decodes the body with the platform default
            // charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            StringBuilder body = new StringBuilder();
            try {
                // Each body line is kept with a trailing newline, so a body of lines "a" and "b"
                // is appended as "a\nb\n".
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line);
                    body.append('\n');
                }
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
                message.append(body.toString());
                return message.toString();
            } catch (Throwable throwable) {
                // A failure while reading still closes the reader before rethrowing, and an
                // IOException rethrown here reaches the outer catch.
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
                throw throwable;
            }
        } catch (IOException e) {
            // On any IOException the warning is logged, and the exception's own message is
            // returned in place of the built one.
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }
}
