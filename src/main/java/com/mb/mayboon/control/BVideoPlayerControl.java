package com.mb.mayboon.control;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.mb.mayboon.R;
import com.mb.mayboon.dialog.PlayerControlDialog;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.InputValidator;
import com.mb.mayboon.util.LogUtil;

/**
 * Wraps a BVideoView with a progress bar, a buffering view and a control dialog. Playback
 * preparation runs on a dedicated HandlerThread, and UI work is posted through Handlers.
 */
public class BVideoPlayerControl extends RelativeLayout implements
		View.OnClickListener, BVideoView.OnCompletionListener,
		BVideoView.OnErrorListener, BVideoView.OnInfoListener,BVideoView.OnPlayingBufferCacheListener,
		BVideoView.OnPreparedListener {
	/**
	 * Access key and secret key for the Baidu cyberplayer.
	 */
	private String accessKey = "YOUR_ACCESS_KEY";
	/**
	 * Passed to BVideoView.setAKSK in initViews before the video view is looked up and configured.
	 */
	private String secretKey = "YOUR_SECRET_KEY";

	String playSource = null;
	SeekBar mediaProgress = null;
	TextView totalTimeView = null;
	TextView currentTimeView = null;
	int startPosition = 0;
	int duration;
	PlayerState playerState = PlayerState.PLAYER_IDLE;
	PlayerMode playMode = PlayerMode.PLAYER_PLAY;
	BVideoView videoView = null;
	/**
	 * Notified from onError and onCompletion so that a thread waiting on it can continue once
	 * playback ends.
	 */
	final Object stateLock = new Object();
	private PowerManager.WakeLock wakeLock = null;

	private boolean softDecode = false;
	private final int modeHardware = BVideoView.DECODE_HW;
	private final int modeSoftware = BVideoView.DECODE_SW;

	boolean controlsShown = false;

	/**
	 * Guards stopPlayback so it runs at most once per playback. It is cleared when a stop is
	 * issued and set again only in onCompletion.
	 */
	private boolean stoppable = true;

	private LinearLayout controlBar;
	LoadCacheView loadCacheView;
	private PlayerControlDialog controlPanel;

	private final int threadPriority = 10;
	Handler uiHandler = new PlayerReadyHandler(this);
	Handler playbackHandler = new ProgressHandler(this);

	Thread playThread = new Thread(new NetworkWatcher(this));

	Handler infoHandler = new DisconnectHandler(this);

	Handler bufferHandler = new PlayerCommandHandler(this);

	Handler prepareHandler = new MediaUrlHandler(this);

	private HandlerThread handlerThread;

	private PrepareHandler eventHandler;
	Context context;
	private PlaybackEventListener playListener;

	public BVideoPlayerControl(Context context) {
		this(context, null);
	}

	public BVideoPlayerControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.bvideoplayer, this);
		PowerManager pm = (PowerManager) this.context
				.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on briefly after release. The lock is acquired in
        // startPlayer only when it is not already held, so repeated starts do not stack
        // acquisitions.
        this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE,
                "VideoViewPlayingActivity");
		setOnClickListener(this);
		initViews();
		// The priority argument is handed to HandlerThread unchanged. The thread must be started
		// before getLooper is called, or the PrepareHandler cannot be created.
		this.handlerThread = new HandlerThread("event handler thread",
				threadPriority);
		handlerThread.start();
		this.eventHandler = new PrepareHandler(this, handlerThread.getLooper());
		playThread.start();
	}

	private void initViews() {
		controlBar = (LinearLayout) findViewById(R.id.llControlbar);
		controlBar.setBackgroundDrawable(BitmapUtil.loadDrawable(context,
				R.drawable.player_progress_bg));
		controlPanel = new PlayerControlDialog(context, new CancelListener(this));
		loadCacheView = (LoadCacheView) findViewById(R.id.loadCacheInfo);
		mediaProgress = (SeekBar) findViewById(R.id.skbMediaProgress);
		totalTimeView = (TextView) findViewById(R.id.tvTotalTime);
		currentTimeView = (TextView) findViewById(R.id.tvCurrentTime);
		mediaProgress.setEnabled(false);
		mediaProgress.setClickable(false);
		mediaProgress.setSelected(false);
		mediaProgress.setFocusable(false);
		setupControlPanel();
		BVideoView.setAKSK(accessKey, secretKey);
		videoView = (BVideoView) findViewById(R.id.video_view);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnPlayingBufferCacheListener(this);
		// The decode mode is chosen from softDecode through the two mode constants declared above.
		videoView.setDecodeMode(softDecode ? modeSoftware : modeHardware);
	}

	/***
	 * Play a video with the given Uri.
	 * 
	 * @param uri
	 *            The Uri of the video.
	 **/
	public void playUri(Uri uri) {
		// A null Uri only refreshes the loading view and leaves playSource and the player state
		// untouched.
		if (uri == null) {
			loadCacheView.showAfresh();
			return;
		}
		// A Uri with a scheme is passed on whole. A schemeless one, such as a bare file path,
		// keeps only its path.
		if (uri.getScheme() != null) {
			playSource = uri.toString();
		} else {
			playSource = uri.getPath();
		}
		LogUtil.log("playSource... :  " + playSource);
		// Only an idle player is started directly. Otherwise message 0 goes to uiHandler instead.
		if (playerState == PlayerState.PLAYER_IDLE) {
			LogUtil.log("播放视频...");
			playMode = PlayerMode.PLAYER_PLAY;
			startPlayer();
		} else {
			uiHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Start playing or replay the video.
	 */
	final void startPlayer() {
		LogUtil.log("onStart...");
		// The video that starts now plays on: its own completion goes to the listener.
		playMode = PlayerMode.PLAYER_PLAY;
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		// The actual start is done on the event handler thread, not on the caller's thread.
		eventHandler.sendEmptyMessage(0);
	}

	/**
	 * 返回当前播放位置，播放器不存在时返回0
	 */
	public int getCurrentPostion() {
		if (videoView != null) {
			return videoView.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Setup callbacks for the playback control panel.
	 */
	private void setupControlPanel() {
		controlPanel.setCallback(new PlaybackControlListener(this));
	}

	/**
	 * Display the time like [hh:]mm:ss from given seconds.
	 * 
	 * @param timeView
	 *            TextView to display the given time.
	 * @param totalSeconds
	 *            The time in seconds which will be displayed in the given TextView.
	 */
	void showTime(TextView timeView, int totalSeconds) {
		// For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
		// 125 seconds has no hour part and shows "02:05".
		int seconds = totalSeconds;
		int minutes = seconds / 60;
		int hours = minutes / 60;
		seconds = seconds % 60;
		minutes = minutes % 60;
		String timeText;
		if (hours != 0) {
			timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		} else {
			timeText = String.format("%02d:%02d", minutes, seconds);
		}
		timeView.setText(timeText);
	}

	/**
	 * Stops the playing video and reports the current position to the play
	 * listener.
	 */
	public void stopPlayer() {

		LogUtil.log("停止视频:"+ stoppable);
		playMode = PlayerMode.PLAYER_STOP;
		// Does nothing when the player is idle or a stop is already pending. The position is
		// reported to playListener before stopPlayback, while it can still be read. playListener
		// must be set by then.
		if (playerState != PlayerState.PLAYER_IDLE && stoppable) {
			this.stoppable = false;
			playbackHandler.removeMessages(1);
			playListener.onPlaybackEventCode(videoView.getCurrentPosition());
			videoView.stopPlayback();
		}
	}

	@Override
	public boolean onInfo(int what, int extra) {
		// 701 (buffering start) sends message 0 (show loading) to bufferHandler. 702 (buffering end)
		// and 850 both send message 1 (hide). Every other code is ignored, and all codes are
		// reported as handled.
		switch (what) {
		case BVideoView.MEDIA_INFO_BUFFERING_START:
			bufferHandler.sendEmptyMessage(0);
			break;
		case BVideoView.MEDIA_INFO_BUFFERING_END:
			bufferHandler.sendEmptyMessage(1);
			break;
		case 850:
			bufferHandler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
		return true;
	}
	@Override
	public void onPlayingBufferCache(int percent) {
		// The buffer percentage itself is used as the message code.
		bufferHandler.sendEmptyMessage(percent);
	}

	@Override
	public boolean onError(int what, int extra) {
		Log.e("err", "onError");
		// The lock must be held to call notify; the state is set under it, before the waiter wakes.
		synchronized (stateLock) {
			playerState = PlayerState.PLAYER_IDLE;
			stateLock.notify();
		}
		playbackHandler.removeMessages(1);
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		return true;
	}

	@Override
	public void onCompletion() {
		synchronized (stateLock) {
			playerState = PlayerState.PLAYER_IDLE;
			stateLock.notify();
		}
		playbackHandler.removeMessages(1);
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		this.stoppable = true;
		LogUtil.log("onCompletion.position:"	+ videoView.getCurrentPosition());
		// playMode decides what follows completion. PLAY reports to the listener, VOD asks
		// uiHandler (message 1) to go on, and STOP does nothing further. playVideo sets VOD when
		// it interrupts a running video.
		if (playMode == PlayerMode.PLAYER_PLAY) {
			LogUtil.log("onCompletion...播放视频...");
			playListener.onPlaybackEvent();
		} else if (playMode == PlayerMode.PLAYER_VOD) {
			LogUtil.log("onCompletion...点播视频...");
			uiHandler.sendEmptyMessage(1);
		} else if (playMode == PlayerMode.PLAYER_STOP) {
			LogUtil.log("onCompletion...停止视频...");
		}
	}

	@Override
	public void onPrepared() {
		Log.e("err", "onPrepared");
		playerState = PlayerState.PLAYER_PREPARED;
		// Message 1 drives the progress updates. Every stop or error path removes it.
		playbackHandler.sendEmptyMessage(1);
	}


	/**
	 * Shows the control panel when a video is playing and the panel is not
	 * shown yet.
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The panel is shown only during playback and only once until controlsShown is cleared.
		if (videoView.isPlaying() && !controlsShown) {
			controlsShown = true;
			controlPanel.show();
		}

	}

	public void showControls(){
		// On the retry tip, loads the current source again from where it stopped.
		if (loadCacheView.state == LoadStatus.AFRESH && playSource != null) {
			playVideo(playSource, getCurrentPostion());
		} else if (videoView.isPlaying() && !controlsShown) {
			controlsShown = true;
			controlPanel.show();
		}
	}

	/**
	 * This method is responsible to process the given url return the real
	 * playable url for bvideoView.
	 * 
	 * @param url
	 *            Http video link
	 */
	public void playVideo(String url, int startPosition) {
		if (url == null) {
			return;
		}
		this.startPosition = startPosition;
		loadCacheView.startLoading();
		uiHandler.sendEmptyMessage(-1);
		playMode = PlayerMode.PLAYER_PLAY;
		// A running player is stopped first, at most once via stoppable. Its completion then takes
		// the VOD branch of onCompletion.
		if (playerState != PlayerState.PLAYER_IDLE) {
			playMode = PlayerMode.PLAYER_VOD;
			LogUtil.log("PlayVideo...Stopable:"	+ this.stoppable);
			if (this.stoppable) {
				this.stoppable = false;
				playbackHandler.removeMessages(1);
				videoView.stopPlayback();
			}
		}
		if (InputValidator.isVideoUrl(url)) {
			playUri(Uri.parse(url));
		} else {
			LogUtil.log("playVideo... :  " + url);
			new Thread(new MediaUrlFetcher(this, url)).start();
		}
	}
	
	public void setOnPlayListener(PlaybackEventListener callback){
		this.playListener=callback;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The screen is gone: the event thread and the network watcher end with it.
		handlerThread.quit();
		playThread.interrupt();
	}
}
