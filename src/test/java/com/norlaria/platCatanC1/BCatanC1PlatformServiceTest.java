/*
 * Runs the platform service against a local gRPC agent whose values come from a properties file in
 * a temporary directory, so each test edits the agent's state by rewriting that file. Setup writes
 * the file, serves the agent, builds and starts the example station, and then starts the service
 * directly after checking that the station left it stopped. The tests cover polling, STP states,
 * route display and route edits, which go back to the agent through setTcpIpSettings. That call is
 * counted so the tests can wait for it.
 */
package com.norlaria.platCatanC1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Empty;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.stub.StreamObserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.baja.status.BStatus;
import javax.baja.sys.BasicContext;
import javax.baja.sys.BStation;

import linuxos.LinuxOsAgent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import station.ExampleStation;

/** The agent stand-in runs on localhost:50051; the service is started behind the licence check. */
class BCatanC1PlatformServiceTest {
  @TempDir
  Path dir;
  /**
   * Recreated under the fresh temporary directory for each test, so no test sees another's edits.
   */
  Path state;
  /**
   * Counts completed setTcpIpSettings calls on the agent; route-edit tests wait on it and check it
   * for exactly one send.
   */
  final AtomicInteger setCalls = new AtomicInteger();
  Server agent;
  BStation station;
  BCatanC1PlatformService service;

  @BeforeEach
  void start() throws Exception {
    state = dir.resolve("state.properties");
    // Temperatures are read as thousandths, so 45500 shows as 45.5. Each routes entry is a
    // comma-separated list of "destination gateway" pairs.
    write("cpuTemp=45500", "boardTemp=38250", "stp.lan1=forwarding", "stp.lan2=blocking",
        "en0.routes=10.1.0.0/16 192.168.1.1,10.2.0.0/16 192.168.1.2", "en1.routes=10.9.0.0/16 192.168.2.1");
    // The count goes up only after the real handler returns, so a test that sees it change can
    // read the agent's written state.
    agent = new LinuxOsAgent(state) {
      @Override
      public void setTcpIpSettings(LinuxOsServices.TcpIpSettings request, StreamObserver<Empty> out) {
        super.setTcpIpSettings(request, out);
        setCalls.incrementAndGet();
      }
    }.serve(50051);
    station = ExampleStation.build();
    station.start();
    service = ExampleStation.service(station);
    // Station start alone must not run the service; the service.start() below calls its started()
    // hook.
    assertFalse(service.isRunning(), "the licence check leaves the service stopped");
    service.start();
  }

  @AfterEach
  void stop() throws Exception {
    // Stopping the station stops its children, the service among them, in reverse order.
    station.stop();
    // Waits until the server ends so port 50051 is free for the next test's agent.
    agent.shutdownNow().awaitTermination();
  }

  void write(String... lines) throws Exception {
    Files.write(state, java.util.List.of(lines));
  }

  Properties agentState() throws Exception {
    Properties p = new Properties();
    try (var reader = Files.newBufferedReader(state)) {
      p.load(reader);
    }
    return p;
  }

