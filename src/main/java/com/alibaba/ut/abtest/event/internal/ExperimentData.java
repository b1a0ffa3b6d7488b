/*
 * Serializable pair that holds experiment group data as a single String and a list of beta
 * experiment group records, built through the two-argument constructor or the setters.
 */
package com.alibaba.ut.abtest.event.internal;

import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentGroupPO;

import java.io.Serializable;
import java.util.List;

/**
 * 实验组数据和灰度实验组数据
 */
public class ExperimentData implements Serializable {

    /**
     * Held as one raw String; nothing here parses it.
     */
    private String experimentData;

    /**
     * The constructor and setter assign the caller's list reference directly, so later changes to
     * that list show here.
     */
    private List<ExperimentGroupPO> betaExperimentGroups;

    public ExperimentData() {
    }

    public ExperimentData(String experimentData, List<ExperimentGroupPO> betaExperimentGroups) {
        this.experimentData = experimentData;
        this.betaExperimentGroups = betaExperimentGroups;
    }

    public String getExperimentData() {
        return experimentData;
    }

    public void setExperimentData(String experimentData) {
        this.experimentData = experimentData;
    }

    public List<ExperimentGroupPO> getBetaExperimentGroups() {
		return betaExperimentGroups;
	}

	public void setBetaExperimentGroups(List<ExperimentGroupPO> betaExperimentGroups) {
		this.betaExperimentGroups = betaExperimentGroups;
	}

}
