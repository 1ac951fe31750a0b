/*
 * Shows the finished picture after a save and lets the user share it or leave. The picture is
 * either a still image sized to its own aspect ratio or a looping animation that draws the person
 * bitmap between changing background and foreground frames. initViews reads the save mode, the
 * file name and the animation flag from preferences, and the image bytes from
 * AppStorage.cachedBytes. It fills saveFileName, which the share branches of onViewClicked turn
 * into a file path. Leaving always goes through exitActivity. The animation loop runs on the
 * activity's handler and is removed in onDestroy.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.NativeAdCallback;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import com.bumptech.glide.Glide;
import app.reward2.AppStorage;
import app.reward2.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.iv_people)
    public ImageView iv_people;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_foreground)
    public ImageView iv_foreground;
    @BindView(R.id.flt_native)
    public FrameLayout flt_native;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rtl_two)
    public RelativeLayout rtl_two;

    /**
     * Copied from AppStorage.cachedBytes in initViews. While it is null no bitmap is decoded and
     * neither the still-image nor the animation branch runs.
     */
    public byte[] imageBytes;
    /**
     * Mode from the "saveItem" preference. With 3, saveFileName is used as a full path; with any
     * other value it is a name inside getSdcardPath() + "/shard/".
     */
    public int saveItem;
    // Stays empty when no branch of initViews names a file (the animation, or no cached bytes).
    public String saveFileName = "";
    /**
     * Decoded once from imageBytes and used by whichever display branch runs.
     */
    public Bitmap bitmap;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_save;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        saveItem = PreferenceUtil.getInt("saveItem", 0);
        // On the first call imageBytes has not been assigned yet (that happens below), so in mode
        // 3 the Glide load of saveFileName always runs.
        if (saveItem == 3) {
            tv_title.setText("设置成功");
            tv_save.setText("壁纸设置成功");
            saveFileName = PreferenceUtil.getString("mattingSaveFileName", "");
            if (imageBytes == null)
                Glide.with(this).load(saveFileName).into(iv_photo);
        }
        imageBytes = AppStorage.cachedBytes;
        Log.e("23131313", "initView: " + Arrays.toString(imageBytes));
        if (imageBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            if (!PreferenceUtil.getBoolean("isGif", false)) {

                // Only the still-image branch sets the name outside mode 3. In animation mode with
                // another saveItem the name stays empty, and the share buttons then do nothing.
                saveFileName = PreferenceUtil.getString("mattingSaveFileName", "");
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_photo.getLayoutParams();
                // A 1080x1920 bitmap gives the ratio "1080:1920", which ConstraintLayout treats
                // like 9:16. A zero width or height falls back to "9:16".
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    layoutParams.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
                } else {
                    layoutParams.dimensionRatio = "9:16";
                }
                // Setting the params back makes the view lay out again with the new ratio;
                // changing the object alone would not be applied.
                iv_photo.setLayoutParams(layoutParams);
                iv_photo.setImageBitmap(bitmap);
            } else {
                // The stored value is used directly as milliseconds between frames. The default 40
                // gives about 25 frame changes per second.
                frameDelay = PreferenceUtil.getInt("cutFps", 40);
                // Frame 0 is shown at once; the first post, one delay later, moves to the next
                // frame.
                iv_bg.setImageResource(bgIds[0]);
                iv_foreground.setImageResource(fgIds[0]);
                iv_people.setImageBitmap(bitmap);
                handler.postDelayed(frameRunnable, frameDelay);
            }
        }
        //显示信息流广告
        if (!AppHelper.isTodayVip()) {
            if (!PreferenceUtil.getBoolean("SaveActivity_ad1", false)) {
                BFYAdMethod.showNativeAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), flt_native, 80, new NativeAdCallback() {
                    @Override
                    public void OnShow() {
                        // The container around the ad is shown only once the ad actually appears;
                        // errors, clicks and dislikes change nothing.
                        rtl_two.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void OnError(boolean isError, String msg, int code) {

                    }

                    @Override
                    public void OnClick() {

                    }

                    @Override
                    public void OnClickDislike() {

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the "banAd" flag that each share button sets just before sharing.
        PreferenceUtil.put("banAd", false);
        // Stops the frame loop, which would otherwise keep reposting itself after the screen is
        // gone.
        if (handler != null)
            handler.removeCallbacks(frameRunnable);
    }

    @OnClick({R.id.iv_close_two, R.id.iv_back, R.id.iv_save, R.id.tv_weixin_friend_share, R.id.tv_weixin_share, R.id.tv_more_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_two:
                rtl_two.setVisibility(View.GONE);
                // Persisted, so the ad is not requested on any later visit either.
                PreferenceUtil.put("SaveActivity_ad1", true);
                break;
            case R.id.iv_back:
                exitActivity();
                break;
            case R.id.iv_save:
                // Only the save button sets a result code before leaving; the back button leaves
                // without one.
                setResult(1181);
                exitActivity();
                break;
            case R.id.tv_weixin_friend_share:
                PreferenceUtil.put("banAd", true);
                // Each share action does nothing when no file name was set. In mode 3 it uses the
                // stored path as it is; otherwise it uses the name under "/shard/".
                if (!saveFileName.equals("")) {
                    if (saveItem == 3) {
                        //分享到微信朋友圈
                        AppHelper.shareImageToTimeline(this, saveFileName);
                    } else {
                        //分享到微信朋友圈
                        AppHelper.shareImageToTimeline(this, AppHelper.getSdcardPath() + "/shard/" + saveFileName);
                    }
                }
                break;
            case R.id.tv_weixin_share:
                PreferenceUtil.put("banAd", true);
                if (!saveFileName.equals("")) {
                    List<String> imagePaths = new ArrayList<>();
                    if (saveItem == 3) {
                        imagePaths.add(saveFileName);
                    } else {
                        imagePaths.add(AppHelper.getSdcardPath() + "/shard/" + saveFileName);
                    }
                    //分享到微信
                    AppHelper.shareImagesToWeChat(this, imagePaths);
                }
                break;
            case R.id.tv_more_share:
                PreferenceUtil.put("banAd", true);
                Log.e("afsasf", "asff =" + saveFileName);
                if (!saveFileName.equals("")) {
                    File file;
                    if (saveItem == 3) {
                        file = new File(saveFileName);
                    } else {
                        file = new File(AppHelper.getSdcardPath() + "/shard/" + saveFileName);
                    }
                    // Sharing is skipped silently when the file is missing. The authority must
                    // match a FileProvider declared for this package, or getUriForFile throws.
                    if (file.exists()) {
                        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);//传输图片或者文件 采用流的方式
                        intent.setType("image/*");//分享图片
                        startActivity(Intent.createChooser(intent, "分享到"));
                    }
                }
                break;
        }
    }

    /**
     * VIP users finish at once. For others, finish runs only inside the callback given to
     * notifyRewardSuccess, so the screen stays open until that callback fires.
     */
    public final void exitActivity() {
        if (AppHelper.isVip()) {
            finish();
        } else {
            AppHelper.notifyRewardSuccess(this, () -> {
                finish();
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same gate as the back and save buttons, and the default back
        // behaviour is not called.
        exitActivity();
    }

    /**
     * gif 动画
     */
    // 资源数组
    // No cut's frames are known here: one empty frame each (resource 0 clears the image).
    public int[] bgIds = {0}, fgIds = {0};
    // 帧切换间隔 (毫秒)
    public int frameDelay = 40;
    /**
     * Grows by one each tick; the modulo below keeps it inside each array. With the one-element
     * arrays every tick picks index 0.
     */
    public int frameIndex = 0;
    /**
     * Created on the thread that builds the activity, so frame updates run on that thread's looper
     * (the UI thread).
     */
    public Handler handler = new Handler();

    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop for good.
            if (iv_bg == null) return; // 防止页面销毁后空指针
            frameIndex++;
            // With three frames, ticks 1, 2, 3 and 4 pick indices 1, 2, 0 and 1.
            iv_bg.setImageResource(bgIds[frameIndex % bgIds.length]);
            iv_foreground.setImageResource(fgIds[frameIndex % fgIds.length]);
            // Reposts itself each time; only removeCallbacks or a null iv_bg stops it.
            handler.postDelayed(this, frameDelay);
        }
    };
}
