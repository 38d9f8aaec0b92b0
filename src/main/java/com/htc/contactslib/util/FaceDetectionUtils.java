/*
 * Crops a bitmap to a square of a requested size, placing the crop window around a detected face
 * when one is found. getSquareBitmapByFaceDetection first turns the source, when needed, into an
 * RGB_565 bitmap of even width through getFaceDetectionBitmap, because getFaceDetectorMidPoint
 * runs the platform FaceDetector only on such bitmaps. The face midpoint then sets where a square
 * window slides along the longer side. Without a usable midpoint it falls back to a PhotoUtils
 * center crop. A temporary bitmap made for detection is recycled after drawing.
 */
package com.htc.contactslib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.util.Log;

import com.htc.lib0.htcdebugflag.HtcWrapHtcDebugFlag;

public class FaceDetectionUtils {

    private static final boolean DEBUG = HtcWrapHtcDebugFlag.Htc_DEBUG_flag;
    private static final String TAG = "FaceDetectionUtils";
    public static final int MAX_DETECT_FACES_ONE = 1;

    private FaceDetectionUtils() {}

    /**
     * Returns a targetSize-by-targetSize bitmap, or null when src is null, targetSize is not
     * positive, a source dimension is not positive, or conversion fails. Square sources skip
     * detection entirely. When a face is placed, the result is always RGB_565.
     */
    public static Bitmap getSquareBitmapByFaceDetection(Bitmap src, int targetSize) {

        if ((null == src) || (0 >= targetSize)) {
            return null;
        }

        int srcW = src.getWidth();
        int srcH = src.getHeight();

        if ((0 >= srcW) || (0 >= srcH)) {
            return null;
        }

        if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection srcW: " + srcW + ", srcH:" + srcH + ", targetSize: " + targetSize);

        // Equal sides leave no room to slide a window, so a square source goes straight to the
        // center-crop scaler.
        if (srcW == srcH) {
            // default implement square method...
            return PhotoUtils.getScaledCenterCropBitmap(src, targetSize, targetSize, true);
        }

        Bitmap rtn = null;

        try{
            Bitmap src565 = null;
            boolean needRecycle = false;
            // An RGB_565 source whose width has its low bit clear already suits the detector, so
            // it is used as-is and never recycled here.
            if ((Bitmap.Config.RGB_565 == src.getConfig())
             && (0 == (srcW & 0x0001))) {
                // do not need to convert..
                if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection p2");
                src565 = src;
            } else {
                if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection p1");
                src565 = getFaceDetectionBitmap(src);
                // getFaceDetectionBitmap may hand back src itself, so only a new bitmap is marked
                // for recycling.
                needRecycle = (src != src565);
            }

            if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection needRecycle: " + needRecycle);
            if (null == src565) {
                return rtn;
            }

            // Sizes are re-read because an odd-width source comes back one pixel narrower, and the
            // crop math must use the detector bitmap's size.
            srcW = src565.getWidth();
            srcH = src565.getHeight();
            if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection srcW: " + srcW + ", srcH:" + srcH);
            if ((0 >= srcW) || (0 >= srcH)) {
                return rtn;
            }

            PointF mp = getFaceDetectorMidPoint(src565);
            // getFaceDetectorMidPoint returns a zeroed point when nothing passes detection, so a
            // midpoint with x or y at 0 counts as no face.
            if ((null != mp) && (0 < mp.x) && (0 < mp.y)) {
                // find face ..
                if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection face detected!");
                if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection mp.x: " + mp.x + ", mp.y: " + mp.y);
                // Portrait case: a srcW-by-srcW window slides vertically, and offsetY ranges from
                // 0 to 2*gapY so the window centers on mp.y, clamped at the top and bottom edges.
                // Example: srcW 100 and srcH 200 give centerY 100 and gapY 50; mp.y 120 yields
                // offsetY 50-(100-120)=70, rows 70..170; mp.y 20 lies 80 from the center, beyond
                // gapY, so offsetY is 0.
                if (srcW < srcH) {
                    float centerY = 0.5f * srcH;
                    float gapY = 0.5f * (srcH - srcW);
                    int offsetY = 0;
                    if (Math.abs(centerY - mp.y) >= gapY) {
                        if (centerY > mp.y) { // mpY is small, always return offset 0
                            offsetY = 0;
                        }
                        else { // mpY is large
                            offsetY = (int) (gapY + gapY);
                        }
                    } else { // in range
                        offsetY = (int) (gapY - (centerY - mp.y));
                    }
                    if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection centerY: " + centerY);
                    if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection gapY: " + gapY);
                    if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection offsetY: " + offsetY);
                    // do skia scaling..
                    rtn = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.RGB_565);
                    Canvas canvasDst = new Canvas(rtn);
                    Paint paintDefault = new Paint(Paint.FILTER_BITMAP_FLAG);
                    // The source rectangle is the full-width square starting at offsetY, scaled
                    // with bitmap filtering onto the whole target.
                    canvasDst.drawBitmap(src565,
                                         new Rect(0, offsetY, srcW, offsetY + srcW),
                                         new Rect(0,
                                                  0,
                                                  targetSize,
                                                  targetSize),
                                         paintDefault);
                } else {
                    // The landscape case mirrors the portrait one along x. Example: srcW 300 and
                    // srcH 200 give centerX 150 and gapX 50; mp.x 260 lies 110 from the center, so
                    // offsetX is clamped to 100, columns 100..300.
                    float centerX = 0.5f * srcW;
                    float gapX = 0.5f * (srcW - srcH);
                    int offsetX = 0;
                    if (Math.abs(centerX - mp.x) >= gapX) {
                        if (centerX > mp.x) { // mpX is small, always return offset 0
                            offsetX = 0;
                        } else { // mpX is large
                            offsetX = (int) (gapX + gapX);
                        }
                    } else { // in range
                        // Inside the range this works out to mp.x minus srcH/2, which centers the
                        // window on the face.
                        offsetX = (int) (gapX - (centerX - mp.x));
                    }
                    if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection centerX: " + centerX);
                    if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection gapX: " + gapX);
                    if (DEBUG) Log.d(TAG, "getSquareBitmapByFaceDetection offsetX: " + offsetX);
                    // do skia scaling..
                    rtn = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.RGB_565);
                    Canvas canvasDst = new Canvas(rtn);
                    Paint paintDefault = new Paint(Paint.FILTER_BITMAP_FLAG);
                    canvasDst.drawBitmap(src565,
                                         new Rect(offsetX, 0, offsetX + srcH, srcH),
                                         new Rect(0,
                                                  0,
                                                  targetSize,
                                                  targetSize),
                                         paintDefault);

                }
            } else { // not find face ..
                // With no usable face this center-crops the detector bitmap, which for an
                // odd-width source is one pixel narrower than src.
                rtn = PhotoUtils.getScaledCenterCropBitmap(src565, targetSize, targetSize, true);
            }

