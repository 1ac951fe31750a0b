/*
 * Shows the stored charge records as plain text rows. initViews queries every ChargedRealm through
 * the activity's realm and appends one TextView per result to llRecords in query order. When there
 * are no results it shows tvNoRecord instead.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;

import io.realm.RealmResults;

/**
 * Lists the daily charge records (one per day, "yyyyMMdd") that BaseActivity and BaseFragment
 * write while the phone charges.
 */
public class ChargingRecordActivity extends BaseActivity {
    /**
     * Starts this screen from any Context with an Intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChargingRecordActivity.class));
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_charging_record;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        LinearLayout llRecords = findViewById(R.id.llRecords);
        // realm is opened by initBaseView before initViews runs.
        RealmResults<ChargedRealm> records = realm.where(ChargedRealm.class).findAll();
        // With no records the message is made visible and the method returns before any row is
        // added.
        if (records.isEmpty()) {
            findViewById(R.id.tvNoRecord).setVisibility(View.VISIBLE);
            return;
        }
        for (ChargedRealm record : records) {
            TextView tvRecord = new TextView(this);
            // setPadding works in pixels and setTextSize(float) in sp, so the vertical gap does
            // not scale with font settings or density the way the text does.
            tvRecord.setPadding(0, 12, 0, 12);
            tvRecord.setTextSize(15);
            tvRecord.setTextColor(0xFF333333);
            tvRecord.setText(getString(R.string.charging_record_count, record.chargedDate, record.count));
            llRecords.addView(tvRecord);
        }
    }
}
