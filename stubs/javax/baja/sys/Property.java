// Stand-in for the station framework (it cannot be had here): a property slot. A frozen slot takes the name
// of its public static final field when Sys.loadType loads its class.
package javax.baja.sys;

public final class Property {
  String name;
  private final int flags;
  private final Object defaultValue;

  Property(String name, int flags, Object defaultValue) {
    this.name = name;
    this.flags = flags;
    this.defaultValue = defaultValue;
  }

  public String getName() { return name; }

  public int getFlags() { return flags; }

  public Object getDefaultValue() { return defaultValue; }
}
