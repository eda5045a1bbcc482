/*
 * Shows order images in a RecyclerView, one item_gallery tile per Orders entry. A tile's picture
 * is loaded through ImageLoader when its entry has a non-blank image URL. The adapter is the click
 * listener of every tile: onCreateViewHolder registers it, onBindViewHolder writes the row
 * position into the view's tag, and onClick reads that tag back to tell the registered listener
 * which tile was tapped. removeItem edits the caller's list in place, then reports the removal and
 * the shift of the rows after it, so the tags are rewritten on the next bind.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.Orders;
import com.f385.boss.utils.ImageLoader;
import com.f385.boss.utils.StringUtils;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> implements View.OnClickListener {
    /**
     * This is the caller's own list rather than a copy, so removeItem's removals are visible to
     * whoever passed it in.
     */
    private final List<Orders> images;
    private final Context context;

    private OnItemClickListener itemClickListener;

    public GalleryAdapter(Context c, final List<Orders> images) {
        this.images = images;
        this.context = c;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // onClick reads the row's position from this tag.
        holder.itemView.setTag(position);
        // A blank URL skips the load call entirely.
        if(StringUtils.notBlank(images.get(position).getImageUrl())) {
            ImageLoader.loadImage(context, holder.photoView, images.get(position).getImageUrl());
        }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);

        // One listener object, this adapter, serves every tile; which tile was tapped comes only
        // from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new GalleryViewHolder(view);
    }

    public void removeItem(int position) {
        // Negative or out-of-range positions are ignored, so a stale index does nothing.
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one move up one place and are rebound, which refreshes their
            // position tags. Example: removing index 1 from 5 items leaves 4, and the range starts
            // at 1 with count 4 - 1 = 3, covering positions 1 to 3.
            notifyItemRangeChanged(position, images.size() - position, "removeItem");
        }
    }

    /**
     * Returns the adapter so the call can be chained onto construction.
     */
    public GalleryAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return images.size();
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            // The cast relies on the Integer tag written in onBindViewHolder.
            this.itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    protected static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.ivPhoto);

        }
    }
}
