/*
 * Holds the destination and gateway strings for up to three IPv4 routes of one adapter, each empty
 * by default. BIpv4Routes fills them from the OS TCP/IP settings in doRead and reads them back in
 * doWrite. When any of the six strings changes under a BasicContext, changed() asks the parent
 * BIpv4Routes to schedule a write. The setters pass a null context, so values set through them
 * never schedule one.
 */
package com.norlaria.platCatanC1;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIpv4RoutesAdapter holds up to three IPv4 routes (destination
 * and gateway) of one network adapter.
 */
@NiagaraType
@NiagaraProperties({
  // All six slots are transient, so routes are not saved with the station. They are loaded again
  // from the OS when BIpv4Routes starts and calls doRead.
  @NiagaraProperty(
      name = "destination1",
      type = "String",
      defaultValue = "",
      flags = Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "gateway1",
      type = "String",
      defaultValue = "",
      flags = Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "destination2",
      type = "String",
      defaultValue = "",
      flags = Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "gateway2",
      type = "String",
      defaultValue = "",
      flags = Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "destination3",
      type = "String",
      defaultValue = "",
      flags = Flags.TRANSIENT
  ),
  @NiagaraProperty(
      name = "gateway3",
      type = "String",
      defaultValue = "",
      flags = Flags.TRANSIENT
  )
})
public class BIpv4RoutesAdapter
  extends BComponent
{
  /*-
  class BIpv4RoutesAdapter
  {
     properties
     {
       destination1: String
       {
         transient
       }
       gateway1: String
       {
         transient
       }
       destination2: String
       {
         transient
       }
       gateway2: String
       {
         transient
       }
       destination3: String
       {
         transient
       }
       gateway3: String
       {
         transient
       }
     }
  }
*/

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  //region Properties

  public static final Property destination1 = newProperty(Flags.TRANSIENT, "", null);

  public String getDestination1() { return getString(destination1); }

  // The null context fails the BasicContext test in changed(), so doRead and doWrite can refresh
  // this value without triggering another write.
  public void setDestination1(String v) { setString(destination1, v, null); }

  // Used only together with destination1. If doWrite finds the pair fails isValidRoute, both
  // strings are reset to empty, and an empty destination drops that route.
  public static final Property gateway1 = newProperty(Flags.TRANSIENT, "", null);

  public String getGateway1() { return getString(gateway1); }

  public void setGateway1(String v) { setString(gateway1, v, null); }

  // Second pair. It is taken from the second OS route, or left empty when the adapter has fewer
  // than two routes.
  public static final Property destination2 = newProperty(Flags.TRANSIENT, "", null);

  public String getDestination2() { return getString(destination2); }

  public void setDestination2(String v) { setString(destination2, v, null); }

  public static final Property gateway2 = newProperty(Flags.TRANSIENT, "", null);

  public String getGateway2() { return getString(gateway2); }

  public void setGateway2(String v) { setString(gateway2, v, null); }

  // Third and last pair. Any OS routes beyond the third are not shown here. If this pair differs,
  // doWrite rebuilds the whole route list from these three pairs.
  public static final Property destination3 = newProperty(Flags.TRANSIENT, "", null);

  public String getDestination3() { return getString(destination3); }

  public void setDestination3(String v) { setString(destination3, v, null); }

  public static final Property gateway3 = newProperty(Flags.TRANSIENT, "", null);

  public String getGateway3() { return getString(gateway3); }

  public void setGateway3(String v) { setString(gateway3, v, null); }

  //endregion Properties

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpv4RoutesAdapter.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);

    // only edits made with a context (not internal refreshes) trigger a write
    if ((context instanceof BasicContext) && (property == destination1 || property == gateway1 || property == destination2 || property == gateway2 || property == destination3|| property == gateway3))
    {
      BComplex parent = getParent();
      // scheduleWrite cancels any pending ticket and runs write after 100 ms. If destination1 and
      // gateway1 are edited 50 ms apart, only one write runs, about 100 ms after the second edit.
      // An adapter without a BIpv4Routes parent only keeps the edit.
      if (parent instanceof BIpv4Routes)
        ((BIpv4Routes)parent).scheduleWrite();
    }
  }
}
