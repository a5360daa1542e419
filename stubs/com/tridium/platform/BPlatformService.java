// Stand-in for the station framework (it cannot be had here): a platform service. Starting and stopping
// it calls serviceStarted()/serviceStopped(); while a viewer has it subscribed, and where
// startPollTimerOnSubscribe() says so, doPoll(null) runs every getPollFrequency().
package com.tridium.platform;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public abstract class BPlatformService extends BComponent {
  public static final Property platformServiceDescription = newProperty(Flags.READONLY, "", null);

  private static final ScheduledExecutorService pollTimer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "PlatformServicePoll");
    t.setDaemon(true);
    return t;
  });

  private ScheduledFuture<?> poll;

  @Override
  public void started() throws Exception { serviceStarted(); }

  @Override
  public void stopped() throws Exception { serviceStopped(); }

  public void serviceStarted() throws Exception {}

  public void serviceStopped() throws Exception {}

  public abstract boolean isValidPlatform();

  public abstract String getLicenseFeature();

  public abstract String getLicenseVendor();

  public abstract BRelTime getPollFrequency();

  protected boolean startPollTimerOnSubscribe() { return false; }

  public void doPoll(Context cx) {}

  /** The stand-in has no platform properties of its own to refresh. */
  public void loadPlatformServiceProperties() {}

  public synchronized void subscribe() {
    if (poll == null && startPollTimerOnSubscribe())
      poll = pollTimer.scheduleAtFixedRate(this::pollOnce, 0, getPollFrequency().getMillis(), TimeUnit.MILLISECONDS);
  }

  public synchronized void unsubscribe() {
    if (poll != null)
      poll.cancel(false);
    poll = null;
  }

  // A failed poll is logged, and the next one still runs.
  private void pollOnce() {
    try {
      doPoll(null);
    }
    catch (RuntimeException e) {
      BPlatform.log.log(Level.WARNING, "poll failed", e);
    }
  }
}
