// Stand-in for the KNX driver (it cannot be had here): a local interface of a KNX network; each
// new interface gets a new localInterfaceId.
package com.tridiumX.knxnetIp.comms;

import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public class BLocalInterface extends BComponent {
  public static final Property adapterId = newProperty(0, new BAdapterId(), null);
  public static final Property localInterfaceId = newProperty(Flags.READONLY, 0, null);

  private static final AtomicInteger lastId = new AtomicInteger();

  public BLocalInterface() { setInt(localInterfaceId, lastId.incrementAndGet()); }

  /** The network adapter the interface uses. */
  public static class BAdapterId extends BStruct {
    public static final Property adapterId = newProperty(0, "", null);
    public static final Property description = newProperty(0, "", null);
    public static final Property ipAddress = newProperty(0, "", null);
  }
}
