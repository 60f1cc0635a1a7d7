/*
 * Decides once, at class initialisation, whether java.sql classes can be loaded, and publishes the
 * three SQL adapter factories only if they can. When java.sql.Date is missing, SUPPORTED is false
 * and every factory field is null, so callers must check SUPPORTED before registering them.
 */
package app.sqltypes;

import app.adapters.SqlTypeAdapterFactory;

public abstract class SqlTypeAdapters {

    public static final boolean SUPPORTED;

    public static SqlTypeAdapterFactory DATE_FACTORY;
    public static SqlTypeAdapterFactory TIME_FACTORY;
    public static final SqlTypeAdapterFactory TIMESTAMP_FACTORY;

    static {
        // The SQL adapters are only offered when java.sql classes are available
        boolean sqlTypesSupported;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException ignored) {
            sqlTypesSupported = false;
        }

        SUPPORTED = sqlTypesSupported;
        if (sqlTypesSupported) {
            // The adapter classes are referenced only in this branch, so they are not initialised
            // where java.sql is absent.
            DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
