package com.norlaria.platCatanC1;

import com.tridium.platform.BPlatform;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIpv4Routes shows and edits the static IPv4 routes of the
 * LAN (en0) and WAN (en1) adapters.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
      name = "lanEn0",
      type = "BIpv4RoutesAdapter",
      defaultValue = "new BIpv4RoutesAdapter()",
      flags = Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "wanEn1",
      type = "BIpv4RoutesAdapter",
      defaultValue = "new BIpv4RoutesAdapter()",
      flags = Flags.TRANSIENT
  )
})
@NiagaraActions({
  @NiagaraAction(
      name = "read"
  ),
  @NiagaraAction(
      name = "write",
      flags = Flags.HIDDEN
  )
})
public class BIpv4Routes
  extends BComponent
{
/*-
class BIpv4Routes
{
  properties
  {
    lanEn0: BIpv4RoutesAdapter
    {
      transient
    }
    wanEn1: BIpv4RoutesAdapter
    {
      transient
    }
  }

  actions
  {
    @doRead
    read ()

    @doWrite
    write ()
    {
      flags { hidden }
    }
  }
}
*/

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  //region Property "lanEn0"

  /**
   * Slot for the {@code lanEn0} property.
   * @see #getLanEn0
   * @see #setLanEn0
   */
  public static final Property lanEn0 = newProperty(Flags.TRANSIENT, new BIpv4RoutesAdapter(), null);

  /**
   * Get the {@code lanEn0} property.
   * @see #lanEn0
   */
  public BIpv4RoutesAdapter getLanEn0() { return (BIpv4RoutesAdapter)get(lanEn0); }

  /**
   * Set the {@code lanEn0} property.
   * @see #lanEn0
   */
  public void setLanEn0(BIpv4RoutesAdapter v) { set(lanEn0, v, null); }

  //endregion Property "lanEn0"

  //region Property "wanEn1"

  /**
   * Slot for the {@code wanEn1} property.
   * @see #getWanEn1
   * @see #setWanEn1
   */
  public static final Property wanEn1 = newProperty(Flags.TRANSIENT, new BIpv4RoutesAdapter(), null);

  /**
   * Get the {@code wanEn1} property.
   * @see #wanEn1
   */
  public BIpv4RoutesAdapter getWanEn1() { return (BIpv4RoutesAdapter)get(wanEn1); }

  /**
   * Set the {@code wanEn1} property.
   * @see #wanEn1
   */
  public void setWanEn1(BIpv4RoutesAdapter v) { set(wanEn1, v, null); }

  //endregion Property "wanEn1"

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  //region Action "read"

  /**
   * Slot for the {@code read} action.
   * @see #read()
   */
  public static final Action read = newAction(0, null);

  /**
   * Invoke the {@code read} action.
   * @see #read
   */
  public void read() { invoke(read, null, null); }

  //endregion Action "read"

  //region Action "write"

  /**
   * Slot for the {@code write} action.
   * @see #write()
   */
  public static final Action write = newAction(Flags.HIDDEN, null);

  /**
   * Invoke the {@code write} action.
   * @see #write
   */
  public void write() { invoke(write, null, null); }

  //endregion Action "write"

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpv4Routes.class);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private Clock.Ticket writeTicket = null;

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  @Override
  public void started()
    throws Exception
  {
      // The initial read runs at start; if the client is not yet created, it returns without
      // changing anything.
      super.started();
    doRead();
  }
    
  @Override
  public void stopped()
    throws Exception
  {
    // A pending delayed write is cancelled on stop, so it cannot fire after the component has
    // stopped.
    if(writeTicket != null)
    {
      writeTicket.cancel();
      writeTicket = null;
    }
    super.stopped();
  }

