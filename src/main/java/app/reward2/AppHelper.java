/*
 * Switches device settings between named power modes, answers membership and time-window
 * questions, and bundles small Android helpers for images, package checks, remote parameters and
 * image sharing. Every apply method first stores its mode code under "powerMode" in SPUtils, then
 * sets brightness, sleep timeout, touch feedback, do-not-disturb and Bluetooth through DeviceInfo.
 * The create and reset modes replay a PowerMode snapshot that Gson parses from SPUtils, while the
 * save, ultra and balanced modes write fixed values. isVip combines a stored flag, the BFYMethod
 * ad and review states, and isWithinTwoHours on a stored timestamp. The two share methods check
 * for the com.tencent.mm package, turn file paths into content or file URIs and launch an explicit
 * activity.
 */
package app.reward2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.SPUtils;

public class AppHelper {

    /**
     * Invokes onRewardSuccessShow synchronously on the caller's thread, with no check before it.
     */
    public static void notifyRewardSuccess(@NonNull final Activity activity, RewardCallback callback) {
        callback.onRewardSuccessShow();
    }

    /**
     * 应用初始化设置
     */
    public static void applyCreateMode(int currentBrightness, Context context) {
        // The code "0" is stored before the snapshot is read, so it stays recorded even when
        // createMode is empty and nothing else changes.
        SPUtils.getInstance().put("powerMode", "0");
        String json = SPUtils.getInstance().getString("createMode", "");
        if (json.equals("")) {
            return;
        }
        // The JSON under createMode is a PowerMode snapshot whose brightness, dormant,
        // bluetoothOpen, touchVoice, touchVibrate and isRingerNormal fields drive the steps below.
        PowerMode powerMode = new Gson().fromJson(json, PowerMode.class);
        // Brightness mode goes to manual before any brightness value in every apply method.
        // dormant is divided by 1000, so 30000 becomes 30, the unit the fixed modes pass directly.
        // Do-not-disturb is set to the opposite of isRingerNormal.
        DeviceInfo.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        //亮度
        DeviceInfo.setBrightness(context, powerMode.brightness);
        //休眠
        DeviceInfo.setSleepTimeout(context, powerMode.dormant / 1000);
        //蓝牙
        if (powerMode.bluetoothOpen) {
            DeviceInfo.enableBluetooth();
        } else {
            DeviceInfo.disableBluetooth();
        }
        //触点音效
        DeviceInfo.setTouchSound(context, powerMode.touchVoice);
        //触点震动
        DeviceInfo.setTouchVibrate(context, powerMode.touchVibrate);
        //勿扰模式
        DeviceInfo.setDoNotDisturb(context, !powerMode.isRingerNormal);
    }


    /**
     * 省点模式
     */
    public static void applyPowerSaveMode(int currentBrightness, Context context) {
        // This class writes these mode codes: "0" create, "1" reset, "2" balanced, "3" save, "4"
        // ultra.
        SPUtils.getInstance().put("powerMode", "3");
        // A currentBrightness above 255 selects the larger value. For example, 300 gives 1200
        // here, while 200 gives 76.
        DeviceInfo.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        //亮度
        if (currentBrightness > 255) {
            DeviceInfo.setBrightness(context, 1200);
        } else {
            DeviceInfo.setBrightness(context, 76);
        }
        //休眠
        DeviceInfo.setSleepTimeout(context, 15);
        //触点音效
        if (DeviceInfo.getTouchSound(context) != 0) {
            // Touch sound and vibration are written only when the value read is nonzero, so
            // settings that are already 0 are not touched.
            DeviceInfo.setTouchSound(context, 0);
        }
        //触点震动
        if (DeviceInfo.getTouchVibrate(context) != 0) {
            DeviceInfo.setTouchVibrate(context, 0);
        }
        //勿扰模式
        DeviceInfo.setDoNotDisturb(context, true);
        //蓝牙
        DeviceInfo.disableBluetooth();

    }

