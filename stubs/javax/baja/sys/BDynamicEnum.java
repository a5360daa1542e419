// Stand-in for the station framework (it cannot be had here): an enum value given by its ordinal.
package javax.baja.sys;

public final class BDynamicEnum {
  private final int ordinal;

  private BDynamicEnum(int ordinal) { this.ordinal = ordinal; }

  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal); }

  public int getOrdinal() { return ordinal; }

  @Override
  public String toString() { return String.valueOf(ordinal); }
}
