/*
 * Identifies a serialized field by its name plus a property map, with value equality over both
 * parts so descriptors can serve as map or set keys.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

import builders.FieldDescriptorBuilder;

/** A descriptor used to identify fields when serializing. */
public final class FieldDescriptor {
  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  public static FieldDescriptor of(String name) {
    // With the shared empty map, two descriptors made by of() with the same name are equal and
    // hash alike.
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  public static FieldDescriptorBuilder builder(String name) {
    return new FieldDescriptorBuilder(name, 1);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor other = (FieldDescriptor) o;
    return name.equals(other.name) && properties.equals(other.properties);
  }

  @Override
  public int hashCode() {
    // Uses the same two parts as equals, so equal descriptors always produce equal hashes.
    return properties.hashCode() + name.hashCode() * 31;
  }

  @Override
  public String toString() {
    // Prints only the map's values, not its keys.
    return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
  }
}
