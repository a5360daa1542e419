// Stand-in for the station framework (it cannot be had here): the platform's log.
package com.tridium.platform;

import java.util.logging.Logger;

public final class BPlatform {
  public static final Logger log = Logger.getLogger("platform");

  private BPlatform() {}
}
