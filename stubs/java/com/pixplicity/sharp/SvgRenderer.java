/*
 * Stand-in for Sharp (com.pixplicity.sharp): the SVG reader behind Sharp. It records the drawing
 * into a Picture of the document's size, covering the plain parts of SVG: the svg viewBox, groups
 * with transforms, path, rect, circle, ellipse, line, polyline and polygon, fill and stroke with
 * their opacities (from attributes, style="" and simple .class rules in <style>), and gradients
 * approximated by their first stop colour. Text, images, masks, clips and filters are not drawn.
 */
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SvgRenderer {

    private static final Pattern CSS_RULE = Pattern.compile("([^{}]+)\\{([^}]*)\\}");
    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    private SvgRenderer() {
    }

    /** Drawing state inherited from the enclosing elements. */
    private static final class Style {
        Integer fill = Color.BLACK;
        Integer stroke = null;
        float strokeWidth = 1f;
        float fillOpacity = 1f;
        float strokeOpacity = 1f;
        float opacity = 1f;
        boolean evenOdd = false;
        Paint.Cap cap = Paint.Cap.BUTT;
        Paint.Join join = Paint.Join.MITER;
        boolean visible = true;

        Style copy() {
            Style s = new Style();
            s.fill = fill;
            s.stroke = stroke;
            s.strokeWidth = strokeWidth;
            s.fillOpacity = fillOpacity;
            s.strokeOpacity = strokeOpacity;
            s.opacity = opacity;
            s.evenOdd = evenOdd;
            s.cap = cap;
            s.join = join;
            s.visible = visible;
            return s;
        }
    }

    static Picture render(byte[] svg) {
        // First pass: class rules and gradient colours, which may be defined after their use.
        Map<String, String> classRules = new HashMap<>();
        Map<String, Integer> gradients = new HashMap<>();
        collectDefinitions(svg, classRules, gradients);

        Picture picture = new Picture();
        Canvas canvas = null;
        Deque<Style> styles = new ArrayDeque<>();
        int skipDepth = 0;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(svg), null);
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = localName(parser.getName());
                    if (skipDepth > 0) {
                        skipDepth++;
                        continue;
                    }
                    if (canvas == null) {
                        if (!"svg".equals(name)) {
                            throw new IllegalArgumentException("Not an SVG document: <" + name + ">");
                        }
                        canvas = beginDocument(parser, picture);
                        Style root = new Style();
                        applyStyle(parser, root, classRules, gradients);
                        styles.push(root);
                        continue;
                    }
                    switch (name) {
                        case "defs":
                        case "style":
                        case "title":
                        case "desc":
                        case "metadata":
                        case "clipPath":
                        case "mask":
                        case "linearGradient":
                        case "radialGradient":
                        case "pattern":
                        case "symbol":
                        case "marker":
                        case "filter":
                        case "text":
                            skipDepth = 1;
                            continue;
                        default:
                            break;
                    }
                    Style style = styles.peek().copy();
                    applyStyle(parser, style, classRules, gradients);
                    styles.push(style);
                    canvas.save();
                    String transform = parser.getAttributeValue(null, "transform");
                    if (transform != null) canvas.concat(parseTransform(transform));
                    Path path = shape(name, parser);
                    if (path != null && style.visible) draw(canvas, path, style);
                } else if (event == XmlPullParser.END_TAG) {
                    if (skipDepth > 0) {
                        skipDepth--;
                        continue;
                    }
                    if (canvas == null) continue;
                    if (styles.size() > 1) {
                        styles.pop();
                        canvas.restore();
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot parse SVG", e);
        }
        if (canvas == null) throw new IllegalArgumentException("No <svg> element");
        picture.endRecording();
        return picture;
    }

    private static Canvas beginDocument(XmlPullParser parser, Picture picture) {
        float[] viewBox = null;
        String vb = parser.getAttributeValue(null, "viewBox");
        if (vb != null) {
            float[] values = numbers(vb);
            if (values.length == 4 && values[2] > 0 && values[3] > 0) viewBox = values;
        }
        float width = length(parser.getAttributeValue(null, "width"), -1);
        float height = length(parser.getAttributeValue(null, "height"), -1);
        if (width <= 0) width = viewBox != null ? viewBox[2] : 100f;
        if (height <= 0) height = viewBox != null ? viewBox[3] : 100f;
        Canvas canvas = picture.beginRecording(Math.max(1, Math.round(width)),
                Math.max(1, Math.round(height)));
        if (viewBox != null) {
            // preserveAspectRatio="xMidYMid meet", the SVG default.
            float scale = Math.min(width / viewBox[2], height / viewBox[3]);
            canvas.translate((width - viewBox[2] * scale) / 2f, (height - viewBox[3] * scale) / 2f);
            canvas.scale(scale, scale);
            canvas.translate(-viewBox[0], -viewBox[1]);
        }
        return canvas;
    }

    private static void collectDefinitions(byte[] svg, Map<String, String> classRules,
                                           Map<String, Integer> gradients) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(svg), null);
            String gradientId = null;
            boolean inStyle = false;
            StringBuilder css = new StringBuilder();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = localName(parser.getName());
                    if ("style".equals(name)) {
                        inStyle = true;
                    } else if ("linearGradient".equals(name) || "radialGradient".equals(name)) {
                        gradientId = parser.getAttributeValue(null, "id");
                    } else if ("stop".equals(name) && gradientId != null
                            && !gradients.containsKey(gradientId)) {
                        Map<String, String> props = new HashMap<>();
                        putAttr(parser, props, "stop-color");
                        putAttr(parser, props, "stop-opacity");
                        String style = parser.getAttributeValue(null, "style");
                        if (style != null) parseDeclarations(style, props);
                        Integer color = color(props.get("stop-color"));
                        if (color == null) color = Color.BLACK;
                        float alpha = number(props.get("stop-opacity"), 1f);
                        gradients.put(gradientId, withAlpha(color, alpha));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String name = localName(parser.getName());
                    if ("style".equals(name)) inStyle = false;
                    if ("linearGradient".equals(name) || "radialGradient".equals(name)) {
                        gradientId = null;
                    }
                } else if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) && inStyle) {
                    css.append(parser.getText());
                }
            }
            Matcher m = CSS_RULE.matcher(css.toString().replaceAll("/\\*.*?\\*/", ""));
            while (m.find()) {
                for (String selector : m.group(1).split(",")) {
                    selector = selector.trim();
                    if (selector.startsWith(".") && selector.indexOf(' ') < 0) {
                        String key = selector.substring(1);
                        String previous = classRules.get(key);
                        classRules.put(key, previous == null ? m.group(2) : previous + ";" + m.group(2));
                    }
                }
            }
        } catch (Exception e) {
            // The drawing pass reports documents that cannot be read.
        }
    }

    private static void putAttr(XmlPullParser parser, Map<String, String> props, String name) {
        String value = parser.getAttributeValue(null, name);
        if (value != null) props.put(name, value);
    }

    private static void parseDeclarations(String text, Map<String, String> into) {
        for (String declaration : text.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                into.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
            }
        }
    }

    private static final String[] STYLE_ATTRS = {"fill", "stroke", "stroke-width", "fill-opacity",
            "stroke-opacity", "opacity", "fill-rule", "stroke-linecap", "stroke-linejoin",
            "display", "visibility"};

    private static void applyStyle(XmlPullParser parser, Style style, Map<String, String> classRules,
                                   Map<String, Integer> gradients) {
        Map<String, String> props = new HashMap<>();
        for (String name : STYLE_ATTRS) putAttr(parser, props, name);
        String classes = parser.getAttributeValue(null, "class");
        if (classes != null) {
            for (String c : classes.trim().split("\\s+")) {
                String rule = classRules.get(c);
                if (rule != null) parseDeclarations(rule, props);
            }
        }
        String inline = parser.getAttributeValue(null, "style");
        if (inline != null) parseDeclarations(inline, props);

        if (props.containsKey("fill")) style.fill = paint(props.get("fill"), style.fill, gradients);
        if (props.containsKey("stroke")) style.stroke = paint(props.get("stroke"), style.stroke, gradients);
        if (props.containsKey("stroke-width")) style.strokeWidth = length(props.get("stroke-width"), style.strokeWidth);
        if (props.containsKey("fill-opacity")) style.fillOpacity = number(props.get("fill-opacity"), 1f);
        if (props.containsKey("stroke-opacity")) style.strokeOpacity = number(props.get("stroke-opacity"), 1f);
        if (props.containsKey("opacity")) style.opacity *= number(props.get("opacity"), 1f);
        if (props.containsKey("fill-rule")) style.evenOdd = "evenodd".equals(props.get("fill-rule"));
        String cap = props.get("stroke-linecap");
        if ("round".equals(cap)) style.cap = Paint.Cap.ROUND;
        else if ("square".equals(cap)) style.cap = Paint.Cap.SQUARE;
        else if ("butt".equals(cap)) style.cap = Paint.Cap.BUTT;
        String join = props.get("stroke-linejoin");
        if ("round".equals(join)) style.join = Paint.Join.ROUND;
        else if ("bevel".equals(join)) style.join = Paint.Join.BEVEL;
        else if ("miter".equals(join)) style.join = Paint.Join.MITER;
        if ("none".equals(props.get("display")) || "hidden".equals(props.get("visibility"))) {
            style.visible = false;
        }
    }

    private static Integer paint(String value, Integer inherited, Map<String, Integer> gradients) {
        value = value.trim();
        if (value.equals("none") || value.equals("transparent")) return null;
        if (value.equals("inherit") || value.equals("currentColor")) return inherited;
        if (value.startsWith("url(")) {
            int hash = value.indexOf('#');
            int end = value.indexOf(')');
            if (hash >= 0 && end > hash) {
                Integer color = gradients.get(value.substring(hash + 1, end).trim());
                if (color != null) return color;
            }
            return inherited;
        }
        Integer color = color(value);
        return color != null ? color : inherited;
    }

    private static Integer color(String value) {
        if (value == null) return null;
        value = value.trim().toLowerCase(Locale.ROOT);
        try {
            if (value.startsWith("#") && value.length() == 4) {
                int r = Integer.parseInt(value.substring(1, 2), 16);
                int g = Integer.parseInt(value.substring(2, 3), 16);
                int b = Integer.parseInt(value.substring(3, 4), 16);
                return Color.rgb(r * 17, g * 17, b * 17);
            }
            if (value.startsWith("rgb")) {
                String inner = value.substring(value.indexOf('(') + 1, value.indexOf(')'));
                String[] parts = inner.split("[,\\s]+");
                int[] c = new int[3];
                for (int i = 0; i < 3; i++) {
                    String p = parts[i].trim();
                    c[i] = p.endsWith("%")
                            ? Math.round(Float.parseFloat(p.substring(0, p.length() - 1)) * 2.55f)
                            : Math.round(Float.parseFloat(p));
                }
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3]) * 255) : 255;
                return Color.argb(alpha, c[0], c[1], c[2]);
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    private static void draw(Canvas canvas, Path path, Style style) {
        if (style.fill != null) {
            path.setFillType(style.evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha(style.fill, style.fillOpacity * style.opacity));
            canvas.drawPath(path, paint);
        }
        if (style.stroke != null && style.strokeWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.strokeWidth);
            paint.setStrokeCap(style.cap);
            paint.setStrokeJoin(style.join);
            paint.setColor(withAlpha(style.stroke, style.strokeOpacity * style.opacity));
            canvas.drawPath(path, paint);
        }
    }

    private static Path shape(String name, XmlPullParser p) {
        Path path = new Path();
        switch (name) {
            case "path": {
                String d = p.getAttributeValue(null, "d");
                if (d == null) return null;
                PathParser.parse(d, path);
                return path;
            }
            case "rect": {
                float x = attr(p, "x", 0), y = attr(p, "y", 0);
                float w = attr(p, "width", 0), h = attr(p, "height", 0);
                if (w <= 0 || h <= 0) return null;
                float rx = attr(p, "rx", -1), ry = attr(p, "ry", -1);
                if (rx < 0) rx = Math.max(ry, 0);
                if (ry < 0) ry = rx;
                RectF rect = new RectF(x, y, x + w, y + h);
                if (rx > 0) {
                    path.addRoundRect(rect, Math.min(rx, w / 2), Math.min(ry, h / 2), Path.Direction.CW);
                } else {
                    path.addRect(rect, Path.Direction.CW);
                }
                return path;
            }
            case "circle": {
                float r = attr(p, "r", 0);
                if (r <= 0) return null;
                path.addCircle(attr(p, "cx", 0), attr(p, "cy", 0), r, Path.Direction.CW);
                return path;
            }
            case "ellipse": {
                float cx = attr(p, "cx", 0), cy = attr(p, "cy", 0);
                float rx = attr(p, "rx", 0), ry = attr(p, "ry", 0);
                if (rx <= 0 || ry <= 0) return null;
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                return path;
            }
            case "line":
                path.moveTo(attr(p, "x1", 0), attr(p, "y1", 0));
                path.lineTo(attr(p, "x2", 0), attr(p, "y2", 0));
                return path;
            case "polyline":
            case "polygon": {
                String points = p.getAttributeValue(null, "points");
                if (points == null) return null;
                float[] v = numbers(points);
                if (v.length < 4) return null;
                path.moveTo(v[0], v[1]);
                for (int i = 2; i + 1 < v.length; i += 2) path.lineTo(v[i], v[i + 1]);
                if (name.equals("polygon")) path.close();
                return path;
            }
            default:
                return null;
        }
    }

    private static float attr(XmlPullParser p, String name, float fallback) {
        return length(p.getAttributeValue(null, name), fallback);
    }

    private static Matrix parseTransform(String text) {
        Matrix result = new Matrix();
        Matcher m = TRANSFORM.matcher(text);
        while (m.find()) {
            float[] v = numbers(m.group(2));
            Matrix t = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (v.length == 6) {
                        t.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    }
                    break;
                case "translate":
                    if (v.length >= 1) t.setTranslate(v[0], v.length > 1 ? v[1] : 0);
                    break;
                case "scale":
                    if (v.length >= 1) t.setScale(v[0], v.length > 1 ? v[1] : v[0]);
                    break;
                case "rotate":
                    if (v.length >= 3) t.setRotate(v[0], v[1], v[2]);
                    else if (v.length == 1) t.setRotate(v[0]);
                    break;
                case "skewX":
                    if (v.length == 1) t.setSkew((float) Math.tan(Math.toRadians(v[0])), 0);
                    break;
                case "skewY":
                    if (v.length == 1) t.setSkew(0, (float) Math.tan(Math.toRadians(v[0])));
                    break;
                default:
                    break;
            }
            // Transforms in the list apply right to left to the content.
            result.preConcat(t);
        }
        return result;
    }

    private static String localName(String name) {
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    static float[] numbers(String text) {
        NumberScanner scanner = new NumberScanner(text);
        float[] values = new float[8];
        int count = 0;
        while (scanner.hasNumber()) {
            if (count == values.length) values = java.util.Arrays.copyOf(values, count * 2);
            values[count++] = scanner.next();
        }
        return java.util.Arrays.copyOf(values, count);
    }

    private static float number(String text, float fallback) {
        if (text == null) return fallback;
        try {
            text = text.trim();
            if (text.endsWith("%")) return Float.parseFloat(text.substring(0, text.length() - 1)) / 100f;
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A length in user units; absolute units are converted at 96 dpi, percentages are not resolved. */
    private static float length(String text, float fallback) {
        if (text == null) return fallback;
        text = text.trim();
        if (text.endsWith("%")) return fallback;
        float factor = 1f;
        String[][] units = {{"px", "1"}, {"pt", "1.3333333"}, {"pc", "16"}, {"mm", "3.7795276"},
                {"cm", "37.795276"}, {"in", "96"}, {"em", "16"}};
        for (String[] unit : units) {
            if (text.endsWith(unit[0])) {
                factor = Float.parseFloat(unit[1]);
                text = text.substring(0, text.length() - unit[0].length()).trim();
                break;
            }
        }
        try {
            return Float.parseFloat(text) * factor;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Reads SVG numbers: separated by spaces or commas, or run together as in "1-2.5.5". */
    static final class NumberScanner {
        private final String s;
        int pos;

        NumberScanner(String s) {
            this.s = s;
        }

        void skipSeparators() {
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == ',' || Character.isWhitespace(c)) pos++;
                else break;
            }
        }

        boolean hasNumber() {
            skipSeparators();
            if (pos >= s.length()) return false;
            char c = s.charAt(pos);
            return (c >= '0' && c <= '9') || c == '-' || c == '+' || c == '.';
        }

        float next() {
            skipSeparators();
            int start = pos;
            if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) pos++;
            boolean dot = false;
            boolean exponent = false;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c >= '0' && c <= '9') {
                    pos++;
                } else if (c == '.' && !dot && !exponent) {
                    dot = true;
                    pos++;
                } else if ((c == 'e' || c == 'E') && !exponent && pos + 1 < s.length()
                        && "0123456789+-".indexOf(s.charAt(pos + 1)) >= 0) {
                    exponent = true;
                    pos++;
                    if (s.charAt(pos) == '-' || s.charAt(pos) == '+') pos++;
                } else {
                    break;
                }
            }
            if (start == pos) throw new IllegalArgumentException("Number expected at " + start + " in " + s);
            return Float.parseFloat(s.substring(start, pos));
        }

        /** An arc flag: a single 0 or 1, which need not be followed by a separator. */
        boolean nextFlag() {
            skipSeparators();
            if (pos >= s.length()) throw new IllegalArgumentException("Flag expected in " + s);
            char c = s.charAt(pos++);
            if (c != '0' && c != '1') throw new IllegalArgumentException("Bad arc flag in " + s);
            return c == '1';
        }
    }
}
