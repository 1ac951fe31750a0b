/*
 * Turns wallpaper JSON into WallData rows and orders the home feed. The JSON holds a "classes"
 * string and an "item" array. parseWallList maps each non-null item to an in-memory WallData,
 * while importWallData maps them through saveWall, which writes each one to the LitePal store.
 * buildHomeList then reads every stored WallData and creates a zero-click WallClickData row for
 * names that lack one. It orders names from fewest to most clicks, with random order inside each
 * group, and adds one "热门" copy per name.
 */
package app.wallpaper.ads;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbelor.e8d.yzp5.wallpaper.bean.BackstageData;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallClickData;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 数据处理工具
 */
public class WallpaperDataUtils {
    /**
     * The first entry is the class name that buildHomeList copies wallpapers into.
     */
    public static final String[] categories =
            new String[]{"热门", "清纯美女", "D音爆款", "心情壁纸", "唯美插画"};

    public static List<WallData> parseWallList(String json) {
        List<WallData> wallList = new ArrayList<>();
        // json must not be null, and an empty string gives an empty list. A missing "classes" or
        // "item" key throws JSONException before any item is added, so the result is then empty.
        if (!json.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String classes = jsonObject.getString("classes");
                String items = jsonObject.getString("item");
                Type type = new TypeToken<LinkedList<BackstageData>>() {
                }.getType();
                Gson gson = new Gson();
                List<BackstageData> backstageDataList = gson.fromJson(items, type);
                for (int i = 0; i < backstageDataList.size(); i++) {
                    if (backstageDataList.get(i) != null) {
                        String name = backstageDataList.get(i).getName();
                        String isVip = backstageDataList.get(i).getIsVip();
                        String url = backstageDataList.get(i).getUrl();
                        WallData wallData = new WallData();
                        wallData.setClasses(classes);
                        // Only the exact string "false" marks a free wallpaper; any other value,
                        // including "False", is treated as VIP.
                        if(isVip.equals("false")){
                            wallData.setVip(false);
                        }else {
                            wallData.setVip(true);
                        }
                        wallData.setName(name);
                        wallData.setTime(0);
                        wallData.setUrl(url);
                        wallList.add(wallData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return wallList;
    }
    /**
     * 保存一条数据
     */
    public static void saveWall(String classes,String name,String IsVip,String url) {
            WallData lData = new WallData();
            lData.setClasses(classes);
            if(IsVip.equals("false")){
                lData.setVip(false);
            }else {
                lData.setVip(true);
            }
            lData.setName(name);
            lData.setTime(0);
            lData.setUrl(url);
            lData.save();
        }


    /**
     * 导入这个分类的数据
     */
    public static void importWallData(String json) {
        // Every item in the JSON shares the one top-level classes value.
        if (!json.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String classes =jsonObject.getString("classes");
                String items = jsonObject.getString("item");
                Type type = new TypeToken<LinkedList<BackstageData>>() {}.getType();
                Gson gson = new Gson();
                List<BackstageData> backstageDataList = gson.fromJson(items, type);
                for (int i = 0; i < backstageDataList.size(); i++) {
                    if (backstageDataList.get(i) != null) {
                        String name = backstageDataList.get(i).getName();
                        String IsVip = backstageDataList.get(i).getIsVip();
                        String url = backstageDataList.get(i).getUrl();
                        saveWall(classes,name,IsVip,url);
                    }
                }
            }catch (JSONException exception){
                exception.printStackTrace();
            }
        }
    }

    /**
     * 构建新的主页数据
     */

    public static void buildHomeList(){
        // All stored wallpapers are bucketed here, in every class, including "热门" copies from
        // earlier builds.
        List<WallData> walls = LitePal.findAll(WallData.class);
        List<String> zero = new ArrayList<>();//点击0
        List<String> one = new ArrayList<>();//点击1
        List<String> two = new ArrayList<>();//点击2
        List<String> three = new ArrayList<>();//点击3
        List<String> other = new ArrayList<>();//其他点击

        List<String> walList = new ArrayList<>();//排序后的壁纸名称
        for (int i = 0;i < walls.size();i++){
            // Click counts are keyed by name alone, so a wallpaper stored under several classes
            // shares one count, and its name lands in a bucket once per row. A name with more than
            // one WallClickData row matches no branch and is left out.
            List<WallClickData> cd = LitePal.where("name = ?", walls.get(i).getName()).find(WallClickData.class);
            if (cd.size() == 0){
                WallClickData wc = new WallClickData();
                wc.setName(walls.get(i).getName());//壁纸名称
                wc.setClickTimes(0);//点击次数
                wc.save();
                zero.add(walls.get(i).getName());
            } else if (cd.size() == 1){
                if (cd.get(0).getClickTimes()==0){
                    zero.add(walls.get(i).getName());
                } else if (cd.get(0).getClickTimes() == 1){
                    one.add(walls.get(i).getName());
                } else if (cd.get(0).getClickTimes() == 2){
                    two.add(walls.get(i).getName());
                } else if (cd.get(0).getClickTimes() == 3){
                    three.add(walls.get(i).getName());
                } else {
                    other.add(walls.get(i).getName());
                }
            }
        }
        // Shuffling each bucket before joining them keeps the least-clicked names first while
        // varying order among equal counts. Example: counts A:0, B:2, C:0 give A and C in random
        // order, then B.
        Collections.shuffle(zero);
        Collections.shuffle(one);
        Collections.shuffle(two);
        Collections.shuffle(three);
        Collections.shuffle(other);
        for (String s:zero) {
            walList.add(s);
        }
        for (String s:one) {
            walList.add(s);
        }
        for (String s:two) {
            walList.add(s);
        }
        for (String s:three) {
            walList.add(s);
        }
        for (String s:other) {
            walList.add(s);
        }
        //添加热门数据
        for (String s:walList) {
            // Each name gets one "热门" copy, made from its first row in another class, and none
            // while "热门" already holds one (a name in several classes, or a second build).
            List<WallData> otherClassRows = LitePal.where("name= ? and classes != ?", s, "热门").find(WallData.class);
            if (otherClassRows.size() != 0 && LitePal.where("name= ? and classes = ?", s, "热门").find(WallData.class).size() == 0){
                // Copies are saved in walList order, least-clicked first, and take the VIP flag,
                // time and URL of the source row.
                for (WallData wd:otherClassRows.subList(0, 1)) {
                    WallData lData = new WallData();//添加数据
                    lData.setClasses("热门");
                    lData.setVip(wd.isVip());
                    lData.setName(wd.getName());
                    lData.setTime(wd.getTime());
                    lData.setUrl(wd.getUrl());
                    lData.save();
                }
            }
        }
    }
}
