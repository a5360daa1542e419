// Stand-in for the station framework (it cannot be had here): an object whose values sit in property
// slots. Each instance has values of its own: they are made on first use, a complex default being
// copied for each owner, whose child it then is. Every set calls changed() with the caller's context.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BComplex {
  private Map<String, Property> slots;
  private final Map<Property, Object> values = new HashMap<>();
  private BComplex parent;
  private String name;

  /**
   * The facets are dropped in this stub, unlike Niagara, which keeps them on the property.
   */
  protected static Property newProperty(int flags, Object defaultValue, BFacets facets) {
    return new Property(null, flags, defaultValue);
  }

  protected static Action newAction(int flags, Object defaultArgument) {
    return new Action(flags);
  }

  public Type getType() { return Sys.loadType(getClass()); }

  public BComplex getParent() { return parent; }

  public String getName() { return name; }

  private synchronized Map<String, Property> slots() {
    if (slots == null) {
      slots = new LinkedHashMap<>();
      for (Property p : getType().getProperties())
        put(p, copyOf(p.getDefaultValue()));
    }
    return slots;
  }

  private void put(Property p, Object value) {
    slots.put(p.getName(), p);
    values.put(p, value);
    if (value instanceof BComplex) {
      ((BComplex)value).parent = this;
      ((BComplex)value).name = p.getName();
    }
  }

  private static Object copyOf(Object value) {
    return value instanceof BComplex ? ((BComplex)value).copy() : value;
  }

  private BComplex copy() {
    try {
      BComplex copy = getClass().getDeclaredConstructor().newInstance();
      copy.slots();
      for (Property p : getProperties())
        copy.put(p, copyOf(get(p)));
      return copy;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public synchronized List<Property> getProperties() { return new ArrayList<>(slots().values()); }

  public synchronized Property getProperty(String name) { return slots().get(name); }

  public synchronized Object get(Property p) {
    slots();
    return values.get(p);
  }

  public Object get(String name) { return get(getProperty(name)); }

  public void set(Property p, Object value, Context cx) {
    synchronized (this) {
      slots();
      put(p, value);
    }
    changed(p, cx);
  }

  /** Takes out the slot and its value, which then has no parent. */
  synchronized void removeSlot(String name) {
    Object value = values.remove(slots().remove(name));
    if (value instanceof BComplex)
      ((BComplex)value).parent = null;
  }

  public void set(String name, Object value) { set(getProperty(name), value, null); }

  public String getString(Property p) { return (String)get(p); }

  public void setString(Property p, String value) { set(p, value, null); }

  public void setString(Property p, String value, Context cx) { set(p, value, cx); }

  public int getInt(Property p) { return (Integer)get(p); }

  public void setInt(Property p, int value) { set(p, value, null); }

  public void changed(Property p, Context cx) {}

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder("{");
    for (Property p : getProperties())
      s.append(s.length() > 1 ? ", " : "").append(p.getName()).append('=').append(get(p));
    return s.append('}').toString();
  }
}
