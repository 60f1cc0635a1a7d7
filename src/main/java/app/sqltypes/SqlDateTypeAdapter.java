/*
 * Converts java.sql.Date to and from JSON strings for Gson, using one pattern of month
 * abbreviation, day and four-digit year. Both read and write map JSON null to Java null and back.
 * Both lock the adapter instance around the formatter, because a SimpleDateFormat must not be used
 * by two threads at once.
 */
package app.sqltypes;

import app.adapters.SqlTypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {

    /**
     * SqlTypeAdapters exposes this as DATE_FACTORY when java.sql is present.
     */
    public static final SqlTypeAdapterFactory FACTORY = new SqlTypeAdapterFactory(3);

    /**
     * The formatter uses the default locale and time zone, so month names and the parsed instant
     * follow the device settings.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final java.sql.Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String property = in.nextString();
        synchronized (this) {
            try {
                java.util.Date utilDate = dateFormat.parse(property);
                return new java.sql.Date(utilDate.getTime());
            } catch (ParseException e) {
                // The message carries the JSON path, so a value that does not match the pattern
                // can be found in the input.
                throw new JsonSyntaxException("Failed parsing '" + property + "' as SQL Date; at path " + in.getPath(), e);
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.value(dateFormatAsString);
    }
}
