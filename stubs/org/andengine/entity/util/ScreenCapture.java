// Stand-in for AndEngine GLES2, which no registry serves (see README): there is no renderer to read, so a capture writes an opaque blank PNG of
// the asked size to the path and reports it captured, or failed on an I/O error.
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		public void onScreenCaptured(String pFilePath);
		public void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		final Bitmap bitmap = Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		try {
			final FileOutputStream out = new FileOutputStream(pFilePath);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (final IOException e) {
			pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		}
		pScreenCaptureCallback.onScreenCaptured(pFilePath);
	}
}
