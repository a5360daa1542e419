// Stand-in for the station framework (it cannot be had here): a property's facets, such as its units.
package javax.baja.sys;

public final class BFacets {
  private final String key;
  private final Object value;

  private BFacets(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public static BFacets make(String key, Object value) { return new BFacets(key, value); }

  @Override
  public String toString() { return key + "=" + value; }
}
