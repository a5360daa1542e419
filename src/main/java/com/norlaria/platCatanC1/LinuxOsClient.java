/*
 * Wraps one gRPC channel to the LinuxOs service and makes blocking unary calls through a stub
 * built on it. Each call runs inside AccessController.doPrivileged, so permission checks stop at
 * this class instead of also checking its callers. Temperature replies are scaled into doubles,
 * STP replies are laid onto a fixed array of three port statuses, and TCP/IP settings pass through
 * unchanged. The constructor builds the channel and stub once, every method shares them, and close
 * shuts the channel down.
 */
package com.norlaria.platCatanC1;

import com.google.protobuf.Empty;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.concurrent.TimeUnit;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusString;

public class LinuxOsClient {
    private ManagedChannel channel;
    private final LinuxOsGrpc.LinuxOsBlockingStub blockingStub;

    public LinuxOsClient(String target) {
        // Builds the channel with insecure (plaintext) credentials; building it does not connect,
        // so an unreachable target only shows up when the first call fails.
        channel = AccessController.doPrivileged((PrivilegedAction<ManagedChannel>) () -> Grpc.newChannelBuilder(target, InsecureChannelCredentials.create()).build());
        blockingStub = AccessController.doPrivileged((PrivilegedAction<LinuxOsGrpc.LinuxOsBlockingStub>) () -> LinuxOsGrpc.newBlockingStub(channel));
    }

    public double getCpuTemperature() throws Exception {
        Empty empty = Empty.newBuilder().build();
        LinuxOsServices.CpuTemp cpuTemp = AccessController.doPrivileged((PrivilegedAction<LinuxOsServices.CpuTemp>) () -> blockingStub.getCpuTemperature(empty));
        // The raw integer is divided by 1000.0, so 45230 becomes 45.23; a failed call is thrown to
        // the caller instead of giving a default.
        return cpuTemp.getCpuTemp()/1000.0;
    }

    public double getBoardTemperature() throws Exception {
        Empty empty = Empty.newBuilder().build();
        LinuxOsServices.BoardTemp boardTemp = AccessController.doPrivileged((PrivilegedAction<LinuxOsServices.BoardTemp>) () -> blockingStub.getBoardTemperature(empty));
        return boardTemp.getBoardTemp()/1000.0;
    }

    public BStatusString[] getPortStates() {
        // Three slots start as "no stp" with ok status, so a slot keeps this value if the reply
        // omits that port or the call fails.
        BStatusString[] portStates = new BStatusString[] {
              new BStatusString("no stp", BStatus.ok), new BStatusString("no stp", BStatus.ok), new BStatusString("no stp", BStatus.ok)
        };
        try {
            Empty empty = Empty.newBuilder().build();
            LinuxOsServices.StpState stpState = AccessController.doPrivileged((PrivilegedAction<LinuxOsServices.StpState>) () -> blockingStub.getStpState(empty));

            // The port number is the fourth character of the port name; ports 1..3 map to indexes 0..2
            for (LinuxOsServices.SingleStpState singleStpState : stpState.getStatesList()) {
                // A name whose fourth character is '2' gives '2' - '1' = 1. A name shorter than
                // four characters throws, the catch below absorbs it, and the slots filled so far
                // are returned.
                int idx = singleStpState.getPort().charAt(3) - '1';
                // Skips port numbers outside 1..3 and any fourth character that is not one of
                // those digits.
                if (idx < 0 || idx >= 3) {
                    continue;
                }
                // If the reply lists the same port twice, the later entry wins.
                portStates[idx].setValue(singleStpState.getState());
                portStates[idx].setStatus(BStatus.ok);
            }
        } catch (Exception e) { }
        return portStates;
    }

    public LinuxOsServices.TcpIpSettings getTcpIpSettings() throws Exception {
        Empty empty = Empty.newBuilder().build();
        return AccessController.doPrivileged((PrivilegedAction<LinuxOsServices.TcpIpSettings>) () -> blockingStub.getTcpIpSettings(empty));
    }

    public void setTcpIpSettings(LinuxOsServices.TcpIpSettings tcpIpSettings) throws Exception {
        AccessController.doPrivileged((PrivilegedAction<Empty>) () -> blockingStub.setTcpIpSettings(tcpIpSettings));
    }

    public void close() throws Exception {
        // shutdownNow cancels calls in flight. The wait gives up after five seconds, and its
        // boolean result is ignored. The stub cannot make calls after this.
        channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }
}
