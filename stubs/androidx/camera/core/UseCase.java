// Stand-in for CameraX (not served): the base of the use cases bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
