/*
 * Pairs a compensation key with its description and keeps a final link to the owning
 * CompensationInfo.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class CompensationInfo$CompensationReason implements Serializable {
        public String compensationkey;
        public String compensationDesc;
        // compensation info this reason belongs to
        final CompensationInfo parent;

        /**
         * The parent field is not transient, so serializing a reason also writes its parent
         * CompensationInfo and that parent's reason list.
         */
        public CompensationInfo$CompensationReason(CompensationInfo info) {
            parent = info;
        }
    }
