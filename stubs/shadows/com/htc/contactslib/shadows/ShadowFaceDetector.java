/*
 * Stand-in for the device's face detector, which Robolectric's FaceDetector lacks (it has no
 * native detector): reports one face at the midpoint and confidence that setFace gives, and none
 * while that midpoint is null.
 */
package com.htc.contactslib.shadows;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    private static PointF sMidPoint;
    private static float sConfidence;

    public static void setFace(PointF midPoint, float confidence) {
        sMidPoint = midPoint;
        sConfidence = confidence;
    }

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        return sMidPoint == null ? 0 : 1;
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int index) {
        ReflectionHelpers.setField(face, "mConfidence", sConfidence);
        ReflectionHelpers.setField(face, "mMidPointX", sMidPoint.x);
        ReflectionHelpers.setField(face, "mMidPointY", sMidPoint.y);
    }
}
