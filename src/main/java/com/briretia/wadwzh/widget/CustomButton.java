/*
 * Gives a button backgrounds that change with the pressed or selected state, built either from XML
 * attributes or later from color resources. The attribute constructors read the styleable by
 * index. When both a normal and a pressed drawable are given they are used directly; otherwise
 * GradientDrawables are built with fill, corners and stroke. The result is kept in stateBackground
 * and set as the background. The apply methods rebuild stateBackground at runtime, reusing the
 * radius and strokeWidth fields left by the constructor or an earlier call. setEnabled and
 * setClickEnabled swap between stateBackground and a flat disabled background with the same
 * radius.
 */
package com.briretia.wadwzh.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.common.DensityUtils;

import com.briretia.wadwzh.R;

public class CustomButton extends AppCompatButton {
    /**
     * The current state-dependent background, replaced by each apply method and restored when the
     * button is re-enabled.
     */
    private StateListDrawable stateBackground;
    private Drawable normalBackground;
    /**
     * Corner radius in pixels. It stays 0 unless set by the XML attribute at index 10 or by an
     * apply call, and at 0 the disabled look has square corners.
     */
    private int radius;
    /**
     * Default stroke width of 2 px, used by the apply methods when the XML gives no stroke width.
     */
    private int strokeWidth=2;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by raw index, so each index must match that attribute's position in
        // the CustomButton styleable array.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);

        int normalColor = ta.getColor(2, Color.TRANSPARENT);
        int pressedColor = ta.getColor(6, Color.TRANSPARENT);
        int strokeColor = ta.getColor(14, Color.TRANSPARENT);
        // Color.TRANSPARENT equals 0, so here it acts as a zero default, and the later !=
        // Color.TRANSPARENT tests on radii are zero checks.
        radius = (int) ta.getDimension(10, Color.TRANSPARENT);
        int leftTopRadius = (int) ta.getDimension(9, Color.TRANSPARENT);
        int leftBottomRadius = (int) ta.getDimension(8, Color.TRANSPARENT);
        int rightTopRadius = (int) ta.getDimension(12, Color.TRANSPARENT);
        int rightBottomRadius = (int) ta.getDimension(11, Color.TRANSPARENT);
        Drawable normalDrawable = ta.getDrawable(1);
        Drawable pressedDrawable = ta.getDrawable(5);
        boolean isSelectedState = ta.getBoolean(0, false);

        int normalTextColor = ta.getColor(4, Color.TRANSPARENT);
        int pressedTextColor = ta.getColor(13, Color.TRANSPARENT);
        // Keeps the field default (2) so it can be restored at the end if the attribute yields 0.
        int defaultStrokeWidth = strokeWidth;
        strokeWidth= (int) ta.getDimension(15, Color.TRANSPARENT);
        // A stroke color given without a width gets DensityUtils.dp2px(1) as its width.
        if (strokeColor != Color.TRANSPARENT && strokeWidth == 0) {
            strokeWidth = DensityUtils.dp2px(1);
        }
        int normalStrokeColor = ta.getColor(3, Color.TRANSPARENT);
        int pressedStrokeColor = ta.getColor(7, Color.TRANSPARENT);

        ta.recycle();