    /**
     * 极速省点模式
     */
    public static void applyUltraSaveMode(int currentBrightness, Context context) {
        // Follows the same steps as applyPowerSaveMode, with lower brightness (200 or 12) and a
        // sleep timeout of 30 instead of 15.
        SPUtils.getInstance().put("powerMode", "4");
        DeviceInfo.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        //亮度
        if (currentBrightness > 255) {
            DeviceInfo.setBrightness(context, 200);
        } else {
            DeviceInfo.setBrightness(context, 12);
        }
        //休眠
        DeviceInfo.setSleepTimeout(context, 30);
        //触点音效
        if (DeviceInfo.getTouchSound(context) != 0) {
            DeviceInfo.setTouchSound(context, 0);
        }
        //触点震动
        if (DeviceInfo.getTouchVibrate(context) != 0) {
            DeviceInfo.setTouchVibrate(context, 0);
        }
        //勿扰模式
        DeviceInfo.setDoNotDisturb(context, true);
        //蓝牙
        DeviceInfo.disableBluetooth();
    }


    /***
     * 平衡性能模式
     */
    public static void applyBalancedMode(int currentBrightness, Context context) {
        // Differs from the two save modes in brightness (2000 or 127) and by turning
        // do-not-disturb off. Touch feedback and Bluetooth are still switched off.
        SPUtils.getInstance().put("powerMode", "2");
        DeviceInfo.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        //亮度
        if (currentBrightness > 255) {
            DeviceInfo.setBrightness(context, 2000);
        } else {
            DeviceInfo.setBrightness(context, 127);
        }
        //休眠
        DeviceInfo.setSleepTimeout(context, 30);
        //触点音效
        if (DeviceInfo.getTouchSound(context) != 0) {
            DeviceInfo.setTouchSound(context, 0);
        }
        //触点震动
        if (DeviceInfo.getTouchVibrate(context) != 0) {
            DeviceInfo.setTouchVibrate(context, 0);
        }
        //勿扰模式
        DeviceInfo.setDoNotDisturb(context, false);
        //蓝牙
        DeviceInfo.disableBluetooth();
    }

    /**
     * 应用重置模式
     * 蓝牙也要回复原状
     */
    public static void applyResetMode(Context context) {
        // Replays the PowerMode snapshot stored under resetMode step for step, like
        // applyCreateMode, so Bluetooth also returns to its saved on or off state.
        SPUtils.getInstance().put("powerMode", "1");
        String json = SPUtils.getInstance().getString("resetMode", "");
        PowerMode powerMode = new Gson().fromJson(json, PowerMode.class);
        DeviceInfo.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        //亮度
        DeviceInfo.setBrightness(context, powerMode.brightness);
        //休眠
        DeviceInfo.setSleepTimeout(context, powerMode.dormant / 1000);
        //蓝牙
        if (powerMode.bluetoothOpen) {
            DeviceInfo.enableBluetooth();
        } else {
            DeviceInfo.disableBluetooth();
        }
        //触点音效
        DeviceInfo.setTouchSound(context, powerMode.touchVoice);
        //触点震动
        DeviceInfo.setTouchVibrate(context, powerMode.touchVibrate);
        //勿扰模式
        DeviceInfo.setDoNotDisturb(context, !powerMode.isRingerNormal);
    }


    /**
     * Collapses the notification shade by calling StatusBarManager.collapsePanels through
     * reflection on the "statusbar" system service.
     */
    public static void collapseStatusBar(Context context) {

        Object statusBarManager = context.getSystemService("statusbar");

        // If there is no such service there is nothing to collapse, so the method returns quietly.
        if (statusBarManager == null) {
            return;
        }

        Method collapse;

        try {
            Class statusBarManagerClass = Class.forName("android.app.StatusBarManager");

            // The method is looked up by name at run time. A missing class or method, or a refused
            // call, throws into the catch below.
            collapse = statusBarManagerClass.getMethod("collapsePanels");
            collapse.setAccessible(true);

            collapse.invoke(statusBarManager);

        } catch (Exception ex) {
            // Failures are printed and swallowed, so callers get no signal that the shade stayed
            // open.
            ex.printStackTrace();
        }
    }

    /**
     * 判断指定时间与当前时间相差是否在两个小时以内
     */
    public static boolean isWithinTwoHours(long specifiedTime) {
        // Zero or negative timestamps are always outside the window. isVip passes 0 when vip_time
        // is unset.
        if (specifiedTime <= 0) {
            return false;
        }
        Date date1 = new Date(specifiedTime);
        Date date2 = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Both instants are cut to whole seconds by zeroing their milliseconds before the
        // difference is taken.
        calendar.set(Calendar.MILLISECOND, 0);
        date1 = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.setTime(date2);
        calendar.set(Calendar.MILLISECOND, 0);
        date2 = calendar.getTime();

        // Example: a time 5400 s ago gives 5400, which is inside the window. Exactly 7200 s ago
        // still counts, but 7201 s does not.
        int seconds = (int) ((date2.getTime() - date1.getTime()) / (1000));
        // A specified time later than now gives a negative difference and returns false.
        if (seconds < 0) return false;

        return (seconds <= 2 * 60 * 60);
    }

