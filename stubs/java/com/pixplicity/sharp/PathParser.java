/*
 * Stand-in for Sharp (com.pixplicity.sharp): turns SVG path data (the d attribute) into an
 * android.graphics.Path. Supports M L H V C S Q T A Z in absolute and relative form; arcs are
 * converted to cubic curves.
 */
package com.pixplicity.sharp;

import android.graphics.Path;

final class PathParser {

    private PathParser() {
    }

    static void parse(String d, Path path) {
        SvgRenderer.NumberScanner in = new SvgRenderer.NumberScanner(d);
        float x = 0, y = 0;            // current point
        float startX = 0, startY = 0;  // start of the current subpath
        float ctrlX = 0, ctrlY = 0;    // last control point, for S and T
        char previous = ' ';
        char command = ' ';
        while (true) {
            in.skipSeparators();
            if (in.pos >= d.length()) break;
            char c = d.charAt(in.pos);
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                command = c;
                in.pos++;
            } else if (command == ' ') {
                throw new IllegalArgumentException("Path data must start with a command: " + d);
            } else if (command == 'M') {
                command = 'L';   // further pairs after a moveto are lineto
            } else if (command == 'm') {
                command = 'l';
            }
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0, oy = relative ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + in.next();
                    y = oy + in.next();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    break;
                case 'L':
                    x = ox + in.next();
                    y = oy + in.next();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + in.next();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + in.next();
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + in.next(), y1 = oy + in.next();
                    float x2 = ox + in.next(), y2 = oy + in.next();
                    x = ox + in.next();
                    y = oy + in.next();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlX = x2;
                    ctrlY = y2;
                    break;
                }
                case 'S': {
                    float x1 = x, y1 = y;
                    if ("CcSs".indexOf(previous) >= 0) {
                        x1 = 2 * x - ctrlX;
                        y1 = 2 * y - ctrlY;
                    }
                    float x2 = ox + in.next(), y2 = oy + in.next();
                    x = ox + in.next();
                    y = oy + in.next();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlX = x2;
                    ctrlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + in.next(), y1 = oy + in.next();
                    x = ox + in.next();
                    y = oy + in.next();
                    path.quadTo(x1, y1, x, y);
                    ctrlX = x1;
                    ctrlY = y1;
                    break;
                }
                case 'T': {
                    float x1 = x, y1 = y;
                    if ("QqTt".indexOf(previous) >= 0) {
                        x1 = 2 * x - ctrlX;
                        y1 = 2 * y - ctrlY;
                    }
                    x = ox + in.next();
                    y = oy + in.next();
                    path.quadTo(x1, y1, x, y);
                    ctrlX = x1;
                    ctrlY = y1;
                    break;
                }
                case 'A': {
                    float rx = in.next(), ry = in.next(), angle = in.next();
                    boolean large = in.nextFlag(), sweep = in.nextFlag();
                    float ex = ox + in.next(), ey = oy + in.next();
                    arc(path, x, y, ex, ey, rx, ry, angle, large, sweep);
                    x = ex;
                    y = ey;
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    path.moveTo(x, y);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown path command " + command);
            }
            previous = command;
            if (Character.toUpperCase(command) == 'Z') {
                command = ' ';
                // After Z a new command letter must follow; keep going only if there is one.
                in.skipSeparators();
                if (in.pos < d.length() && !Character.isLetter(d.charAt(in.pos))) {
                    throw new IllegalArgumentException("Command expected after Z in " + d);
                }
            }
        }
    }

    /** Endpoint arc to centre form (SVG 1.1 appendix F.6), drawn as cubic segments of 90° at most. */
    private static void arc(Path path, float x1, float y1, float x2, float y2, float rx, float ry,
                            float angleDeg, boolean largeArc, boolean sweep) {
        if (x1 == x2 && y1 == y2) return;
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            path.lineTo(x2, y2);
            return;
        }
        double phi = Math.toRadians(angleDeg % 360);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double x1p = cos * dx + sin * dy;
        double y1p = -sin * dx + cos * dy;
        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        if (lambda > 1) {
            double s = Math.sqrt(lambda);
            rx *= s;
            ry *= s;
        }
        double rx2 = rx * rx, ry2 = ry * ry;
        double num = rx2 * ry2 - rx2 * y1p * y1p - ry2 * x1p * x1p;
        double den = rx2 * y1p * y1p + ry2 * x1p * x1p;
        double coef = den == 0 ? 0 : Math.sqrt(Math.max(0, num / den));
        if (largeArc == sweep) coef = -coef;
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0;
        double cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double theta1 = angle(1, 0, (x1p - cxp) / rx, (y1p - cyp) / ry);
        double delta = angle((x1p - cxp) / rx, (y1p - cyp) / ry, (-x1p - cxp) / rx, (-y1p - cyp) / ry);
        if (!sweep && delta > 0) delta -= 2 * Math.PI;
        else if (sweep && delta < 0) delta += 2 * Math.PI;

        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2));
        double step = delta / segments;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double t = theta1;
        for (int i = 0; i < segments; i++) {
            double c1 = Math.cos(t), s1 = Math.sin(t);
            double t2 = t + step;
            double c2 = Math.cos(t2), s2 = Math.sin(t2);
            // Points on the unit circle, then scaled, rotated and moved to the centre.
            double[] p1 = map(c1 - k * s1, s1 + k * c1, rx, ry, cos, sin, cx, cy);
            double[] p2 = map(c2 + k * s2, s2 - k * c2, rx, ry, cos, sin, cx, cy);
            double[] p3 = map(c2, s2, rx, ry, cos, sin, cx, cy);
            path.cubicTo((float) p1[0], (float) p1[1], (float) p2[0], (float) p2[1],
                    (float) p3[0], (float) p3[1]);
            t = t2;
        }
    }

    private static double[] map(double ux, double uy, double rx, double ry, double cos, double sin,
                                double cx, double cy) {
        double px = ux * rx, py = uy * ry;
        return new double[]{cos * px - sin * py + cx, sin * px + cos * py + cy};
    }

    private static double angle(double ux, double uy, double vx, double vy) {
        return Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
    }
}
