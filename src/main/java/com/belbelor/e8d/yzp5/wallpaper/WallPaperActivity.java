/*
 * Shows one wallpaper image whose URL comes from preferences and lets the user save it or set it
 * as the device wallpaper, asking for storage permission first and resuming the chosen action in
 * onRequestPermissionsResult. Setting the wallpaper is a race between a 4-second timer and the
 * image download: a modal progress dialog opens, barRunnable fills the bar toward 90, and
 * setWallpaper runs only after both the timer has fired and the image is downloaded, whichever
 * comes later. The flags timedOut, pendingSet, dataReady and saved, plus the shared progress
 * value, carry this state between the click handler, the download callbacks, the runnables and the
 * background thread that applies the bitmap.
 */
package com.belbelor.e8d.yzp5.wallpaper;

import android.Manifest;
import android.animation.Animator;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.SaveActivity;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.wallpaper.view.BarPercentView;

import lib.common.util.app.AppInfo;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.reward2.DialogCallback;
import app.reward2.AppStorage;
import app.reward2.AppHelper;
import app.reward2.TaskDialogs;
import app.wallpaper.ads.ImageSaveCallback;

import java.io.IOException;

import ui.layer.core.Layer;
import ui.layer.core.LayerAnimators;
import ui.layer.core.DialogLayer;

