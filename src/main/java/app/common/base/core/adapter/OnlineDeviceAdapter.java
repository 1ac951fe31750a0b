/*
 * Shows a list of strings in a RecyclerView, one plain TextView per row, built in code rather than
 * inflated. The adapter keeps the caller's list itself, so getItemCount and onBindViewHolder
 * always read its current contents. A caller that changes the list must tell the adapter before
 * the next layout pass.
 */
package app.common.base.core.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the addresses of the devices on the Wi-Fi network, one line each.
 */
public class OnlineDeviceAdapter extends RecyclerView.Adapter<OnlineDeviceAdapter.ViewHolder> {
    public final Context context;
    public final List<String> devices;

    public OnlineDeviceAdapter(Context context, List<String> devices) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 16 dp turned into pixels: at density 2.0 this is 32 px on each side. setTextSize(16)
        // below is in sp, the unit it uses by default.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(devices.get(position));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
