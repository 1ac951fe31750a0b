package com.belbelor.e8d.yzp5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelor.e8d.yzp5.R;

/**
 * Binds a fixed array of sleep-time labels; the row equal to selectedTime gets a highlight colour,
 * and each tap reports its row index to the listener.
 */
public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.ViewHolder> {

    public String[] sleepTimes;
    public Context context;
    public OnItemClickListener listener;
    public String selectedTime;

    public interface  OnItemClickListener {
        void onItemClick(int pos);
    }
    
    public SleepTimeAdapter(Context context,
                            String[] sleepTimes, OnItemClickListener listener, String selectedTime) {
        this.context = context;
        this.sleepTimes = sleepTimes;
        this.listener = listener;
        this.selectedTime = selectedTime;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvSleepTime.setText(sleepTimes[position]);

        // Only the last row hides its divider; the others show it again, since a recycled holder
        // may come from the last row.
        if (sleepTimes.length - 1 == position) {
            holder.viewDiv.setVisibility(View.GONE);
        } else {
            holder.viewDiv.setVisibility(View.VISIBLE);
        }
        
        // selectedTime must not be null, or equals throws. The match is an exact string
        // comparison; the other rows get the layout's colour back, as a recycled holder may come
        // from the matching row.
        if (selectedTime.equals(sleepTimes[position])){
            holder.tvSleepTime.setTextColor(
                    ContextCompat.getColor(context,R.color.color_ffffff_100));
        } else {
            holder.tvSleepTime.setTextColor(
                    ContextCompat.getColor(context,R.color.color_b6bad3_100));
        }

        holder.tvSleepTime.setOnClickListener(view -> {
            if (listener != null){
                // Reads the position when the tap happens, not the bound position, so it follows
                // later moves. It can be NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sleepTimes.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSleepTime)
        public TextView tvSleepTime; // 使用 ButterKnife 绑定

        @BindView(R.id.viewDiv)
        public View viewDiv; // 使用 ButterKnife 绑定

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); // 绑定视图
        }
    }




}
