// Stand-in for the station framework (it cannot be had here): types, the running station, the host ID
// and instances created by class name.
package javax.baja.sys;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public final class Sys {
  private static final Map<Class<?>, Type> types = new HashMap<>();
  static BStation station;

  private Sys() {}

  public static synchronized Type loadType(Class<?> cls) {
    Type type = types.get(cls);
    if (type == null)
      types.put(cls, type = new Type(cls));
    return type;
  }

  public static BStation getStation() { return station; }

  /** The system property baja.hostId, else this machine's host name. */
  public static String getHostId() {
    // Unlike the framework's host ID, this stub's falls back to the machine name.
    String hostId = System.getProperty("baja.hostId");
    if (hostId != null)
      return hostId;
    try {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e) {
      return "localhost";
    }
  }

  public static Object newInstance(String module, String className) throws Exception {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }
}
