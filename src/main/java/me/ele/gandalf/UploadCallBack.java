/*
 * Receives the outcome of an upload; DEFAULT_CALL_BACK ignores both success and failure.
 */
package me.ele.gandalf;

public interface UploadCallBack {
    UploadCallBack DEFAULT_CALL_BACK = new UploadCallBack() {
        @Override
        public void onFinish(boolean success) {
        }
    };

    void onFinish(boolean success);
}
