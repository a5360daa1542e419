// Stand-in for the station framework (it cannot be had here): a component of the station tree, with
// child components, dynamic slots, actions and a running state.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BComponent extends BComplex {
  private static final Logger log = Logger.getLogger("sys");

  private volatile boolean running;

  public boolean isRunning() { return running; }

  public void started() throws Exception {}

  public void stopped() throws Exception {}

  /** Marks this component running, calls started(), then starts its child components. */
  public void start() {
    startSelf();
    for (BComponent child : getChildComponents())
      child.start();
  }

  void startSelf() {
    running = true;
    try {
      started();
    }
    catch (Exception e) {
      log.log(Level.WARNING, "started() failed: " + getName(), e);
    }
  }

  /** The reverse of start(): stops the child components, then this one, which calls stopped(). */
  public void stop() {
    if (!running)
      return;
    List<BComponent> children = new ArrayList<>(List.of(getChildComponents()));
    Collections.reverse(children);
    for (BComponent child : children)
      child.stop();
    running = false;
    try {
      stopped();
    }
    catch (Exception e) {
      log.log(Level.WARNING, "stopped() failed: " + getName(), e);
    }
  }

  public BComponent[] getChildComponents() {
    List<BComponent> children = new ArrayList<>();
    for (Property p : getProperties()) {
      Object value = get(p);
      if (value instanceof BComponent)
        children.add((BComponent)value);
    }
    return children.toArray(new BComponent[0]);
  }

  public void add(String name, Object value) { add(name, value, 0); }

  /** Adds a dynamic slot; the name must be free. */
  public synchronized void add(String name, Object value, int flags) {
    if (getProperty(name) != null)
      throw new IllegalArgumentException("slot already exists: " + name);
    set(new Property(name, flags, null), value, null);
  }

  /** Removes the dynamic slot that holds the child. */
  public void remove(BComponent child) { removeSlot(child.getName()); }

  /** Runs the method do&lt;Action&gt;() of this component. */
  public void invoke(Action action, Object arg, Context cx) {
    String name = action.getName();
    try {
      getClass().getMethod("do" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(this);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("action " + name + " failed", e);
    }
  }
}
