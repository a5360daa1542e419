// Stand-in for the board's gRPC agent (it cannot be had here): serves service linuxos.LinuxOs on
// localhost from a state file, a Java properties file read at every call (keys: see README).
// SetTcpIpSettings writes the routes it gets back into the file.
package linuxos;

import com.google.protobuf.Empty;
import com.norlaria.platCatanC1.LinuxOsGrpc;
import com.norlaria.platCatanC1.LinuxOsServices.Adapter;
import com.norlaria.platCatanC1.LinuxOsServices.BoardTemp;
import com.norlaria.platCatanC1.LinuxOsServices.CpuTemp;
import com.norlaria.platCatanC1.LinuxOsServices.Routes;
import com.norlaria.platCatanC1.LinuxOsServices.SingleStpState;
import com.norlaria.platCatanC1.LinuxOsServices.StpState;
import com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class LinuxOsAgent implements LinuxOsGrpc.AsyncService {
  private final Path file;

  public LinuxOsAgent(Path file) { this.file = file; }

  /** Usage: LinuxOsAgent &lt;state file&gt;; serves it on localhost:50051 until stopped. */
  public static void main(String[] args) throws Exception {
    Server server = new LinuxOsAgent(Path.of(args[0])).serve(50051);
    System.out.println("agent serving " + args[0] + " on localhost:50051");
    server.awaitTermination();
  }

  public Server serve(int port) throws IOException {
    return NettyServerBuilder.forAddress(new InetSocketAddress("localhost", port), InsecureServerCredentials.create())
        .addService(LinuxOsGrpc.bindService(this)).build().start();
  }

  @Override
  public void getCpuTemperature(Empty request, StreamObserver<CpuTemp> out) {
    reply(out, () -> CpuTemp.newBuilder().setCpuTemp(temperature("cpuTemp")).build());
  }

  @Override
  public void getBoardTemperature(Empty request, StreamObserver<BoardTemp> out) {
    reply(out, () -> BoardTemp.newBuilder().setBoardTemp(temperature("boardTemp")).build());
  }

  @Override
  public void getStpState(Empty request, StreamObserver<StpState> out) {
    reply(out, () -> {
      Properties state = state();
      StpState.Builder stp = StpState.newBuilder();
      for (String key : new TreeSet<>(state.stringPropertyNames()))
        if (key.startsWith("stp."))
          stp.addStates(SingleStpState.newBuilder().setPort(key.substring(4)).setState(state.getProperty(key)));
      return stp.build();
    });
  }

  /** The adapters are the keys &lt;id&gt;.routes, in id order; each route is "destination gateway". */
  @Override
  public void getTcpIpSettings(Empty request, StreamObserver<TcpIpSettings> out) {
    reply(out, () -> {
      Properties state = state();
      TcpIpSettings.Builder settings = TcpIpSettings.newBuilder();
      for (String key : new TreeSet<>(state.stringPropertyNames())) {
        if (!key.endsWith(".routes"))
          continue;
        Adapter.Builder adapter = settings.addAdaptersBuilder().setId(key.substring(0, key.length() - ".routes".length()));
        for (String route : state.getProperty(key).split(",")) {
          String[] parts = route.trim().split("\\s+");
          if (parts.length == 2)
            adapter.addRoutes(Routes.newBuilder().setDestination(parts[0]).setGateway(parts[1]));
        }
      }
      return settings.build();
    });
  }

  @Override
  public void setTcpIpSettings(TcpIpSettings request, StreamObserver<Empty> out) {
    reply(out, () -> {
      synchronized (this) {
        Properties state = state();
        for (Adapter adapter : request.getAdaptersList())
          state.setProperty(adapter.getId() + ".routes", adapter.getRoutesList().stream()
              .map(r -> r.getDestination() + " " + r.getGateway()).collect(Collectors.joining(",")));
        try (Writer writer = Files.newBufferedWriter(file)) {
          state.store(writer, null);
        }
      }
      return Empty.getDefaultInstance();
    });
  }

  private synchronized Properties state() throws IOException {
    Properties state = new Properties();
    try (Reader reader = Files.newBufferedReader(file)) {
      state.load(reader);
    }
    return state;
  }

  /** A raw reading in millidegrees; a missing key fails the call. */
  private int temperature(String key) throws Exception {
    String value = state().getProperty(key);
    if (value == null)
      throw Status.UNAVAILABLE.withDescription("no " + key + " reading").asException();
    return Integer.parseInt(value.trim());
  }

  private interface Answer<T> {
    T get() throws Exception;
  }

  private static <T> void reply(StreamObserver<T> out, Answer<T> answer) {
    try {
      out.onNext(answer.get());
      out.onCompleted();
    }
    catch (StatusException e) {
      out.onError(e);
    }
    catch (Exception e) {
      out.onError(Status.INTERNAL.withDescription(e.toString()).asException());
    }
  }
}
