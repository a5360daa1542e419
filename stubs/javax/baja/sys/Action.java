// Stand-in for the station framework (it cannot be had here): an action slot, named by Sys.loadType
// from its public static final field.
package javax.baja.sys;

public final class Action {
  String name;
  private final int flags;

  Action(int flags) { this.flags = flags; }

  public String getName() { return name; }

  public int getFlags() { return flags; }
}
