// Stand-in for the station framework (it cannot be had here): the station's container of driver networks.
package javax.baja.driver;

import javax.baja.sys.BComponent;

public class BDriverContainer extends BComponent {}
