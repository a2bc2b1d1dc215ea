/*
 * Checks under Robolectric that ImageLoader, when one ImageView is given a second URL before the
 * first picture arrives, ends up showing the second picture. A local HTTP server sends PNGs whose
 * width is the number in the path and answers /7 late. The test polls the loader's cache and runs
 * the main looper until both pictures are cached. Only then does it read the view's bitmap width.
 */
package com.qualerel.pad.widget.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    @Test
    public void aReusedViewShowsOnlyItsLastUrlsPicture() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // /7 gives a 7 x 3 picture, late; /4 a 4 x 3 one
            int width = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            try {
                // The 300 ms delay makes /7 answer after /4 even though it was asked first, so the
                // older result arrives last.
                Thread.sleep(width == 7 ? 300 : 0);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, 3, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        // With a pool, both requests are served at once; without one, HttpServer handles exchanges
        // on its single dispatcher thread, and the sleeping /7 would hold up /4.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ImageLoader loader = ImageLoader.getInstance();
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // a list row is bound to one item, then reused for another before the first picture is in
            loader.displayImage(base + "7", view);
            loader.displayImage(base + "4", view);
            // both pictures are cached on the main thread, where they are shown
            for (int i = 0; i < 250 && (loader.cache.get(base + "7") == null || loader.cache.get(base + "4") == null); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A width of 4 shows that the late 7-wide picture, although cached, did not replace
            // the one for the view's last URL.
            assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }
}
