package com.valravel.ebai.net.model;

import java.util.List;

/** The mock server's list of API paths; a path marked ismock "1" is sent to the mock host. */
public class MockList {
    public List<Mock> mocklist;

    public static class Mock {
        public String path;
        public String ismock;
    }
}
