// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served): the pipe that method channels talk over.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Hands a call from the platform side to the Dart side; without an engine nothing listens. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);

    /** Sets the handler that the Dart side's calls on this channel reach. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
