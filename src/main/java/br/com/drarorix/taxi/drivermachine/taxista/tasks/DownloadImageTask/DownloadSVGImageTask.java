/*
 * Downloads an SVG from a URL on a background thread, then renders it into an ImageView on the
 * main thread. doInBackground keeps the parameter array in a field so that onPostExecute can apply
 * the optional size and fill colour. If loading fails, the error is logged and the image view is
 * left unchanged.
 */
package br.com.drarorix.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;
import java.net.URL;

public class DownloadSVGImageTask extends AsyncTask<DownloadSVGImageTaskParams, Void, SVG> {

    ImageView bmImage;
    DownloadSVGImageTaskParams[] params;
    Context ctx;

    public DownloadSVGImageTask(Context ctx, ImageView bmImage) {
        this.ctx = ctx;
        this.bmImage = bmImage;
    }

    /**
     * Only params[0] is read; the array is kept so onPostExecute can see the same size and colour
     * values.
     */
    protected SVG doInBackground(DownloadSVGImageTaskParams... params) {
        this.params = params;
        SVG svg = null;

        // Any failure, from a bad URL through network errors to SVG parsing, lands in the catch,
        // leaves svg null, and is logged; try-with-resources closes the stream either way.
        try (InputStream in = new URL(params[0].url).openStream()) {
            svg = SVG.getFromInputStream(in);

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        return svg;
    }

    protected void onPostExecute(SVG result) {
        if (result == null) return;

        // Size is overridden only when both width and height are given; otherwise the document
        // keeps the size declared in the SVG.
        if (params[0].width != null && params[0].height != null) {
            result.setDocumentWidth(params[0].width);
            result.setDocumentHeight(params[0].height);

        }

        RenderOptions renderOptions = RenderOptions.create();

        if (params[0].color != null) {
            // The alpha byte is masked off, so a colour of 0xFF336699 becomes the CSS rule "svg {
            // fill: #336699; }".
            renderOptions = renderOptions.css(String.format("svg { fill: #%06X; }", (0xFFFFFF & params[0].color)));
        }

        // The picture is sized from the document width and height, which at this point are the
        // overridden values if both were supplied.
        bmImage.setImageDrawable(new PictureDrawable(result.renderToPicture((int) result.getDocumentWidth(), (int) result.getDocumentHeight(), renderOptions)));
    }
}
