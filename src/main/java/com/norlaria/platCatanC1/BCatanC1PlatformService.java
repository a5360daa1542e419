package com.norlaria.platCatanC1;

import com.tridium.platform.BPlatform;
import com.tridium.platform.BPlatformService;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BCatanC1PlatformService is a PlatformService that monitors the
 * C1 Linux Board specific hardware information.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
      name = "platformServiceDescription",
      type = "String",
      defaultValue = "Catan C1 Platform Service",
      override = true,
      flags = Flags.READONLY
  ),
  @NiagaraProperty(
      name = "cpuTemperature",
      type = "BStatusNumeric",
      defaultValue = "new BStatusNumeric(0.0, BStatus.stale)",
      facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"celsius\")"),
      flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "boardTemperature",
      type = "BStatusNumeric",
      defaultValue = "new BStatusNumeric(0.0, BStatus.stale)",
      facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"celsius\")"),
      flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "lan1StpStatus",
      type = "BStatusString",
      defaultValue = "new BStatusString(\"unknown\", BStatus.stale)",
      flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "lan2StpStatus",
      type = "BStatusString",
      defaultValue = "new BStatusString(\"unknown\", BStatus.stale)",
      flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "lan3StpStatus",
      type = "BStatusString",
      defaultValue = "new BStatusString(\"unknown\", BStatus.stale)",
      flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "ipv4Routes",
      type = "BIpv4Routes",
      defaultValue = "new BIpv4Routes()",
      flags = Flags.READONLY | Flags.TRANSIENT
  )
})
@NiagaraAction(
  name = "addKnxLocalDevice"
)

public class BCatanC1PlatformService extends BPlatformService {

  /*-
  class BCatanC1PlatformService
  {
    properties
    {
      platformServiceDescription: String = "Catan C1 Platform Service"
        override
        readonly
    
      cpuTemperature:BStatusNumeric
      {
        readonly
        transient
        facets: { units = "celsius" }
      }

      boardTemperature:BStatusNumeric
      {
        readonly
        transient
        facets: { units = "celsius" }
      }

      lan1StpStatus: BStatusString
      {
        readonly
        transient
      }

      lan2StpStatus: BStatusString
      {
        readonly
        transient
      }

      lan3StpStatus: BStatusString
      {
        readonly
        transient
      }

      ipv4Routes: BIpv4Routes
      {
        readonly
        transient
      }
    }

    actions
    {
      addKnxLocalDevice()
    }
  }
  */

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  //region Property "platformServiceDescription"

  /**
   * Slot for the {@code platformServiceDescription} property.
   */
  public static final Property platformServiceDescription = newProperty(Flags.READONLY, "Catan C1 Platform Service", null);

  //endregion Property "platformServiceDescription"

  //region Property "cpuTemperature"

