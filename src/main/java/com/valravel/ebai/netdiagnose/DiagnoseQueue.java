/*
 * Keeps diagnose items in insertion order and can skip one that is already present, judged by
 * equals through List.contains.
 */
package com.valravel.ebai.netdiagnose;

import com.valravel.ebai.netdiagnose.definition.Diagnose;

import java.util.LinkedList;
import java.util.List;

/**
 * 被诊断队列
 */
public class DiagnoseQueue {
    private List<Diagnose> diagnoses = new LinkedList<>();

    public List<Diagnose> getDiagnoses() {
        return diagnoses;
    }

    /**
     * 添加诊断项到队列
     *
     * @param diagnose 被诊断项
     * @param canRepet 是否允许重复
     */
    public void addDiagnose(Diagnose diagnose, boolean canRepet) {
        // contains scans the whole list, so a no-repeat add costs time proportional to the queue
        // length.
        if (canRepet || !diagnoses.contains(diagnose)) {
            diagnoses.add(diagnose);
        }
    }

    /**
     * 清除诊断队列
     */
    public void clearDiagnoses() {
        diagnoses.clear();
    }
}
