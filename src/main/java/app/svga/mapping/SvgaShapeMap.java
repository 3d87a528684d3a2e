/*
 * Builds three lookup tables at class load for switch statements over SVGA shape data: shape type,
 * line cap and line join. Each table is indexed by an enum ordinal and holds a case number. Each
 * array is sized to its enum's full value count, so a constant without an entry reads as 0.
 */
package app.svga.mapping;

import com.opensource.svgaplayer.entities.SVGAVideoShapeEntity;

public final class SvgaShapeMap {
  // Map each enum constant's ordinal to its switch case number
  public static final int[] $SwitchMap$c$s$a$p$f_2$g_2;
  public static final int[] $SwitchMap$c$s$a$p$f_2$f_3$b_2;
  public static final int[] $SwitchMap$c$s$a$p$f_2$f_3$c_2;

  static {
    // Shape type numbers: SHAPE 1, RECT 2, ELLIPSE 3, KEEP 4.
    $SwitchMap$c$s$a$p$f_2$g_2 = new int[SVGAVideoShapeEntity.Type.values().length];
    $SwitchMap$c$s$a$p$f_2$g_2[SVGAVideoShapeEntity.Type.SHAPE.ordinal()] = 1;
    $SwitchMap$c$s$a$p$f_2$g_2[SVGAVideoShapeEntity.Type.RECT.ordinal()] = 2;
    $SwitchMap$c$s$a$p$f_2$g_2[SVGAVideoShapeEntity.Type.ELLIPSE.ordinal()] = 3;
    $SwitchMap$c$s$a$p$f_2$g_2[SVGAVideoShapeEntity.Type.KEEP.ordinal()] = 4;

    // Line cap numbers: BUTT 1, ROUND 2, SQUARE 3. Indexing by ordinal keeps each number tied to
    // its constant even if the enum's declaration order changes.
    $SwitchMap$c$s$a$p$f_2$f_3$b_2 = new int[SVGAVideoShapeEntity.Styles.LineCap.values().length];
    $SwitchMap$c$s$a$p$f_2$f_3$b_2[SVGAVideoShapeEntity.Styles.LineCap.LineCap_BUTT.ordinal()] = 1;
    $SwitchMap$c$s$a$p$f_2$f_3$b_2[SVGAVideoShapeEntity.Styles.LineCap.LineCap_ROUND.ordinal()] = 2;
    $SwitchMap$c$s$a$p$f_2$f_3$b_2[SVGAVideoShapeEntity.Styles.LineCap.LineCap_SQUARE.ordinal()] = 3;

    // Line join numbers: BEVEL 1, MITER 2, ROUND 3, so ROUND is 3 here but 2 in the line cap
    // table.
    $SwitchMap$c$s$a$p$f_2$f_3$c_2 = new int[SVGAVideoShapeEntity.Styles.LineJoin.values().length];
    $SwitchMap$c$s$a$p$f_2$f_3$c_2[SVGAVideoShapeEntity.Styles.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
    $SwitchMap$c$s$a$p$f_2$f_3$c_2[SVGAVideoShapeEntity.Styles.LineJoin.LineJoin_MITER.ordinal()] = 2;
    $SwitchMap$c$s$a$p$f_2$f_3$c_2[SVGAVideoShapeEntity.Styles.LineJoin.LineJoin_ROUND.ordinal()] = 3;
  }
}
