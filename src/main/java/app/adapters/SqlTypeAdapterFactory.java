package app.adapters;

import app.sqltypes.SqlDateTypeAdapter;
import app.sqltypes.SqlTimeTypeAdapter;
import app.sqltypes.SqlTimestampTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

/**
 * The Gson factories of the SQL type adapters, one class for all three: the key picks the type,
 * 3 = java.sql.Date, 4 = java.sql.Time, 5 = java.sql.Timestamp (written through the Date adapter).
 * Any other type gets no adapter from here.
 */
public final class SqlTypeAdapterFactory implements TypeAdapterFactory {
    public final int key;

    public SqlTypeAdapterFactory(int key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Any key other than 3 or 4 behaves as 5 and serves Timestamp.
        switch (key) {
            case 3:
                // Returning null tells Gson this factory does not handle the type, so Gson asks
                // the next factory.
                return rawType == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
            case 4:
                return rawType == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
            default:
                // The Date adapter comes from this Gson instance, so any Date setting registered
                // on it also shapes Timestamps.
                return rawType == java.sql.Timestamp.class
                        ? (TypeAdapter<T>) new SqlTimestampTypeAdapter(gson.getAdapter(Date.class)) : null;
        }
    }
}
