/*
 * Supplies the banner library with page holders. Each holder builds one ImageView and loads a
 * WallData's url into it with Glide. createView stores the ImageView in the holder's field and
 * onBind loads into that field, so createView has to run on a holder before its onBind.
 */
package app.lib.common.core.wallpaper.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

import app.reward2.RoundedCornerTransform;

/**
 * Makes the wallpaper banner's pages: one image per WallData, cropped with rounded corners.
 */
public class BannerHolderCreator implements HolderCreator<BannerHolderCreator.WallHolder> {

    @Override
    public WallHolder createViewHolder() {
        return new WallHolder();
    }

    public static class WallHolder implements BannerViewHolder<WallData> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, WallData data) {
            // Glide ties the load to the context's lifecycle. It replaces any earlier load into
            // the same ImageView when a page is bound again.
            Glide.with(context)
                    .load(data.getUrl())
                    .apply(new RequestOptions().centerCrop().transform(new RoundedCornerTransform(8)))
                    .into(imageView);
        }
    }
}
