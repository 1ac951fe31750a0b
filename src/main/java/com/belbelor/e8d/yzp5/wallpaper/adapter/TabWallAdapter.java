/*
 * Shows tab names as rows of item_home_tab, of which at most one position is styled as selected.
 * selectTab replaces the selection set and rebinds every row. onBindViewHolder then reads
 * selectedTabs to choose bold color_ffffff_100 text or regular color_b6bad3_60 text. A click goes
 * to the IntCallback with a position number.
 */
package com.belbelor.e8d.yzp5.wallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelor.e8d.yzp5.R;

import com.blankj.utilcode.util.SizeUtils;
import app.reward2.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class TabWallAdapter extends RecyclerView.Adapter<TabWallAdapter.ViewHolder> {

    public List<String> tabNames = new ArrayList<>();
    /**
     * Positions marked true are drawn as selected; a position that was never put reads as false.
     */
    public SparseBooleanArray selectedTabs = new SparseBooleanArray();
    public Context context;

    public IntCallback listener;

    /**
     * The list is kept by reference, so later changes the caller makes to it show only after a
     * notify call.
     */
    public TabWallAdapter(Context context, List<String> tabNames, IntCallback listener) {
        this.context = context;
        this.tabNames = tabNames;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = tabNames.get(position);

        holder.tv_tab.setText(name);

        // Only the first tab gets 8dp of left padding; the zero padding in the other branch
        // matters because a recycled holder keeps the padding from its earlier bind.
        if (position == 0) {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8.0F),0,0,0);
        } else {
            holder.rtl_main.setPadding(0,0,0,0);
        }

        // The iv_hot badge shows only for the tab named exactly "热门"; a null name would throw
        // here.
        if (name.equals("热门")) {
            holder.iv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.iv_hot.setVisibility(View.GONE);
        }

        if (selectedTabs.get(position)) {
            holder.tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_ffffff_100, context.getTheme()));
        } else {
            holder.tv_tab.setTypeface(Typeface.DEFAULT);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_b6bad3_60, context.getTheme()));
        }

        holder.itemView.setOnClickListener(v -> {
            // Skips clicks while the holder is detached or being removed, when getAdapterPosition
            // returns NO_POSITION (-1).
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= tabNames.size()) {
                return;
            }
            if (listener != null) {
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a full rebind; a non-empty payload list leaves the row's views
        // as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        Object payload = payloads.get(0);
        if (payload instanceof Integer) {
            switch ((int) payload) {
                case 0:
                    break;
            }

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, parent, false);
        return new ViewHolder(view);
    }

    public void selectTab(int position) {
        // A new array drops the earlier selection, so at most one position is true;
        // notifyDataSetChanged rebinds every row, so the previous tab returns to the regular
        // style.
        selectedTabs = new SparseBooleanArray();
        selectedTabs.put(position, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabNames.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_hot)
        public ImageView iv_hot;

        @BindView(R.id.tv_tab)
        public TextView tv_tab;

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
