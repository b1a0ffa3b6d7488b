/*
 * Feeds a RecyclerView of photo tiles from a list of CameraModel. Each tile shows the image, a
 * selection background, a spinning loader while cutoutState is INCUTCOT, and a close button.
 * setData keeps the caller's list itself rather than a copy, so close, drag moves and swipes here
 * change that same list. The adapter is the click listener of every inflated tile, and it needs
 * the RecyclerView stored by onAttachedToRecyclerView to turn a clicked view into a position.
 * Close clicks report the shortened list and the removed model to OnShopTakePictureClickListener,
 * and tile clicks go to OnItemClickListener. Every overridden or public method first offers the
 * call to $ipChange, as the bean does.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;

import java.util.Collections;
import java.util.List;

public class ShopPictureEditAdapter
        extends RecyclerView.Adapter<ShopPictureEditAdapter.ShopPictureEditAdapterViewHolder>
        implements View.OnClickListener, ItemTouchCallBack.OnItemTouchListener {
    private static transient IpChange $ipChange;
    private Context context;
    /**
     * May be null; a close click still removes the model, and then no one is told.
     */
    private OnShopTakePictureClickListener takePictureClickListener;
    /**
     * Set only between attach and detach; onClick reads it to map a view to a position.
     */
    private RecyclerView recyclerView;
    /**
     * Null until setData, and getItemCount reports 0 in that state.
     */
    private List<CameraModel> models;
    private OnItemClickListener itemClickListener;

    /**
     * The context is later cast to Activity when a tile with a display path is bound, so a
     * non-Activity context makes that bind throw ClassCastException.
     */
    public ShopPictureEditAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ShopPictureEditAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88905351")) {
            return (ShopPictureEditAdapterViewHolder)ipChange.ipc$dispatch("88905351", new Object[]{this, viewGroup, n});
        }
        // Passing the parent with attachToRoot false resolves layout params while leaving the
        // RecyclerView to add the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_picture_edit_image, viewGroup, false);
        // One shared listener serves every tile, and the position is looked up in onClick at click
        // time, so it stays right after moves and removals.
        view.setOnClickListener(this);
        return new ShopPictureEditAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopPictureEditAdapterViewHolder holder, final int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1316918863")) {
            ipChange.ipc$dispatch("1316918863", new Object[]{this, holder, position});
            return;
        }
        // A model with an empty display path gets no image. The background, spinner and close
        // listener are still bound, so a recycled holder keeps nothing from its previous binding.
        final CameraModel model = this.models.get(position);
        if (TextUtils.isEmpty(model.getDisplayPath())) {
            holder.image.setImageDrawable(null);
        } else {
            EditPhotoUtils.glideLoadImage((Activity)this.context, this.context, model.getDisplayPath(), holder.image);
        }
        // The background is set on every bind so a recycled view never keeps the previous model's
        // selection look.
        if (model.isSelect()) {
            holder.itemView.setBackgroundResource(R.drawable.picture_edit_select_blue_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.take_photo_edit_no_bg);
        }
        if (model.cutoutState == CameraModel.CutoutState.INCUTCOT) {
            // The animation is loaded and started again on each bind of an INCUTCOT model.
            holder.loadingView.setVisibility(View.VISIBLE);
            // rotating loading animation resource
            RotateAnimation rotateAnimation = (RotateAnimation)AnimationUtils.loadAnimation(this.context, 2130772070);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            holder.loadingView.startAnimation(rotateAnimation);
        } else {
            holder.loadingView.setVisibility(View.GONE);
            // Stops any spinner left running from an earlier binding of this recycled view.
            holder.loadingView.clearAnimation();
        }
        // The listener reads the holder's current adapter position at click time. The bounds check
        // ignores clicks on a holder with no bound position.
        holder.closeView.setOnClickListener(new View.OnClickListener(){
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "299354725")) {
                    ipChange.ipc$dispatch("299354725", new Object[]{this, view});
                    return;
                }
                int current = holder.getAdapterPosition();
                // Holder positions of -1 and stale positions past the end are skipped. With 3
                // models, only current values 0, 1 and 2 remove anything.
                if (ShopPictureEditAdapter.this.models != null && ShopPictureEditAdapter.this.models.size() > current && current >= 0) {
                    CameraModel removed = ShopPictureEditAdapter.this.models.remove(current);
                    // A full refresh redraws every tile after the removal.
                    ShopPictureEditAdapter.this.notifyDataSetChanged();
                    if (ShopPictureEditAdapter.this.takePictureClickListener != null) {
                        // The listener gets the list after removal. Closing index 1 of [A,B,C]
                        // reports [A,C] and B.
                        ShopPictureEditAdapter.this.takePictureClickListener.onCloseClick(ShopPictureEditAdapter.this.models, removed);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2028508686")) {
            return (Integer)ipChange.ipc$dispatch("2028508686", new Object[]{this});
        }
        return null != this.models ? this.models.size() : 0;
    }

    public void setData(List<CameraModel> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1820626738")) {
            ipChange.ipc$dispatch("-1820626738", new Object[]{this, list});
            return;
        }
        // The list is stored by reference, so later edits by the caller or by this adapter show up
        // here. A full refresh follows.
        this.models = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2083113938")) {
            ipChange.ipc$dispatch("2083113938", new Object[]{this, view});
            return;
        }
        if (this.itemClickListener != null) {
            // getChildAdapterPosition gives -1 for a view with no adapter position, and the check
            // below drops such clicks.
            int n = this.recyclerView.getChildAdapterPosition(view);
            if (n >= 0) {
                this.itemClickListener.onItemClick(this.recyclerView, view, n, this.models.get(n));
            }
        }
    }

    public void setOnShopTakePictureClickListener(OnShopTakePictureClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1907906817")) {
            ipChange.ipc$dispatch("1907906817", new Object[]{this, listener});
            return;
        }
        this.takePictureClickListener = listener;
    }

    @Override
    public void onMove(int n, int n2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1239658417")) {
            ipChange.ipc$dispatch("1239658417", new Object[]{this, n, n2});
            return;
        }
        // Moves the item by adjacent swaps so the ones in between shift by one. For n=0 and n2=3
        // on [A,B,C,D], swaps (0,1), (1,2), (2,3) give [B,C,D,A].
        if (n < n2) {
            for (int i = n; i < n2; ++i) {
                Collections.swap(this.models, i, i + 1);
            }
        } else {
            // Moving toward the front. For n=3 and n2=1 on [A,B,C,D], swap(3,2) then swap(2,1)
            // give [A,D,B,C].
            for (int i = n; i > n2; --i) {
                Collections.swap(this.models, i, i - 1);
            }
        }
        // A single move notice lets RecyclerView animate just this item instead of redrawing all
        // tiles.
        this.notifyItemMoved(n, n2);
    }

    @Override
    public void onSwiped(int n) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1217841941")) {
            ipChange.ipc$dispatch("-1217841941", new Object[]{this, n});
            return;
        }
        Log.i("drag", "onSwiped");
        // Unlike a close click, a swipe removal calls no listener, and it notifies only the one
        // removed position.
        this.models.remove(n);
        this.notifyItemRemoved(n);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1805169825")) {
            ipChange.ipc$dispatch("-1805169825", new Object[]{this, listener});
            return;
        }
        this.itemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-365633896")) {
            ipChange.ipc$dispatch("-365633896", new Object[]{this, recyclerView});
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can map tile views to adapter positions.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1871511915")) {
            ipChange.ipc$dispatch("-1871511915", new Object[]{this, recyclerView});
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared on detach so the adapter no longer refers to a RecyclerView it has left.
        this.recyclerView = null;
    }

    /**
     * Receives the list after a close-click removal and the model that was removed.
     */
    public static interface OnShopTakePictureClickListener {
        public void onCloseClick(List<CameraModel> models, CameraModel model);
    }

    /**
     * Receives the RecyclerView, the clicked tile view, its adapter position and the model at that
     * position.
     */
    public static interface OnItemClickListener {
        public void onItemClick(RecyclerView recyclerView, View view, int position, CameraModel model);
    }

    /**
     * Looks up the tile's child views by id once per inflated view, so each bind can reuse them.
     */
    static class ShopPictureEditAdapterViewHolder
            extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TextView unqualifiedText;
        private ImageView closeView;
        private ImageView loadingView;

        public ShopPictureEditAdapterViewHolder(View view) {
            super(view);
            this.image = (RoundImageView)view.findViewById(R.id.iv_image);
            this.closeView = (ImageView)view.findViewById(R.id.iv_image_close);
            this.loadingView = (ImageView)view.findViewById(R.id.iv_picture_edit_loading);
            this.unqualifiedText = (TextView)view.findViewById(R.id.tv_picture_edit_unqualified);
        }
    }
}
