// Stand-in for the APM monitor kit: the share of a view group's on-screen area that loaded blocks cover.
// Sweeps the blocks' edges across the group; within each column, gaps narrower than the merge distance count as covered.
package com.taobao.monitor.impl.data.calculator;

import android.view.View;

import com.taobao.monitor.impl.data.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

public class LineTreeCalculator {
    private final int mergeDistance;

    public LineTreeCalculator(int mergeDistance) {
        this.mergeDistance = mergeDistance;
    }

    /** Covered share (0 to 1) of the group's on-screen rectangle, positions taken relative to baseView. */
    public float calculate(View group, List<ViewInfo> blocks, View baseView) {
        int[] location = ViewUtils.getAbsLocationInWindow(group, baseView);
        int left = Math.max(0, location[0]);
        int top = Math.max(0, location[1]);
        int right = Math.min(ViewUtils.screenWidth, location[0] + group.getWidth());
        int bottom = Math.min(ViewUtils.screenHeight, location[1] + group.getHeight());
        if (right <= left || bottom <= top || blocks == null || blocks.isEmpty()) {
            return 0;
        }
        List<int[]> rects = new ArrayList<>();
        TreeSet<Integer> xs = new TreeSet<>();
        xs.add(left);
        xs.add(right);
        for (ViewInfo info : blocks) {
            int l = Math.max(left, info.left), r = Math.min(right, info.right);
            int t = Math.max(top, info.top), b = Math.min(bottom, info.bottom);
            if (r > l && b > t) {
                rects.add(new int[]{l, t, r, b});
                xs.add(l);
                xs.add(r);
            }
        }
        long covered = 0;
        Integer prev = null;
        for (int x : xs) {
            if (prev != null && x > prev) {
                covered += (long) (x - prev) * coveredHeight(rects, prev, x, top, bottom);
            }
            prev = x;
        }
        long area = (long) (right - left) * (bottom - top);
        return Math.min(1f, (float) covered / area);
    }

    /** Height covered in the column [x0, x1) by the rectangles spanning it, closing gaps below the merge distance. */
    private long coveredHeight(List<int[]> rects, int x0, int x1, int top, int bottom) {
        List<int[]> spans = new ArrayList<>();
        for (int[] r : rects) {
            if (r[0] <= x0 && r[2] >= x1) {
                spans.add(new int[]{r[1], r[3]});
            }
        }
        if (spans.isEmpty()) {
            return 0;
        }
        int[][] sorted = spans.toArray(new int[0][]);
        Arrays.sort(sorted, (a, b) -> Integer.compare(a[0], b[0]));
        long height = 0;
        int start = sorted[0][0], end = sorted[0][1];
        for (int i = 1; i < sorted.length; i++) {
            if (sorted[i][0] - end < mergeDistance) {
                end = Math.max(end, sorted[i][1]);
            } else {
                height += end - start;
                start = sorted[i][0];
                end = sorted[i][1];
            }
        }
        height += end - start;
        return Math.min(height, bottom - top);
    }
}