    /**
     * 判断指定时间与当前时间相差是否在八个小时以内
     */
    public static boolean isWithinEightHours(long specifiedTime) {
        // Uses the same algorithm as isWithinTwoHours with a bound of 8 * 60 * 60 = 28800 seconds,
        // so 28800 s ago passes and 28801 s fails.
        if (specifiedTime <= 0) {
            return false;
        }
        Date date1 = new Date(specifiedTime);
        Date date2 = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.set(Calendar.MILLISECOND, 0);
        date1 = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.setTime(date2);
        calendar.set(Calendar.MILLISECOND, 0);
        date2 = calendar.getTime();

        int seconds = (int) ((date2.getTime() - date1.getTime()) / (1000));
        if (seconds < 0) return false;

        return (seconds <= 8 * 60 * 60);
    }

    /**
     * 判断指定时间与当前时间相差是否在四个小时以内
     */
    public static boolean isWithinFourHours(long specifiedTime) {
        // Uses the same algorithm with a bound of 14400 seconds. For example, a time 3 hours
        // (10800 s) ago passes.
        if (specifiedTime <= 0) {
            return false;
        }
        Date date1 = new Date(specifiedTime);
        Date date2 = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.set(Calendar.MILLISECOND, 0);
        date1 = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.setTime(date2);
        calendar.set(Calendar.MILLISECOND, 0);
        date2 = calendar.getTime();

        int seconds = (int) ((date2.getTime() - date1.getTime()) / (1000));
        if (seconds < 0) return false;

        return (seconds <= 4 * 60 * 60);
    }

    /**
     * Returns a MediaStore content URI for a file. It reuses an existing images row whose DATA
     * column equals the absolute path, and inserts a new row otherwise.
     */
    public static Uri getImageUri(Context context, File file){
        String filePath = file.getAbsolutePath();
        // The match is exact on the path string, so a differently written path to the same file
        // finds no row.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri imageUri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // Built from the row id, so id 42 gives EXTERNAL_CONTENT_URI ending in /42.
                imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "" + id);
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
        // The insert result is returned as is and can be null if the resolver refuses the row.
        if (imageUri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            imageUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return imageUri;
    }

