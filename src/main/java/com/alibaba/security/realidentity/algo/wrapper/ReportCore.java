package com.alibaba.security.realidentity.algo.wrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the algorithm reports of this process, each as its type code and JSON content; the dumper
 * hands them out as one block.
 */
public final class ReportCore {
    private static volatile ReportCore instance;

    private final List<String> records = new ArrayList<>();
    public final Dumper dumper = new Dumper();

    private ReportCore() {
    }

    public static ReportCore getInstance() {
        if (instance == null) {
            synchronized (ReportCore.class) {
                if (instance == null) {
                    instance = new ReportCore();
                }
            }
        }
        return instance;
    }

    public static boolean isReady() {
        return instance != null;
    }

    public void record(int type, String content) {
        synchronized (records) {
            records.add(type + ":" + content);
        }
    }

    public final class Dumper {
        /** The reports so far, one a line, emptied when clear is set. */
        public byte[] dumpBh(boolean clear) {
            synchronized (records) {
                String dump = String.join("\n", records);
                if (clear) {
                    records.clear();
                }
                return dump.getBytes(StandardCharsets.UTF_8);
            }
        }
    }
}
