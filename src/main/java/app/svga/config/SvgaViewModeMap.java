/*
 * Builds, once at class load, a table from each SVGAImageView.FillMode ordinal to a case number,
 * so switches can branch on Backward (1), Forward (2) and Clear (3). The array is sized to all
 * fill modes, so any mode not listed reads as 0.
 */
package app.svga.config;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaViewModeMap {
  // Maps each fill mode's ordinal to its switch case number
  public static final int[] $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode;

  static {
    $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode = new int[SVGAImageView.FillMode.values().length];
    $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Backward.ordinal()] = 1;
    $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Forward.ordinal()] = 2;
    $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Clear.ordinal()] = 3;
  }
}
