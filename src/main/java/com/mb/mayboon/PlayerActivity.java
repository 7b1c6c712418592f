/*
 * Full-screen video player that gets a video id, and an optional channel id, from its intent. A
 * positive channel id opens a PlaybillDialog whose select listener gets the selection; otherwise
 * the video's play info is loaded on a ProgressThread. applyPlayInfo fills the info panel, turns
 * the recommend score into stars and starts playback from the position stored in VideoCache. While
 * the control bar is hidden, navigation keys are turned into a message to controlHandler. onPause
 * stops the player and the recommend flipper, and onResume replays playInfo when it is set.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mb.mayboon.control.BVideoPlayerControl;
import com.mb.mayboon.control.Player_RecommendInfo;
import com.mb.mayboon.db.VideoCache;
import com.mb.mayboon.dialog.PlaybillDialog;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DrawableUtil;

import java.util.Map;

/**
 * 视频播放界面
 * 
 */
public class PlayerActivity extends BaseActivity {
    /** 频道编号 */
    int channelId;
    /** 节目ID */
    private int videoId;
    /** 播放信息 */
    Map<String, String> playInfo;
    /** 菜单 */
    PlaybillDialog menuDialog;
    /** 播放器 */
    BVideoPlayerControl player;
    /**
     * Both handlers are created with the activity instance and hold a reference to it.
     */
    Handler mainHandler = new PlayerRetryHandler(this);
    Handler controlHandler = new PlayerControlsHandler(this);
    LinearLayout controlLayout;
    ImageButton controlButton;
    View contentLayout;
    Animation enterAnim;
    Animation exitAnim;

