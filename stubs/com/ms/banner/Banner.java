// Stand-in for Banner's com.ms.banner.Banner: a ViewPager whose pages come from a holder
// creator, turning to the next page every few seconds (back to the first after the last), with
// an optional page transformer and an optional row of dots.
package com.ms.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> pages = new ArrayList<>();
    private HolderCreator creator;
    private int currentPage;
    private int style = NOT_INDICATOR;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public Banner setPages(List<?> pages, HolderCreator creator) {
        this.pages = pages;
        this.creator = creator;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + transformer.getName(), e);
        }
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    /** Shows the pages from the current page on and starts turning them. */
    public Banner start() {
        removeCallbacks(turn);
        viewPager.setAdapter(new BannerAdapter(pages, creator));
        viewPager.setCurrentItem(currentPage, false);
        postDelayed(turn, DELAY);
        invalidate();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pages.size();
        if (style != CIRCLE_INDICATOR || count < 2) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = 4 * radius;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - 4 * radius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }

    private static class BannerAdapter extends PagerAdapter {
        private final List<?> pages;
        private final HolderCreator creator;

        BannerAdapter(List<?> pages, HolderCreator creator) {
            this.pages = pages;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BannerViewHolder holder = creator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
