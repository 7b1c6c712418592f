package com.baidu.cyberplayer.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu cyberplayer SDK's BVideoView: decodes nothing. It keeps the path, plays a
 * stand-in stream of {@link #standInDuration} seconds whose position advances with
 * SystemClock.uptimeMillis while playing, and calls its listeners on the main looper where a
 * player would: after start() prepared, then buffering start (701), buffer 100%, buffering end
 * (702); the same buffering round after a seek while playing; completion when the position
 * reaches the duration or after stopPlayback(); error (1) when started without a path. Positions
 * are in seconds. It draws a black picture with a progress line. Not the vendor's code.
 */
public class BVideoView extends View {
	public static final int DECODE_HW = 0;
	public static final int DECODE_SW = 1;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_ERROR_UNKNOWN = 1;

	/** Length in seconds of every stand-in stream. */
	public static int standInDuration = 300;
	/** Time the stand-in takes to open a stream, and to fill its buffer. */
	static final long PREPARE_MS = 300;
	static final long BUFFER_MS = 300;

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(int what, int extra);
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	private enum State { IDLE, PREPARING, BUFFERING, PLAYING, PAUSED }

	private static String accessKey;
	private static String secretKey;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnPlayingBufferCacheListener bufferListener;
	private int decodeMode = DECODE_SW;
	private boolean showCacheInfo = true;

	private String path;
	private State state = State.IDLE;
	/** Position in ms at {@link #anchorTime}; while playing it grows with the clock from there. */
	private long positionMs;
	private long anchorTime;
	/** The state pause() left (playing or buffering), taken up again by resume(). */
	private State pausedFrom;

	private final Paint paint = new Paint();

	public BVideoView(Context context) {
		super(context);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setAKSK(String ak, String sk) {
		accessKey = ak;
		secretKey = sk;
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener l) {
		bufferListener = l;
	}

	/**
	 * The mode is stored but never used here; the SDK decodes in hardware or software according to
	 * it.
	 */
	public void setDecodeMode(int mode) {
		decodeMode = mode;
	}

	public void showCacheInfo(boolean show) {
		showCacheInfo = show;
	}

	public synchronized void setVideoPath(String path) {
		this.path = path;
		handler.removeCallbacksAndMessages(null);
		state = State.IDLE;
		positionMs = 0;
	}

	public synchronized int getCurrentPosition() {
		return (int) (positionNow() / 1000);
	}

	/**
	 * Any set path reports standInDuration in this stub; the SDK reports the opened stream's own
	 * length.
	 */
	public int getDuration() {
		return path == null ? 0 : standInDuration;
	}

	public synchronized boolean isPlaying() {
		return state == State.PLAYING;
	}

	public synchronized void start() {
		if (state == State.PAUSED) {
			resume();
			return;
		}
		if (state != State.IDLE) {
			return;
		}
		if (path == null || path.length() == 0) {
			post(new Runnable() {
				public void run() {
					if (errorListener != null) {
						errorListener.onError(MEDIA_ERROR_UNKNOWN, 0);
					}
				}
			}, 0);
			return;
		}
		state = State.PREPARING;
		post(new Runnable() {
			public void run() {
				synchronized (BVideoView.this) {
					if (state != State.PREPARING) {
						return;
					}
				}
				if (preparedListener != null) {
					preparedListener.onPrepared();
				}
				bufferThenPlay();
			}
		}, PREPARE_MS);
	}

	public synchronized void pause() {
		if (state == State.PLAYING || state == State.BUFFERING) {
			positionMs = positionNow();
			pausedFrom = state;
			state = State.PAUSED;
			handler.removeCallbacks(completion);
			postInvalidate();
		}
	}

	public synchronized void resume() {
		if (state != State.PAUSED) {
			return;
		}
		if (pausedFrom == State.BUFFERING) {
			state = State.BUFFERING;
			post(bufferEnd, BUFFER_MS);
		} else {
			play();
		}
	}

	public synchronized void seekTo(int seconds) {
		positionMs = Math.max(0, Math.min(standInDuration, seconds)) * 1000L;
		anchorTime = SystemClock.uptimeMillis();
		if (state == State.PLAYING) {
			handler.removeCallbacks(completion);
			post(new Runnable() {
				public void run() {
					bufferThenPlay();
				}
			}, 0);
		}
		postInvalidate();
	}

	public synchronized void stopPlayback() {
		if (state == State.IDLE) {
			return;
		}
		positionMs = positionNow();
		state = State.IDLE;
		handler.removeCallbacksAndMessages(null);
		post(new Runnable() {
			public void run() {
				if (completionListener != null) {
					completionListener.onCompletion();
				}
			}
		}, 0);
	}

	/** Buffering start, buffer full, buffering end after BUFFER_MS, then playing. */
	private void bufferThenPlay() {
		synchronized (this) {
			if (state == State.IDLE || state == State.PAUSED) {
				return;
			}
			positionMs = positionNow();
			state = State.BUFFERING;
		}
		if (infoListener != null) {
			infoListener.onInfo(MEDIA_INFO_BUFFERING_START, 0);
		}
		post(bufferEnd, BUFFER_MS);
	}

	private final Runnable bufferEnd = new Runnable() {
		public void run() {
			synchronized (BVideoView.this) {
				if (state != State.BUFFERING) {
					return;
				}
			}
			if (bufferListener != null) {
				bufferListener.onPlayingBufferCache(100);
			}
			if (infoListener != null) {
				infoListener.onInfo(MEDIA_INFO_BUFFERING_END, 0);
			}
			play();
		}
	};

	private final Runnable completion = new Runnable() {
		public void run() {
			synchronized (BVideoView.this) {
				if (state != State.PLAYING) {
					return;
				}
				positionMs = standInDuration * 1000L;
				state = State.IDLE;
			}
			invalidate();
			if (completionListener != null) {
				completionListener.onCompletion();
			}
		}
	};

	private synchronized void play() {
		if (state == State.IDLE) {
			return;
		}
		state = State.PLAYING;
		anchorTime = SystemClock.uptimeMillis();
		handler.removeCallbacks(completion);
		post(completion, Math.max(0, standInDuration * 1000L - positionMs));
		postInvalidate();
	}

	private long positionNow() {
		if (state != State.PLAYING) {
			return positionMs;
		}
		return Math.min(standInDuration * 1000L, positionMs + SystemClock.uptimeMillis() - anchorTime);
	}

	private void post(Runnable r, long delayMs) {
		handler.postDelayed(r, delayMs);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		int duration = getDuration();
		if (duration > 0) {
			paint.setColor(Color.DKGRAY);
			canvas.drawRect(0, getHeight() - 4, getWidth(), getHeight(), paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(0, getHeight() - 4, getWidth() * (float) getCurrentPosition() / duration, getHeight(), paint);
		}
		if (showCacheInfo && (state == State.BUFFERING || state == State.PREPARING)) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(24);
			canvas.drawText("...", getWidth() / 2f, getHeight() / 2f, paint);
		}
		if (state == State.PLAYING) {
			postInvalidateDelayed(1000);
		}
	}
}