    private TextView currentTitle;
    private TextView columnText;
    private TextView leaderText;
    private ImageView qrCodeImage;
    private RatingBar recommendBar;
    private TextView playerCountText;
    private TextView collectionCountText;
    private TextView menuTag;
    private Player_RecommendInfo recommendInfo;
    private View bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume builds the views and loads data. Later resumes replay the saved
        // playInfo, because onPause stops the player; before it has loaded, the load goes on.
        if (playInfo != null) {
            applyPlayInfo(playInfo);
        } else if (player == null) {
            initViews();
        }
        if (recommendInfo != null) {
            recommendInfo.startFlipping();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.stopPlayer();
        }
        if (recommendInfo != null) {
            recommendInfo.stopFlipping();
        }
    }

    /**
     * 初始化所有控件
     */
    private void initViews() {
        // A missing ChannelId defaults to 0, which selects the single-video path below.
        channelId = getIntent().getIntExtra("ChannelId", 0);
        videoId = getIntent().getIntExtra("VideoId", 0);
        player = (BVideoPlayerControl) findViewById(R.id.bPlayer);
        // The play listener is attached before any load starts, so it is in place for the first
        // playback.
        player.setOnPlayListener(new PlayerControlListener(this));
        initControls();
        enterAnim = AnimationUtils
                .loadAnimation(this, R.anim.tips_enter_anim);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.tips_exit_anim);
        contentLayout = findViewById(R.id.llLayout);
        qrCodeImage = (ImageView) findViewById(R.id.ivQRCode);
        qrCodeImage.setImageBitmap(BitmapUtil.loadBitmap(this,
                R.drawable.q_code));
        bottomBar = findViewById(R.id.rlBottom);
        bottomBar.setBackgroundDrawable(BitmapUtil.loadDrawable(this,
                R.drawable.erweimadise));
        menuTag = (TextView) findViewById(R.id.tvMenuTag);
        menuTag.setBackgroundDrawable(BitmapUtil.loadDrawable(this,
                R.drawable.anjiantishitiao));
        recommendInfo = (Player_RecommendInfo) findViewById(R.id.playerRecommendInfo);
        recommendInfo.setOnItemTransferListener(new PlayerErrorListener(this));

        // A channel id above 0 opens the playbill and shows the menu hint. 0 or a negative id
        // hides the hint and loads the video directly, and menuDialog stays null.
        if (channelId > 0) {
            menuTag.setVisibility(View.VISIBLE);
            loadVideo(channelId, videoId);
        } else {
            menuTag.setVisibility(View.GONE);
            loadPlayInfo(videoId);
        }
    }

    private void loadVideo(int channelId, int videoId) {
        menuDialog = new PlaybillDialog(this);
        menuDialog.setSelectListener(new PlayerDataListener(this));
        menuDialog.showPlaybill(channelId, videoId);
    }

    private void initControls() {
        controlLayout = (LinearLayout) findViewById(R.id.layoutVideoControl);
        // The control bar starts GONE, and dispatchKeyEvent uses exactly that state to decide
        // whether to intercept navigation keys.
        controlLayout.setVisibility(View.GONE);
        currentTitle = (TextView) findViewById(R.id.tvCurrentPlayerTitle);
        columnText = (TextView) findViewById(R.id.tvColumn);
        leaderText = (TextView) findViewById(R.id.tvLeader);
        recommendBar = (RatingBar) findViewById(R.id.rbRecommend);
        playerCountText = (TextView) findViewById(R.id.tvPlayerCount);
        collectionCountText = (TextView) findViewById(R.id.tvCollectionCount);
        controlButton = (ImageButton) findViewById(R.id.btnVideoPlayerControl);
        controlButton.setBackgroundDrawable(DrawableUtil.createStateDrawable(
                this, R.drawable.video_player_control_normal,
                R.drawable.video_player_control_highlight));
        controlButton.setOnClickListener(new PlayerPlayClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recommendInfo != null) {
            recommendInfo.resume();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        int key = event.getKeyCode();
        switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN:
            switch (key) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // While the bar is GONE, the first press of an arrow, enter or center key only
                // sends message 1 to controlHandler and is consumed. Once the bar is showing, the
                // same keys go on to super.dispatchKeyEvent.
                if (controlLayout.getVisibility() == View.GONE) {
                    controlHandler.sendEmptyMessage(1);
                    return ret;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The menu key is consumed even when menuDialog is null, as on the single-video
                // path.
                if (menuDialog != null) {
                    menuDialog.show();
                }
                return ret;
            default:
                break;
            }
            break;
        default:
            break;
        }
        // Key-up events and every key not handled above reach the normal dispatch.
        ret = super.dispatchKeyEvent(event);
        return ret;
    }

    /**
     * 加载播放视频
     * 
     * @param videoId
     *            视频id
     */
    private void loadPlayInfo(int videoId) {
        ProgressThread thread = new ProgressThread(this);
        thread.setListener(new PlayerLoadCallback(this, videoId));
        thread.start();
    }

    /**
     * 播放
     */
    void applyPlayInfo(Map<String, String> playInfo) {
        int videoId = DateUtil.toInteger(playInfo.get("VideoInfoId"));
        recommendInfo.setVideoId(videoId);
        currentTitle.setText(getResources().getString(R.string.current_playing)
                + "   " + DateUtil.toStr(playInfo.get("Title")));
        columnText.setText(getResources().getString(R.string.column)
                + playInfo.get("ColumnName"));
        leaderText.setText(getResources().getString(R.string.leader)
                + playInfo.get("Directors"));
        // Maps the score to stars: 90 gives 5, 75 gives 4 and 65 gives 3. Any value outside 60–95,
        // such as 50 or 100, gives 4, as does a missing or empty value.
        String recommend = playInfo.get("RecommendLevel");
        int level;
        if (recommend != null && recommend.length() > 0) {
            int recommendLevel = DateUtil.toInteger(recommend);
            if (recommendLevel >= 85 && recommendLevel <= 95) {
                level = 5;
            } else if (recommendLevel >= 70 && recommendLevel <= 84) {
                level = 4;
            } else if (recommendLevel >= 60 && recommendLevel <= 69) {
                level = 3;
            } else {
                level = 4;
            }
        } else {
            level = 4;
        }
        recommendBar.setRating(level);
        playerCountText.setText(playInfo.get("PlayCount"));
        collectionCountText.setText(playInfo.get("FavorCount"));
        // Playback resumes from the position VideoCache stores for this video id. Message 1 is
        // then sent to controlHandler, as for a key press while the bar is hidden.
        player.playVideo(playInfo.get("PlayURL"), new VideoCache(this)
                .getPlayPosition(videoId));
        controlHandler.sendEmptyMessage(1);
    }

    /**
     * 保存播放位置
     * 
     * @param videoId
     *            视频ID
     * @param position
     *            播放位置
     */
    final void savePlayPosition(int videoId, int position) {
        // The save runs on a new plain Thread, so the caller returns without waiting for it.
        new Thread(new PlayerSavePositionTask(this, videoId, position)).start();
    }
}
