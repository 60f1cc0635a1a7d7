/*
 * Defines the contract for a named argument type that reads values from a Bundle, writes them to
 * one and parses them from strings, with toString returning that name.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavType;

/**
 * Base for typed navigation arguments, as androidx.navigation's NavType; its constants are the
 * built-in NavTypes of the same names.
 */
public abstract class NavArgType {
   /**
    * Set once in the constructor; nothing in this class reads it.
    */
   public final boolean nullable;
   public static final NavType IntType = NavType.IntType;
   public static final NavType ReferenceType = NavType.ReferenceType;
   public static final NavType IntArrayType = NavType.IntArrayType;
   public static final NavType LongType = NavType.LongType;
   public static final NavType LongArrayType = NavType.LongArrayType;
   public static final NavType FloatType = NavType.FloatType;
   public static final NavType FloatArrayType = NavType.FloatArrayType;
   public static final NavType BoolType = NavType.BoolType;
   public static final NavType BoolArrayType = NavType.BoolArrayType;
   public static final NavType StringType = NavType.StringType;
   public static final NavType StringArrayType = NavType.StringArrayType;

   public NavArgType(boolean nullable) {
      this.nullable = nullable;
   }

   public abstract String getName();

   public abstract Object get(Bundle bundle, String key);

   public abstract Object parseValue(String value);

   /**
    * The default value is ignored here, so this returns whatever parseValue returns, failures
    * included.
    */
   public Object parseValueOrDefault(String value, Object defaultValue) {
      return this.parseValue(value);
   }

   public abstract void put(Bundle bundle, String key, Object value);

   @Override
   public final String toString() {
      return this.getName();
   }
}
