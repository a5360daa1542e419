// Stand-in for the station framework (it cannot be had here): runs an action once after a delay, on a
// timer thread.
package javax.baja.sys;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Clock {
  private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "Clock");
    t.setDaemon(true);
    return t;
  });

  private Clock() {}

  public static Ticket schedule(BComponent component, BRelTime delay, Action action, Object arg) {
    return new Ticket(timer.schedule(() -> component.invoke(action, arg, null), delay.getMillis(), TimeUnit.MILLISECONDS));
  }

  public static final class Ticket {
    private final Future<?> future;

    private Ticket(Future<?> future) { this.future = future; }

    public void cancel() { future.cancel(false); }
  }
}
