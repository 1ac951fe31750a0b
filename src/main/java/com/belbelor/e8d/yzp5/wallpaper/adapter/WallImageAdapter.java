/*
 * Binds WallData items to rows of item_wall_image. Each row gets a rounded, center-cropped image
 * loaded by Glide, a vip badge, and a click that reports the row's current adapter position to an
 * IntCallback. setItems swaps the whole list and rebinds every row. A payload bind falls through
 * to the full bind only when the payload list is empty.
 */
package com.belbelor.e8d.yzp5.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.reward2.IntCallback;
import app.reward2.RoundedCornerTransform;
import app.wallpaper.ads.RewardAdHelper;

import java.util.ArrayList;
import java.util.List;

public class WallImageAdapter extends RecyclerView.Adapter<WallImageAdapter.ViewHolder> {

    public List<WallData> items = new ArrayList<>();

    private List<Integer> leftNo = new ArrayList<>();
    private List<Integer> rightNo = new ArrayList<>();

    public Context context;

    public IntCallback listener;

    private int width;

    public WallImageAdapter(List<WallData> items, Context context, IntCallback listener, int screenWidth) {
        this.items = items;
        this.context = context;
        this.listener = listener;

        // Half of screenWidth after SizeUtils.dp2px(56.0F) is taken off. For example, with
        // screenWidth = 1080 and dp2px returning 168, width = 456.
        width = (screenWidth - SizeUtils.dp2px(56.0F)) / 2;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position % 2 == 0) {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(16.0F));
        } else {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(16.0F));
        }
        WallData wallData = items.get(position);

        // The badge shows for vip items unless RewardAdHelper.shouldShowAd returns true for the
        // item; setting GONE in the other branch matters because holders are recycled.
        if (wallData.isVip() && !RewardAdHelper.shouldShowAd(wallData)) {
            holder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }
        // An empty URL skips the image request and clears what a recycled holder still shows. A
        // null URL would throw on equals.
        if (!wallData.getUrl().equals("")) {
            // Center crop, high load priority, disk caching of both source and transformed results
            // (DiskCacheStrategy.ALL), then RoundedCornerTransform applied with argument 4.
            RequestOptions options =
                    new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new RoundedCornerTransform(4));
            Glide.with(context)
                    .load(wallData.getUrl())
                    .apply(options)
                    .override(225, 400)
                    .into(holder.iv_image);
        } else {
            Glide.with(context).clear(holder.iv_image);
        }

        holder.itemView.setOnClickListener(v -> {
            // A tap rejected by BaseActivity.isDoubleClick returns before the position check and
            // the callback.
            if (BaseActivity.isDoubleClick()) {
                return;
            }

            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= items.size()) {
                return;
            }

            if (listener != null) {
                // getAdapterPosition follows inserts and removals made since the bind, so the
                // index matches the adapter's list at click time.
                listener.onItemClick(holder.getAdapterPosition());
            }

        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView.Adapter's default implementation runs the two-argument bind for any payload
        // list.
        super.onBindViewHolder(holder, position, payloads);

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wall_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The new list is kept by reference and every row is rebound; a null list would make
     * getItemCount throw.
     */
    public void setItems(List<WallData> newList) {
        items = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        @BindView(R.id.iv_vip)
        public ImageView iv_vip;

        @BindView(R.id.iv_image)
        public ImageView iv_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
