/*
 * Checks the photo helpers of PhotoUtils under Robolectric with native graphics, so bitmaps hold
 * real pixels that can be compressed, decoded and read back. Centre-crop scaling and JPEG encoding
 * are tested on bitmaps built in memory. getFromRemote5 is tested against a loopback HTTP server
 * started inside the test. The thumbnail helpers are tested against a content resolver that serves
 * one registered PNG stream and a provider holding prepared cursors. The png helper supplies the
 * image bytes that both the server and the resolver hand back.
 */
package com.htc.contactslib.util;

import static com.htc.contactslib.util.PhotoUtils.DownloadPhotoHelper.KEY_RESULT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;

import com.htc.contactslib.RowsProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUtilsTest {

    /**
     * Encodes a blank ARGB_8888 bitmap of the given size as PNG; the tests check only the decoded
     * width and height, never the pixels.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void scaledCenterCropCutsTheLongSideAroundTheCentre() {
        Bitmap wide = PhotoUtils.getScaledCenterCropBitmap(
                FaceDetectionUtilsTest.marked(160, 100, Bitmap.Config.ARGB_8888), 100, 100, true);
        // With the last argument true the crop is asserted to be RGB_565; the call with false
        // below checks pixels only.
        assertEquals(Bitmap.Config.RGB_565, wide.getConfig());
        // For both the 160x100 and the 100x160 source, the test expects green at the corner of the
        // 100x100 crop.
        assertEquals(Color.GREEN, wide.getPixel(0, 0));
        Bitmap tall = PhotoUtils.getScaledCenterCropBitmap(
                FaceDetectionUtilsTest.marked(100, 160, Bitmap.Config.ARGB_8888), 100, 100, false);
        assertEquals(Color.GREEN, tall.getPixel(0, 0));
        // Column i % 100 decides the colour, so the left 50 columns are red and the right 50 blue.
        int[] halves = new int[100 * 100];
        for (int i = 0; i < halves.length; i++) {
            halves[i] = i % 100 < 50 ? Color.RED : Color.BLUE;
        }
        // A square source needs no cut, only a halving: output column 10 comes from about source
        // column 20 (red) and column 40 from about 80 (blue), so each half stays on its side.
        Bitmap square = PhotoUtils.getScaledCenterCropBitmap(
                Bitmap.createBitmap(halves, 100, 100, Bitmap.Config.ARGB_8888), 50, 50, false);
        assertEquals(50, square.getHeight());
        assertEquals(Color.RED, square.getPixel(10, 10));
        assertEquals(Color.BLUE, square.getPixel(40, 10));
    }

    @Test
    public void scaledCenterCropRejectsNullAndNonPositiveSizes() {
        Bitmap src = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
        // A null source, or any width or height of zero or below, gives null rather than a bitmap.
        assertNull(PhotoUtils.getScaledCenterCropBitmap(null, 10, 10, true));
        assertNull(PhotoUtils.getScaledCenterCropBitmap(src, 0, 10, true));
        assertNull(PhotoUtils.getScaledCenterCropBitmap(src, 10, -1, true));
    }

    @Test
    public void bitmapByteArrayIsAJpegOfTheSameSize() {
        byte[] jpeg = PhotoUtils.getBitmapByteArray(Bitmap.createBitmap(30, 20, Bitmap.Config.RGB_565),
                PhotoUtils.JPEG_QUALITY_90);
        // The first two bytes, 0xFF 0xD8, are the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(30, decoded.getWidth());
        assertEquals(20, decoded.getHeight());
        // A null bitmap gives null whatever the quality.
        assertNull(PhotoUtils.getBitmapByteArray(null, 90));
    }

    @Test
    public void getFromRemote5DownloadsAndReportsItsResult() throws IOException {
        byte[] image = png(4, 3);
        List<String> paths = new ArrayList<>();
        List<String> agents = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back below through getAddress; the handler
        // records each raw path and User-Agent, and answers with the PNG only for paths ending in
        // .png.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getRawPath());
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? image : "not an image".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/photos/";
        try {
            Bundle b = new Bundle();
            Bitmap photo = PhotoUtils.DownloadPhotoHelper.getFromRemote5(base + "a b&c.png", null, b);
            // The default of -1 makes the check fail if no result code was written.
            assertEquals(PhotoUtils.DownloadPhotoHelper.RESULT_OK, b.getInt(KEY_RESULT, -1));
            assertEquals(4, photo.getWidth());
            assertEquals(3, photo.getHeight());
            // The raw path shows that the space and the ampersand in the file name were
            // percent-encoded before the request went out.
            assertEquals("/photos/a%20b%26c.png", paths.get(0));

            // With a client given, the request goes out through it, so the second request (index
            // 1) carries this user agent; the same client then serves a third request.
            AndroidHttpClient client = AndroidHttpClient.newInstance("contactslib-test");
            photo = PhotoUtils.DownloadPhotoHelper.getFromRemote5(base + "x.png", client, b);
            assertEquals(3, photo.getHeight());
            assertEquals("contactslib-test", agents.get(1));
            photo = PhotoUtils.DownloadPhotoHelper.getFromRemote5(base + "y.png", client, b);
            assertEquals(PhotoUtils.DownloadPhotoHelper.RESULT_OK, b.getInt(KEY_RESULT, -1));
            assertEquals(3, photo.getHeight());

            // A 200 answer whose body is not an image gives null and RESULT_DECODE_FAIL.
            assertNull(PhotoUtils.DownloadPhotoHelper.getFromRemote5(base + "x.txt", null, b));
            assertEquals(PhotoUtils.DownloadPhotoHelper.RESULT_DECODE_FAIL, b.getInt(KEY_RESULT));
        } finally {
            server.stop(0);
        }
        // A fresh bundle ensures the code read below can only come from this call; the server is
        // stopped, so the request cannot connect and the result is RESULT_OTHER_FAIL.
        Bundle b = new Bundle();
        assertNull(PhotoUtils.DownloadPhotoHelper.getFromRemote5(base + "x.png", null, b));
        assertEquals(PhotoUtils.DownloadPhotoHelper.RESULT_OTHER_FAIL, b.getInt(KEY_RESULT));
    }

    @Test
    public void getFromRemote5WithoutUrlOrBundleRequestsNothing() {
        Bundle b = new Bundle();
        // An empty URL gives null and RESULT_OTHER_FAIL; with a null bundle there is nowhere to
        // report a result, and the call returns null.
        assertNull(PhotoUtils.DownloadPhotoHelper.getFromRemote5("", null, b));
        assertEquals(PhotoUtils.DownloadPhotoHelper.RESULT_OTHER_FAIL, b.getInt(KEY_RESULT));
        assertNull(PhotoUtils.DownloadPhotoHelper.getFromRemote5("http://127.0.0.1:1/x.png", null, null));
    }

    @Test
    public void thumbnailsAreReadFromTheProvider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        RowsProvider provider = RowsProvider.register();
        // Only the asset URI for id 5 has a stream, a 6x2 PNG, so id 6 finds nothing; a null
        // resolver and id 0 give null as well.
        shadowOf(resolver).registerInputStream(
                Uri.withAppendedPath(PhotoUtils.Thumbnails.THUMBNAIL_ASSET_URI, "5"),
                new ByteArrayInputStream(png(6, 2)));
        assertEquals(6, PhotoUtils.Thumbnails.loadThumbnail(resolver, 5).getWidth());
        assertNull(PhotoUtils.Thumbnails.loadThumbnail(resolver, 6));
        assertNull(PhotoUtils.Thumbnails.loadThumbnail(null, 5));
        assertNull(PhotoUtils.Thumbnails.loadThumbnail(resolver, 0));

        // The file name is built from the id, here 42.
        assertEquals("/data/data/com.android.providers.contacts/files/thumbnail_photo_42.png",
                PhotoUtils.Thumbnails.getThumbnailName(42));

        // getContactThumbnailCursor queries thumbnails_sequence under the contacts authority, with
        // the contact id appended and a PHOTO_ID-only projection; the test expects the provider's
        // cursor back as the very same object.
        Uri uri = Uri.parse("content://com.android.contacts/contacts/thumbnails_sequence/9");
        MatrixCursor rows = new MatrixCursor(new String[] {Contacts.PHOTO_ID});
        provider.rows.put(uri, rows);
        Cursor cursor = PhotoUtils.Thumbnails.getContactThumbnailCursor(9, resolver);
        assertSame(rows, cursor);
        cursor.close();
        assertEquals(uri, provider.queried.get(0));
        assertArrayEquals(new String[] {Contacts.PHOTO_ID}, provider.lastProjection);
    }
}
