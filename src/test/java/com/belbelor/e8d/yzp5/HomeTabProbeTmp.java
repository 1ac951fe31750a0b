package com.belbelor.e8d.yzp5;

import com.blankj.utilcode.util.SPUtils;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeTabProbeTmp {
    @Test public void a() { SPUtils.getInstance().put("probeKey", "x"); }
    @Test public void b() { System.out.println("PROBE2 leaked=" + SPUtils.getInstance().getString("probeKey", "none")); }
}
