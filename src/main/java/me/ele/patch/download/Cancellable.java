package me.ele.patch.download;

/**
 * A running download that its caller may stop. NONE stands for no download: there is nothing to
 * cancel.
 */
interface Cancellable {

    Cancellable NONE = new Cancellable() {
        @Override
        public boolean isCancelled() {
            return true;
        }

        @Override
        public void cancel() {
        }
    };

    boolean isCancelled();

    void cancel();
}
