// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Registers every route group on the router; shared small helpers. */
final class Routes {
    private Routes() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router router, Store store) {
        Views v = new Views(store);
        AuthRoutes.register(router, store, v);
        ClassRoutes.register(router, store, v);
        ChatRoutes.register(router, store, v);
        CourseworkRoutes.register(router, store, v);
        AccountRoutes.register(router, store, v);
        MiscRoutes.register(router, store, v);
        // Files stored through uploads, served back at the URLs the documents carry.
        router.get("/files/{id}/{name}", r -> {
            byte[] data = store.files.get(J.intOrNull(J.el(r.pathParams.get("id"))));
            if (data == null) throw ApiError.notFound("File");
            JsonObject d = store.get("documents", r.pathParams.get("id"));
            String type = d == null || J.s(d, "mime_type") == null ? "application/octet-stream" : J.s(d, "mime_type");
            return new Router.Raw(200, type, data);
        });
        // The organization's pictures named in its settings (logos, drawer background): a plain
        // picture in the organization's primary colour.
        router.get("/static/{name}", r -> {
            String hex = J.s(store.settings.getAsJsonObject("colors"), "colorPrimary");
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = hex == null ? 0x336699 : Integer.parseInt(hex.replace("#", ""), 16);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return new Router.Raw(200, "image/png", out.toByteArray());
        });
        // What the stand-in would have e-mailed or texted (reset links, magic links, codes), newest first.
        router.get("/stub/outbox", r -> J.arr(Views.newestFirst(store.all("outbox"))));
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** Records a message the real server would send by e-mail or SMS. */
    static void send(Store store, String to, String subject, String text) {
        store.insert("outbox", J.obj("to", to, "subject", subject, "text", text));
    }
}
