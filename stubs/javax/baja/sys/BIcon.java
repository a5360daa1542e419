// Stand-in for the station framework (it cannot be had here): an icon, by its file name.
package javax.baja.sys;

public final class BIcon {
  private final String file;

  private BIcon(String file) { this.file = file; }

  public static BIcon std(String file) { return new BIcon(file); }

  @Override
  public String toString() { return file; }
}