////////////////////////////////////////////////////////////////
// Accessors
////////////////////////////////////////////////////////////////

  BCatanC1PlatformService getPlatformService()
  {
    BComplex parent = getParent();
    return (parent instanceof BCatanC1PlatformService) ?
      (BCatanC1PlatformService)parent :
      null;
  }

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  public void doRead()
  {
    // Without a platform-service parent or a live client, the read is a silent no-op and the
    // existing values stay as they are.
    BCatanC1PlatformService platformService = getPlatformService();
    if(platformService == null)
      return;
    LinuxOsClient client = platformService.getClient();
    if(client == null)
      return;

    LinuxOsServices.TcpIpSettings tcpIpSettings;
    try
    {
      tcpIpSettings = client.getTcpIpSettings();
    }
    catch(Exception e)
    {
      BPlatform.log.warning("grpc getTcpIpSettings failed: " + e.getMessage());
      // If the fetch fails, the shown values stay as they are rather than being cleared.
      return;
    }

    // merge interface settings
    for(LinuxOsServices.Adapter adapter: tcpIpSettings.getAdaptersList())
    {
      BIpv4RoutesAdapter routesAdapter = null;
      // Only adapters with ids "en0" and "en1" are mirrored; all others are ignored.
      if(adapter.getId().equals("en0"))
        routesAdapter = getLanEn0();
      if(adapter.getId().equals("en1"))
        routesAdapter = getWanEn1();

      if(routesAdapter != null)
      {
        List<LinuxOsServices.Routes> routes = adapter.getRoutesList();
        // Only the first three routes are shown; missing ones become empty strings. These setters
        // pass no context, so they do not trigger a write-back.
        routesAdapter.setDestination1(routes.size() > 0 ? routes.get(0).getDestination() : "");
        routesAdapter.setGateway1(routes.size() > 0 ? routes.get(0).getGateway() : "");
        routesAdapter.setDestination2(routes.size() > 1 ? routes.get(1).getDestination() : "");
        routesAdapter.setGateway2(routes.size() > 1 ? routes.get(1).getGateway() : "");
        routesAdapter.setDestination3(routes.size() > 2 ? routes.get(2).getDestination() : "");
        routesAdapter.setGateway3(routes.size() > 2 ? routes.get(2).getGateway() : "");
      }
    }
  }

  // Several quick edits collapse into a single write. Each call restarts a 100 ms timer, so the
  // write runs 100 ms after the last edit.
  public void scheduleWrite()
  {
    if(!isRunning())
      return;
    if(writeTicket != null)
      writeTicket.cancel();
    writeTicket = Clock.schedule(this, BRelTime.make(100L), write, null);
  }

  /**
   * Validate an IPv4 address string.
   */
  private static boolean isValidIPv4(String ip)
  {
    try {
      InetAddress addr = InetAddress.getByName(ip);
      return (addr instanceof Inet4Address) && ip.equals(addr.getHostAddress());
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Validate a route entry: the destination in CIDR form
   * (e.g., 192.168.1.0/24) and the gateway as an IPv4 address.
   *
   * @param destination
   *            The destination CIDR string to validate.
   * @param gateway
   *            The gateway address to validate.
   * @return {@code true} if both are valid; {@code false} otherwise.
   */
  private static boolean isValidRoute(String destination, String gateway)
  {
    if(destination == null || gateway == null)
      return false;

    // Expect exactly one '/'
    String[] parts = destination.split("/");
    if(parts.length != 2)
      return false;

    String ip = parts[0];
    String maskStr = parts[1];

    // Validate mask: must be an integer in [0,32]
    try
    {
      int mask = Integer.parseInt(maskStr);
      if(mask < 0 || mask > 32)
        return false;
    }
    catch(NumberFormatException ex)
    {
      return false;
    }

    // Validate the IP address portion.
    if(!isValidIPv4(ip))
      return false;

    if(!isValidIPv4(gateway))
      return false;

    return true;
  }

  // The current settings are fetched fresh, so only route lists are changed and all other adapter
  // fields are passed through unchanged.
  public void doWrite()
  {
    BCatanC1PlatformService platformService = getPlatformService();
    if(platformService == null)
      return;
    LinuxOsClient client = platformService.getClient();
    if(client == null)
      return;

    try
    {
      boolean settingsModified = false;

      LinuxOsServices.TcpIpSettings tcpIpSettings  = client.getTcpIpSettings();
      LinuxOsServices.TcpIpSettings.Builder bTcpIpSetting = tcpIpSettings.toBuilder();

      int adapterIdx = 0;

      // merge interface settings
      for(LinuxOsServices.Adapter adapter: tcpIpSettings.getAdaptersList())
      {
        // The builder index is advanced for every adapter, including skipped ones, so it stays
        // aligned with the adapters in the list.
        LinuxOsServices.Adapter.Builder bAdapter = bTcpIpSetting.getAdaptersBuilder(adapterIdx++);       
        BIpv4RoutesAdapter routesAdapter = null;
        if(adapter.getId().equals("en0"))
          routesAdapter = getLanEn0();
        if(adapter.getId().equals("en1"))
          routesAdapter = getWanEn1();

        if(routesAdapter != null)
        {
          List<LinuxOsServices.Routes> routes = adapter.getRoutesList();

          // reset routes if not valid
          if(!isValidRoute(routesAdapter.getDestination1(), routesAdapter.getGateway1()))
          {
            routesAdapter.setDestination1("");
            routesAdapter.setGateway1("");
          }
          if(!isValidRoute(routesAdapter.getDestination2(), routesAdapter.getGateway2()))
          {
            routesAdapter.setDestination2("");
            routesAdapter.setGateway2("");
          }
          if(!isValidRoute(routesAdapter.getDestination3(), routesAdapter.getGateway3()))
          {
            routesAdapter.setDestination3("");
            routesAdapter.setGateway3("");
          }
          
          // check if settings have changed
          boolean adapterRoutesModified = false;

          // A slot is treated as changed if it differs from the agent's route at the same
          // position; empty strings stand for absent routes.
          String dest = routes.size() > 0 ? routes.get(0).getDestination() : "";
          String gatw = routes.size() > 0 ? routes.get(0).getGateway() : "";
          if(!dest.equals(routesAdapter.getDestination1()) || !gatw.equals(routesAdapter.getGateway1()))
            adapterRoutesModified = true;

          dest = routes.size() > 1 ? routes.get(1).getDestination() : "";
          gatw = routes.size() > 1 ? routes.get(1).getGateway() : "";
          if(!dest.equals(routesAdapter.getDestination2()) || !gatw.equals(routesAdapter.getGateway2()))
            adapterRoutesModified = true;

          dest = routes.size() > 2 ? routes.get(2).getDestination() : "";
          gatw = routes.size() > 2 ? routes.get(2).getGateway() : "";
          if(!dest.equals(routesAdapter.getDestination3()) || !gatw.equals(routesAdapter.getGateway3()))
            adapterRoutesModified = true;
          
          if(adapterRoutesModified)
          {
            settingsModified = true;

            // The routes are rebuilt in slot order and empty slots are skipped, so for example
            // slots 1 and 3 set become routes 0 and 1 on the agent.
            bAdapter.clearRoutes();
            if(!routesAdapter.getDestination1().isEmpty())
              bAdapter.addRoutes(LinuxOsServices.Routes.newBuilder().setDestination(routesAdapter.getDestination1()).setGateway(routesAdapter.getGateway1()).build());
            if(!routesAdapter.getDestination2().isEmpty())
              bAdapter.addRoutes(LinuxOsServices.Routes.newBuilder().setDestination(routesAdapter.getDestination2()).setGateway(routesAdapter.getGateway2()).build());
            if(!routesAdapter.getDestination3().isEmpty())
              bAdapter.addRoutes(LinuxOsServices.Routes.newBuilder().setDestination(routesAdapter.getDestination3()).setGateway(routesAdapter.getGateway3()).build());
          }
        }
      }

      // do nothing if settings have not changed
      if(settingsModified)
      {
        client.setTcpIpSettings(bTcpIpSetting.build());
      }
    }
    catch(Exception e)
    {
      BPlatform.log.warning("grpc modify TcpIpSettings failed: " + e.getMessage());
    }

    // The read-back runs even after a failure, so the fields show what the agent really holds.
    doRead();
  }
}
