package app.svga.mapping;

import c.s.a.p.f_2;

/**
 * Case numbers start at 1, so an entry left at 0 marks a constant that no switch case handles.
 */
public final class SvgaShapeMap {
  // Map each enum constant's ordinal to its switch case number
  public static final int[] $SwitchMap$c$s$a$p$f_2$g_2;
  public static final int[] $SwitchMap$c$s$a$p$f_2$f_3$b_2;
  public static final int[] $SwitchMap$c$s$a$p$f_2$f_3$c_2;

  static {
    // Each table is sized from its enum's values(), so indexing by ordinal cannot overflow.
    $SwitchMap$c$s$a$p$f_2$g_2 = new int[f_2.g_2.values().length];
    $SwitchMap$c$s$a$p$f_2$g_2[f_2.g_2.SHAPE.ordinal()] = 1;
    $SwitchMap$c$s$a$p$f_2$g_2[f_2.g_2.RECT.ordinal()] = 2;
    $SwitchMap$c$s$a$p$f_2$g_2[f_2.g_2.ELLIPSE.ordinal()] = 3;
    $SwitchMap$c$s$a$p$f_2$g_2[f_2.g_2.KEEP.ordinal()] = 4;

    // Reordering these assignments changes which switch case each constant reaches.
    $SwitchMap$c$s$a$p$f_2$f_3$b_2 = new int[f_2.f_3.b_2.values().length];
    $SwitchMap$c$s$a$p$f_2$f_3$b_2[f_2.f_3.b_2.LineCap_BUTT.ordinal()] = 1;
    $SwitchMap$c$s$a$p$f_2$f_3$b_2[f_2.f_3.b_2.LineCap_ROUND.ordinal()] = 2;
    $SwitchMap$c$s$a$p$f_2$f_3$b_2[f_2.f_3.b_2.LineCap_SQUARE.ordinal()] = 3;

    $SwitchMap$c$s$a$p$f_2$f_3$c_2 = new int[f_2.f_3.c_2.values().length];
    $SwitchMap$c$s$a$p$f_2$f_3$c_2[f_2.f_3.c_2.LineJoin_BEVEL.ordinal()] = 1;
    $SwitchMap$c$s$a$p$f_2$f_3$c_2[f_2.f_3.c_2.LineJoin_MITER.ordinal()] = 2;
    $SwitchMap$c$s$a$p$f_2$f_3$c_2[f_2.f_3.c_2.LineJoin_ROUND.ordinal()] = 3;
  }
}
