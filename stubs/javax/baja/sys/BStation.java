// Stand-in for the station framework (it cannot be had here): the station, root of the component tree.
// It starts its tree as the host does, but leaves a platform service stopped, with a logged reason,
// where the platform is not valid or the service's licence is not installed. No licence is
// installed here and none can be, so it always refuses.
package javax.baja.sys;

import com.tridium.platform.BPlatform;
import com.tridium.platform.BPlatformService;

public class BStation extends BComponent {
  @Override
  public void start() {
    Sys.station = this;
    startTree(this);
  }

  private static void startTree(BComponent component) {
    if (component instanceof BPlatformService) {
      BPlatformService service = (BPlatformService)component;
      String reason = service.isValidPlatform()
        ? "licence " + service.getLicenseVendor() + "/" + service.getLicenseFeature() + " is not installed"
        : "host ID " + Sys.getHostId() + " is not a valid platform";
      BPlatform.log.warning(service.getName() + " not started: " + reason);
      return;
    }
    component.startSelf();
    for (BComponent child : component.getChildComponents())
      startTree(child);
  }
}
