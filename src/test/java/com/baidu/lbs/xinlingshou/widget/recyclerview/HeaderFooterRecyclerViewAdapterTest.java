package com.baidu.lbs.xinlingshou.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterRecyclerViewAdapterTest {

    static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void headerAndFooterWrapTheInnerRowsWithoutShiftingTheirPositions() {
        Context context = RuntimeEnvironment.getApplication();
        Inner inner = new Inner();
        HeaderFooterRecyclerViewAdapter adapter = new HeaderFooterRecyclerViewAdapter(context, inner);
        assertEquals(3, adapter.getItemCount());
        assertFalse(adapter.hasHeadView());

        TextView header = new TextView(context);
        adapter.addHeaderView(header);
        adapter.addFooterView(new TextView(context));
        assertTrue(adapter.hasHeadView());
        assertEquals(5, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder headerHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        assertSame(header, headerHolder.itemView);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 3);
        assertEquals(Arrays.asList(0, 2), inner.bound);

        inner.items.add("d");
        assertEquals(6, adapter.getItemCount());
        adapter.removeHeaderView();
        assertEquals(5, adapter.getItemCount());
    }
}
