/*
 * Starts the example station under chosen host IDs and reads the platform log to see why the
 * service stayed stopped. It also exercises addKnxLocalDevice, which gives each KNX network a
 * loopback local interface and a local device that points at it. A second call sets up only the
 * networks added since the first. When one network cannot be set up, the action throws, that
 * network keeps no interface, and a later network is still set up.
 */
package com.norlaria.platCatanC1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tridium.platform.BPlatform;
import com.tridiumX.knxnetIp.comms.BLocalInterface;
import com.tridiumX.knxnetIp.driver.BKnxDevice;
import com.tridiumX.knxnetIp.driver.BKnxNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BStation;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import station.ExampleStation;

class StationTest {
  @AfterEach
  void clearHostId() {
    // Clears the host ID so it does not leak into later tests.
    System.clearProperty("baja.hostId");
  }

  /** Starts the example station on the host ID; the service must stay stopped. Returns the log. */
  static String startRefused(String hostId) {
    System.setProperty("baja.hostId", hostId);
    List<String> log = new ArrayList<>();
    // Collects each message on the platform log. The handler is removed in the finally block so
    // later tests do not feed it.
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) { log.add(record.getMessage()); }

      @Override
      public void flush() {}

      @Override
      public void close() {}
    };
    BPlatform.log.addHandler(handler);
    BStation station = ExampleStation.build();
    try {
      station.start();
      assertTrue(station.isRunning());
      assertFalse(ExampleStation.service(station).isRunning());
    }
    finally {
      BPlatform.log.removeHandler(handler);
      station.stop();
    }
    return String.join("\n", log);
  }

  @Test
  void aHostIdWithoutPxCIsNotAValidPlatform() {
    assertTrue(startRefused("board-1").contains("not a valid platform"));
    // A lowercase "pxc" is refused too, so the check is expected to match the exact case.
    assertTrue(startRefused("pxc-board").contains("not a valid platform"));
  }

  @Test
  void onAPxCHostTheServiceStillWantsItsLicence() {
    String log = startRefused("PxC-C1");
    assertFalse(log.contains("not a valid platform"));
    // Once the platform passes, the refusal names the licence as vendor/feature.
    assertTrue(log.contains("licence pxc/pxcEmalytics is not installed"));
  }

  @Test
  void addKnxLocalDeviceSetsUpEachNetworkOnce() {
    BStation station = ExampleStation.build();
    BComponent drivers = (BComponent)station.get("Drivers");
    station.start();
    BKnxNetwork second = new BKnxNetwork();
    try {
      ExampleStation.service(station).addKnxLocalDevice();
      // The second call skips the network already set up and reaches the one added since.
      drivers.add("SecondNetwork", second);
      ExampleStation.service(station).addKnxLocalDevice();
    }
    finally {
      station.stop();
    }

    BKnxNetwork network = (BKnxNetwork)drivers.get("KnxNetwork");
    BComponent interfaces = (BComponent)network.get(BKnxNetwork.localInterfaces);
    // Two calls still leave one interface on the first network.
    assertEquals(1, interfaces.getChildComponents().length);
    // The network's two children are its interfaces container and the local device.
    assertEquals(2, network.getChildComponents().length);
    BLocalInterface localhostIfc = (BLocalInterface)interfaces.get("localhostInterface");
    BStruct adapterId = (BStruct)localhostIfc.get(BLocalInterface.adapterId);
    assertEquals("lo", adapterId.getString(BLocalInterface.BAdapterId.adapterId));
    assertEquals("Local loopback", adapterId.getString(BLocalInterface.BAdapterId.description));
    assertEquals("127.0.0.1", adapterId.getString(BLocalInterface.BAdapterId.ipAddress));
    assertEquals(Flags.HIDDEN, localhostIfc.getProperty("filterLocal").getFlags());

    BKnxDevice device = (BKnxDevice)network.get("localDevice");
    assertEquals(1, device.getInt(BKnxDevice.deviceId));
    BStruct installation = (BStruct)device.get(BKnxDevice.knxInstallation);
    // The installation enum ordinal must equal the interface's localInterfaceId, which links the
    // device to that interface.
    assertEquals(localhostIfc.getInt(BLocalInterface.localInterfaceId),
        ((BDynamicEnum)installation.get(BKnxDevice.BKnxInstallation.knxInstallationIdEnum)).getOrdinal());
    assertEquals("127.0.0.1", device.getString(BKnxDevice.ipAddress));
    assertEquals(3671, device.getInt(BKnxDevice.controlPortNumber));
    assertEquals(0xff00, ((BStruct)device.get(BKnxDevice.individualDeviceAddress))
        .getInt(BKnxDevice.BIndividualDeviceAddress.address));

    assertNotNull(second.getProperty("localDevice"));
  }

  @Test
  void aNetworkThatCannotBeSetUpFailsTheActionAndIsLeftAsItWas() {
    BStation station = ExampleStation.build();
    BComponent drivers = (BComponent)station.get("Drivers");
    BKnxNetwork network = (BKnxNetwork)drivers.get("KnxNetwork");
    // A slot named localDevice already exists, so adding the device fails with the
    // IllegalArgumentException from add.
    network.add("localDevice", new BKnxDevice());
    BKnxNetwork second = new BKnxNetwork();
    drivers.add("SecondNetwork", second);
    station.start();
    try {
      assertThrows(RuntimeException.class, () -> ExampleStation.service(station).addKnxLocalDevice());
    }
    finally {
      station.stop();
    }
    // The interface added for the failed network is gone again.
    assertEquals(0, ((BComponent)network.get(BKnxNetwork.localInterfaces)).getChildComponents().length);
    // The failure on the first network does not stop the later one being set up before the
    // exception reaches the caller.
    assertNotNull(second.getProperty("localDevice"));
  }
}
