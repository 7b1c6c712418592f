/*
 * A TextView that draws its own wrapped lines and scrolls them upward in an endless loop when the
 * text is too tall for the view. onMeasure breaks the text into lines by measuring each character
 * against the exact width. onDraw either uses normal drawing or paints every line shifted by
 * scrollOffset, then invalidates to draw the next frame.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextView {
	private Paint paint; 
	private String text;
	private int viewWidth;
	private float scrollOffset = 0;
	private int lineSpacing = 4;
	private List<String> lines = new ArrayList<String>();

	public VerticalScrollTextView(Context context) {
		super(context);
		initPaint();
	}
	public VerticalScrollTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		initPaint();
	}
	
	public void initPaint(){
		 paint = getPaint();
		 paint.setTextSize(getTextSize());
		 paint.setColor(getCurrentTextColor());
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		text = getText().toString();
		viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// Only an EXACTLY width gives viewWidth a fixed limit for line breaking, so any other mode
		// throws.
		if(View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY){
            throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
	    }
		lines.clear();
		if(text != null && text.length() != 0){
		   StringBuilder stringBuilder = new StringBuilder();
		   float lineWidth = 0; 
		   for(int i = 0; i < text.length(); i++){
			   // Characters are appended while the line is under viewWidth, so the character that
			   // crosses the limit is kept at first. On the next pass it is dropped from the
			   // stored line and kept as the start of the next one, and i-- retries the current
			   // character. For example, with 30 px characters and width 100, lines hold 3
			   // characters (90 px).
			   if(lineWidth < viewWidth){
				   stringBuilder.append(text.charAt(i));
				   lineWidth += paint.measureText(text.substring(i, i+1));
				   if(i == text.length() -1){
					   lines.add(stringBuilder.toString());
				   }
			   }else{
				   lines.add(stringBuilder.toString().substring(0, stringBuilder.toString().length() -1));
				   stringBuilder.delete( 0, stringBuilder.length() - 1 );
				   lineWidth = paint.measureText(text.substring(i - 1, i));
				   i--;
			   }
		   }
		}
	}

	public void onDraw(Canvas canvas) {
		if (lines.size() == 0 || (lines.size() * paint.getTextSize()) <= getHeight() ){
			//文字不够长的直接绘制不滚动
			super.onDraw(canvas);
		}else{
			for (int i = 0; i < lines.size(); i++) {
				// Line i's baseline is i+1 line heights down, minus scrollOffset, so a growing
				// offset moves every line up together.
				canvas.drawText(lines.get(i), 0, (i + 1) * (paint.getTextSize()+ lineSpacing) - scrollOffset, paint); 
			}
			invalidate(); // 重新刷屏形成动画效果
			scrollOffset += 0.3F; // 数字增量越大，文字滚动得越快
			// When the offset reaches the whole block height, for example 10 lines at 20+4 px =
			// 240, it resets to 0 and the text starts again from the top.
			if (scrollOffset >= (lines.size() * (paint.getTextSize() + lineSpacing))) { 
				scrollOffset = 0;
			}
		}
	}

}
