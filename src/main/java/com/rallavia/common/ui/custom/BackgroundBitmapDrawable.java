/*
 * Bitmap drawable that scales its bitmap to cover the bounds while keeping its aspect ratio,
 * centring the part that overflows. It draws through a matrix that is computed when the bounds
 * change.
 */
package com.rallavia.common.ui.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class BackgroundBitmapDrawable extends BitmapDrawable {

	private Matrix matrix;
	private int lastHeight;
	private boolean initialized = false;

	public BackgroundBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
		matrix = new Matrix();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(getBitmap(), matrix, null);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// The matrix is recomputed only when the height grows; a shrink or a width-only change
		// keeps the previous scale.
		if (bounds.height() > lastHeight) {
			lastHeight = bounds.height();

			Bitmap b = getBitmap();
			RectF input = new RectF(0, 0, b.getWidth(), b.getHeight());

			float widthRatio = input.width() * bounds.height();
			float heightRatio = bounds.width() * input.height();
			// Example: a 400x200 bitmap in 300x300 bounds gives 120000 > 60000, so scale is 1.5,
			// the scaled width is 600 and offX is -150.
			float scale = widthRatio > heightRatio ? bounds.height() / input.height() : bounds.width() / input.width();

			float offX = (bounds.width() - input.width() * scale) * 0.5f;
			float offY = (bounds.height() - input.height() * scale) * 0.5f;
			if (widthRatio > heightRatio) {
				offY = 0.0f;
			} else {
				offX = 0.0f;
			}
			matrix.setScale(scale, scale);
			matrix.postTranslate(offX, offY);
		}
	}
}