        // Create StateListDrawable
        stateBackground = new StateListDrawable();
        // Both drawables must be present to be used; with only one, the code falls through to
        // building GradientDrawables from colors.
        if (normalDrawable != null && pressedDrawable != null) {
            // With isSelectedState, the alternate drawable is shown only for state_selected, not
            // on press.
            if (isSelectedState) {
                // 如果Selected，则直接使用selected的状态
                stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            } else {
                // 如果没有Selected，则回退到使用pressed的状态
                stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            // StateListDrawable uses the first entry whose states match, so the empty catch-all
            // must come after the specific state.
            stateBackground.addState(new int[]{}, normalDrawable);
            setBackgroundDrawable(stateBackground);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(normalColor);
            // A uniform radius wins over the per-corner radii, which are used only when radius is
            // 0 and at least one corner is nonzero.
            if (radius != Color.TRANSPARENT) {
                gradientDrawable.setCornerRadius(radius);
            } else if (leftTopRadius != Color.TRANSPARENT || leftBottomRadius != Color.TRANSPARENT ||
                    rightTopRadius != Color.TRANSPARENT || rightBottomRadius != Color.TRANSPARENT) {
                // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left.
                gradientDrawable.setCornerRadii(new float[]{
                        leftTopRadius, leftTopRadius,
                        rightTopRadius, rightTopRadius,
                        rightBottomRadius, rightBottomRadius,
                        leftBottomRadius, leftBottomRadius
                });
            }
            // A state-specific stroke color, when set, overrides the general strokeColor; with
            // both unset, the stroke is fully transparent.
            if (normalStrokeColor != Color.TRANSPARENT) {
                gradientDrawable.setStroke(strokeWidth, normalStrokeColor);
            } else {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
            //如果有按下背景色或者按下边框色设置，表示需要支持多状态
            if (pressedColor != Color.TRANSPARENT || pressedStrokeColor != Color.TRANSPARENT) {
                // Reached only when a pressed fill or pressed stroke color is set. Otherwise the
                // list holds just the default entry, and the button looks the same in every state.
                GradientDrawable pressedGradientDrawable = new GradientDrawable();
                pressedGradientDrawable.setColor(pressedColor);
                if (radius != Color.TRANSPARENT) {
                    pressedGradientDrawable.setCornerRadius(radius);
                } else if (leftTopRadius != Color.TRANSPARENT || leftBottomRadius != Color.TRANSPARENT ||
                        rightTopRadius != Color.TRANSPARENT || rightBottomRadius != Color.TRANSPARENT) {
                    pressedGradientDrawable.setCornerRadii(new float[]{
                            leftTopRadius, leftTopRadius,
                            rightTopRadius, rightTopRadius,
                            rightBottomRadius, rightBottomRadius,
                            leftBottomRadius, leftBottomRadius
                    });
                }
                if (pressedStrokeColor != Color.TRANSPARENT) {
                    pressedGradientDrawable.setStroke(strokeWidth, pressedStrokeColor);
                } else {
                    pressedGradientDrawable.setStroke(strokeWidth, strokeColor);
                }
                if (isSelectedState) {
                    // 如果Selected，则直接使用selected的状态
                    stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedGradientDrawable);
                } else {
                    // 如果没有Selected，则回退到使用pressed的状态
                    stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedGradientDrawable);
                }
            }
            stateBackground.addState(new int[]{}, gradientDrawable);
            setBackgroundDrawable(stateBackground);
            // Text colors are set only when both are given, and only in this color-built branch.
            // Selected or pressed shows pressedTextColor; any other state shows normalTextColor.
            if (normalTextColor != Color.TRANSPARENT && pressedTextColor != Color.TRANSPARENT) {
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                };
                int[] colors = new int[]{pressedTextColor, pressedTextColor, normalTextColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                setTextColor(colorStateList);
            }
        }
        // Restores the default for later apply calls; the drawables built above already used the 0
        // width. For example, with no stroke attributes they get width 0, while later apply calls
        // stroke with 2 px.
        if (strokeWidth == 0) {
            strokeWidth = defaultStrokeWidth;
        }
    }

    /**
     * Takes color resource ids. A negative radius keeps the stored one; otherwise the new radius
     * is stored too, for later disabled states. The border is drawn only if both resolved colors
     * are nonzero. With current_select_state, the pressed drawable serves both selected and
     * pressed, always ahead of the empty-state default.
     */
    public void applyStateColorsWithRadius(int normalColorId, int pressColorId,
                                           int normalBorderColorId, int pressBorderColorId,
                                           int radius,boolean current_select_state) {
        // 获取颜色值
        int normalColor = ContextCompat.getColor(getContext(), normalColorId);
        int pressColor = ContextCompat.getColor(getContext(), pressColorId);
        int normalBorderColor = ContextCompat.getColor(getContext(), normalBorderColorId);
        int pressBorderColor = ContextCompat.getColor(getContext(), pressBorderColorId);

        // 创建新的 StateListDrawable
        stateBackground = new StateListDrawable();

        // 创建普通状态的 GradientDrawable
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(normalColor);

        // 创建按下状态的 GradientDrawable
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(pressColor);

        if (radius < 0) {
            defaultDrawable.setCornerRadius(this.radius);
            pressedDrawable.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            defaultDrawable.setCornerRadius(radius);
            pressedDrawable.setCornerRadius(this.radius);
        }

        // 设置边线颜色（可选）
        if (normalBorderColor != 0 && pressBorderColor != 0) {
            defaultDrawable.setStroke(strokeWidth, normalBorderColor);
            pressedDrawable.setStroke(strokeWidth, pressBorderColor);
        }

        // 添加到 StateListDrawable
        if (current_select_state) {
            // 如果Selected，则直接使用selected的状态
            stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        } else {
            // 如果没有Selected，则回退到使用pressed的状态
            stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        stateBackground.addState(new int[]{}, defaultDrawable);

        // 设置 StateListDrawable 作为背景
        setBackgroundDrawable(stateBackground);
    }

    /**
     * Like applyStateColorsWithRadius but with one border color for both states; a border color
     * that resolves to 0 draws no border.
     */
    public void applyStateColorsWithStroke(int normalColorId, int pressColorId, int borderColorId, int radius,boolean current_select_state) {
        // 获取颜色值
        int normalColor = ContextCompat.getColor(getContext(), normalColorId);
        int pressColor = ContextCompat.getColor(getContext(), pressColorId);
        int borderColor = ContextCompat.getColor(getContext(), borderColorId);

        // 创建新的 StateListDrawable
        stateBackground = new StateListDrawable();

        // 创建普通状态的 GradientDrawable
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(normalColor);

        // 创建按下状态的 GradientDrawable
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(pressColor);

        if (radius < 0) {
            defaultDrawable.setCornerRadius(this.radius);
            pressedDrawable.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            defaultDrawable.setCornerRadius(radius);
            pressedDrawable.setCornerRadius(this.radius);
        }

        // 设置边线颜色（可选）
        if (borderColor != 0) {
            defaultDrawable.setStroke(strokeWidth, borderColor);
            pressedDrawable.setStroke(strokeWidth, borderColor);
        }

        // 添加到 StateListDrawable
        if (current_select_state) {
            // 如果Selected，则直接使用selected的状态
            stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        } else {
            // 如果没有Selected，则回退到使用pressed的状态
            stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        stateBackground.addState(new int[]{}, defaultDrawable);

        // 设置 StateListDrawable 作为背景
        setBackgroundDrawable(stateBackground);
    }

    /**
     * Variant without a border; new GradientDrawables are built, so no stroke from an earlier
     * background carries over.
     */
    public void applyStateColors(int normalColorId, int pressColorId, int radius, boolean current_select_state) {
        // 获取颜色值
        int normalColor = ContextCompat.getColor(getContext(), normalColorId);
        int pressColor = ContextCompat.getColor(getContext(), pressColorId);

        // 创建新的 StateListDrawable
        stateBackground = new StateListDrawable();

        // 创建普通状态的 GradientDrawable
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(normalColor);
        // 创建按下状态的 GradientDrawable
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(pressColor);

        if (radius < 0) {
            defaultDrawable.setCornerRadius(this.radius);
            pressedDrawable.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            defaultDrawable.setCornerRadius(radius);
            pressedDrawable.setCornerRadius(this.radius);
        }


        // 添加到 StateListDrawable
        if (current_select_state) {
            // 如果Selected，则直接使用selected的状态
            stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        } else {
            // 如果没有Selected，则回退到使用pressed的状态
            stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        stateBackground.addState(new int[]{}, defaultDrawable);

        // 设置 StateListDrawable 作为背景
        setBackgroundDrawable(stateBackground);
    }

    /**
     * Takes color resource ids, not color values; the order of states gives selected priority,
     * then pressed, then the normal color.
     */
    public void applyTextColors(int normalTextColor, int pressedTextColor) {
        // Convert resource color IDs to actual colors
        int normalTextColorResolved = ContextCompat.getColor(getContext(), normalTextColor);
        int pressedTextColorResolved = ContextCompat.getColor(getContext(), pressedTextColor);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int[] colors = new int[]{pressedTextColorResolved, pressedTextColorResolved, normalTextColorResolved};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        setTextColor(colorStateList);
    }

    /**
     * Does not call super.setEnabled, so the view stays enabled and keeps receiving clicks; only
     * the background changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // 只切换背景样式，不改变按钮本身的可用状态
        if (enabled) {
            // 当按钮变为可用状态时，恢复背景为StateListDrawable
            if (stateBackground != null) {
                setBackgroundDrawable(stateBackground);
            } else {
                setBackgroundDrawable(normalBackground);
            }
        } else {
            // 当按钮变为不可用状态时，设置背景为灰色等不可用状态的样式
            if (radius != 0) {
                // Gray background rounded to the stored radius; with radius 0, the branch below
                // fills the whole view with the plain color instead.
                GradientDrawable disabledDrawable = new GradientDrawable();
                disabledDrawable.setColor(ContextCompat.getColor(getContext(), R.color.float_window_chat_bg));
                disabledDrawable.setCornerRadius(radius);
                setBackgroundDrawable(disabledDrawable);
            } else {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.float_window_chat_bg));
            }
        }
    }

    /**
     * Same background swap as setEnabled, followed by the real enabled change, so clicks are also
     * blocked while disabled.
     */
    public void setClickEnabled(boolean enabled) {
        if (enabled) {
            // 当按钮变为可用状态时，恢复背景为StateListDrawable
            if (stateBackground != null) {
                setBackgroundDrawable(stateBackground);
            } else {
                setBackgroundDrawable(normalBackground);
            }
        } else {
            // 当按钮变为不可用状态时，设置背景为灰色等不可用状态的样式
            if (radius != 0) {
                GradientDrawable disabledDrawable = new GradientDrawable();
                disabledDrawable.setColor(ContextCompat.getColor(getContext(), R.color.float_window_chat_bg));
                disabledDrawable.setCornerRadius(radius);
                setBackgroundDrawable(disabledDrawable);
            } else {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.float_window_chat_bg));
            }
        }
        super.setEnabled(enabled); // 调用父类方法以保持按钮的其他行为
    }

    /**
     * Changes only the enabled state and leaves the current background as it is.
     */
    public void setJustEnabled(boolean enabled) {
        super.setEnabled(enabled); // 调用父类方法以保持按钮的其他行为
    }
}