  /**
   * Slot for the {@code cpuTemperature} property.
   * @see #getCpuTemperature
   * @see #setCpuTemperature
   */
  public static final Property cpuTemperature = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusNumeric(0.0, BStatus.stale), BFacets.make("units", BUnit.getUnit("celsius")));

  /**
   * Get the {@code cpuTemperature} property.
   * @see #cpuTemperature
   */
  public BStatusNumeric getCpuTemperature() { return (BStatusNumeric)get(cpuTemperature); }

  /**
   * Set the {@code cpuTemperature} property.
   * @see #cpuTemperature
   */
  public void setCpuTemperature(BStatusNumeric v) { set(cpuTemperature, v, null); }

  //endregion Property "cpuTemperature"

  //region Property "boardTemperature"

  /**
   * Slot for the {@code boardTemperature} property.
   * @see #getBoardTemperature
   * @see #setBoardTemperature
   */
  public static final Property boardTemperature = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusNumeric(0.0, BStatus.stale), BFacets.make("units", BUnit.getUnit("celsius")));

  /**
   * Get the {@code boardTemperature} property.
   * @see #boardTemperature
   */
  public BStatusNumeric getBoardTemperature() { return (BStatusNumeric)get(boardTemperature); }

  /**
   * Set the {@code boardTemperature} property.
   * @see #boardTemperature
   */
  public void setBoardTemperature(BStatusNumeric v) { set(boardTemperature, v, null); }

  //endregion Property "boardTemperature"

  //region Property "lan1StpStatus"

  /**
   * Slot for the {@code lan1StpStatus} property.
   * @see #getLan1StpStatus
   * @see #setLan1StpStatus
   */
  public static final Property lan1StpStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusString("unknown", BStatus.stale), null);

  /**
   * Get the {@code lan1StpStatus} property.
   * @see #lan1StpStatus
   */
  public BStatusString getLan1StpStatus() { return (BStatusString)get(lan1StpStatus); }

  /**
   * Set the {@code lan1StpStatus} property.
   * @see #lan1StpStatus
   */
  public void setLan1StpStatus(BStatusString v) { set(lan1StpStatus, v, null); }

  //endregion Property "lan1StpStatus"

  //region Property "lan2StpStatus"

  /**
   * Slot for the {@code lan2StpStatus} property.
   * @see #getLan2StpStatus
   * @see #setLan2StpStatus
   */
  public static final Property lan2StpStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusString("unknown", BStatus.stale), null);

  /**
   * Get the {@code lan2StpStatus} property.
   * @see #lan2StpStatus
   */
  public BStatusString getLan2StpStatus() { return (BStatusString)get(lan2StpStatus); }

  /**
   * Set the {@code lan2StpStatus} property.
   * @see #lan2StpStatus
   */
  public void setLan2StpStatus(BStatusString v) { set(lan2StpStatus, v, null); }

  //endregion Property "lan2StpStatus"

  //region Property "lan3StpStatus"

  /**
   * Slot for the {@code lan3StpStatus} property.
   * @see #getLan3StpStatus
   * @see #setLan3StpStatus
   */
  public static final Property lan3StpStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusString("unknown", BStatus.stale), null);

  /**
   * Get the {@code lan3StpStatus} property.
   * @see #lan3StpStatus
   */
  public BStatusString getLan3StpStatus() { return (BStatusString)get(lan3StpStatus); }

  /**
   * Set the {@code lan3StpStatus} property.
   * @see #lan3StpStatus
   */
  public void setLan3StpStatus(BStatusString v) { set(lan3StpStatus, v, null); }

  //endregion Property "lan3StpStatus"

  //region Property "ipv4Routes"

  /**
   * Slot for the {@code ipv4Routes} property.
   * @see #getIpv4Routes
   * @see #setIpv4Routes
   */
  public static final Property ipv4Routes = newProperty(Flags.READONLY | Flags.TRANSIENT, new BIpv4Routes(), null);

  /**
   * Get the {@code ipv4Routes} property.
   * @see #ipv4Routes
   */
  public BIpv4Routes getIpv4Routes() { return (BIpv4Routes)get(ipv4Routes); }

  /**
   * Set the {@code ipv4Routes} property.
   * @see #ipv4Routes
   */
  public void setIpv4Routes(BIpv4Routes v) { set(ipv4Routes, v, null); }

  //endregion Property "ipv4Routes"

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  //region Action "addKnxLocalDevice"

  /**
   * Slot for the {@code addKnxLocalDevice} action.
   * @see #addKnxLocalDevice()
   */
  public static final Action addKnxLocalDevice = newAction(0, null);

  /**
   * Invoke the {@code addKnxLocalDevice} action.
   * @see #addKnxLocalDevice
   */
  public void addKnxLocalDevice() { invoke(addKnxLocalDevice, null, null); }

  //endregion Action "addKnxLocalDevice"

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCatanC1PlatformService.class);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private static final BIcon icon = BIcon.std("platform.png");

  private LinuxOsClient client = null;

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  /**
  * Service Started.
  */
  public void serviceStarted() throws Exception
  {
    super.serviceStarted();

    // The agent address is fixed here, so the gRPC agent must listen on this port on the same
    // host.
    this.client = new LinuxOsClient("localhost:50051");
  }

  /**
  * Service Stopped.
  */
  public void serviceStopped() throws Exception
  {
    // The client is closed and cleared after the base stop, so any later poll or read sees a null
    // client and returns early.
    super.serviceStopped();
    if(this.client != null)
    {
      this.client.close();
    }
    this.client = null;
  }

