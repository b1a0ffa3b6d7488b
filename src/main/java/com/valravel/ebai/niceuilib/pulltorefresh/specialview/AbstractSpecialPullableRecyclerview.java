/*
 * Hosts two RecyclerViews and two header strips, all inflated from a layout the caller supplies,
 * and keeps the two lists' scroll offsets in step. setLayout must run first. It inflates the
 * layout into this LinearLayout, looks up every child the other methods use and wires the scroll
 * listeners, so any other method called before it dereferences null fields. setTopContaner fills
 * and shows the header strips and resizes the main list to their total width, while
 * dissPlayTopView and showPlayTopView only toggle their visibility. The remaining methods pass
 * adapters, layout managers, animators and scroll requests straight to one list or the other.
 */
package com.valravel.ebai.niceuilib.pulltorefresh.specialview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;

import java.util.List;

public class AbstractSpecialPullableRecyclerview extends LinearLayout {
    public  AbstractSpecialPullableRecyclerview(Context context){
        super(context);
        this.context=context;
    }
    public  AbstractSpecialPullableRecyclerview(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context=context;
    }
    public  AbstractSpecialPullableRecyclerview(Context context, AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        this.context=context;
    }
    private  RecyclerView mainRecyclerView;
    private  RecyclerView   secondaryRecyclerView;
    private  LinearLayout topView,topViewContainer;
    /**
     * Saved by every constructor; setLayout uses it to inflate and setTopContaner uses it to read
     * the screen density.
     */
    private  Context context;
    public void setLayout(int linearLayoutRes,int mainRecycleViewId,int subRecycleViewId,int topViewId,int topViewContainer){
          // Inflating with this as root attaches the layout's contents to this view, so the
          // returned view is this itself and the ids are found among its descendants.
          View  view=inflate(context,linearLayoutRes,this);
           mainRecyclerView=view.findViewById(mainRecycleViewId);
           secondaryRecyclerView=view.findViewById(subRecycleViewId);
           this.topView=view.findViewById(topViewId);
           this.topViewContainer=view.findViewById(topViewContainer);
           // Both header strips start hidden until setTopContaner gives them content.
           topView.setVisibility(GONE);
           this.topViewContainer.setVisibility(GONE);
            // keep both lists scrolling together while the user drags either one
            mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Forwarding only while this list is itself scrolling stops the echo. A list
                    // moved by scrollBy stays idle, so its own listener does not send the delta
                    // back.
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        secondaryRecyclerView.scrollBy(dx, dy);
                    }
                }
            });

            secondaryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Mirror of the main list's guard, sending the secondary list's deltas to the
                    // main list only while the secondary list is being scrolled.
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mainRecyclerView.scrollBy(dx, dy);
                    }
                }
            });
    }

    public void goBackTop(){
          // Both lists are sent to position 0 separately rather than relying on the listeners to
          // carry one along.
          secondaryRecyclerView.smoothScrollToPosition( 0);
          mainRecyclerView.smoothScrollToPosition( 0);

    }

    public void setTopContaner(View contaner,List<View>items,int itemWidth){
        // With a null header, a null item list or an empty item list this returns without changes,
        // so the strips keep their previous content and visibility.
        if( contaner==null||items==null||items.size()<=0)return;

        topView.setVisibility(VISIBLE);
          // Old children are removed first, so repeated calls replace the header and items instead
          // of appending to them.
          topView.removeAllViews();
          topView.addView(contaner);
          topViewContainer.setVisibility(VISIBLE);
          topViewContainer.removeAllViews();
          for(View v:items){
              topViewContainer.addView(v);
          }
        // The width is the item count times itemWidth in dp, converted to pixels and rounded. For
        // example, 3 items of 75 dp at density 1.5 give 337.5 + 0.5, which truncates to 338 px.
        // The height fills the parent.
        RelativeLayout.LayoutParams relaParam = new RelativeLayout.LayoutParams((int)(items.size()*itemWidth*context.getResources().getDisplayMetrics().density+0.5f),ViewGroup.LayoutParams.MATCH_PARENT);
        // Places the main list below the item strip; these params replace whatever layout params
        // the main list had before.
        relaParam.addRule(RelativeLayout.BELOW,topViewContainer.getId());
        mainRecyclerView.setLayoutParams(relaParam);
    }

    public RecyclerView getMainRecyclerView() {
        return mainRecyclerView;
    }

    public RecyclerView getmSecondaryRecyclerView() {
        return secondaryRecyclerView;
    }

    public void setMainAdapter(BaseQuickAdapter adapter){
        mainRecyclerView.setAdapter(adapter);
    }
    public void setMainLayoutManager(RecyclerView.LayoutManager manager){
        mainRecyclerView.setLayoutManager(manager);
    }
    public void setMainItemAnimator(RecyclerView.ItemAnimator itemAnimator){
        mainRecyclerView.setItemAnimator(itemAnimator);
    }
    public void smoothMainScrollToPosition(int position){
        mainRecyclerView.smoothScrollToPosition(position);
    }
    public BaseQuickAdapter getMainAdapter(){
        // Returns null when no adapter is set or the adapter is another type, so callers must
        // check the result.
        if(mainRecyclerView.getAdapter() instanceof BaseQuickAdapter){
            return (BaseQuickAdapter)mainRecyclerView.getAdapter();
        }
        return null;
    }
    public void dissPlayTopView(){
        topView.setVisibility(GONE);
        topViewContainer.setVisibility(GONE);

    }
    public void showPlayTopView(){
        topView.setVisibility(VISIBLE);
        topViewContainer.setVisibility(VISIBLE);

    }

    public void setSecondAdapter(BaseQuickAdapter adapter){
        secondaryRecyclerView.setAdapter(adapter);
    }
    public void setSecondLayoutManager(RecyclerView.LayoutManager manager){
        secondaryRecyclerView.setLayoutManager(manager);
    }
    public void setSecondItemAnimator(RecyclerView.ItemAnimator itemAnimator){
        secondaryRecyclerView.setItemAnimator(itemAnimator);
    }
    public void smoothSecondScrollToPosition(int position){
        secondaryRecyclerView.smoothScrollToPosition(position);
    }
    public BaseQuickAdapter getSecondAdapter(){
        if(secondaryRecyclerView.getAdapter() instanceof BaseQuickAdapter){
            return (BaseQuickAdapter)secondaryRecyclerView.getAdapter();
        }
        return null;
    }


}
