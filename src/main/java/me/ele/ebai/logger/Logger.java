package me.ele.ebai.logger;

/** The app's log front: messages go to the adapters added here, optionally under a one-off tag. */
public final class Logger {
    private static final Printer printer = new Printer();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    /** The next message logged on this thread goes out under the given tag. */
    public static Printer t(String tag) {
        return printer.t(tag);
    }

    public static Printer tag(String tag) {
        return printer.t(tag);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void w(String message, Object... args) {
        printer.w(message, args);
    }

    public static void e(String message, Object... args) {
        printer.e(message, args);
    }

    public static void log(String message, Object... args) {
        printer.log(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }
}
