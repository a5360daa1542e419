// Does the host's part (the station program cannot be had here): builds the station tree that
// this module expects, starts it as the host would, prints the service and stops the station.
package station;

import com.norlaria.platCatanC1.BCatanC1PlatformService;
import com.tridiumX.knxnetIp.driver.BKnxNetwork;

import javax.baja.driver.BDriverContainer;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;

public final class ExampleStation {
  private ExampleStation() {}

  /** Services/CatanC1PlatformService, and Drivers/KnxNetwork with its local interfaces. */
  public static BStation build() {
    BStation station = new BStation();
    BComponent services = new BComponent();
    station.add("Services", services);
    services.add("CatanC1PlatformService", new BCatanC1PlatformService());
    BDriverContainer drivers = new BDriverContainer();
    station.add("Drivers", drivers);
    drivers.add("KnxNetwork", new BKnxNetwork());
    return station;
  }

  public static BCatanC1PlatformService service(BStation station) {
    return (BCatanC1PlatformService)((BComponent)station.get("Services")).get("CatanC1PlatformService");
  }

  public static void main(String[] args) {
    BStation station = build();
    station.start();
    BCatanC1PlatformService service = service(station);
    System.out.println("service running: " + service.isRunning());
    System.out.println(service);
    station.stop();
  }
}
