/*
 * Holds direct references to the views of one item_diagnose row. They are looked up by id once,
 * when the holder is built, so DiagnoseAdapter can set them on every bind without searching again.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;

/**
 * Desc: 一键诊断ViewHolder
 */
public class DiagnoseHolder extends RecyclerView.ViewHolder {

    public TextView diagnoseName; // 诊断内容
    public LinearLayout toSolve; // 去解决
    public TextView problem; // 问题原因
    public CustomLoader loading;
    public ImageView ivDiagnoseStatus;
    public View splitLine;

    public DiagnoseHolder(View view) {
        super(view);
        // Each cast assumes that the view with that id in the row layout has the declared type; a
        // mismatch throws ClassCastException here.
        loading = (CustomLoader) view.findViewById(R.id.cl_loading);
        ivDiagnoseStatus = (ImageView) view.findViewById(R.id.iv_diagnose_status);
        diagnoseName = (TextView) view.findViewById(R.id.tv_diagnose_content);
        toSolve = (LinearLayout) view.findViewById(R.id.ll_to_solve);
        problem = (TextView) view.findViewById(R.id.tv_problem);
        splitLine = view.findViewById(R.id.v_line);
    }
}
