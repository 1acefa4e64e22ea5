/*
 * Alarm screen that starts and pauses a looping alarm sound each time the play button is tapped.
 * It also swaps the button image and the hint text. The MediaPlayer is created in onCreate and
 * released in onDestroy.
 */
package com.bridario.module_first.utils.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

public class FirstAlarmdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.iv_play)
    ImageView mIvPlay;


    /**
     * True means the next tap starts the sound, and false means the next tap pauses it.
     */
    private boolean play = true;
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_the_alarm);
        ButterKnife.bind(this);
        initTopbar("警报器");
        initData();
    }

    private void initData() {
        // Uses the application context so the player does not hold a reference to the activity.
        // Looping keeps the sound going until it is paused.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @OnClick(R2.id.iv_play)
    public void onClick() {
        // Each branch flips the play flag and sets the image and hint that match what the next tap
        // will do.
        if (play){
            startPlayMusic();
            play = false;
            mIvPlay.setImageDrawable(getResources().getDrawable(R.drawable.img_first_the_alarm_icon_n));
            mTvContent.setText("点击按钮关闭报警");
        }else {
            stopPlayMusic();
            play = true;
            mIvPlay.setImageDrawable(getResources().getDrawable(R.drawable.img_first_the_alarm_icon_h));
            mTvContent.setText("点击按钮开启报警");
        }
    }
    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }
    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            // Pause rather than stop, so the next start() resumes the same prepared player without
            // preparing it again.
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources, and the player must not be used after this
        // point.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
