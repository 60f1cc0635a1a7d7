package app.nav;

import android.os.Bundle;

import androidx.navigation.NavType;

/**
 * NavArgType's built-in types, told apart by id (0 BoolArray, 1 Bool, 2 FloatArray, 3 Float,
 * 4 IntArray, 5 Int, 6 LongArray, 7 Long, 8 Reference, 9 StringArray, 10 String); each works as
 * androidx.navigation's NavType of the same kind. The two-int form is the one for types that do
 * not allow null.
 */
public final class BuiltInArgType extends NavArgType {
    private static final NavType[] TYPES = {
            NavType.BoolArrayType, NavType.BoolType, NavType.FloatArrayType, NavType.FloatType,
            NavType.IntArrayType, NavType.IntType, NavType.LongArrayType, NavType.LongType,
            NavType.ReferenceType, NavType.StringArrayType, NavType.StringType};

    public final int id;

    public BuiltInArgType(int id) {
        super(true);
        this.id = id;
    }

    public BuiltInArgType(int id, int unused) {
        super(false);
        this.id = id;
    }

    @Override
    public final String getName() {
        return TYPES[this.id].getName();
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        return TYPES[this.id].get(bundle, key);
    }

    @Override
    public final Object parseValue(String value) {
        return TYPES[this.id].parseValue(value);
    }

    @Override
    public final void put(Bundle bundle, String key, Object value) {
        TYPES[this.id].put(bundle, key, value);
    }
}