            // Recycling waits until both branches have finished reading src565.
            if (needRecycle) {
                src565.recycle();
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, and rtn keeps whatever value it held when
            // the exception occurred.
            Log.w(TAG, "getSquareBitmapByFaceDetection", e);
        }

        return rtn;
    }

    /**
     * Produces an RGB_565 bitmap of even width for the detector. An odd width drops the rightmost
     * column by drawing into a new bitmap; an even-width RGB_565 input is returned as-is; any
     * other config gets an RGB_565 copy. Returns null on null input, on any exception, or when src
     * is one pixel wide, since the narrowed width would then fall below 2.
     */
    private static Bitmap getFaceDetectionBitmap(Bitmap src) {
        if (null == src) {
            return null;
        }

        Bitmap rtn = null;

        try{
            int srcW = src.getWidth();
            if (0 != (srcW & 0x0001)) {
                srcW -= 1;
                if (2 <= srcW) {
                    int srcH = src.getHeight();
                    // create result bitmap...
                    rtn = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.RGB_565);
                    // do skia scaling..
                    Canvas canvasDst = new Canvas(rtn);
                    Paint paintDefault = new Paint(Paint.FILTER_BITMAP_FLAG);
                    // Using the same rectangle on both sides copies the left srcW columns
                    // unscaled, converting them to RGB_565 on the way.
                    canvasDst.drawBitmap(src,
                                         new Rect(0,
                                                  0,
                                                  srcW,
                                                  srcH),
                                         new Rect(0,
                                                  0,
                                                  srcW,
                                                  srcH),
                                         paintDefault);
                }

            } else if (Bitmap.Config.RGB_565 == src.getConfig()) {
                rtn = src;
            } else { // not 565, then to change is...
                rtn = src.copy(Bitmap.Config.RGB_565, false);
            }

        } catch (Exception e) {
            Log.w(TAG, "getFaceDetectionBitmap", e);
            rtn = null;
        }

        return rtn;
    }

    /**
     * Returns null for a null or non-RGB_565 bitmap. It returns (0,0) when the width is odd, no
     * face is found or confidence is below FaceDetector.Face.CONFIDENCE_THRESHOLD; otherwise it
     * returns the face midpoint in bitmap coordinates.
     */
    public static PointF getFaceDetectorMidPoint(Bitmap bm565) {
        if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint");

        PointF rtn = null;

        if ((null == bm565)
         || (Bitmap.Config.RGB_565 != bm565.getConfig())) {
            return null;
        }

        rtn = new PointF(0f, 0f);

        if (null != bm565) {
            if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint bm565 W: " + bm565.getWidth());
            if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint bm565 H: " + bm565.getHeight());

            // FaceDetector needs an even bitmap width, so an odd width returns the zeroed point
            // without running detection.
            if ((bm565.getWidth() % 2) == 1) {
                Log.d(TAG, "getFaceDetectorMidPoint: width is not even, ignore it to prevent memory leak of FaceDetector");
                return rtn;

            } else {
                long t3 = System.currentTimeMillis();
                // The detector is sized to this bitmap and to at most one face, so only faces[0]
                // can be filled.
                FaceDetector faceDetector = new FaceDetector(bm565.getWidth(), bm565.getHeight(), MAX_DETECT_FACES_ONE);
                FaceDetector.Face[] faces = new FaceDetector.Face[MAX_DETECT_FACES_ONE];
                int numFound = faceDetector.findFaces(bm565, faces);
                long t4 = System.currentTimeMillis();
                if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint face detect time: " + (t4 - t3));
                if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint numFound: " + numFound);
                if (0 < numFound) {
                    float confidence = faces[0].confidence();
                    if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint confidence: " + confidence);
                    // A low-confidence face leaves rtn at (0,0), which callers read as no face.
                    if (FaceDetector.Face.CONFIDENCE_THRESHOLD <= confidence) {
                        faces[0].getMidPoint(rtn);
                    }
                }

                faceDetector = null;
                faces = null;

            }
        }

        if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint mp.x: " + rtn.x);
        if (DEBUG) Log.d(TAG, "getFaceDetectorMidPoint mp.y: " + rtn.y);
        return rtn;
    }

}
