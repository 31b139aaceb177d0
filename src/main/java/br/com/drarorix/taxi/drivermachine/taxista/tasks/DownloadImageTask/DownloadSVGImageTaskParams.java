/*
 * Holds the URL, optional size and optional fill colour that DownloadSVGImageTask reads from its
 * first parameter; null width, height or colour means that setting is not applied.
 */
package br.com.drarorix.taxi.drivermachine.taxista.tasks.DownloadImageTask;

public class DownloadSVGImageTaskParams {
    String url;
    Integer width;
    Integer height;
    Integer color;

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height) {
        this(url, width, height, null);
    }

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height, Integer color) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    /**
     * Package-private shortcut for a download with no resizing and no recolouring.
     */
    DownloadSVGImageTaskParams(String url) {
        this(url, null, null, null);
    }
}
