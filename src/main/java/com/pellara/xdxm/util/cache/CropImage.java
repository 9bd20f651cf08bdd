/*
 * Runs a one-shot pick-or-capture flow and returns the path of a resized JPEG. onCreate launches
 * the album or the camera. When the activity is recreated, it only restores photoUri and waits for
 * the pending result. onActivityResult decodes the image and removes the camera's temporary media
 * entry. crop, save and finishWith then build the reply. Every failure, including a missing picker
 * app, ends in finishWith(null).
 */
package com.pellara.xdxm.util.cache;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pellara.xdxm.util.other.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图，按 aspectX:aspectY 居中裁剪、缩放到 outputX x outputY，存为jpg。
 * 传入：type（1 相册，2 拍照）、aspectX、aspectY（都为0时不裁剪，只按比例缩进输出大小）、outputX、outputY。
 * 返回：result（是否得到图片）、image_path（图片文件路径）；取消时 RESULT_CANCELED、result 为 false。
 */
public class CropImage extends Activity {

	/**
	 * These request codes do not match the type extra, in which 2 means camera.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	private Uri photoUri;// 相机写入的图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the earlier picker or camera is still pending, so launching again would
		// start a second one.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
			return;
		}
		// Any type other than 2, including a missing extra, opens the album.
		if (2 == getIntent().getIntExtra("type", 1)) {
			takePhoto();
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			start(intent, REQUEST_ALBUM);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}

	/**
	 * The camera writes the full picture into a new media store entry (no file Uri, which apps
	 * targeting API 24+ may not hand out); without one it returns only a "data" thumbnail.
	 */
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// insert may throw or return null; the camera is then launched without EXTRA_OUTPUT.
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		} catch (Exception e) {
			photoUri = null;
		}
		if (photoUri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		start(intent, REQUEST_CAMERA);
	}

	private void start(Intent intent, int requestCode) {
		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			// No app handles the intent, so the reply is sent at once with RESULT_CANCELED.
			finishWith(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		if (RESULT_OK == resultCode) {
			if (REQUEST_ALBUM == requestCode && data != null && data.getData() != null) {
				bitmap = decode(data.getData());
			} else if (REQUEST_CAMERA == requestCode) {
				if (photoUri != null) {
					bitmap = decode(photoUri);
				}
				if (bitmap == null && data != null) {
					bitmap = data.getParcelableExtra("data");
				}
			}
		}
		// This runs for every camera result, cancelled or not, so the inserted entry does not stay
		// behind; the bitmap has already been decoded by now.
		if (REQUEST_CAMERA == requestCode && photoUri != null) {
			try {
				getContentResolver().delete(photoUri, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap == null) {
			// A user cancel ends silently; the toast appears only when a picker reported OK but no
			// image came back.
			if (RESULT_OK == resultCode) {
				ToastHelper.showToast(this, "获取图片失败", Toast.LENGTH_SHORT);
			}
			finishWith(null);
		} else {
			finishWith(save(crop(bitmap)));
		}
	}

	/**
	 * Decodes at the smallest power-of-two reduction that still covers the output size.
	 */
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			int sample = 1;
			// sample doubles while the next halving still covers the output on both sides. For a
			// 4000x3000 image and a 500x500 output it stops at 4, because 4000/8=500 but
			// 3000/8=375, so the decoded image is 1000x750.
			while (options.outWidth / (sample * 2) >= getOutputX() && options.outHeight / (sample * 2) >= getOutputY()) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Bitmap crop(Bitmap src) {
		int aspectX = getIntent().getIntExtra("aspectX", 0);
		int aspectY = getIntent().getIntExtra("aspectY", 0);
		int w = src.getWidth();
		int h = src.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			int cw = w;
			int ch = h;
			// The long cross-multiplication compares w/h with aspectX/aspectY without int
			// overflow, and the relatively wider side is trimmed. For 1000x750 at 1:1, cw becomes
			// 750 and the crop starts at x=125.
			if ((long) w * aspectY > (long) h * aspectX) {
				cw = h * aspectX / aspectY;
			} else {
				ch = w * aspectY / aspectX;
			}
			Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
			return Bitmap.createScaledBitmap(cropped, getOutputX(), getOutputY(), true);
		}
		// Without an aspect ratio the image keeps its shape and fits inside the output box:
		// 1000x750 in 500x500 scales by 0.5 to 500x375, and smaller images are scaled up.
		float scale = Math.min((float) getOutputX() / w, (float) getOutputY() / h);
		return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
	}

	private int getOutputX() {
		return getIntent().getIntExtra("outputX", 500);
	}

	private int getOutputY() {
		return getIntent().getIntExtra("outputY", 500);
	}

	private String save(Bitmap bitmap) {
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			// getExternalFilesDir returns null when shared storage is unavailable, so internal
			// storage is used instead.
			dir = getFilesDir();
		}
		dir.mkdirs();
		File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			// A write failure becomes a null path, so the caller gets RESULT_CANCELED.
			return null;
		}
	}

	private void finishWith(String path) {
		Intent result = new Intent();
		result.putExtra("result", path != null);
		if (path != null) {
			result.putExtra("image_path", path);
		}
		setResult(path != null ? RESULT_OK : RESULT_CANCELED, result);
		finish();
	}

}
