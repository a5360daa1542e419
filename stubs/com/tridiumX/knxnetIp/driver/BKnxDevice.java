// Stand-in for the KNX driver (it cannot be had here): a KNX device, with the slots this module sets.
package com.tridiumX.knxnetIp.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BKnxDevice extends BComponent {
  public static final Property deviceId = newProperty(0, 0, null);
  public static final Property knxInstallation = newProperty(0, new BKnxInstallation(), null);
  public static final Property ipAddress = newProperty(0, "", null);
  public static final Property controlPortNumber = newProperty(0, 0, null);
  public static final Property individualDeviceAddress = newProperty(0, new BIndividualDeviceAddress(), null);

  /** The installation, given by the localInterfaceId of the interface it is reached through. */
  public static class BKnxInstallation extends BStruct {
    public static final Property knxInstallationIdEnum = newProperty(0, BDynamicEnum.make(0), null);
  }

  public static class BIndividualDeviceAddress extends BStruct {
    public static final Property address = newProperty(0, 0, null);
  }
}
