/*
 * Declares the LinuxOs gRPC service, five unary methods that exchange LinuxOsServices protobuf
 * messages, and provides both client stubs and server binding for it. Each method's
 * MethodDescriptor is built lazily by a double-checked, class-locked getter and cached in a
 * volatile static field. The async, blocking and future stubs and the server binding all fetch
 * descriptors through these getters, so a change to one getter's name or marshallers changes both
 * ends of that call. On the server side, bindService wraps an AsyncService in MethodHandlers that
 * dispatch on an integer method id, and getServiceDescriptor collects all five descriptors with
 * protobuf schema suppliers.
 */
package com.norlaria.platCatanC1;

@io.grpc.stub.annotations.GrpcGenerated
public final class LinuxOsGrpc {

  private LinuxOsGrpc() {}

  /**
   * Every method's wire name is this plus "/" plus the method, for example
   * "linuxos.LinuxOs/GetCpuTemperature"; client and server must agree on it exactly.
   */
  public static final java.lang.String SERVICE_NAME = "linuxos.LinuxOs";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings> getGetTcpIpSettingsMethod;

  /**
   * Returns the GetTcpIpSettings descriptor (Empty in, TcpIpSettings out) and builds it on first
   * use. Later calls return the cached instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTcpIpSettings",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings> getGetTcpIpSettingsMethod() {
    // Copies the volatile field into a local, so the fast path does one volatile read and returns
    // exactly the value it checked.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings> getGetTcpIpSettingsMethod;
    // First check without the lock: once the descriptor exists, callers never synchronize.
    if ((getGetTcpIpSettingsMethod = LinuxOsGrpc.getGetTcpIpSettingsMethod) == null) {
      // Locks the class object, the same lock every other getter and getServiceDescriptor use, so
      // only one descriptor is ever built at a time.
      synchronized (LinuxOsGrpc.class) {
        // Checks again under the lock, so two threads that both saw null build only one
        // descriptor.
        if ((getGetTcpIpSettingsMethod = LinuxOsGrpc.getGetTcpIpSettingsMethod) == null) {
          // The field is assigned only after build() returns. Writing the volatile field publishes
          // a fully built object to other threads. Each marshaller parses replies using the
          // message's default instance as a prototype. The schema supplier resolves the protobuf
          // method by the same name string, so the two names must stay in step.
          LinuxOsGrpc.getGetTcpIpSettingsMethod = getGetTcpIpSettingsMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTcpIpSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings.getDefaultInstance()))
              .setSchemaDescriptor(new LinuxOsMethodDescriptorSupplier("GetTcpIpSettings"))
              .build();
        }
      }
    }
    // Returns the local instead of rereading the field, so no second volatile read is needed.
    return getGetTcpIpSettingsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings,
      com.google.protobuf.Empty> getSetTcpIpSettingsMethod;

  /**
   * Same lazy, locked pattern for SetTcpIpSettings, with the types swapped: TcpIpSettings is the
   * request and Empty is the reply.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetTcpIpSettings",
      requestType = com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings,
      com.google.protobuf.Empty> getSetTcpIpSettingsMethod() {
    io.grpc.MethodDescriptor<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings, com.google.protobuf.Empty> getSetTcpIpSettingsMethod;
    if ((getSetTcpIpSettingsMethod = LinuxOsGrpc.getSetTcpIpSettingsMethod) == null) {
      synchronized (LinuxOsGrpc.class) {
        if ((getSetTcpIpSettingsMethod = LinuxOsGrpc.getSetTcpIpSettingsMethod) == null) {
          // The request marshaller here serializes TcpIpSettings and the response marshaller
          // parses Empty, the reverse of the getter above.
          LinuxOsGrpc.getSetTcpIpSettingsMethod = getSetTcpIpSettingsMethod =
              io.grpc.MethodDescriptor.<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetTcpIpSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LinuxOsMethodDescriptorSupplier("SetTcpIpSettings"))
              .build();
        }
      }
    }
    return getSetTcpIpSettingsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.CpuTemp> getGetCpuTemperatureMethod;

  /**
   * Same lazy, locked pattern for GetCpuTemperature, taking Empty and returning CpuTemp.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCpuTemperature",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.norlaria.platCatanC1.LinuxOsServices.CpuTemp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.CpuTemp> getGetCpuTemperatureMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.CpuTemp> getGetCpuTemperatureMethod;
    if ((getGetCpuTemperatureMethod = LinuxOsGrpc.getGetCpuTemperatureMethod) == null) {
      synchronized (LinuxOsGrpc.class) {
        if ((getGetCpuTemperatureMethod = LinuxOsGrpc.getGetCpuTemperatureMethod) == null) {
          // The full name built here must match the fullMethodName in the annotation above.
          LinuxOsGrpc.getGetCpuTemperatureMethod = getGetCpuTemperatureMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.CpuTemp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCpuTemperature"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.norlaria.platCatanC1.LinuxOsServices.CpuTemp.getDefaultInstance()))
              .setSchemaDescriptor(new LinuxOsMethodDescriptorSupplier("GetCpuTemperature"))
              .build();
        }
      }
    }
    return getGetCpuTemperatureMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.BoardTemp> getGetBoardTemperatureMethod;

  /**
   * Same lazy, locked pattern for GetBoardTemperature, taking Empty and returning BoardTemp.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetBoardTemperature",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.norlaria.platCatanC1.LinuxOsServices.BoardTemp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.BoardTemp> getGetBoardTemperatureMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.BoardTemp> getGetBoardTemperatureMethod;
    if ((getGetBoardTemperatureMethod = LinuxOsGrpc.getGetBoardTemperatureMethod) == null) {
      synchronized (LinuxOsGrpc.class) {
        if ((getGetBoardTemperatureMethod = LinuxOsGrpc.getGetBoardTemperatureMethod) == null) {
          LinuxOsGrpc.getGetBoardTemperatureMethod = getGetBoardTemperatureMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.BoardTemp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetBoardTemperature"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.norlaria.platCatanC1.LinuxOsServices.BoardTemp.getDefaultInstance()))
              .setSchemaDescriptor(new LinuxOsMethodDescriptorSupplier("GetBoardTemperature"))
              .build();
        }
      }
    }
    return getGetBoardTemperatureMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.StpState> getGetStpStateMethod;

  /**
   * Same lazy, locked pattern for GetStpState, taking Empty and returning the StpState list of
   * per-port entries.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStpState",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.norlaria.platCatanC1.LinuxOsServices.StpState.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.norlaria.platCatanC1.LinuxOsServices.StpState> getGetStpStateMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.StpState> getGetStpStateMethod;
    if ((getGetStpStateMethod = LinuxOsGrpc.getGetStpStateMethod) == null) {
      synchronized (LinuxOsGrpc.class) {
        if ((getGetStpStateMethod = LinuxOsGrpc.getGetStpStateMethod) == null) {
          LinuxOsGrpc.getGetStpStateMethod = getGetStpStateMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.norlaria.platCatanC1.LinuxOsServices.StpState>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetStpState"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.norlaria.platCatanC1.LinuxOsServices.StpState.getDefaultInstance()))
              .setSchemaDescriptor(new LinuxOsMethodDescriptorSupplier("GetStpState"))
              .build();
        }
      }
    }
    return getGetStpStateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LinuxOsStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to call the private constructor with default
    // CallOptions; later option changes go through build instead.
    io.grpc.stub.AbstractStub.StubFactory<LinuxOsStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LinuxOsStub>() {
        @java.lang.Override
        public LinuxOsStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LinuxOsStub(channel, callOptions);
        }
      };
    // The new stub holds the channel but opens no call until one of its methods is invoked.
    return LinuxOsStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LinuxOsBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as for the async stub. Each call from the returned stub blocks its
    // calling thread until the reply or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<LinuxOsBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LinuxOsBlockingStub>() {
        @java.lang.Override
        public LinuxOsBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LinuxOsBlockingStub(channel, callOptions);
        }
      };
    return LinuxOsBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LinuxOsFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This factory is a separate named class, unlike the anonymous factories above.
    io.grpc.stub.AbstractStub.StubFactory<LinuxOsFutureStub> factory = new LinuxOsFutureStubFactory();
    return LinuxOsFutureStub.newStub(factory, channel);
  }

  /**
   * The server side of service LinuxOs. Each call answers "unimplemented" until an implementation
   * overrides it.
   */
  public interface AsyncService {

