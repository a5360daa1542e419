// Stand-in for the station framework (it cannot be had here): the status of a value.
package javax.baja.status;

public final class BStatus {
  public static final BStatus ok = new BStatus("ok");
  public static final BStatus stale = new BStatus("stale");
  public static final BStatus fault = new BStatus("fault");

  private final String name;

  private BStatus(String name) { this.name = name; }

  @Override
  public String toString() { return name; }
}
