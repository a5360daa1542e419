// Stand-in for the station framework (it cannot be had here): the slots of a class, in declaration
// order, the base class's first; a field of a subclass replaces an inherited slot of its name.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Type {
  private final Map<String, Property> properties = new LinkedHashMap<>();

  Type(Class<?> cls) {
    List<Class<?>> classes = new ArrayList<>();
    for (Class<?> c = cls; c != null; c = c.getSuperclass())
      classes.add(0, c);
    try {
      for (Class<?> c : classes) {
        for (Field f : c.getDeclaredFields()) {
          int m = f.getModifiers();
          if (!Modifier.isPublic(m) || !Modifier.isStatic(m) || !Modifier.isFinal(m))
            continue;
          if (f.getType() == Property.class) {
            Property p = (Property)f.get(null);
            p.name = f.getName();
            properties.put(p.name, p);
          }
          else if (f.getType() == Action.class) {
            ((Action)f.get(null)).name = f.getName();
          }
        }
      }
    }
    catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  List<Property> getProperties() { return new ArrayList<>(properties.values()); }
}