    /**
     * The default uses this method's descriptor to report an UNIMPLEMENTED status through the
     * observer and never reads the request.
     */
    default void getTcpIpSettings(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTcpIpSettingsMethod(), responseObserver);
    }

    /**
     * A server that accepts settings overrides this and answers with an Empty through the observer
     * before completing it.
     */
    default void setTcpIpSettings(com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetTcpIpSettingsMethod(), responseObserver);
    }

    default void getCpuTemperature(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.CpuTemp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCpuTemperatureMethod(), responseObserver);
    }

    default void getBoardTemperature(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.BoardTemp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBoardTemperatureMethod(), responseObserver);
    }

    default void getStpState(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.StpState> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStpStateMethod(), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service LinuxOs.
   */
  public static final class LinuxOsStub
      extends io.grpc.stub.AbstractAsyncStub<LinuxOsStub> {
    /**
     * Only the factory in newStub and build below create instances.
     */
    private LinuxOsStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with... methods call this to copy the stub with changed options such as a
     * deadline. Returning the concrete type keeps those calls chainable.
     */
    @java.lang.Override
    protected LinuxOsStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LinuxOsStub(channel, callOptions);
    }

    public void getTcpIpSettings(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings> responseObserver) {
      // Each invocation opens a new ClientCall with the stub's current options and returns at
      // once. The reply or error arrives later on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTcpIpSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void setTcpIpSettings(com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetTcpIpSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getCpuTemperature(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.CpuTemp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCpuTemperatureMethod(), getCallOptions()), request, responseObserver);
    }

    public void getBoardTemperature(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.BoardTemp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBoardTemperatureMethod(), getCallOptions()), request, responseObserver);
    }

    public void getStpState(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.StpState> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStpStateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service LinuxOs.
   */
  public static final class LinuxOsBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<LinuxOsBlockingStub> {
    /**
     * Private for the same reason as LinuxOsStub: only the factory and build create instances.
     */
    private LinuxOsBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies keep the blocking behavior and take the new options, for example a deadline.
     */
    @java.lang.Override
    protected LinuxOsBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LinuxOsBlockingStub(channel, callOptions);
    }

    public com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings getTcpIpSettings(com.google.protobuf.Empty request) {
      // blockingUnaryCall waits on the caller's thread. A failed call is thrown as a
      // StatusRuntimeException, which is how failures reach LinuxOsClient's callers.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTcpIpSettingsMethod(), getCallOptions(), request);
    }

    public com.google.protobuf.Empty setTcpIpSettings(com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings request) {
      // The Empty reply has no fields, so returning normally is the only sign the server accepted
      // the settings.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetTcpIpSettingsMethod(), getCallOptions(), request);
    }

    public com.norlaria.platCatanC1.LinuxOsServices.CpuTemp getCpuTemperature(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCpuTemperatureMethod(), getCallOptions(), request);
    }

    public com.norlaria.platCatanC1.LinuxOsServices.BoardTemp getBoardTemperature(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBoardTemperatureMethod(), getCallOptions(), request);
    }

    public com.norlaria.platCatanC1.LinuxOsServices.StpState getStpState(com.google.protobuf.Empty request) {
      // The whole StpState reply arrives as one message, not a stream.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStpStateMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service LinuxOs.
   */
  public static final class LinuxOsFutureStub
      extends io.grpc.stub.AbstractFutureStub<LinuxOsFutureStub> {
    // Package-private, so that the factory LinuxOsFutureStubFactory can create it.
    LinuxOsFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Instances come only from the named factory and from build below.
      super(channel, callOptions);
    }

    /**
     * Copies made through with... methods stay future stubs.
     */
    @java.lang.Override
    protected LinuxOsFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LinuxOsFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings> getTcpIpSettings(
        com.google.protobuf.Empty request) {
      // Returns at once. The future completes with the reply or fails with the call's status
      // exception, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTcpIpSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> setTcpIpSettings(
        com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetTcpIpSettingsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.norlaria.platCatanC1.LinuxOsServices.CpuTemp> getCpuTemperature(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCpuTemperatureMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.norlaria.platCatanC1.LinuxOsServices.BoardTemp> getBoardTemperature(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBoardTemperatureMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.norlaria.platCatanC1.LinuxOsServices.StpState> getStpState(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStpStateMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids select the branch in MethodHandlers.invoke. Each must be distinct and match the id that
   * bindService pairs with that method's descriptor.
   */
  private static final int METHODID_GET_TCP_IP_SETTINGS = 0;
  private static final int METHODID_SET_TCP_IP_SETTINGS = 1;
  private static final int METHODID_GET_CPU_TEMPERATURE = 2;
  private static final int METHODID_GET_BOARD_TEMPERATURE = 3;
  private static final int METHODID_GET_STP_STATE = 4;

  /**
   * One generic class serves all five methods. Each instance holds the implementation and a method
   * id, and invoke routes every request by that id.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The casts below are unchecked. They hold because bindService builds each handler with the
     * same request and response types as the descriptor it is registered under.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_TCP_IP_SETTINGS:
          serviceImpl.getTcpIpSettings((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings>) responseObserver);
          break;
        case METHODID_SET_TCP_IP_SETTINGS:
          serviceImpl.setTcpIpSettings((com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_CPU_TEMPERATURE:
          serviceImpl.getCpuTemperature((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.CpuTemp>) responseObserver);
          break;
        case METHODID_GET_BOARD_TEMPERATURE:
          serviceImpl.getBoardTemperature((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.BoardTemp>) responseObserver);
          break;
        case METHODID_GET_STP_STATE:
          serviceImpl.getStpState((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.norlaria.platCatanC1.LinuxOsServices.StpState>) responseObserver);
          break;
        default:
          // Reached only for an id not listed above; bindService passes only the five defined ids.
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition: each descriptor is paired with a MethodHandlers instance for
   * that id, and asyncUnaryCall adapts it into a server call handler. The result is what a server
   * registers. It is keyed by getServiceDescriptor, so the set of methods added here has to match
   * the five listed there.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetTcpIpSettingsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings>(
                service, METHODID_GET_TCP_IP_SETTINGS)))
        .addMethod(
          getSetTcpIpSettingsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.norlaria.platCatanC1.LinuxOsServices.TcpIpSettings,
              com.google.protobuf.Empty>(
                service, METHODID_SET_TCP_IP_SETTINGS)))
        .addMethod(
          getGetCpuTemperatureMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.norlaria.platCatanC1.LinuxOsServices.CpuTemp>(
                service, METHODID_GET_CPU_TEMPERATURE)))
        .addMethod(
          getGetBoardTemperatureMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.norlaria.platCatanC1.LinuxOsServices.BoardTemp>(
                service, METHODID_GET_BOARD_TEMPERATURE)))
        .addMethod(
          getGetStpStateMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.norlaria.platCatanC1.LinuxOsServices.StpState>(
                service, METHODID_GET_STP_STATE)))
        .build();
  }

  /**
   * Both lookups start from LinuxOsServices' file descriptor. The service is found by the simple
   * name "LinuxOs", and protobuf returns null if that name is not in the file.
   */
  private static abstract class LinuxOsBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LinuxOsBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.norlaria.platCatanC1.LinuxOsServices.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("LinuxOs");
    }
  }

  /**
   * Serves as the schema for the service as a whole and adds nothing to the base lookups.
   */
  private static final class LinuxOsFileDescriptorSupplier
      extends LinuxOsBaseDescriptorSupplier {
    LinuxOsFileDescriptorSupplier() {}
  }

  /**
   * Adds a method name to the base supplier, so each descriptor can be traced back to its protobuf
   * method.
   */
  private static final class LinuxOsMethodDescriptorSupplier
      extends LinuxOsBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    LinuxOsMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when the name is missing, so each name passed in must match
      // the protobuf method exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, filled lazily with the same volatile, double-checked pattern as the
   * method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read on the fast path. After first use, the local is what gets returned.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LinuxOsGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls the five method getters while holding the class lock. They take the same lock,
          // which works because Java monitors are re-entrant. ServiceDescriptor's builder rejects
          // methods whose full name does not belong to SERVICE_NAME and rejects duplicate names.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LinuxOsFileDescriptorSupplier())
              .addMethod(getGetTcpIpSettingsMethod())
              .addMethod(getSetTcpIpSettingsMethod())
              .addMethod(getGetCpuTemperatureMethod())
              .addMethod(getGetBoardTemperatureMethod())
              .addMethod(getGetStpStateMethod())
              .build();
        }
      }
    }
    return result;
  }
}
