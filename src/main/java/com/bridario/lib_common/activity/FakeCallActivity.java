/*
 * Plays the default ringtone on a loop behind a call screen until the hang-up button stops it and
 * closes the activity.
 */
package com.bridario.lib_common.activity;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bridario.lib_common.R;

/**
 * Fake incoming call: shows 妈妈 as the caller and loops the default
 * ringtone until the hang-up button is tapped.
 */
public class FakeCallActivity extends AppCompatActivity {
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fake_call);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // If there is no default ringtone or MediaPlayer.create fails, mPlayer stays null and the
        // screen shows without sound.
        if (uri != null) {
            mPlayer = MediaPlayer.create(this, uri);
        }
        if (mPlayer != null) {
            mPlayer.setLooping(true);
            mPlayer.start();
        }
        findViewById(R.id.btn_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRing();
                finish();
            }
        });
    }

    /**
     * Nulling mPlayer after release makes a second call a no-op. This matters because hang-up runs
     * this method and onDestroy runs it again.
     */
    private void stopRing() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopRing();
        super.onDestroy();
    }
}
