package com.iflytek.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the iFlytek speech SDK's loading animation: a ring of eight dots, one of them lit,
 * moving on every 100 ms since start(). Not the vendor's code.
 */
public class LoadingState extends ViewState {
	private static final int DOTS = 8;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LoadingState(Context context) {
		super(context);
	}

	@Override
	public void draw(Canvas canvas, Rect bounds) {
		float radius = Math.min(bounds.width(), bounds.height()) / 3f;
		int lit = (int) (elapsed() / 100 % DOTS);
		for (int i = 0; i < DOTS; i++) {
			double angle = 2 * Math.PI * i / DOTS;
			paint.setColor(i == lit ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(bounds.exactCenterX() + (float) (radius * Math.cos(angle)),
					bounds.exactCenterY() + (float) (radius * Math.sin(angle)), radius / 6, paint);
		}
	}
}
