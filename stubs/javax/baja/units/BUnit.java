// Stand-in for the station framework (it cannot be had here): a unit of measure, by its name.
package javax.baja.units;

public final class BUnit {
  private final String name;

  private BUnit(String name) { this.name = name; }

  public static BUnit getUnit(String name) { return new BUnit(name); }

  @Override
  public String toString() { return name; }
}
