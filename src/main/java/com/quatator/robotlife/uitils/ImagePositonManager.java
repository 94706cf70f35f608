/*
 * Keeps a matrix-transformed drawable inside a view of the given width and height. setMovePosition
 * applies a drag only while the image still covers the view on that axis. setShowPosition centres
 * a smaller image or pulls a larger one back to the edges.
 */
package com.quatator.robotlife.uitils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ImagePositonManager {
	
	/**
	 * 移动图片的位置
	 */
	public static void setMovePosition(Drawable d, Matrix matrix, float x, float y, int width, int height) {
		// Mapping the intrinsic bounds through the matrix gives where the image sits on screen.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);

		float itemHeight = rect.height();
		float itemWidth = rect.width();

		if (itemWidth > width && rect.left + x <= 0 && rect.right + x >= width) {
			// 控制左右滑动
			matrix.postTranslate(x, 0);
		}

		if (itemHeight > height && rect.top + y <= 0 && rect.bottom + y >= height) {
			// 控制上下滑动
			matrix.postTranslate(0, y);
		}

	}

	/**
	 * 设置图片的位置，默认显示在中间
	 */
	public static void setShowPosition(Drawable d, Matrix matrix, int width, int height) {
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		float postY = 0f, postX = 0f;

		// 图片的高度和宽度
		float itemHeight = rect.height();
		float itemWidth = rect.width();

		// width / 2 is integer division. For example, width 101 with an image 60 wide at left 10
		// gives postX = 50 - 30 - 10 = 10.
		if (itemWidth <= width) {
			// 处理宽度
			postX = (width / 2) - (itemWidth / 2) - rect.left;
		}

		if (itemHeight <= height) {
			// 处理高度
			postY = (height / 2) - (itemHeight / 2) - rect.top;
		}

		// The edge checks below run only when the image is larger than the view, so they close a
		// gap at one edge instead of centring.
		if (itemWidth > width && rect.left > 0) {
			postX = -rect.left;
		}

		if (itemWidth > width && rect.right < width) {
			postX = width - rect.right;
		}

		if (itemHeight > height && rect.top > 0) {
			postY = -rect.top;
		}

		if (itemHeight > height && rect.bottom < height) {
			postY = height - rect.bottom;
		}

		matrix.postTranslate(postX, postY);
	}

}
