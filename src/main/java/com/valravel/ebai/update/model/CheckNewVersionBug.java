/*
 * Serializable pair of a download url and its file checksum string.
 */
package com.valravel.ebai.update.model;

import java.io.Serializable;

public class CheckNewVersionBug implements Serializable {
    private static final long serialVersionUID = 1L;
    public String url;
    public String filemd5;
}
