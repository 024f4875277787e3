/*
 * Builds up one Path from touch events and redraws all of it on each invalidate; nothing in this
 * class clears the path, so every stroke stays on screen.
 */
package com.lorvilix.marathikidsapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view of the given size that draws the strokes of a finger moving over it.
 */
public class DrawingView extends View {

	Path path = new Path();
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawingView(Context context, int width, int height) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke width scales with the view, so a width of 300 gives 20 px lines.
		paint.setStrokeWidth(width / 15f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down starts a new sub-path without a connecting line, which keeps separate strokes
			// apart.
			path.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			path.lineTo(event.getX(), event.getY());
			break;
		default:
			// Other actions, such as cancel, are not consumed and draw nothing.
			return false;
		}
		invalidate();
		// Returning true for the down event keeps the move and up events coming to this view.
		return true;
	}
}
