/*
 * Shows the booking hotline screen, titled with the "KEY" extra from the launching intent, and
 * passes the number in the hotline string resource to the system dialer when the call button is
 * tapped.
 */
package com.sollevik.dianxianzhiliaozhao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sollevik.dianxianzhiliaozhao.R;

/** The booking hotline, titled with the "KEY" extra; the button dials it. */
public class BookingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("KEY"));
        setContentView(R.layout.booking_activity);
        findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The "tel:" scheme is what lets the dialer accept the
                // number.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline))));
            }
        });
    }
}
