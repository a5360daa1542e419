// Stand-in for the station framework (it cannot be had here): a string with its status.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public final class BStatusString extends BStruct {
  public static final Property value = newProperty(0, "", null);
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BStatusString() {}

  public BStatusString(String value, BStatus status) {
    setValue(value);
    setStatus(status);
  }

  public String getValue() { return getString(value); }

  public void setValue(String v) { set(value, v, null); }

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus v) { set(status, v, null); }
}