public class WallPaperActivity extends BaseActivity {


    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.iv_picture)
    public ImageView iv_picture;
    @BindView(R.id.cl_bottom2)
    public ConstraintLayout cl_bottom2;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.tv_set_wallpaper)
    public TextView tv_set_wallpaper;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    public DialogLayer dialog;
    public BarPercentView barPercentView;
    public Handler timeoutHandler = new Handler();
    /**
     * Set by timeoutRunnable once the 4-second wait ends; a download that finishes after that
     * point calls setWallpaper directly instead of waiting.
     */
    public boolean timedOut = false;
    /**
     * Means the image is ready and only the timer is still pending; timeoutRunnable checks it
     * together with dataReady.
     */
    public boolean pendingSet = false;
    /**
     * True once the image has been downloaded; a decoding failure in setWallpaper clears it, so
     * the next attempt downloads again.
     */
    public boolean dataReady = false;
    /**
     * Set by both download paths, so after a wallpaper has been set the save button only shows its
     * already-saved toast.
     */
    public boolean saved=false;
    public String wallpaperUrl;
    public String fileName;
    public String savePath;

    @OnClick({R.id.iv_back, R.id.tv_set_wallpaper, R.id.tv_save, R.id.iv_cancel, R.id.iv_set_wallpaper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cancel:
                // Shows the first bottom panel again; INVISIBLE keeps the second panel's space in
                // the layout instead of collapsing it.
                cl_bottom.setVisibility(View.VISIBLE);
                cl_bottom2.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_set_wallpaper:
            case R.id.tv_set_wallpaper:
                // Request code 1 is the one onRequestPermissionsResult maps back to
                // startWallpaperFlow; the save branch below uses 0.
                if (ContextCompat.checkSelfPermission(WallPaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    TaskDialogs.showPermissionDialog(WallPaperActivity.this, 2, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(WallPaperActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    startWallpaperFlow();
                }
                break;
            case R.id.tv_save:
                if (ContextCompat.checkSelfPermission(WallPaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    TaskDialogs.showPermissionDialog(WallPaperActivity.this, 1, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(WallPaperActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    saveWallpaperToAlbum();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wall_paper;
    }

    public Handler progressHandler = new Handler();
    /**
     * Shared by barRunnable, progressRunnable, onShow and the setWallpaper thread, so whichever
     * runnable is posted moves the same value.
     */
    public int progress = 0;
    /**
     * Slow phase used while the wallpaper is applied: one percent every 400 ms, capped at 99 so
     * that only a successful set shows 100. It reposts itself until removed; starting from 90, it
     * reaches 99 after nine ticks, about 3.6 s.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 99) {
                progress++;
            }
            if (barPercentView != null) {
                barPercentView.setPercentage(progress);
            }
            Log.e("saf1swa", progress + " s");
            progressHandler.postDelayed(progressRunnable, 400);
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        PreferenceUtil.put("show_insert_3", true);
        wallpaperUrl = PreferenceUtil.getString("wallPaperUrl", "");
        Glide.with(WallPaperActivity.this).load(wallpaperUrl).into(iv_picture);
        // The name is fixed once per screen, so saving and setting reuse one file, and
        // setWallpaper decodes from savePath, which ends with this same name. For example, a
        // millisecond count of 123456 gives 123456.jpg.
        fileName = System.currentTimeMillis() + ".jpg";
        savePath = Environment.getExternalStorageDirectory() + "/" + AppInfo.getAppName() + "/" + fileName;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }


    public final void saveWallpaperToAlbum() {
        // Once saved is set, a later tap shows the toast instead of downloading again; the
        // wallpaper flow's download also sets this flag.
        if (saved) {
            ToastUtils.showShort("已经保存到相册");
        } else {
            BaseActivity.downloadAndSaveImage(WallPaperActivity.this, true, wallpaperUrl, fileName, new ImageSaveCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("图片保存成功");
                        }
                    });
                    // With both flags set, a wallpaper flow started later skips its own download
                    // and only marks pendingSet.
                    dataReady = true;
                    saved = true;
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    public final void startWallpaperFlow() {
        trackEvent("018_2.0.0_function15");
        // Removing any earlier timer first means a second tap restarts the 4-second wait, rather
        // than leaving two timers to fire.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timedOut = false;
        timeoutHandler.postDelayed(timeoutRunnable, 4000);

        Log.e("sfa1f", "展示弹窗");
        showDialog();

        // The image is already downloaded, so only the timer remains and timeoutRunnable will call
        // setWallpaper when it fires.
        if (dataReady) {
            pendingSet = true;
        } else {
            BaseActivity.downloadAndSaveImage(WallPaperActivity.this, false, wallpaperUrl, fileName, new ImageSaveCallback() {
                @Override
                public void onSuccess() {
                    dataReady = true;
                    saved = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Decides the order: if the 4 s have already passed, the wallpaper is
                            // set now; otherwise timeoutRunnable sets it later. Both run on the
                            // main thread, so this check and the timer cannot interleave.
                            if (timedOut) {
                                setWallpaper();
                            } else {
                                pendingSet = true;
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the bar stops and the dialog closes; dataReady stays
                            // false, so when the still-pending timer fires it only stops the bar.
                            barHandler.removeCallbacks(barRunnable);
                            dismissDialog();
                        }
                    });
                }
            });
        }
    }


    // Runs once the dialog has been shown long enough; sets the wallpaper if the image is already downloaded
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing while the activity is closing, because setWallpaper would start a
            // thread and then open another screen.
            if (isFinishing()) return;
            timedOut = true;
            // The fast bar stops here at whatever it has reached, about 90 after the full 4 s, as
            // traced in barRunnable.
            barHandler.removeCallbacks(barRunnable);
            if (pendingSet && dataReady) {
                setWallpaper();
            }
        }
    };

    /**
     * Applies the downloaded file on a new thread, so decoding and WallpaperManager.setBitmap stay
     * off the main thread while progressRunnable keeps the bar moving; every UI change after that
     * is posted back with runOnUiThread.
     */
    public final void setWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        progressHandler.postDelayed(progressRunnable, 400);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppStorage.cachedBytes = null;
                Log.e("as1sfd3af", "3");

                try {
                    if (wallpaperManager == null) return;
                    Bitmap bitmap = AppHelper.decodeSampledBitmap(savePath, 1);
                    if (bitmap != null) {
                        Log.e("safw1as", "0");
                        wallpaperManager.setBitmap(bitmap);
                        // Written from the worker thread; the UI runnable below stops
                        // progressRunnable before drawing 100, so the slow ticker cannot overwrite
                        // it.
                        progress = 100;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressHandler.removeCallbacks(progressRunnable);

                                // The dialog stays open for 1.5 s showing 100 percent, while
                                // SaveActivity is started right away below.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                    }
                                }, 1500);
                                if (barPercentView != null) {
                                    barPercentView.setPercentage(progress);
                                }
                                ToastUtils.showShort("设置成功");
                                // These values are stored just before SaveActivity starts; request
                                // code 0x418 is the one onActivityResult checks.
                                PreferenceUtil.put("isGif", false);
                                PreferenceUtil.put("mattingSaveFileName", savePath);
                                PreferenceUtil.put("saveItem", 3);
                                Intent intent = new Intent(WallPaperActivity.this, SaveActivity.class);
                                startActivityForResult(intent , 0x418);
                            }
                        });
                    } else {
                        Log.e("safw1as", "1");
                        // A null bitmap means the file could not be decoded, so dataReady is
                        // cleared and the next tap downloads again.
                        dataReady = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                barHandler.removeCallbacks(barRunnable);
                                progressHandler.removeCallbacks(progressRunnable);
                                dismissDialog();
                                ToastUtils.showShort("设置壁纸失败");
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e("safw1as", "2");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            barHandler.removeCallbacks(barRunnable);
                            progressHandler.removeCallbacks(progressRunnable);
                            dismissDialog();
                            ToastUtils.showShort("设置壁纸失败");
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public Handler barHandler = new Handler();
    // Advances the shared progress value quickly while the dialog waits for the image
    public Runnable barRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds two steps per 85 ms tick, up to 90. Starting at 0 after the 90 ms delay in
            // onShow, it reaches 90 on the 45th tick, at about 90 + 44 × 85 = 3830 ms, just before
            // the 4000 ms timer removes it. At 90 it keeps reposting without changing the value.
            if (progress < 90) {
                progress++;
                progress++;
            }
            if (barPercentView != null) {
                barPercentView.setPercentage(progress);
            }
            barHandler.postDelayed(barRunnable, 85);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and result are checked, since each request asks for write
        // storage alone; request code 0 resumes saving and 1 resumes setting.
        if (permissions.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 0) {
                    saveWallpaperToAlbum();
                } else if (requestCode == 1) {
                    startWallpaperFlow();
                }
            }
        }
    }

    /**
     * The dialog cannot be closed by back or by an outside touch, so it ends only through
     * dismissDialog or onDestroy.
     */
    public final void showDialog() {
        DialogLayer wallpaperDialog = DialogLayer.create(this);
        wallpaperDialog.setContentView(R.layout.dialog_make_wall_paper);
        wallpaperDialog.setCancelableOnKeyBack(false);
        wallpaperDialog.setCancelableOnTouchOutside(false);
        wallpaperDialog.setBackgroundColor(getResources().getColor(R.color.color_000000_60));
        wallpaperDialog.setGravity(Gravity.CENTER);
        wallpaperDialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        wallpaperDialog.setOnVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onShow(DialogLayer layer) {
                // The layer is stored only once it is visible, so a dismissDialog call made before
                // this point sees the previous layer or null.
                dialog = layer;
                ViewGroup nativeExpressLoadContainer = layer.getView(R.id.native_load);
                ImageView picture = layer.getView(R.id.cl_picture);
                barPercentView = layer.getView(R.id.bar_percent_progress);
                barPercentView.setHeight(SizeUtils.dp2px(11.0F));
                barPercentView.setPercentage(0);
                barHandler.removeCallbacks(barRunnable);
                // Each shown dialog resets the shared progress to 0 and restarts barRunnable,
                // removing any pending copy first so only one chain runs.
                progress = 0;
                barHandler.postDelayed(barRunnable, 90);
                nativeExpressLoadContainer.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                // The dialog shows a snapshot of the on-screen preview rather than loading the URL
                // again.
                picture.setImageBitmap(ImageUtils.view2Bitmap(iv_picture));
            }
        });
        wallpaperDialog.show();
    }

    public final void dismissDialog() {
        // Exceptions thrown while dismissing are printed rather than rethrown, so the callers'
        // cleanup paths continue.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early once unbind has cleared the bound views.
        if (tv_set_wallpaper == null) return;
        // Only result code 1181 from the screen started with request 0x418 closes this activity;
        // any other result leaves it open.
        if (requestCode == 0x418 && resultCode == 1181){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes each self-reposting runnable so none keeps running after the activity is gone;
        // the dialog is also dismissed directly here.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (barHandler != null) {
            barHandler.removeCallbacks(barRunnable);
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
    }

}
