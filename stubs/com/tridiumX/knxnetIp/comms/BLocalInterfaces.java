// Stand-in for the KNX driver (it cannot be had here): a KNX network's local interfaces.
package com.tridiumX.knxnetIp.comms;

import javax.baja.sys.BComponent;

public class BLocalInterfaces extends BComponent {}
