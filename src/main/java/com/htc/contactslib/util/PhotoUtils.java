package com.htc.contactslib.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.htc.lib0.htcdebugflag.HtcWrapHtcDebugFlag;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * photo for contacts
 */
public class PhotoUtils {
    private static final boolean DEBUG = HtcWrapHtcDebugFlag.Htc_DEBUG_flag;
    private static final String TAG = "PhotoUtils";

    /**
     * Fixed size of full icon
     */
    public static final int FULL_ICON_SIZE = 720;

    /**
     * Private constructor to prevent instantiate
     */
    private PhotoUtils() {
    }

    /**
     * JPEG Quality 90
     */
    public static int JPEG_QUALITY_90 = 90;

    /**
     * Empty data
     */
    public static final int EMPTY = 0;

    /**
     * Thumbnail
     */
    public static final class Thumbnails
    {
        /**
         * Private constructor to prevent instantiate
         */
        private Thumbnails() {
        }

        /** thumbnail record URI */
        public static Uri THUMBNAIL_ASSET_URI = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "thumbnails_asset");

        /** path of thumbnail folder */
        public static final String FILE_PREFIX = "/data/data/com.android.providers.contacts/files/thumbnail_photo_";

        /** thumbnail ext name */
        public static final String THUMBNAIL_EXTENSION = ".png";

        /**
         * get thumbnail bitmap
         * @param cr
         * @param thumbnailId
         * @return
         */
        public static Bitmap loadThumbnail(ContentResolver cr, long thumbnailId)
        {
            // A null resolver or an id of zero or below returns null without touching the
            // provider, so valid thumbnail ids must be positive.
            if (cr == null || EMPTY >= thumbnailId){
                return null;
             }

            Bitmap result = null;
            Uri uri = ContentUris.withAppendedId(THUMBNAIL_ASSET_URI, thumbnailId);
            InputStream is = null;
            // A missing asset only logs and leaves the stream null, so the method returns null
            // instead of throwing.
            try {
                is = cr.openInputStream(uri);
            } catch (FileNotFoundException e) {
                Log.w(TAG, "loadThumbnail", e);
            }

            if (is != null) {
                // The decoder returns null for data it cannot read, and that null is what the
                // caller gets.
                result = BitmapFactory.decodeStream(is);

                // The stream is closed whether or not decoding succeeded; a close failure is only
                // logged and the decoded bitmap is still returned.
                try {
                    is.close();
                } catch (IOException e) {
                    Log.w(TAG, "loadThumbnail", e);
                }
            }

            return result;
        }

        /** thumbnail table name */
        public static final String TABLE_NAME = "thumbnails_sequence";

        /**
         * get thumbnail filename
         * @param _id
         * @return
         */
        public static String getThumbnailName(long _id)
        {
            // Capacity allows for seven id digits; longer ids just grow the builder. For id 42 the
            // name is FILE_PREFIX + "42" + ".png".
            StringBuilder fileName = new StringBuilder(FILE_PREFIX.length() + THUMBNAIL_EXTENSION.length() + 7);
            fileName.append(FILE_PREFIX);
            fileName.append(_id);
            fileName.append(THUMBNAIL_EXTENSION);
            return fileName.toString();
        }


