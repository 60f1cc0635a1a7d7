/*
 * Converts java.sql.Time to and from JSON strings for Gson, with a 12-hour pattern of hours,
 * minutes, seconds and an AM/PM marker. Null passes through in both directions. The formatter is
 * only touched while holding a lock on the adapter, because SimpleDateFormat keeps mutable parse
 * state.
 */
package app.sqltypes;

import app.adapters.SqlTypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {

    public static final SqlTypeAdapterFactory FACTORY = new SqlTypeAdapterFactory(4);

    /**
     * Hours run from 01 to 12, so the a marker is what tells morning from afternoon; the marker
     * text follows the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final java.sql.Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String property = in.nextString();
        synchronized (this) {
            try {
                java.util.Date timeVal = timeFormat.parse(property);
                return new java.sql.Time(timeVal.getTime());
            } catch (ParseException e) {
                // The message carries the JSON path, so a bad value can be found in the input.
                throw new JsonSyntaxException("Failed parsing '" + property + "' as SQL Time; at path " + in.getPath(), e);
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = timeFormat.format(value);
        }
        out.value(dateFormatAsString);
    }
}
