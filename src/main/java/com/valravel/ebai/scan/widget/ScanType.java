package com.valravel.ebai.scan.widget;

/**
 * What the scan screen recognises; each type has its engine in the scan service.
 */
public enum ScanType {
    SCAN_MA("MA");

    private final String name;

    ScanType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
