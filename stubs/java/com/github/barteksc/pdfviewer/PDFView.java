/*
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): a vertically scrolling view
 * that shows every page of a PDF file, one under the other, each rendered with Android's
 * PdfRenderer to the view's width. fromFile(file).load() or fromUri(uri).load() starts the
 * rendering on a background thread; the pages appear as they are done. A file that cannot be opened leaves the view empty and
 * is logged. getFile() tells which file the view was last handed.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

public class PDFView extends ScrollView {

    private static final String TAG = "PDFView";

    private final LinearLayout pages;
    /** Bumped on every load so that pages of an earlier load still rendering are dropped. */
    private volatile int generation;
    private File file;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public File getFile() {
        return file;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    public class Configurator {
        private final File file;
        private final Uri uri;

        private Configurator(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        public void load() {
            show(file, uri);
        }
    }

    private void show(File file, Uri uri) {
        final int load = ++generation;
        this.file = file;
        pages.removeAllViews();
        Thread worker = new Thread(() -> render(file, uri, load), "PDFView");
        worker.setDaemon(true);
        worker.start();
    }

    private void render(File file, Uri uri, int load) {
        try (ParcelFileDescriptor fd = file != null
                ? ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                : getContext().getContentResolver().openFileDescriptor(uri, "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int count = renderer.getPageCount();
            for (int i = 0; i < count && load == generation; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int width = targetWidth();
                    int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    post(() -> addPage(bitmap, load));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot show " + (file != null ? file : uri), e);
        }
    }

    private int targetWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) width = getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, width);
    }

    private void addPage(Bitmap bitmap, int load) {
        if (load != generation) return;
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (pages.getChildCount() > 0) {
            params.topMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        }
        pages.addView(image, params);
    }
}
