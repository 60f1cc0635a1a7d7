/*
 * Handles java.sql.Timestamp by handing all text work to a java.util.Date adapter supplied at
 * construction. Reading turns the parsed Date into a Timestamp with the same millisecond value.
 * Writing passes the Timestamp straight through, which works because Timestamp extends Date.
 */
package app.sqltypes;

import app.adapters.SqlTypeAdapterFactory;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {

    public static final SqlTypeAdapterFactory FACTORY = new SqlTypeAdapterFactory(5);

    public final TypeAdapter<Date> delegate;

    public SqlTimestampTypeAdapter(TypeAdapter<Date> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Timestamp read(JsonReader in) throws IOException {
        Date rawTimestamp = delegate.read(in);
        // A null Date from the delegate yields null.
        return rawTimestamp != null ? new java.sql.Timestamp(rawTimestamp.getTime()) : null;
    }

    @Override
    public final void write(JsonWriter out, Timestamp value) throws IOException {
        delegate.write(out, value);
    }
}
