/*
 * Checks that the SVG download task draws a local SVG file into an ImageView. It checks the
 * requested width and the fill colour, and checks that it keeps the file's own size when no width
 * is given. It also checks that the ImageView gets no drawable when the file does not exist.
 * Robolectric runs with native graphics so that real pixels can be read back from the drawn
 * bitmap.
 */
package br.com.drarorix.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadSVGImageTaskTest {

    private static Drawable baixar(String url, Integer largura, Integer altura, Integer cor) throws Exception {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // get blocks until the background part finishes. Idling the main looper then runs what the
        // task posts back to the main thread, so the drawable is set before getDrawable reads it.
        new DownloadSVGImageTask(imageView.getContext(), imageView).execute(new DownloadSVGImageTaskParams(url, largura, altura, cor)).get();
        shadowOf(Looper.getMainLooper()).idle();
        return imageView.getDrawable();
    }

    @Test
    public void desenhaOSvgBaixado() throws Exception {
        File svg = File.createTempFile("icone", ".svg");
        // A 9 by 9 image with one rectangle covering all of it, so every pixel drawn should take
        // the requested colour.
        Files.writeString(svg.toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='9' height='9'><rect width='9' height='9'/></svg>");
        String url = svg.toURI().toString();
        svg.deleteOnExit();

        Drawable imagem = baixar(url, 40, 30, 0xFF112233);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        imagem.setBounds(0, 0, 40, 30);
        imagem.draw(new Canvas(bitmap));
        // With 40 by 30 requested, the intrinsic width is 40, not the file's 9.
        assertEquals(40, imagem.getIntrinsicWidth());
        assertEquals(0xFF112233, bitmap.getPixel(5, 5));
        // With no width and no colour given, the height stays the file's 9 even though 30 was
        // passed.
        assertEquals(9, baixar(url, null, 30, null).getIntrinsicHeight());
        // The URL points to a file that does not exist, so the ImageView keeps no drawable.
        assertNull(baixar(url + "x", 40, 30, null));
    }
}
