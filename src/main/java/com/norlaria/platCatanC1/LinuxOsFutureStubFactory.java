package com.norlaria.platCatanC1;

/**
 * The factory with which LinuxOsGrpc.newFutureStub creates, and AbstractStub recreates,
 * LinuxOsFutureStub instances.
 */
final class LinuxOsFutureStubFactory
    implements io.grpc.stub.AbstractStub.StubFactory<LinuxOsGrpc.LinuxOsFutureStub> {
  @java.lang.Override
  public LinuxOsGrpc.LinuxOsFutureStub newStub(
      io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    // Builds a new stub on every call, carrying the channel and call options it is given.
    return new LinuxOsGrpc.LinuxOsFutureStub(channel, callOptions);
  }
}