////////////////////////////////////////////////////////////////
// Methods from PlatformService
////////////////////////////////////////////////////////////////

   @Override
   public boolean isValidPlatform()
   {
     // Only hosts whose host ID contains "PxC" count as a valid platform; the check is
     // case-sensitive.
     return Sys.getHostId().contains("PxC");
   }

  /**
   * Return the types for managed objects.
   */
  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  // The license feature and vendor names must match the installed license exactly, or the service
  // will not be licensed.
  @Override
  public String getLicenseFeature() { return "pxcEmalytics"; }

  @Override
  public String getLicenseVendor() { return "pxc"; }

  /**
  * @return the platform icon.
  */
  public BIcon getIcon() { return icon; }

  // A 5-second poll period means the temperatures and port states refresh at most once every 5
  // seconds.
  public BRelTime getPollFrequency() { return BRelTime.makeSeconds(5); }

  // Polling starts when the service is subscribed, so values stay stale until something views
  // them.
  protected boolean startPollTimerOnSubscribe()
  {
    return true;
  }
  
  // Polling is skipped when the service is not running, which also keeps it from using a cleared
  // client.
  @Override public void doPoll(Context cx)
  {
    if(isRunning())
    {
      super.doPoll(cx);
      loadPlatformServiceRuntimeInformation();
    }
  }

////////////////////////////////////////////////////////////////
// Accessors
////////////////////////////////////////////////////////////////

  public LinuxOsClient getClient() {return this.client;}

