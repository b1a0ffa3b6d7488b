/*
 * Holds one native handle and clears the available flag before passing the handle to the
 * subclass's freePointer(long), so a later finalize skips it. A zero handle starts unavailable and
 * is never passed on.
 */
package com.lorrezo.dynamic.mistx;

public abstract class JNIPointerHolder{
    private final long handle;
    private volatile boolean available;
    public JNIPointerHolder(long handle){
        this.handle = handle;
        this.available = handle != 0;
    }

    public long getHandle() {
        return handle;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        freePointer();
    }

    protected abstract void freePointer(long handle);

    public void freePointer(){
        if(this.available){
            this.available = false;
            this.freePointer(handle);
        }
    }
}
