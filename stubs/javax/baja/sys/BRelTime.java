// Stand-in for the station framework (it cannot be had here): a relative time.
package javax.baja.sys;

public final class BRelTime {
  private final long millis;

  private BRelTime(long millis) { this.millis = millis; }

  public static BRelTime make(long millis) { return new BRelTime(millis); }

  public static BRelTime makeSeconds(int seconds) { return new BRelTime(seconds * 1000L); }

  public long getMillis() { return millis; }
}
