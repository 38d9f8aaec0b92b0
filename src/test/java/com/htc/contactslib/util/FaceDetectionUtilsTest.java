/*
 * Checks how FaceDetectionUtils crops a bitmap to a square around a detected face. The detector is
 * replaced by ShadowFaceDetector, whose face point and confidence each test sets. Sources are
 * painted white with coloured lines at known positions along the long side, so the top-left pixel
 * of the square shows where the crop window began. The tests cover clamping at both ends, the
 * centre crop with no face, odd widths and ARGB sources, null and degenerate input, and the
 * confidence rule for the mid point.
 */
package com.htc.contactslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.htc.contactslib.shadows.ShadowFaceDetector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceDetectionUtilsTest {
    // Marked lines along the long side: the crop window's first line tells its offset.
    private static final int[] OFFSETS = {0, 20, 30, 60};
    /**
     * COLORS[i] is drawn at OFFSETS[i]; these pure colours survive RGB_565 unchanged, so a read
     * pixel equals its constant.
     */
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    @Before
    public void noFace() {
        // The face is set through a static call and persists across tests, so each test starts
        // with none.
        ShadowFaceDetector.setFace(null, 0f);
    }

    static Bitmap marked(int w, int h, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; i < OFFSETS.length; i++) {
            // Each line spans the whole short side, so it fills an entire row or column.
            for (int j = 0; j < Math.min(w, h); j++) {
                // Portrait draws rows at y = offset; landscape draws columns at x = offset.
                if (h > w) {
                    bitmap.setPixel(j, OFFSETS[i], COLORS[i]);
                } else {
                    bitmap.setPixel(OFFSETS[i], j, COLORS[i]);
                }
            }
        }
        return bitmap;
    }

    /**
     * Sets a confident face (0.9), crops to 100, and returns pixel (0, 0), whose colour names the
     * window offset.
     */
    private static int cropWithFace(Bitmap src, float x, float y) {
        ShadowFaceDetector.setFace(new PointF(x, y), 0.9f);
        Bitmap square = FaceDetectionUtils.getSquareBitmapByFaceDetection(src, 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        return square.getPixel(0, 0);
    }

    @Test
    public void portraitWindowFollowsTheFaceWithinTheBitmap() {
        Bitmap src = marked(100, 160, Bitmap.Config.RGB_565);
        // Face at y 70 centres a 100-pixel window at 70 - 50 = 20, the yellow row; y 10 gives -40,
        // clamped to 0 (red); y 150 gives 100, clamped to 160 - 100 = 60 (blue).
        assertEquals(Color.YELLOW, cropWithFace(src, 50, 70));
        assertEquals(Color.RED, cropWithFace(src, 50, 10));
        assertEquals(Color.BLUE, cropWithFace(src, 50, 150));
    }

    @Test
    public void landscapeWindowFollowsTheFaceWithinTheBitmap() {
        Bitmap src = marked(160, 100, Bitmap.Config.RGB_565);
        // Same trace along x for the landscape source.
        assertEquals(Color.YELLOW, cropWithFace(src, 70, 50));
        assertEquals(Color.RED, cropWithFace(src, 10, 50));
        assertEquals(Color.BLUE, cropWithFace(src, 150, 50));
    }

    @Test
    public void oddWidthAndArgbSourcesAreConvertedBeforeDetection() {
        // Width 101 and an ARGB_8888 source both still end at offset 20, so the face is found
        // after conversion.
        assertEquals(Color.YELLOW, cropWithFace(marked(101, 160, Bitmap.Config.RGB_565), 50, 70));
        assertEquals(Color.YELLOW, cropWithFace(marked(100, 160, Bitmap.Config.ARGB_8888), 50, 70));
    }

    @Test
    public void noFaceGivesTheCentreCrop() {
        Bitmap src = marked(160, 100, Bitmap.Config.ARGB_8888);
        // With no face the window is centred: (160 - 100) / 2 = 30, the green column.
        Bitmap square = FaceDetectionUtils.getSquareBitmapByFaceDetection(src, 100);
        assertEquals(100, square.getWidth());
        assertEquals(Color.GREEN, square.getPixel(0, 0));
        // The source is left usable after cropping.
        assertFalse(src.isRecycled());
    }

    @Test
    public void nullSizeAndSquareSourcesTakeTheirOwnPaths() {
        Bitmap portrait = marked(100, 160, Bitmap.Config.RGB_565);
        // A null source, size 0, and a 1x4 source asked for 10 pixels each give null.
        assertNull(FaceDetectionUtils.getSquareBitmapByFaceDetection(null, 100));
        assertNull(FaceDetectionUtils.getSquareBitmapByFaceDetection(portrait, 0));
        assertNull(FaceDetectionUtils.getSquareBitmapByFaceDetection(
                Bitmap.createBitmap(1, 4, Bitmap.Config.RGB_565), 10));
        ShadowFaceDetector.setFace(new PointF(50, 90), 0.9f);
        // A square source is scaled to the requested 40 pixels even though the face set above is
        // off-centre.
        Bitmap square = FaceDetectionUtils.getSquareBitmapByFaceDetection(
                marked(100, 100, Bitmap.Config.RGB_565), 40);
        assertEquals(40, square.getHeight());
    }

    @Test
    public void midPointNeedsAnRgb565BitmapAndAConfidentFace() {
        Bitmap bitmap = Bitmap.createBitmap(100, 160, Bitmap.Config.RGB_565);
        // Only RGB_565 sources are examined; ARGB_8888 gives null instead of a point.
        assertNull(FaceDetectionUtils.getFaceDetectorMidPoint(
                Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888)));
        // No face, or a face at confidence 0.1, gives (0, 0); at 0.9 the face point itself is
        // returned.
        assertEquals(new PointF(0, 0), FaceDetectionUtils.getFaceDetectorMidPoint(bitmap));

        ShadowFaceDetector.setFace(new PointF(40, 60), 0.1f);
        assertEquals(new PointF(0, 0), FaceDetectionUtils.getFaceDetectorMidPoint(bitmap));
        ShadowFaceDetector.setFace(new PointF(40, 60), 0.9f);
        assertEquals(new PointF(40, 60), FaceDetectionUtils.getFaceDetectorMidPoint(bitmap));
        // An odd width (101) gives (0, 0) even with a confident face set.
        assertEquals(new PointF(0, 0), FaceDetectionUtils.getFaceDetectorMidPoint(
                Bitmap.createBitmap(101, 160, Bitmap.Config.RGB_565)));
    }
}
