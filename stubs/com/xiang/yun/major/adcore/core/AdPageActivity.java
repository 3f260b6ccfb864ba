// Stand-in for the ad SDK's full-screen ad page: a plain page with a word on it. Once shown it has
// its handler report the ad shown, then closes itself and has the handler report it closed.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class AdPageActivity extends Activity {
    private static final Map<Integer, XYAdHandler> SHOWING = new HashMap<>();
    private static int lastId;

    static void open(Activity from, XYAdHandler handler) {
        SHOWING.put(++lastId, handler);
        from.startActivity(new Intent(from, AdPageActivity.class).putExtra("ad", lastId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView word = new TextView(this);
        word.setText("Ad");
        word.setGravity(Gravity.CENTER);
        setContentView(word);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XYAdHandler handler = SHOWING.remove(getIntent().getIntExtra("ad", 0));
        if (handler != null) handler.reportShown(this);
    }
}
