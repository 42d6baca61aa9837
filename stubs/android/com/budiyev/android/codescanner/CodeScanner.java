// Stand-in for the code-scanner library (not served here). The camera is a device, so its frame is
// the image file named by the system property "codescanner.frame"; startPreview decodes it with
// zxing on a worker thread and hands the result to the DecodeCallback, as the real scanner does.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CodeScanner {
    private DecodeCallback decodeCallback;

    /**
     * Both arguments are ignored in this stub, unlike the library, whose scanner attaches itself
     * to the given view.
     */
    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        final String frame = System.getProperty("codescanner.frame");
        if (frame == null || decodeCallback == null) {
            return;
        }
        final DecodeCallback callback = decodeCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedImage image = ImageIO.read(new File(frame));
                    int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                    RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
                    callback.onDecoded(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))));
                } catch (IOException | NotFoundException e) {
                    // no barcode in this frame: the preview shows on, as a camera would
                }
            }
        }).start();
    }

    public void releaseResources() {
        // no camera is held between frames
    }
}
