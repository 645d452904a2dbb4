/*
 * Decodes image files into bitmaps, with loadThumbnail capping each side at 2048 pixels and both
 * decoders optionally turning the result upright from its EXIF orientation. It also writes bitmaps
 * to PNG temp files and passes image URLs to the app's image loader. bitmapFromFile and
 * loadThumbnail decode first, then pass the result and its measured size to rotateBitmap, which
 * recycles its input whenever it builds a transformed copy. The only shared state is the
 * display-options provider that setInterface registers and loadImageView reads.
 */
package com.altazo.support.common.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.altazo.sdk.loader.MimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hosts static image utilities.
 *
 */
public class ImageHelp {

	/**
	 * Log tag used when loadThumbnail catches an IOException.
	 */
	private static final String TAG = ImageHelp.class.getSimpleName();

	/**
	 * Largest width or height, in pixels, that loadThumbnail lets a bitmap keep; it is also the
	 * divisor for the sample size.
	 */
	public static int maxSafeDimension() {
		return 2048;
	}

	/**
	 * Decodes the whole file at full resolution as ARGB_8888, favouring quality over speed. When
	 * asked, it reads the EXIF orientation and returns an upright copy from rotateBitmap;
	 * ExifInterface throws IOException if it cannot read the file.
	 */
	public static Bitmap bitmapFromFile(String photoPath, boolean useFileOrientationInformation) throws OutOfMemoryError, IllegalArgumentException, IOException {

		// opts, out store
		BitmapFactory.Options bitmapOptions;
		Bitmap bitmap;

		// prepare options
		bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bitmapOptions.inPreferQualityOverSpeed = true;

		// decode, applying exif orientation if requested
		if (useFileOrientationInformation) {

			// decide final orientation
			bitmap = BitmapFactory.decodeFile(photoPath, bitmapOptions);
			// A missing orientation tag comes back as ORIENTATION_UNDEFINED, which rotateBitmap
			// returns unchanged.
			int orientation = new ExifInterface(photoPath).getAttributeInt(
				ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_UNDEFINED
			);
			// The decoded size is passed so that rotateBitmap copies the whole bitmap.
			int finalWidth = bitmap.getWidth();
			int finalHeight = bitmap.getHeight();
			bitmap = ImageHelp.rotateBitmap(bitmap, orientation, finalWidth, finalHeight);
		}
		else {
			bitmap = BitmapFactory.decodeFile(photoPath, bitmapOptions);
		}

		// return bm
		return bitmap;
	}

	/**
	 * Reads EXIF first, measures the file without decoding pixels, picks a power-of-two sample
	 * size, decodes, scales down any side still above the cap, then optionally rotates. An
	 * IOException from ExifInterface is logged and gives null.
	 */
	public static Bitmap loadThumbnail(
		String photoPath,
		boolean useOrientationInformation,
		int photoWidth,
		int photoHeight) throws OutOfMemoryError, IllegalArgumentException {

		try{
			// grab exif orientation info before sampling... save res mem!
			int orientation = new ExifInterface(photoPath).getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED
			);

			// load only bitmap dimension info into memory to scale dimentions and calculate scale factor
			BitmapFactory.Options dimensionScalingOpts = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
			// returned.
			dimensionScalingOpts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoPath, dimensionScalingOpts);

			// calculate sample size... using default outscaleds will scale by factor of two for every sample size step
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmapOptions.inPreferQualityOverSpeed = false;
			int sampleSize = 1;
			// Files within the cap on both sides keep a sample size of 1.
			if (dimensionScalingOpts.outWidth > ImageHelp.maxSafeDimension() || dimensionScalingOpts.outHeight > ImageHelp.maxSafeDimension()) {
				if (dimensionScalingOpts.outWidth > dimensionScalingOpts.outHeight) {
					// Divides the longer side by the cap, truncating; for example, 5000 by 3000
					// gives 5000 / 2048 = 2.
					sampleSize = dimensionScalingOpts.outWidth / ImageHelp.maxSafeDimension();
				}
				else {
					sampleSize = dimensionScalingOpts.outHeight / ImageHelp.maxSafeDimension();
				}
				// Rounds the quotient up to a power of two by smearing the highest set bit
				// downward: 2 becomes 1, stays 1, then becomes 2; 3 becomes 2, then 3, then 4; a
				// quotient of 1 becomes 0, stays 0, then returns to 1.
				sampleSize--;
				sampleSize |= sampleSize >> 1;
				sampleSize |= sampleSize >> 2;
				sampleSize |= sampleSize >> 4;
				sampleSize |= sampleSize >> 8;
				sampleSize |= sampleSize >> 16;
				sampleSize++;
			}
			// A sample size of n decodes about 1/n of each dimension, so 5000 by 3000 with a
			// sample size of 2 comes out near 2500 by 1500.
			bitmapOptions.inSampleSize = sampleSize;

