// Stand-in for the KNX driver (it cannot be had here): a KNX network with its local interfaces.
package com.tridiumX.knxnetIp.driver;

import com.tridiumX.knxnetIp.comms.BLocalInterfaces;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BKnxNetwork extends BComponent {
  public static final Property localInterfaces = newProperty(0, new BLocalInterfaces(), null);
}
