package app.nav;

import android.os.Bundle;

/**
 * Base for typed navigation arguments. Each singleton passes a variant number that selects its
 * behavior. The second constructor argument is used only by some of the types.
 */
public abstract class NavArgType {
   public final boolean nullable;
   public static final BuiltInArgType intArgType = new BuiltInArgType(5, 0);
   public static final BuiltInArgType longArgType = new BuiltInArgType(8, 0);
   public static final BuiltInArgType stringArgType = new BuiltInArgType(4);
   public static final BuiltInArgType floatArgType = new BuiltInArgType(7, 0);
   public static final BuiltInArgType boolArgType = new BuiltInArgType(6);
   public static final BuiltInArgType intListArgType = new BuiltInArgType(3, 0);
   public static final BuiltInArgType stringListArgType = new BuiltInArgType(2);
   public static final BuiltInArgType dateArgType = new BuiltInArgType(1, 0);
   public static final BuiltInArgType nullableIntArgType = new BuiltInArgType(0);
   public static final BuiltInArgType parcelableArgType = new BuiltInArgType(10);
   public static final BuiltInArgType serializableArgType = new BuiltInArgType(9);

   public NavArgType(boolean nullable) {
      this.nullable = nullable;
   }

   public abstract String getName();

   public abstract Object get(Bundle bundle, String key);

   public abstract Object parseValue(String value);

   /**
    * The default value is ignored here, and the value is parsed fresh. Subclasses can override
    * this to merge with the default, for example for list types.
    */
   public Object parseValueOrDefault(String value, Object defaultValue) {
      return this.parseValue(value);
   }

   public abstract void put(Bundle bundle, String key, Object value);

   /**
    * Prints as the type name, so logs and error messages show it directly.
    */
   @Override
   public final String toString() {
      return this.getName();
   }
}
