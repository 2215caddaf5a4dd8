package ru.noties.jlatexmath.android;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static int jlmv_alignHorizontal = 0x7f0402b9;
        public static int jlmv_alignVertical = 0x7f0402ba;
        public static int jlmv_background = 0x7f0402bb;
        public static int jlmv_latex = 0x7f0402bc;
        public static int jlmv_textColor = 0x7f0402bd;
        public static int jlmv_textSize = 0x7f0402be;
    }

    public static final class id {

        private id() {}

        public static int center = 0x7f0a0156;
        public static int end = 0x7f0a02a3;
        public static int start = 0x7f0a06d0;
    }

    public static final class styleable {

        private styleable() {}

        public static int[] JLatexMathView = {
                0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be
        };

        public static int JLatexMathView_jlmv_alignHorizontal = 0;

        public static int JLatexMathView_jlmv_alignVertical = 1;

        public static int JLatexMathView_jlmv_background = 2;

        public static int JLatexMathView_jlmv_latex = 3;

        public static int JLatexMathView_jlmv_textColor = 4;

        public static int JLatexMathView_jlmv_textSize = 5;
    }
}
