/*
 * Holds build dependency declaration lines as plain strings, each written as it would appear
 * inside a Gradle dependencies block.
 */
package app.reward;

public final class GradleDependencies {

    /**
     * Gradle 依赖行
     */
    public static final String[] dependencies = new String[]{

            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:2.0.0'",
            "    implementation 'com.android.support:design:29.0.0'",
            "    implementation 'com.jakewharton:butterknife:10.2.3'",
            "    implementation 'com.blankj:utilcode:1.29.0'",
            "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0'",
            "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.9.1'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.0.15'",
            "    implementation 'com.android.support:multidex:1.0.3'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.daimajia.swipelayout:library:1.2.0@aar'",
            "    implementation 'com.romandanylyk:pageindicatorview:1.0.3@aar'",
            "    implementation 'com.sothree.slidinguppanel:library:3.4.0'",
            "    implementation 'com.scwang.wave:MultiWaveHeader:1.0.0-alpha-1'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.timqi.sectorprogressview:library:2.0.1'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.tencent.bugly:crashreport:3.2.422'",

            "    implementation project(path: ':jptabbar')",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "    implementation 'cn.jiguang.sdk:janalytics:2.1.0' // 此处以JAnalytics 2.1.0 版本为例。",
            "    implementation 'cn.jiguang.sdk:jcore:1.2.6' // 此处以JCore 1.2.6 版本为例。",
            "    implementation 'org.litepal.android:core:2.0.0'",

            "        if (line.contains('implementation')) {"
    };

}
