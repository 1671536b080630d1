/*
 * Turns text into a black-on-white QR bitmap with ZXing. encode checks its inputs, asks
 * QRCodeWriter for a bit matrix at the requested pixel size with UTF-8 text and the given quiet
 * zone, then copies the matrix pixel by pixel into an ARGB bitmap. createQrCode is the same call
 * with no quiet zone.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** QR codes of links as bitmaps (ZXing). */
public class QrCodeUtils {

    /** A width x height QR code of content with margin modules of quiet zone; null on failure. */
    public static Bitmap encode(String content, int width, int height, int margin) {
        // A null content or a size of zero or less returns null before ZXing is called.
        if (content == null || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixels are stored row by row: pixel (x, y) goes to index y * width + x, so with
            // width 200 the pixel (5, 2) lands at 405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Encoding failures also return null rather than throwing, so every caller must check
            // for null.
            return null;
        }
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return encode(content, width, height, 0);
    }
}