			bitmapOptions.outWidth = photoWidth;
			bitmapOptions.outHeight = photoHeight;

			// sample necessary bits and store in new bitmap, return

			Bitmap finalBmp = BitmapFactory.decodeFile(photoPath, bitmapOptions);
			int finalWidth = finalBmp.getWidth();
			int finalHeight = finalBmp.getHeight();
			// Truncating the quotient can leave a side above the cap, as in 2500 by 1500 after
			// sampling; such a bitmap is scaled so that its longer side becomes 2048.
			if (finalHeight > ImageHelp.maxSafeDimension() || finalWidth > ImageHelp.maxSafeDimension()) {
				if (finalHeight > finalWidth) {
					// The single factor keeps the aspect ratio, and the compound assignments
					// truncate back to int; 2500 by 1500 gives a factor near 0.819 and about 2048
					// by 1228.
					float scale = (float)ImageHelp.maxSafeDimension() / (float)finalHeight;
					finalWidth *= scale;
					finalHeight *= scale;
				}
				else {
					float scale = (float)ImageHelp.maxSafeDimension() / (float)finalWidth;
					finalWidth *= scale;
					finalHeight *= scale;
				}
				Bitmap scaledBmp = Bitmap.createScaledBitmap(finalBmp, finalWidth, finalHeight, true);
				// createScaledBitmap can return the same instance when the size does not change;
				// recycling is skipped then so that the returned bitmap stays usable.
				if (scaledBmp != finalBmp) {
					finalBmp.recycle();
					finalBmp = scaledBmp;
				}
			}