  /**
   * Checks up to 500 times at 20 ms, about ten seconds. The final assert makes a timeout fail the
   * test.
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
      Thread.sleep(20);
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void pollReadsTemperaturesKeepsTheLastOnFailureAndStopClearsTheClient() throws Exception {
    service.doPoll(null);
    assertEquals(45.5, service.getCpuTemperature().getValue());
    assertEquals(BStatus.ok, service.getCpuTemperature().getStatus());
    assertEquals(38.25, service.getBoardTemperature().getValue());
    assertEquals(BStatus.ok, service.getBoardTemperature().getStatus());

    // Dropping cpuTemp makes that read fail: the last CPU value stays with status fault, while the
    // board value still updates to 40.0.
    write("boardTemp=40000");
    service.doPoll(null);
    assertEquals(45.5, service.getCpuTemperature().getValue());
    assertEquals(BStatus.fault, service.getCpuTemperature().getStatus());
    assertEquals(40.0, service.getBoardTemperature().getValue());

    // After stop the client is gone, so a later poll leaves the values as they were.
    service.stop();
    assertNull(service.getClient());
    write("cpuTemp=50000", "boardTemp=41000");
    service.doPoll(null);
    assertEquals(45.5, service.getCpuTemperature().getValue());
  }

  @Test
  void stpStatesFollowTheAgentAndShowNoStpWithoutIt() throws Exception {
    service.doPoll(null);
    assertEquals("forwarding", service.getLan1StpStatus().getValue());
    assertEquals("blocking", service.getLan2StpStatus().getValue());
    // The file has no stp.lan3 key, so lan3 shows "no stp".
    assertEquals("no stp", service.getLan3StpStatus().getValue());

    // With the agent down, every port falls back to "no stp".
    agent.shutdownNow().awaitTermination();
    service.doPoll(null);
    assertEquals("no stp", service.getLan1StpStatus().getValue());
    assertEquals("no stp", service.getLan2StpStatus().getValue());

    // A poll that passed its running check just before a stop finds the client cleared.
    service.stop();
    service.loadPlatformServiceRuntimeInformation();
    assertEquals(BStatus.fault, service.getLan1StpStatus().getStatus());
  }

  @Test
  void subscribingStartsThePoll() throws Exception {
    // Polling starts only if the service asks for its poll timer on subscribe. The unsubscribe in
    // the finally block cancels the task so it cannot outlive the test.
    service.subscribe();
    try {
      waitFor(() -> service.getCpuTemperature().getStatus() == BStatus.ok);
    }
    finally {
      service.unsubscribe();
    }
  }

  @Test
  void futureAndAsyncStubsReachTheAgent() throws Exception {
    // A plaintext channel straight to the agent, apart from the service.
    ManagedChannel channel = Grpc.newChannelBuilder("localhost:50051", InsecureChannelCredentials.create()).build();
    try {
      assertEquals(45500, LinuxOsGrpc.newFutureStub(channel).getCpuTemperature(Empty.getDefaultInstance())
          .get(10, TimeUnit.SECONDS).getCpuTemp());
      CompletableFuture<LinuxOsServices.StpState> stp = new CompletableFuture<>();
      // The async stub reports through callbacks. The future turns them into a blocking get, and
      // onError makes get throw at once instead of waiting out the ten seconds.
      LinuxOsGrpc.newStub(channel).getStpState(Empty.getDefaultInstance(), new StreamObserver<>() {
        @Override
        public void onNext(LinuxOsServices.StpState value) { stp.complete(value); }

        @Override
        public void onError(Throwable t) { stp.completeExceptionally(t); }

        @Override
        public void onCompleted() {}
      });
      // Index 1 is the second state, lan2, in the order of the file.
      assertEquals("lan2", stp.get(10, TimeUnit.SECONDS).getStates(1).getPort());
    }
    finally {
      channel.shutdownNow();
    }
  }

  @Test
  void startAndReadShowTheFirstThreeRoutesOfEachAdapter() throws Exception {
    // Service start already filled the routes, with no poll needed.
    BIpv4Routes routes = service.getIpv4Routes();
    assertEquals("10.2.0.0/16", routes.getLanEn0().getDestination2());
    assertEquals("", routes.getLanEn0().getDestination3());

    // Four routes for en0, but only three are expected to show. The fourth has no slot.
    write("en0.routes=10.1.0.0/16 192.168.1.1,10.2.0.0/16 192.168.1.2,10.3.0.0/16 192.168.1.3,10.4.0.0/16 192.168.1.4",
        "en1.routes=10.8.0.0/16 192.168.2.8");
    routes.read();
    assertEquals("10.3.0.0/16", routes.getLanEn0().getDestination3());
    assertEquals("192.168.1.3", routes.getLanEn0().getGateway3());
    assertEquals("10.8.0.0/16", routes.getWanEn1().getDestination1());
    assertEquals("192.168.2.8", routes.getWanEn1().getGateway1());
    assertEquals("", routes.getWanEn1().getGateway2());
  }

  @Test
  void anEditIsWrittenOnceWithTheOtherAdapterUntouched() throws Exception {
    BIpv4RoutesAdapter lan = service.getIpv4Routes().getLanEn0();
    // A set made with a context counts as an edit. Two edits in a row are expected to produce a
    // single send.
    lan.setString(BIpv4RoutesAdapter.destination1, "10.50.0.0/16", new BasicContext());
    lan.setString(BIpv4RoutesAdapter.gateway1, "192.168.1.9", new BasicContext());
    waitFor(() -> setCalls.get() == 1);
    assertEquals("10.50.0.0/16 192.168.1.9,10.2.0.0/16 192.168.1.2", agentState().getProperty("en0.routes"));
    assertEquals("10.9.0.0/16 192.168.2.1", agentState().getProperty("en1.routes"));
    // Gives a late second send time to happen before checking that it did not.
    Thread.sleep(300);
    assertEquals(1, setCalls.get());
  }

  @Test
  void invalidRoutesAreClearedAndNotSent() throws Exception {
    BIpv4RoutesAdapter lan = service.getIpv4Routes().getLanEn0();
    // The octet 300 is out of range and a /33 prefix is longer than 32 bits. Both routes are
    // expected to be cleared from the adapter and left out of what is sent, so only route 1
    // reaches the agent.
    lan.setString(BIpv4RoutesAdapter.gateway2, "192.168.1.300", new BasicContext());
    lan.setString(BIpv4RoutesAdapter.destination3, "10.3.0.0/33", new BasicContext());
    lan.setString(BIpv4RoutesAdapter.gateway3, "192.168.1.3", new BasicContext());
    waitFor(() -> setCalls.get() == 1);
    assertEquals("10.1.0.0/16 192.168.1.1", agentState().getProperty("en0.routes"));
    assertEquals("", lan.getDestination2());
    assertEquals("", lan.getDestination3());
  }

  @Test
  void anEditThatChangesNothingOrASetWithoutContextSendsNothing() throws Exception {
    BIpv4RoutesAdapter lan = service.getIpv4Routes().getLanEn0();
    // Setting the same value with a context is not a change.
    lan.setString(BIpv4RoutesAdapter.destination1, lan.getDestination1(), new BasicContext());
    Thread.sleep(300);
    // The plain setter is expected to send nothing either.
    lan.setDestination1("10.60.0.0/16");
    Thread.sleep(300);
    assertEquals(0, setCalls.get());
    assertEquals("10.1.0.0/16 192.168.1.1,10.2.0.0/16 192.168.1.2", agentState().getProperty("en0.routes"));
  }
}