////////////////////////////////////////////////////////////////
// Topology Access
////////////////////////////////////////////////////////////////

  /**
   * Load operational runtime information such as the CPU and board
   * temperatures and the STP states of the LAN ports.
   */
  public void loadPlatformServiceRuntimeInformation()
  {
    // The base platform properties are refreshed first, so a later failure here does not stop them
    // from updating.
    super.loadPlatformServiceProperties();

    // Each temperature read has its own try, so one failed gRPC call leaves the other reading
    // unaffected.
    try {
      this.setCpuTemperature(new BStatusNumeric(this.client.getCpuTemperature(), BStatus.ok));
    } catch (Exception e) {
      BPlatform.log.warning("grpc getCpuTemperature failed: " + e.getMessage());
      // On failure the last known value is kept and only the status changes to fault, so readers
      // can tell it is out of date.
      this.setCpuTemperature(new BStatusNumeric(this.getCpuTemperature().getValue(), BStatus.fault));
      e.printStackTrace();
    }
    try {
      this.setBoardTemperature(new BStatusNumeric(this.client.getBoardTemperature(), BStatus.ok));
    } catch (Exception e) {
      BPlatform.log.warning("grpc getBoardTemperature failed: " + e.getMessage());
      this.setBoardTemperature(new BStatusNumeric(this.getBoardTemperature().getValue(), BStatus.fault));
      e.printStackTrace();
    }

    // The port state read has a try of its own too: with the client cleared by a concurrent stop
    // the ports keep their last states with status fault. The array must hold at least three
    // entries, one for each LAN port.
    try {
      final BStatusString[] portStates =  client.getPortStates();
      this.setLan1StpStatus(portStates[0]);
      this.setLan2StpStatus(portStates[1]);
      this.setLan3StpStatus(portStates[2]);
    } catch (Exception e) {
      this.setLan1StpStatus(new BStatusString(this.getLan1StpStatus().getValue(), BStatus.fault));
      this.setLan2StpStatus(new BStatusString(this.getLan2StpStatus().getValue(), BStatus.fault));
      this.setLan3StpStatus(new BStatusString(this.getLan3StpStatus().getValue(), BStatus.fault));
    }
  }

  /**
   * Add a loopback local interface and a local KNX device to every
   * KNX network that has no "localhostInterface" yet.
   */
  public void doAddKnxLocalDevice()
  {
     Exception failure = null;
     try
     {
       for(BComponent child: Sys.getStation().getChildComponents())
       {
         // Comparing with getClass().getName() matches only the exact class, not subclasses.
         if(child.getClass().getName().equals("javax.baja.driver.BDriverContainer"))
         {
           BComponent[] driversChildren = child.getChildComponents();
           for(BComponent driversChild: driversChildren)
           {
             if(driversChild.getClass().getName().equals("com.tridiumX.knxnetIp.driver.BKnxNetwork"))
             {
               BComponent[] networkChildren = driversChild.getChildComponents();
               for(BComponent networkChild: networkChildren)
               {
                 if(networkChild.getClass().getName().equals("com.tridiumX.knxnetIp.comms.BLocalInterfaces"))
                 {
                   // A BLocalInterface named "localhostInterface" marks the network as already set
                   // up, which makes repeated calls idempotent.
                   boolean foundLocalhostIfc = false;
                   BComponent[] interfacesChildren= networkChild.getChildComponents();
                   for(BComponent interfacesChild: interfacesChildren)
                   {
                     if(interfacesChild.getClass().getName().equals("com.tridiumX.knxnetIp.comms.BLocalInterface") &&
                         interfacesChild.getName().equals("localhostInterface"))
                     {
                       foundLocalhostIfc = true;
                       break;
                     }
                   }
                   if(!foundLocalhostIfc)
                   {
                     BComponent localhostIfc = (BComponent)Sys.newInstance("knxnetIp", "com.tridiumX.knxnetIp.comms.BLocalInterface");
                     BComponent localDevice = null;
                     try
                     {
                       // The interface is added before its adapterId struct is filled in, so the
                       // struct is read from the mounted component.
                       networkChild.add("localhostInterface",localhostIfc);
                       BStruct adapterId = (BStruct)localhostIfc.get("adapterId");
                       adapterId.setString(adapterId.getProperty("adapterId"),"lo");
                       adapterId.setString(adapterId.getProperty("description"),"Local loopback");
                       adapterId.setString(adapterId.getProperty("ipAddress"),"127.0.0.1");
                       // The hidden "filterLocal" slot is added as an empty string; if a slot with
                       // that name already exists the add throws and the catch below undoes this
                       // network.
                       localhostIfc.add("filterLocal",BString.DEFAULT, Flags.HIDDEN);
                     
                       localDevice = (BComponent)Sys.newInstance("knxnetIp","com.tridiumX.knxnetIp.driver.BKnxDevice");
                       // The device is always added under the name "localDevice"; if that name is
                       // already taken, the add throws and the catch below undoes this network.
                       driversChild.add("localDevice",localDevice);
                       localDevice.setInt(localDevice.getProperty("deviceId"),1);
                       BStruct knxInstallation = (BStruct)localDevice.get("knxInstallation");
                       // The device's installation is linked to the new interface through that
                       // interface's localInterfaceId, so the interface must be added first.
                       knxInstallation.set("knxInstallationIdEnum", BDynamicEnum.make(localhostIfc.getInt(localhostIfc.getProperty("localInterfaceId"))));
                       localDevice.setString(localDevice.getProperty("ipAddress"),"127.0.0.1");
                       // 3671 is the standard KNXnet/IP UDP port.
                       localDevice.setInt(localDevice.getProperty("controlPortNumber"),3671);
                       BStruct individualDeviceAddress = (BStruct)localDevice.get("individualDeviceAddress");
                       // 0xff00 is 65280, which as a KNX individual address is area 15, line 15,
                       // device 0.
                       individualDeviceAddress.setInt(individualDeviceAddress.getProperty("address"), 0xff00);
                     }
                     catch(Exception ex)
                     {
                       // What was added to this network is taken out again, so that a later call
                       // sets it up anew, and the scan goes on with the next network.
                       ex.printStackTrace();
                       failure = ex;
                       if(localhostIfc.getParent() == networkChild) networkChild.remove(localhostIfc);
                       if(localDevice != null && localDevice.getParent() == driversChild) driversChild.remove(localDevice);
                     }
                   }
                 }
               }
             }
           }
         }
       }
     }
     catch(Exception ex)
     {
       ex.printStackTrace();
       failure = ex;
     }
     // Any network that could not be set up fails the action, once the others are done.
     if(failure != null)
       throw new RuntimeException(failure);
  }
}