			// Rotation uses the possibly scaled size, so the whole bitmap is transformed.
			if (useOrientationInformation) {
				return ImageHelp.rotateBitmap(
						finalBmp, orientation, finalWidth, finalHeight
				);
			}
			return finalBmp;
		}catch (IOException e) {
			// Logs at debug level and returns null, so callers must handle a null thumbnail.
			Log.d(TAG, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Builds a Matrix for each EXIF orientation other than normal or undefined and returns a
	 * transformed copy, recycling the input, so callers must use only the returned bitmap
	 * afterwards. width and height must not exceed the bitmap's size, or createBitmap throws
	 * IllegalArgumentException; any other orientation value returns bm unchanged.
	 */
	public static Bitmap rotateBitmap(Bitmap bm, int orientation, int width, int height) throws OutOfMemoryError, IllegalArgumentException {
		switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				// no rotation
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				// set rotation
				Matrix cwRotationMatrix = new Matrix();
				cwRotationMatrix.setRotate(90);

				// rotate bitmap, recycle old bm
				Bitmap newCWBm = Bitmap.createBitmap(bm, 0, 0, width, height, cwRotationMatrix, true);
				// The source is recycled right after the copy is made, so the input's pixels
				// cannot be used again.
				bm.recycle();
				bm = null;
				bm = newCWBm;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				// set rotation
				Matrix oneEightyRotationMatrix = new Matrix();
				oneEightyRotationMatrix.setRotate(180);

				// rotate bitmap, recycle old bm
				Bitmap newOneEightyBm = Bitmap.createBitmap(bm, 0, 0, width, height, oneEightyRotationMatrix, true);
				bm.recycle();
				bm = null;
				bm = newOneEightyBm;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				Matrix ccwRotationMatrix = new Matrix();
				ccwRotationMatrix.setRotate(-90);

				// rotate bitmap, recycle old bm
				Bitmap newCCWBm = Bitmap.createBitmap(bm, 0, 0, width, height, ccwRotationMatrix, true);
				bm.recycle();
				bm = null;
				bm = newCCWBm;

				break;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				Matrix hFlipMatrix = new Matrix();
				hFlipMatrix.setScale(-1, 1);

				// rotate bitmap, recycle old bm
				Bitmap newHFlipRotatedBm = Bitmap.createBitmap(bm, 0, 0, width, height, hFlipMatrix, true);
				bm.recycle();
				bm = null;
				bm = newHFlipRotatedBm;

				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				Matrix vFlipMatrix = new Matrix();
				vFlipMatrix.setRotate(180);
				// A 180-degree turn followed by a horizontal mirror gives a vertical flip.
				vFlipMatrix.postScale(-1, 1);

				// rotate bitmap, recycle old bm
				Bitmap newVFlipRotatedBm = Bitmap.createBitmap(bm, 0, 0, width, height, vFlipMatrix, true);
				bm.recycle();
				bm = null;
				bm = newVFlipRotatedBm;
				break;
			case ExifInterface.ORIENTATION_TRANSPOSE:
				Matrix ccwAndHFlipMatrix = new Matrix();
				ccwAndHFlipMatrix.setRotate(90);
				// Combines a quarter turn with a horizontal mirror for the transposed orientation.
				ccwAndHFlipMatrix.postScale(-1, 1);

				// rotate bitmap, recycle old bm
				Bitmap newCCWAndHFlipRotatedBm = Bitmap.createBitmap(bm, 0, 0, width, height, ccwAndHFlipMatrix, true);
				bm.recycle();
				bm = null;
				bm = newCCWAndHFlipRotatedBm;
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				Matrix cwAndHFlipMatrix = new Matrix();
				cwAndHFlipMatrix.setRotate(-90);
				cwAndHFlipMatrix.postScale(-1, 1);

				// rotate bitmap, recycle old bm
				Bitmap newCWAndHFlipRotatedBm = Bitmap.createBitmap(bm, 0, 0, width, height, cwAndHFlipMatrix, true);
				bm.recycle();
				bm = null;
				bm = newCWAndHFlipRotatedBm;
				break;
		}
		return bm;
	}

	/**
	 * Same MIME test as AudioHelp.isAudioFile, but matching image/.
	 */
	public static boolean isImageFile(String filePath) {
		if (
			!TextUtils.isEmpty(filePath) &&
			MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(filePath)).contains("image/")
		) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the bitmap as PNG into the photo temp directory under the filename plus .png,
	 * replacing any existing file, and returns that file. The finally block closes the stream even
	 * when compress or flush throws.
	 */
	public static File savebitmap(String filename, Bitmap bitmap) throws IOException {

		// prep store
		String extStorageDirectory = FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath();
		File file = new File(extStorageDirectory + File.separator + filename + ".png");
		OutputStream outStream;

		// exists; delete, create, notify
		if(file.exists()){
			// Deletes the old file first, so the write starts from an empty file; the new File
			// points at the same path.
			file.delete();
			file = new File(extStorageDirectory, filename + ".png");
			Log.e("file exist", file + ",Bitmap= " + filename);
		}

		// create, store, close
		outStream = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} finally {
			outStream.close();
		}
		Log.e("file", "" + file);
		return file;
	}

	/**
	 * Provider of default display options; it is null until setInterface is called.
	 */
	private static IImageHelp mImageHelpListener;

	public static void loadImageView(String url, ImageView imageView, DisplayImageOptions options) {
		// Loads only when a view is given, no options are passed and a provider is registered,
		// using the provider's defaults and the shared loader from AppHelp; when options are
		// non-null, nothing is loaded.
		if (imageView != null && options == null && mImageHelpListener != null) {
			DisplayImageOptions defaultDisplayImageOptions = mImageHelpListener.getDefaultDisplayImageOptions();
			ImageAware imageAware = new ImageViewAware(imageView, false);
			AppHelp.getImageLoader().displayImage(url, imageAware, defaultDisplayImageOptions);
		}
	}

	/**
	 * Registers or replaces the provider; passing null makes loadImageView do nothing.
	 */
	public static void setInterface(IImageHelp helpListener) {
		mImageHelpListener = helpListener;
	}
}
