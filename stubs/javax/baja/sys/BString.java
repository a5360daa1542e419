// Stand-in for the station framework (it cannot be had here): a string value.
package javax.baja.sys;

public final class BString {
  public static final BString DEFAULT = new BString("");

  private final String value;

  private BString(String value) { this.value = value; }

  @Override
  public String toString() { return value; }
}
