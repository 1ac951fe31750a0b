package com.belbelor.e8d.yzp5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H10ScratchTest {
    @Test
    public void rows() {
        TestDevice.setUp();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestDevice.idle();
        System.out.println("PRICE " + s.tvPayMoney.getText() + " point " + s.iv_point.getVisibility() + " more " + s.lnMoreApp.getVisibility() + " upd " + s.mRedPointView2.getVisibility());
        int[] ids = {R.id.flFeedback, R.id.flScore, R.id.flInvited, R.id.flVip};
        for (int id : ids) { s.findViewById(id).performClick(); TestDevice.idle(); System.out.println("S " + shadowOf(s).getNextStartedActivity()); }
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TestDevice.idle();
        System.out.println("TITLE " + a.tv_about_title_en.getText());
        int[] aids = {R.id.rl_setting_invited, R.id.rl_test_google, R.id.rl_setting_score, R.id.rl_about_notice};
        for (int id : aids) { a.findViewById(id).performClick(); TestDevice.idle(); Intent i = shadowOf(a).getNextStartedActivity(); System.out.println("A " + i + " " + (i==null?"":i.getExtras())); Robolectric.buildActivity(AboutActivity.class).get(); a.onResume(); }
        AboutNoticeActivity n = Robolectric.buildActivity(AboutNoticeActivity.class).setup().get();
        n.findViewById(R.id.iv_back).performClick();
        System.out.println("NOTICE finishing " + n.isFinishing());
        ContactUsActivity c = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        System.out.println("CONTACT ok");
    }
}
