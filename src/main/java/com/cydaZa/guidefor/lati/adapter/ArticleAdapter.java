/*
 * Binds a mixed list to a RecyclerView, where each element is either a data item or a
 * NativeExpressAdView. getItemViewType picks the kind from the element's class, and
 * onCreateViewHolder builds either an inflated row or an empty FrameLayout to match.
 * onBindViewHolder fills the row through titleOf or moves the ad view into the frame. Subclasses
 * change only titleOf. The positions reported to the listener count ad elements too, so callers
 * index the same list they passed in.
 */
package com.cydaZa.guidefor.lati.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydaZa.guidefor.lati.model.Article;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lati.farm.R;

import java.util.List;

/**
 * The rows of a list screen: each item is a row showing its title, which reports its position
 * when tapped, or a NativeExpressAdView, shown as it is.
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * View types: ROW for data items, AD for ad views.
     */
    private static final int ROW = 0;
    private static final int AD = 1;

    private final Context context;
    /**
     * Kept by reference, so later changes to the caller's list show up here once the adapter is
     * notified.
     */
    private final List<Object> items;
    private OnItemClickListener onItemClickListener;

    public ArticleAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The title that a row shows for its item. */
    protected String titleOf(Object item) {
        return ((Article) item).getTitle();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every element that is not an ad view is treated as a row, so it must fit the cast in
        // titleOf.
        return items.get(position) instanceof NativeExpressAdView ? AD : ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == AD ? new FrameLayout(context)
                : LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Only rows get a click listener, so taps on ad frames are left to the ad view itself.
        if (viewType == ROW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at creation, because
                    // holders are recycled across positions. NO_POSITION, seen while an item is
                    // being removed or a layout is pending, is ignored.
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeExpressAdView) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View adView = (View) item;
            // Clears any ad the recycled frame showed before.
            frame.removeAllViews();
            // A view can have only one parent, and an ad view may still sit in a frame from an
            // earlier bind. It is detached there first, since addView would otherwise throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.addView(adView);
        } else {
            ((TextView) holder.itemView).setText(titleOf(item));
        }
    }
}