        /**
         * Get contacts' thumbnail table
         * @param contactID contact id
         * @param cr contentResolver
         * @return
         */
        public static Cursor getContactThumbnailCursor(long contactID, ContentResolver cr){
            final String[] PROJECTION = new String[]{
                    ContactsContract.Contacts.PHOTO_ID, // 0
            };

            // Append the id to the end of the URI
            Uri uriPrefix = Uri.parse(ContactsContract.Contacts.CONTENT_URI + "/" + TABLE_NAME);
            // Builds CONTENT_URI/thumbnails_sequence/<contactID>; the id in the path selects the
            // rows, so no selection is passed.
            Uri thumbnailUri = ContentUris.withAppendedId(uriPrefix, contactID);

            // Query Database
            // The caller owns the returned cursor, which may be null, and must close it.
            return cr.query(thumbnailUri, PROJECTION, null, null, null);
         }
    }

    /**
     * Helper class to download photo
     */
    public static class DownloadPhotoHelper
    {
        /** result code to pass through execute */
        public static final int RESULT_OK = 0;
        /** other fail */
        public static final int RESULT_OTHER_FAIL = 1;
        /** decode fail */
        public static final int RESULT_DECODE_FAIL = 2;

        /** bundle key for result code */
        public static final String KEY_RESULT = "key_result";

        /**
         * Private constructor to prevent instantiate
         */
        private DownloadPhotoHelper() {
        }

        /**
         * Get photo from servers.
         * @param url photo url
         * @param androidHttpClient
         * @param b
         * @return if fail, the result code will be set to key of KEY_RESULT.
         */
        public static Bitmap getFromRemote5(String url, AndroidHttpClient androidHttpClient, Bundle b)
        {
            if (DEBUG) Log.d(TAG, "getFromRemote5 url: " + url + " androidHttpClient: " + androidHttpClient);
            Bitmap result = null;
            int resultCode = RESULT_OK;
            HttpEntity entity = null;
            DefaultHttpClient client = null;

            // An empty url or a null bundle skips the request and returns null; with a null bundle
            // no result code is written either.
            if(!TextUtils.isEmpty(url) && b != null){
                try {
                    //encode photo url
                    String encodedPhotoFileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    url = url.substring(0, url.lastIndexOf('/') + 1)
                            + URLEncoder.encode(encodedPhotoFileName,"UTF-8").replace("+", "%20");

                    if (DEBUG) Log.d(TAG, "getFromRemote5 encodedUrl: " + url);
                    HttpGet method = new HttpGet(url);

                    HttpResponse resp = null;
                    // A supplied client is reused; otherwise each call creates its own
                    // DefaultHttpClient and shuts it down at the end.
                    if (androidHttpClient != null) {
                        resp = androidHttpClient.execute(method);
                    } else {
                        client = new DefaultHttpClient();
                        resp = client.execute(method);
                    }

                    // The status code is only logged; any entity, whatever the status, goes to the
                    // decoder, and a non-image body ends as RESULT_DECODE_FAIL.
                    if(resp != null){
                        if (DEBUG) Log.d(TAG, "getFromRemote5 resp.getStatusLine(): " + resp.getStatusLine());

                        if (DEBUG && resp.getStatusLine() != null)
                            Log.d(TAG, "getFromRemote5 resp.getStatusLine().getStatusCode(): " + resp.getStatusLine().getStatusCode());
                        entity = resp.getEntity();
                    }
                } catch (ClientProtocolException e) {
                    Log.w(TAG, "getFromRemote5", e);
                    resultCode = RESULT_OTHER_FAIL;
                    entity = null;
                } catch (IOException e) {
                    Log.w(TAG, "getFromRemote5", e);
                    resultCode = RESULT_OTHER_FAIL;
                    entity = null;
                } catch (java.lang.OutOfMemoryError e) {
                    Log.w(TAG, "getFromRemote5", e);
                    resultCode = RESULT_OTHER_FAIL;
                    entity = null;
                } catch (Exception e) {
                    Log.w(TAG, "getFromRemote5", e);
                    resultCode = RESULT_OTHER_FAIL;
                    entity = null;
                }

                // A response without an entity counts as RESULT_OTHER_FAIL even when no exception
                // was thrown.
                if (entity == null) {
                    resultCode = RESULT_OTHER_FAIL;
                } else {
                    try {
                        result = BitmapFactory.decodeStream(entity.getContent());
                    } catch (Exception e) {
                        Log.w(TAG, "getFromRemote5", e);
                        resultCode = RESULT_DECODE_FAIL;
                        result = null;
                    }
                    // Release the connection, so that a supplied client serves the next call.
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                        Log.w(TAG, "getFromRemote5", e);
                    }

                    // A null from the decoder is reported the same way as a decoding exception.
                    if (result == null) {
                        resultCode = RESULT_DECODE_FAIL;
                    }
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }else{
                resultCode = RESULT_OTHER_FAIL;
            }

            if (b != null) {
                b.putInt(KEY_RESULT, resultCode);
            }
            return result;
        }
    }

    /**
     * Scale and center crop
     * @param bmSrc src bitmap
     * @param nTargetWidth the width that want to crop
     * @param nTargetHeight the height that want to crop
     * @param bFilterBitmap filter bitmap style
     * @return the crop bitmap
     */
    public static Bitmap getScaledCenterCropBitmap(Bitmap bmSrc, int nTargetWidth, int nTargetHeight, boolean bFilterBitmap)
    {
        Bitmap bmDst = null;

        if(null == bmSrc){
            return null;
        }

        int nSrcW = bmSrc.getWidth();
        int nSrcH = bmSrc.getHeight();

        // Any zero or negative source or target dimension returns null.
        if (0 < nSrcW && 0 < nSrcH && 0 < nTargetWidth && 0 < nTargetHeight) {
            // The result is RGB_565, so any transparency in the source is lost.
            bmDst = Bitmap.createBitmap(nTargetWidth, nTargetHeight, Bitmap.Config.RGB_565);
            Canvas canvasDst = new Canvas(bmDst);
            final Paint paintDefault;

            if(bFilterBitmap){
                paintDefault = new Paint(Paint.FILTER_BITMAP_FLAG);
            }else{
                paintDefault = new Paint();
            }

            // When both are square the whole source is scaled with no cropping.
            if (nSrcW == nSrcH && nTargetWidth == nTargetHeight) {
                // Case 1: src is square and target is square
                canvasDst.drawBitmap(bmSrc,
                        new Rect(0, 0, nSrcW, nSrcH),
                        new Rect(0, 0, nTargetWidth, nTargetHeight),
                        paintDefault);

            } else {
                // Each ratio is source pixels per target pixel; the axis with the smaller ratio is
                // kept whole and the other is cropped around its centre. For 800x600 into 100x100,
                // fX = 8 and fY = 6, so the width is cut to 100 * 6 = 600 starting at x = (800 -
                // 600) / 2 = 100.
                final float fXratio = ((float) nSrcW) / nTargetWidth;
                final float fYratio = ((float) nSrcH) / nTargetHeight;
                final int nSrcDrawH, nSrcDrawW, nYoffset, nXoffset;

                if (fXratio <= fYratio) {
                    // case 2: src is long and target is not long
                    nSrcDrawW = nSrcW;
                    // The int cast truncates, so the cropped span can be a pixel short of the
                    // exact aspect and is stretched slightly to fill the target.
                    nSrcDrawH = (int) (nTargetHeight * fXratio);
                    nYoffset = (nSrcH - nSrcDrawH) / 2;

                    canvasDst.drawBitmap(bmSrc,
                            new Rect(0, nYoffset, nSrcDrawW, nYoffset + nSrcDrawH),
                            new Rect(0, 0, nTargetWidth, nTargetHeight),
                            paintDefault);

                } else {
                    // case 3: src is not long and target is long
                    nSrcDrawW = (int) (nTargetWidth * fYratio);
                    nSrcDrawH = nSrcH;
                    nXoffset = (nSrcW - nSrcDrawW) / 2;

                    canvasDst.drawBitmap(bmSrc,
                            new Rect(nXoffset, 0, nXoffset + nSrcDrawW, nSrcDrawH),
                            new Rect(0, 0, nTargetWidth, nTargetHeight),
                            paintDefault);
                }
            }
        }

        return bmDst;
    }

    /**
     * Compress bitmap to JPEG
     * @param photo
     * @param jpgQuality
     * @return byte array of image
     */
    public static byte[] getBitmapByteArray(Bitmap photo, int jpgQuality)
    {
        byte[] iconData = null;
        if(photo == null){
            return null;
        }

        int w = photo.getWidth();
        int h = photo.getHeight();
        // The initial buffer holds four bytes per pixel, e.g. 720 * 720 * 4 = 2,073,600 bytes, so
        // the JPEG output rarely needs to grow it; a large bitmap can fail here and is caught
        // below.
        int size = w*h*4;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream(size);
            // Quality is passed straight to Bitmap.compress, which expects 0 to 100.
            photo.compress(Bitmap.CompressFormat.JPEG, jpgQuality, baos);
            baos.flush();
            baos.close();
            // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
            // afterwards.
            iconData = baos.toByteArray();
            baos = null;
        } catch (IOException e) {
            Log.w(TAG, "getBitmapByteArray" + " Unable to serialize photo: "
                    + e.toString());
            return null;
        } catch (OutOfMemoryError e) {
            // Out of memory while allocating or compressing returns null rather than crashing.
            Log.e(TAG, "OutOfMemoryError for (" + w + "," + h + ")", e);
            return null;
        }

        return iconData;
    }

}
