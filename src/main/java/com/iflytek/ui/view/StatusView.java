/*
 * Draws one of several status animations (loading, recording, connecting) inside a plain View.
 * Each state object is created lazily through the matching LoadingViewFactory provider and kept in
 * its own field. A show call makes one of them current, makes the view visible and queues a redraw
 * message on StateHandler. draw() hands the canvas and the view's bounds to the current state, and
 * touches are forwarded to its onTap. If creating or casting a state fails, currentState becomes
 * null and nothing state-specific is drawn.
 */
package com.iflytek.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.factory.LoadingViewFactory;
import com.iflytek.ui.factory.ViewMode;

public class StatusView extends View
{
	private LoadingState loadingView;
	private RecordingState recordingView;
	private CurveState curveView;
	private ViewState connectingView;

	/**
	 * Either null or the same instance as one of the four cached state fields. setVolumeLevel
	 * relies on this identity to decide which state receives the level.
	 */
	ViewState currentState;

	Handler handler = new StateHandler(this);
	/**
	 * Reused across frames and rebuilt only when the view's width or height changes, so steady
	 * drawing allocates no Rect.
	 */
	private Rect bounds = null ;
	
	public StatusView(Context context)
	{
		super(context);
	}
	
	public void showLoading()
	{
		try
		{
			if(loadingView == null)
			{
				loadingView = (LoadingState) LoadingViewFactory.getInstance().getProvider("loading").createLoadingView(
				    getContext());
			}
			
			loadingView.start();
			currentState = loadingView ;
		}
		catch(Exception e)
		{
            e.printStackTrace();
			currentState=null;
		}

		setVisibility(View.VISIBLE);
		// Removing pending redraws before sending keeps repeated show calls from stacking up
		// several redraw messages.
		handler.removeMessages(StateHandler.MSG_REDRAW);
		handler.sendEmptyMessage(StateHandler.MSG_REDRAW);
	}
	
	public void setVolumeLevel(int volumeLevel)
	{
	    // Levels are forwarded only to the state that is current. When the loading or connecting
	    // state is shown, they are ignored.
	    if( curveView != null && currentState == curveView )
	        curveView.setVolumeLevel(volumeLevel);

		if( recordingView != null && currentState == recordingView )
	        recordingView.setVolumeLevel(volumeLevel);
	}
		
	public void showRecording() 
	{
		try
		{
			// The provider's mode picks the class. "curve" gives a CurveState, and any other mode
			// gives a RecordingState. If the provider returns the wrong type, the
			// ClassCastException is caught below.
			if( LoadingViewFactory.getInstance().getProvider("recording").getMode().equals( ViewMode.curve.name() ) )
			{
    			if( curveView == null )
    			{
	                curveView = (CurveState) LoadingViewFactory.getInstance().getProvider("recording").createRecordingView(
	                    getContext());
    			}
    

                // The recording states get no start() call here. They are reset to level 0 so the
                // previous session's volume does not show.
                curveView.setVolumeLevel(0);
                currentState = curveView;			
			}
			else
			{
    			if( recordingView == null )
    			{
	                recordingView = (RecordingState) LoadingViewFactory.getInstance().getProvider("recording").createRecordingView(
	                    getContext());
    			}
    			
    			recordingView.setVolumeLevel(0);
                currentState = recordingView ;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			currentState=null;
		}	
		
		setVisibility(View.VISIBLE) ;
		handler.removeMessages(StateHandler.MSG_REDRAW);
		handler.sendEmptyMessage(StateHandler.MSG_REDRAW);
	}

	public void showConnecting()
	{
		try
		{
			if(connectingView == null)
			{
				connectingView = LoadingViewFactory.getInstance().getProvider("connecting").createConnectingView(
				    getContext());
			}

			connectingView.start();
			currentState = connectingView;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			currentState = null;
		}

		setVisibility(View.VISIBLE);
		handler.removeMessages(StateHandler.MSG_REDRAW);
		handler.sendEmptyMessage(StateHandler.MSG_REDRAW);
	} 

	@Override
	public void draw(Canvas canvas)
	{
		if( bounds == null || bounds.width() != getWidth() || bounds.height() != getHeight() )
		{
			bounds = new Rect(0,0,getWidth(),getHeight());
		}
		
		if( currentState != null )
		{
			currentState.draw(canvas,bounds); 
		}
			
		// The state paints first. View.draw then runs on the same canvas, so anything it paints,
		// such as a background, goes over the state's drawing.
		super.draw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if( currentState != null )
		{
			// Runs for every MotionEvent, including down, move and up, not only completed taps.
			currentState.onTap() ;
		}

		return super.onTouchEvent(event);
	}
}
