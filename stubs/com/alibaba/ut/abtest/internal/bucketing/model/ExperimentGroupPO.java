// Stand-in for the experiment SDK (ut abtest): a stored experiment group, kept as a whole.
package com.alibaba.ut.abtest.internal.bucketing.model;

import java.io.Serializable;

public class ExperimentGroupPO implements Serializable {
}
