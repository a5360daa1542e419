// Stand-in for the station framework (it cannot be had here): a number with its status.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public final class BStatusNumeric extends BStruct {
  public static final Property value = newProperty(0, 0.0, null);
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BStatusNumeric() {}

  public BStatusNumeric(double value, BStatus status) {
    set(BStatusNumeric.value, value, null);
    set(BStatusNumeric.status, status, null);
  }

  public double getValue() { return (Double)get(value); }

  public BStatus getStatus() { return (BStatus)get(status); }
}
