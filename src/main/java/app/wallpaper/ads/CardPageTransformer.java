/*
 * Shrinks and fades ViewPager pages by how far each page's center sits from the pager's center,
 * which gives a card-stack look.
 */
package app.wallpaper.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardPageTransformer implements ViewPager.PageTransformer {
    public ViewPager viewPager;
    @Override
    public void transformPage(@NonNull View page, float position) {


        // The pager is taken from the first page's parent and then reused for later calls.
        if(viewPager == null) {
            viewPager = (ViewPager) page.getParent();
        }
        // Height scale falls by about 0.2 per page of offset on either side, so a position of 1 or
        // -1 gives 0.8.
        float rate = (position<0? 0.19999999f : -0.19999999f);
        float scale = 1 + rate * position;

        // 当前页中心相对ViewPager中心的水平偏移
        float left = page.getLeft() - viewPager.getScrollX() + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2;
        // 乘以缩放系数
        float scaleFactor = 0.05f * left / viewPager.getMeasuredWidth();
        // 缩放比例
        float rateValue = 1 - Math.abs(scaleFactor);

        if(rateValue>0) {
            page.setScaleX(rateValue);
            page.setScaleY(scale);
            // Alpha falls three times as fast as the width scale, and it is applied only when it
            // lies in (0, 1]. Example: a center offset of one full pager width gives scaleFactor
            // 0.05, width scale 0.95 and alpha 0.85.
            float rateAlpha = rateValue - (1 - rateValue) * 2;
            if(rateAlpha > 0 && rateAlpha <= 1) {
                page.setAlpha(rateAlpha);
            }
        }
    }
}
