/*
 * Exercises the wallpaper gallery, its preview and the result screen end to end. The lists come
 * from the bfy_settings.json resource read by BFYConfig, with click counts saved through LitePal.
 * Loading runs on other threads, so tests poll with await, which moves the main looper's clock
 * forward 100 ms per round. The helpers build on each other: startGallery waits until the first
 * page holds 12 items, item lays out a page to reach one wallpaper's holder, and tap clicks past
 * the app's double-tap guard. openPreview and allowStorage then take a preview through the storage
 * dialog and the permission grant.
 */
package com.belbelor.e8d.yzp5;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.belbelor.e8d.yzp5.wallpaper.WallPaperActivity;
import com.belbelor.e8d.yzp5.wallpaper.adapter.WallImageAdapter;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallClickData;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;
import com.belbelor.e8d.yzp5.wallpaper.fragment.WallpaperItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.reward2.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    /** Runs the main looper until the condition holds; Glide, Rx and the data refresh work on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round gives 100 ms of looper time plus a 10 ms real sleep so that worker threads
        // can post back. After 300 rounds (30 s of looper time, about 3 s of real time plus the
        // idling) the final assert fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the screen is started, passing over other starts (the permission request). */
    static Intent awaitStarted(Activity activity, Class<?> screen) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local. Each poll takes one
        // started intent off the queue, so starts of other screens are dropped, and the match is
        // kept once found.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    static WallpaperMainActivity startGallery() throws InterruptedException {
        WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        WallpaperItemFragment hot = (WallpaperItemFragment) main.fragments.get(0);
        // 12 is the number of names the first test expects on this page.
        await(() -> hot.adapter != null && hot.adapter.getItemCount() == 12);
        return main;
    }

    /** Taps the category tab and waits until its page shows its list. */
    static WallpaperItemFragment openTab(WallpaperMainActivity main, int index) throws InterruptedException {
        // The tab's holder must already be laid out, so the index has to be one the strip shows.
        main.recyclerview_tab.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Fragment indexes follow tab indexes.
        WallpaperItemFragment page = (WallpaperItemFragment) main.fragments.get(index);
        await(() -> page.adapter != null && page.adapter.getItemCount() > 0);
        return page;
    }

    static List<String> names(List<WallData> list) {
        List<String> names = new ArrayList<>();
        for (WallData data : list) {
            names.add(data.getName());
        }
        return names;
    }

    static WallImageAdapter.ViewHolder item(WallpaperItemFragment page, String name) {
        int position = names(page.adapter.items).indexOf(name);
        // Laid out tall enough that every wallpaper of the page has its view.
        page.image_recyclerview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A 1080 by 20000 pixel layout.
        page.image_recyclerview.layout(0, 0, 1080, 20000);
        return (WallImageAdapter.ViewHolder) page.image_recyclerview.findViewHolderForAdapterPosition(position);
    }

    static void tap(View view) throws InterruptedException {
        // Past the 500 ms double-tap guard (BaseActivity.isDoubleClick reads the real clock).
        Thread.sleep(510);
        view.performClick();
        // Runs the work the click posted before the caller asserts.
        TestDevice.idle();
    }

    static View layerView(Activity activity, int id) {
        // The dialog layers these tests check are found under the content view, so a null result
        // means that layer is not showing.
        return activity.findViewById(android.R.id.content).findViewById(id);
    }

    /** Taps a free wallpaper of the 热门 page and opens the preview it starts. */
    static WallPaperActivity openPreview() throws InterruptedException {
        WallpaperMainActivity main = startGallery();
        WallpaperItemFragment hot = (WallpaperItemFragment) main.fragments.get(0);
        // mood_2 opens the preview directly, with no ad layer in between.
        tap(item(hot, "mood_2").itemView);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(WallPaperActivity.class.getName(), preview.getComponent().getClassName());
        return Robolectric.buildActivity(WallPaperActivity.class, preview).setup().get();
    }

    /** Answers the storage dialog with "confirm" and the system's permission request with "allow". */
    static void allowStorage(WallPaperActivity preview, int expectedRequestCode) throws InterruptedException {
        tap(layerView(preview, R.id.btn_know));
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        // The request code tells the two paths apart: 1 when setting a wallpaper, 0 when saving
        // one.
        assertEquals(expectedRequestCode, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Grants the permission in the shadow first so later checks pass, then calls the result
        // callback by hand, because Robolectric does not call it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void galleryShowsTheSettingsListsWithTheHotListOrderedByClicks() throws Exception {
        // A stored count of 5 clicks for trend_1 places it at index 11, the last of the twelve on
        // the hot page.
        WallClickData clicked = new WallClickData();
        clicked.setName("trend_1");
        clicked.setClickTimes(5);
        clicked.save();

        WallpaperMainActivity main = startGallery();

        // Expects 5 category tabs and 4 banner pages, and tv_load INVISIBLE once the lists have
        // loaded.
        assertEquals(5, main.recyclerview_tab.getAdapter().getItemCount());
        assertEquals(4, ((ViewPager) main.banner.getChildAt(0)).getAdapter().getCount());
        WallpaperItemFragment hot = (WallpaperItemFragment) main.fragments.get(0);
        List<String> hotNames = names(hot.adapter.items);
        assertTrue(hotNames.containsAll(Arrays.asList("women_1", "women_2", "women_3", "trend_1", "trend_2", "trend_3",
                "mood_1", "mood_2", "mood_3", "draw_1", "draw_2", "draw_3")));
        assertEquals("trend_1", hotNames.get(11));
        assertEquals(View.INVISIBLE, main.tv_load.getVisibility());

        WallpaperItemFragment trend = openTab(main, 2);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("trend_1", "trend_2", "trend_3"), names(trend.adapter.items));
        // Within the trend tab, trend_1 shows no VIP badge and trend_3 shows one.
        assertEquals(View.GONE, item(trend, "trend_1").iv_vip.getVisibility());
        assertEquals(View.VISIBLE, item(trend, "trend_3").iv_vip.getVisibility());
    }

    @Test
    public void wallpaperInTwoCategoriesIsListedOnceUnderHot() throws Exception {
        // Rewrites the resource file on disk, inserting a second mood_1 entry before draw_1 so
        // that mood_1 sits in two categories.
        Path file = Paths.get(BFYConfig.class.getResource("/bfy_settings.json").toURI());
        String settings = new String(Files.readAllBytes(file), UTF_8);
        Files.write(file, settings.replace("{\"name\": \"draw_1\"", "{\"name\": \"mood_1\", \"isVip\": \"false\", "
                + "\"url\": \"file://${files}/wallpapers/mood_1.png\"}, {\"name\": \"draw_1\"").getBytes(UTF_8));
        // Reloads the settings from the rewritten file before the gallery starts.
        BFYConfig.readSettings();
        try {
            WallpaperMainActivity main = startGallery();
            List<String> hotNames = names(((WallpaperItemFragment) main.fragments.get(0)).adapter.items);
            assertEquals(1, Collections.frequency(hotNames, "mood_1"));
        } finally {
            // Writes the original text back and reloads it, so later tests read the unchanged
            // settings.
            Files.write(file, settings.getBytes(UTF_8));
            BFYConfig.readSettings();
        }
    }

    @Test
    @Config(fontScale = 2.0f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlyTheFirstTabIsIndentedAfterTheStripScrolls() throws Exception {
        // With the largest font the strip shows three tabs at a time.
        WallpaperMainActivity main = startGallery();
        RecyclerView strip = main.recyclerview_tab;
        // Scrolls 1000 px to the end and taps tab 4, then scrolls back to the start and taps tab
        // 0, giving each tap 1 s of looper time.
        for (int tab : new int[]{4, 0}) {
            strip.scrollBy(tab == 0 ? -1000 : 1000, 0);
            tap(strip.findViewHolderForAdapterPosition(tab).itemView);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (int i = 0; i < strip.getChildCount(); i++) {
            View view = strip.getChildAt(i);
            // Only the view at adapter position 0 has 8 dp of left padding, and every other
            // visible tab has 0.
            assertEquals(strip.getChildAdapterPosition(view) == 0 ? SizeUtils.dp2px(8) : 0, view.getPaddingLeft());
        }
    }

    @Test
    public void hotListShowsAgainAfterTheScreenIsRecreated() throws Exception {
        ActivityController<WallpaperMainActivity> gallery = Robolectric.buildActivity(WallpaperMainActivity.class).setup();
        // recreate destroys and rebuilds the activity, and gallery.get() then returns the new
        // instance.
        gallery.recreate();
        WallpaperMainActivity main = gallery.get();
        await(() -> {
            // The fragment is read inside the lambda because the list may change while the screen
            // is restored. isAdded confirms the fragment is attached.
            WallpaperItemFragment hot = (WallpaperItemFragment) main.fragments.get(0);
            return hot.isAdded() && hot.adapter != null && hot.adapter.getItemCount() == 12;
        });
    }

    @Test
    public void lockedWallpaperOpensAfterTheRewardAdAndStaysOpenForFourHours() throws Exception {
        WallpaperMainActivity main = startGallery();
        // Tab 1 holds the women category, where women_3 is locked.
        WallpaperItemFragment women = openTab(main, 1);

        // Tapping women_3 shows the ad layer (tv_to_see). Declining removes it and starts nothing.
        tap(item(women, "women_3").itemView);
        assertNotNull(layerView(main, R.id.tv_to_see));
        tap(layerView(main, R.id.tv_not_see));
        assertNull(layerView(main, R.id.tv_to_see));
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(item(women, "women_3").itemView);
        // After accepting the ad, the preview starts asynchronously. The wallpaper URL preference
        // then ends with women_3's file, its click count is 1 and its badge is hidden.
        tap(layerView(main, R.id.tv_to_see));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WallPaperActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtil.getString("wallPaperUrl", "").endsWith("/wallpapers/women_3.png"));
        assertEquals(1, LitePal.where("name = ?", "women_3").find(WallClickData.class).get(0).getClickTimes());
        assertEquals(View.GONE, item(women, "women_3").iv_vip.getVisibility());

        // As if 3 h 59 min had passed since the unlock: it still opens at once.
        WallData unlocked = women.wallList.get(names(women.wallList).indexOf("women_3"));
        // 3 h 59 min back is still inside the 4 h window, so the tap opens the preview with no ad
        // layer.
        unlocked.setTime(System.currentTimeMillis() - Duration.ofHours(4).minusMinutes(1).toMillis());
        tap(item(women, "women_3").itemView);
        assertNull(layerView(main, R.id.tv_to_see));
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // After 4 h the reward ad is asked for again.
        unlocked.setTime(System.currentTimeMillis() - Duration.ofHours(4).plusMinutes(1).toMillis());
        tap(item(women, "women_3").itemView);
        assertNotNull(layerView(main, R.id.tv_to_see));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingAWallpaperHandsTheImageToTheSystemAndSharesIt() throws Exception {
        WallPaperActivity preview = openPreview();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(preview);

        tap(preview.tv_set_wallpaper);
        allowStorage(preview, 1);
        Intent saved = awaitStarted(preview, SaveActivity.class);
        // The shadow WallpaperManager holds the system bitmap, and the progress view reads 100.
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(100, preview.barPercentView.percentage);

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saved).setup().get();
        // The result screen shows the success title and points at a file that exists.
        assertEquals("设置成功", save.tv_title.getText().toString());
        assertTrue(new File(save.saveFileName).exists());
        tap(save.findViewById(R.id.tv_more_share));
        Intent chooser = shadowOf(save).getNextStartedActivity();
        // The share goes through a chooser. The inner intent sits under EXTRA_INTENT, and its
        // stream Uri must carry the app's FileProvider authority.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.belbelor.e8d.yzp5.fileprovider", stream.getAuthority());

        tap(save.findViewById(R.id.iv_save));
        assertTrue(save.isFinishing());
        // Passes the result screen's result code back to the preview, which then finishes.
        shadowOf(preview).receiveResult(saved, shadowOf(save).getResultCode(), null);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void resultScreenWithoutAFileOrWithTheAnimationOpensAndSharesNothing() throws Exception {
        // Built without extras, so there is no file, and the share button starts nothing.
        SaveActivity plain = Robolectric.buildActivity(SaveActivity.class).setup().get();
        tap(plain.findViewById(R.id.tv_more_share));
        assertNull(shadowOf(plain).getNextStartedActivity());

        // the animated result: the cut-out person over the frame layers
        PreferenceUtil.put("isGif", true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 9 by 16 PNG put into the static cache. It is cleared in finally so that later tests do
        // not see it.
        AppStorage.cachedBytes = png.toByteArray();
        try {
            SaveActivity animated = Robolectric.buildActivity(SaveActivity.class).setup().get();
            // The people view shows the screen's own bitmap, and the share button still starts
            // nothing.
            assertEquals(animated.bitmap, ((BitmapDrawable) animated.iv_people.getDrawable()).getBitmap());
            tap(animated.findViewById(R.id.tv_weixin_share));
            assertNull(shadowOf(animated).getNextStartedActivity());
        } finally {
            AppStorage.cachedBytes = null;
        }
    }

    @Test
    public void savingAWallpaperWritesItToTheAlbum() throws Exception {
        WallPaperActivity preview = openPreview();

        tap(preview.tv_save);
        allowStorage(preview, 0);
        // The saved flag is set off the main thread, and the written file must be non-empty.
        await(() -> preview.saved);
        assertTrue(new File(preview.savePath).length() > 0);
    }

    @Test
    public void savingWhereNoFileCanBeWrittenIsNotCountedAsSaved() throws Exception {
        WallPaperActivity preview = openPreview();
        // a folder already stands where the picture would go
        assertTrue(new File(preview.savePath).mkdirs());

        tap(preview.tv_save);
        allowStorage(preview, 0);
        // Waits until the progress dialog is dismissed, then sleeps 200 ms of real time before
        // checking that saved stayed false.
        await(() -> preview.progressDialog != null && !preview.progressDialog.isShowing());
        Thread.sleep(200);
        assertFalse(preview.saved);
    }

    @Test
    public void refusedStorageDialogAsksNoPermissionAndIsNotShownAgain() throws Exception {
        WallPaperActivity preview = openPreview();

        tap(preview.tv_save);
        // Declining the storage dialog removes it, and a second save tap does not show it again.
        // No permission is requested and no file is written.
        tap(layerView(preview, R.id.btn_not_now));
        assertNull(layerView(preview, R.id.btn_not_now));
        tap(preview.tv_save);
        assertNull(layerView(preview, R.id.btn_not_now));
        assertNull(shadowOf(preview).getLastRequestedPermission());
        assertFalse(new File(preview.savePath).exists());
    }
}