    /**
     * Returns the external storage root path when its state is mounted.
     */
    public static String getSdcardPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        // Unmounted storage gives "", so the callers' paths name no existing file.
        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * Shared formatter for isTodayVip. Dates compare as yyyy-MM-dd strings, so any time on the
     * same calendar day matches.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static boolean isTodayVip() {
        // The stored day is checked only when ads are shown and review state is off. Otherwise the
        // method returns true.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            String vipDate = PreferenceUtil.getString("today_vip", "");
            String todayDate = dateFormat.format(new Date());
            // The saved value is yyyy-MM-dd text, so a value saved earlier today equals todayDate,
            // and a value saved on any earlier day does not.
            return vipDate.equals(todayDate);
        }
        return true;
    }

    /**
     * Checks in order: first the persistent isVip flag, then, when ads are shown and review is
     * off, whether vip_time is within two hours. In every other case the result is true.
     */
    public static boolean isVip() {
        if (SPUtils.getInstance().getBoolean("isVip", false)) {
            Log.e("hdiuahhs", "333333333");
            return true;
        } else if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // vip_time defaults to 0, which isWithinTwoHours rejects, so an unset time means
            // false.
            long currentVipTimeMillis = PreferenceUtil.getLong("vip_time", 0);
            return AppHelper.isWithinTwoHours(currentVipTimeMillis);
        } else {
            Log.e("hdiuahhs", "4444444444");
            return true;
        }
    }

    /**
     * Returns the width in pixels of the activity's default display, read through DisplayMetrics.
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Returns versionName from the package manager, or "" if the app's own package is not found.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * Fetches a server timestamp, then the remote parameters, and reports the success of the
     * second request through callback.
     */
    public static void syncRemoteParams(ResultCallback callback) {
        // This is read before any request, so isEmpty reflects whether update_version was blank in
        // the configuration held before this fetch.
        final boolean isEmpty = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String timeStamp) {
                if (success) {
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // callback runs before isAudit is written, so a callback that reads
                            // isAudit sees the old value.
                            callback.onResult(success);
                            if (isEmpty) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // When the timestamp request fails, local seconds are used instead; for
                    // example, 12345678 ms becomes "12345".
                    BFYRequest.getParams(System.currentTimeMillis() / 1000 + "", BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            callback.onResult(success);
                            if (isEmpty) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Probes the com.tencent.mm package. Any exception, including not found, leaves packageInfo
     * null and gives false.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * True only when review state is off and ad state is on, the same test that gates the checks
     * in isTodayVip and isVip.
     */
    public static boolean shouldShowAd() {
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    public static void showToast(Context context, String text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Decodes a file at the given sample size and turns it upright from its EXIF orientation.
     */
    public static Bitmap decodeSampledBitmap(final String pathName, int sampleSize) {

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        Bitmap bm = null;
        Matrix matrix = null;

        if (pathName != null) {
            try {
                // If reading EXIF throws, matrix stays null and the image is later copied without
                // rotation.
                final ExifInterface exif = new ExifInterface(pathName);
                final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                matrix = new Matrix();
                // Orientations other than 90, 180 and 270, such as the mirrored ones, leave an
                // identity matrix.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (pathName != null) {
            try {
                bm = BitmapFactory.decodeFile(pathName, opts);
                if (bm != null) {
                    // createBitmap may hand back the same object when nothing changes, so the
                    // source is recycled only when a new bitmap was made.
                    Bitmap newBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    if (newBitmap != bm) {
                        bm.recycle();
                        bm = newBitmap;
                    }
                }
            } catch (OutOfMemoryError e) {
                try {
                    // After running out of memory there is one retry at double the sample size.
                    // For example, 2 becomes 4, which decodes a quarter of the pixels. A failure
                    // on the retry is printed and not rethrown.
                    opts.inSampleSize *= 2;
                    bm = BitmapFactory.decodeFile(pathName, opts);
                    if (bm != null) {
                        Bitmap newBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                        if (newBitmap != bm) {
                            bm.recycle();
                            bm = newBitmap;
                        }
                    }
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Null when the path is null or when no decode produced a bitmap.
        return bm;
    }

    /**
     * Missing files, and files MediaStore does not take, are skipped. If none remain, the toast
     * shows and nothing is sent.
     */
    public static void shareImagesToWeChat(Context context, List<String> imagesPath) {
        // If com.tencent.mm is not installed, a toast shows and no intent is built.
        if (!isWeChatInstalled(context)) {
            Toast.makeText(context, "您没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // An explicit component sends the intent straight to that package's image share screen,
        // with no chooser.
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");//纯图片必须设置，不能够直接通过类型来识别
        List<Uri> imageUris = new ArrayList<>();
        for (String path : imagesPath) {
            File file = new File(path);
            Uri uri = null;
            if (!file.exists()) {
                continue;
            }
            // From Android N on, each file is copied into MediaStore with insertImage and shared
            // by its content URI, so every share adds a new gallery entry. Older versions pass a
            // file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    String inserted = MediaStore.Images.Media.insertImage (context.getContentResolver(),file.getAbsolutePath(),file.getName(),null);
                    uri = inserted == null ? null : Uri.parse(inserted);
                } catch (FileNotFoundException e) {
                    Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                uri = Uri.fromFile(file);
            }
            if (uri != null) {
                imageUris.add(uri);
            }
        }
        if (imageUris.size() == 0) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast holds because imageUris was created as an ArrayList.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) imageUris);
        context.startActivity(intent);
    }

    /**
     * Sends one image to the com.tencent.mm timeline share screen, or shows a toast when the
     * package or the file is missing.
     */
    public static void shareImageToTimeline(Context context, String imagePath) {
        if (!isWeChatInstalled(context)) {
            Toast.makeText(context, "您没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        //选择微信的朋友圈页面
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setAction(Intent.ACTION_SEND);

        File file = new File(imagePath);
        Uri uri = null;
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Unlike the multi-image share, this path reuses the file's MediaStore row through
                // getImageUri and inserts only when no row exists.
                uri = getImageUri(context, file);
            } else {
                uri = Uri.fromFile(file);
            }
        } else {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setType("image/*");//纯图片必须设置，不能够直接通过类型来识别
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("Kdescription", "");
        context.startActivity(intent);
    }

}
