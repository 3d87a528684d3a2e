// Stand-in for SVGAPlayer's SVGAVideoShapeEntity: only the shape-type and stroke enums named by
// app.svga.mapping.SvgaShapeMap.
package com.opensource.svgaplayer.entities;

public class SVGAVideoShapeEntity {
    public enum Type { SHAPE, RECT, ELLIPSE, KEEP }

    public static class Styles {
        public enum LineCap { LineCap_BUTT, LineCap_ROUND, LineCap_SQUARE }

        public enum LineJoin { LineJoin_BEVEL, LineJoin_MITER, LineJoin_ROUND }
    }
}
