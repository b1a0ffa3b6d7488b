// Stand-in for the media kit: where it asks which experiment bucket the user is in.
package com.taobao.adapter;

public interface ABTestAdapter {
    /** The bucket, or "" when the user is in none. */
    String getBucket(String experimentId, String audienceId);
}
