/*
 * Gives a view a background that follows its press and enabled state. The background is made of a
 * shape for the normal state, a second shape for the disabled state, and the normal shape overlaid
 * with a mask shape while pressed. The same three-shape StateListDrawable is built from Builder
 * fields, from MaskView XML attributes in setup, or from plain colors in setBackground, and each
 * path draws its shapes through createBackground. All three shapes share the corner radii, stroke
 * width and dash settings, and differ only in fill color and, for the disabled shape, stroke
 * color. After installing the background, each path sets the view's padding again.
 */
package fennonex.util;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import fennonex.R;

/**
 * Silences the deprecation warnings from setBackgroundDrawable and Resources.getColorStateList,
 * which are used below.
 */
@SuppressWarnings("deprecation")
public class MaskUtil {
    /**
     * 底色: 颜色和透明度
     */
    private static final int DEF_BACKGROUND = 0x00000000;

    /**
     * 遮盖层: 颜色和透明度
     */
    private static final int DEF_MASK = 0xFFAAAAAA;

    /**
     * 描边: 颜色
     */
    private static final int DEF_STROKE = 0xFF000000;

    /**
     * 底色: 颜色和透明度
     */
    private static final ColorStateList DEF_BACKGROUND_COLOR = ColorStateList.valueOf(DEF_BACKGROUND);

    /**
     * 禁用色: 颜色和透明度
     */
    private static final ColorStateList DEF_DISABLED_COLOR = ColorStateList.valueOf(DEF_BACKGROUND);

    /**
     * 遮盖层: 颜色和透明度
     */
    private static final ColorStateList DEF_MASK_COLOR = ColorStateList.valueOf(DEF_MASK);

    /**
     * 描边: 颜色
     */
    private static final ColorStateList DEF_STROKE_COLOR = ColorStateList.valueOf(DEF_STROKE);

    /**
     * Fluent setters ending in into. Corners, padding, stroke width and dashes default to 0, and
     * the colors to the DEF_ values.
     */
    public static class Builder {
        /**
         * 圆角
         */
        int cornerTopLeft;
        int cornerTopRight;
        int cornerBottomLeft;
        int cornerBottomRight;

        /**
         * 左上右下
         */
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;

        /**
         * 线条宽度
         */
        int strokeWidth;

        /**
         * 虚线宽度
         */
        int dashWidth;

        /**
         * 虚线空隙
         */
        int dashGap;

        /**
         * 底色
         */
        ColorStateList backgroundColor = DEF_BACKGROUND_COLOR;

        /**
         * 遮盖色
         */
        ColorStateList maskColor = DEF_MASK_COLOR;

        /**
         * 禁用色
         */
        ColorStateList disabledColor = DEF_DISABLED_COLOR;

        /**
         * 描边色
         */
        ColorStateList strokeColor = DEF_STROKE_COLOR;

        /**
         * 禁用描边色
         */
        ColorStateList disabledStrokeColor;

        public Builder corner(int radius) {
            // corner(6) sets all four radii to 6 px.
            this.cornerTopLeft = this.cornerTopRight = this.cornerBottomLeft = this.cornerBottomRight = radius;
            return this;
        }

        /**
         * Order here is top-left, top-right, bottom-left, bottom-right, unlike createBackground,
         * whose last two are bottom-right and then bottom-left.
         */
        public Builder corner(int topLeft, int topRight, int bottomLeft, int bottomRight) {
            this.cornerTopLeft = topLeft;
            this.cornerTopRight = topRight;
            this.cornerBottomLeft = bottomLeft;
            this.cornerBottomRight = bottomRight;
            return this;
        }

        public Builder padding(int padding) {
            // The padding set here is applied by into after the background, replacing whatever
            // padding the view had.
            this.paddingTop = this.paddingLeft = this.paddingRight = this.paddingBottom = padding;
            return this;
        }

        public Builder padding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder background(ColorStateList color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder mask(ColorStateList color) {
            this.maskColor = color;
            return this;
        }

        /**
         * A width of 0 leaves the shapes without a visible outline.
         */
        public Builder strokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        public Builder strokeColor(ColorStateList color) {
            this.strokeColor = color;
            return this;
        }

        /**
         * A dashWidth of 0 draws a solid stroke; a positive dashWidth together with dashGap draws
         * dashes.
         */
        public Builder dashWidth(int width) {
            this.dashWidth = width;
            return this;
        }

        public Builder dashGap(int width) {
            this.dashGap = width;
            return this;
        }

        public Builder disabledColor(ColorStateList color) {
            this.disabledColor = color;
            return this;
        }

        /**
         * When this is left null, into copies strokeColor into it, so the disabled shape keeps the
         * normal outline color.
         */
        public Builder disabledStrokeColor(ColorStateList color) {
            this.disabledStrokeColor = color;
            return this;
        }

        public void into(View view) {
            // This writes into the builder itself, so a later strokeColor call on the same builder
            // no longer changes the disabled outline.
            if (disabledStrokeColor == null) {
                disabledStrokeColor = strokeColor;
            }
            // Arguments follow createBackground's order, bottom-right before bottom-left, which is
            // why the corner fields appear swapped relative to corner(...).
            Drawable shapeBackground = createBackground(
                    backgroundColor,
                    cornerTopLeft,
                    cornerTopRight,
                    cornerBottomRight,
                    cornerBottomLeft,
                    strokeWidth,
                    strokeColor,
                    dashWidth,
                    dashGap);
            Drawable shapeDisabled = createBackground(
                    disabledColor,
                    cornerTopLeft,
                    cornerTopRight,
                    cornerBottomRight,
                    cornerBottomLeft,
                    strokeWidth,
                    disabledStrokeColor,
                    dashWidth,
                    dashGap);
            Drawable mask = createBackground(
                    maskColor,
                    cornerTopLeft,
                    cornerTopRight,
                    cornerBottomRight,
                    cornerBottomLeft,
                    strokeWidth,
                    strokeColor,
                    dashWidth,
                    dashGap);
            // The mask is drawn over the normal shape, so a partly transparent mask tints the
            // background while the view is pressed.
            LayerDrawable layerPress = new LayerDrawable(new Drawable[]{shapeBackground, mask});
            // set
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first entry whose states all match, so
            // pressed-and-enabled must come before enabled alone. The empty set comes last and
            // matches everything else, that is, a disabled view.
            states.addState(new int[]{
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled
            }, layerPress);
            states.addState(new int[]{
                    android.R.attr.state_enabled
            }, shapeBackground);
            states.addState(new int[]{
            }, shapeDisabled);
            // Setting a background can replace a view's padding with the drawable's, so the
            // builder's padding is applied afterwards.
            view.setBackgroundDrawable(states);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

    }

    /**
     * 安装遮盖效果
     *
     * @param view view
     * @param attr 属性
     */
    public static void setup(View view, AttributeSet attr) {
        // Padding is read before the background changes so it can be restored at the end.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        // 数字为 R.styleable.MaskView 中的属性下标
        TypedArray typed = view.getContext().obtainStyledAttributes(attr, R.styleable.MaskView);
        // A color attribute left out of the XML returns null and is replaced by the defaults
        // below.
        ColorStateList backgroundColor = typed.getColorStateList(0);
        ColorStateList disabledColor = typed.getColorStateList(6);
        ColorStateList maskColor = typed.getColorStateList(8);
        {
            if (null == backgroundColor) {
                backgroundColor = ColorStateList.valueOf(0x00000000);
            }
            if (null == disabledColor) {
                disabledColor = ColorStateList.valueOf(0x00000000);
            }
            if (null == maskColor) {
                maskColor = ColorStateList.valueOf(0x30000000);
            }
        }
        // Each corner falls back to the common radius: with radius 8 px and only the top-left
        // attribute set to 4 px, the corners come out as 4, 8, 8, 8.
        int maskRadius = typed.getDimensionPixelSize(1, 0);
        int maskRadiusTopLeft = typed.getDimensionPixelSize(4, maskRadius);
        int maskRadiusTopRight = typed.getDimensionPixelSize(5, maskRadius);
        int maskRadiusBottomRight = typed.getDimensionPixelSize(3, maskRadius);
        int maskRadiusBottomLeft = typed.getDimensionPixelSize(2, maskRadius);
        int maskStrokeWidth = typed.getDimensionPixelSize(12, 0);
        ColorStateList maskStrokeColor = typed.getColorStateList(9);
        {
            if (null == maskStrokeColor) {
                maskStrokeColor = ColorStateList.valueOf(0xFF000000);
            }
        }
        int maskDashWidth = typed.getDimensionPixelSize(11, 0);
        int maskDashGap = typed.getDimensionPixelSize(10, 0);
        // Without its own attribute, the disabled outline uses the stroke color, matching
        // Builder.into.
        ColorStateList maskDisabledStrokeColor = typed.getColorStateList(7);
        {
            if (null == maskDisabledStrokeColor) {
                maskDisabledStrokeColor = maskStrokeColor;
            }
        }
        // The TypedArray is recycled once every value has been read, and nothing touches it after
        // this line.
        typed.recycle();

        Drawable shapeBackground = createBackground(
                backgroundColor, maskRadiusTopLeft, maskRadiusTopRight, maskRadiusBottomRight,
                maskRadiusBottomLeft, maskStrokeWidth, maskStrokeColor, maskDashWidth, maskDashGap);
        Drawable shapeDisabled = createBackground(
                disabledColor, maskRadiusTopLeft, maskRadiusTopRight, maskRadiusBottomRight,
                maskRadiusBottomLeft, maskStrokeWidth, maskDisabledStrokeColor, maskDashWidth, maskDashGap);
        Drawable mask = createBackground(
                maskColor, maskRadiusTopLeft, maskRadiusTopRight, maskRadiusBottomRight, maskRadiusBottomLeft,
                maskStrokeWidth, maskStrokeColor, maskDashWidth, maskDashGap);
        LayerDrawable layerPress = new LayerDrawable(new Drawable[]{shapeBackground, mask});
        // set
        StateListDrawable states = new StateListDrawable();
        // Same state order as Builder.into: pressed and enabled first, then enabled, then the
        // catch-all disabled shape.
        states.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, layerPress);
        states.addState(new int[]{
                android.R.attr.state_enabled
        }, shapeBackground);
        states.addState(new int[]{

        }, shapeDisabled);
        view.setBackgroundDrawable(states);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 创建一个背景
     *
     * @param backgroundColor       底色
     * @param maskRadiusTopLeft     圆角-左上
     * @param maskRadiusTopRight    圆角-右上
     * @param maskRadiusBottomRight 圆角-右下
     * @param maskRadiusBottomLeft  圆角-左下
     * @param maskStrokeWidth       描边宽度
     * @param maskStrokeColor       描边颜色
     * @param dashWidth             虚线宽度
     * @param dashGap               虚线间隙
     * @return 背景
     */
    private static Drawable createBackground(
            ColorStateList backgroundColor,
            int maskRadiusTopLeft,
            int maskRadiusTopRight,
            int maskRadiusBottomRight,
            int maskRadiusBottomLeft,
            int maskStrokeWidth,
            ColorStateList maskStrokeColor,
            float dashWidth,
            float dashGap) {
        // From API 21, GradientDrawable accepts ColorStateList fill and stroke, so the shapes
        // follow view states themselves. Older versions take only each list's default color, with
        // null mapped to 0.
        if (Build.VERSION.SDK_INT >= 21) {
            android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
            // Eight values given as x and y radius pairs, clockwise from top-left: a radius of 6
            // on every corner gives eight 6s.
            shape.setCornerRadii(new float[]{
                    maskRadiusTopLeft, maskRadiusTopLeft,
                    maskRadiusTopRight, maskRadiusTopRight,
                    maskRadiusBottomRight, maskRadiusBottomRight,
                    maskRadiusBottomLeft, maskRadiusBottomLeft
            });
            shape.setStroke(maskStrokeWidth, maskStrokeColor, dashWidth, dashGap);
            shape.setColor(backgroundColor);
            return shape;
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadii(new float[]{
                    maskRadiusTopLeft, maskRadiusTopLeft,
                    maskRadiusTopRight, maskRadiusTopRight,
                    maskRadiusBottomRight, maskRadiusBottomRight,
                    maskRadiusBottomLeft, maskRadiusBottomLeft
            });
            shape.setStroke(maskStrokeWidth, maskStrokeColor == null ? 0 : maskStrokeColor.getDefaultColor(), dashWidth, dashGap);
            shape.setColor(backgroundColor == null ? 0 : backgroundColor.getDefaultColor());
            return shape;
        }
    }

    /**
     * No stroke and no dashes: width 0 and a null stroke color, with the same radius (here 0) on
     * every corner.
     */
    public static void setBackground(
            View view,
            ColorStateList backgroundColor,
            ColorStateList disabledColor,
            ColorStateList maskColor) {
        setBackground(view, backgroundColor, disabledColor, maskColor, 0);
    }

    /**
     * Takes color resource ids and resolves each one to a ColorStateList through the view's
     * resources.
     */
    public static void setBackgroundResource(View view, int backgroundColor, int disabledColor, int maskColor) {
        setBackground(
                view,
                view.getResources().getColorStateList(backgroundColor),
                view.getResources().getColorStateList(disabledColor),
                view.getResources().getColorStateList(maskColor));
    }

    public static void setBackground(
            View view,
            ColorStateList backgroundColor,
            ColorStateList disabledColor,
            ColorStateList maskColor,
            int maskRadius) {

        // One radius for all four corners: 10 px rounds every corner of the background, disabled
        // and mask shapes alike.
        int maskRadiusTopLeft = maskRadius;
        int maskRadiusTopRight = maskRadius;
        int maskRadiusBottomLeft = maskRadius;
        int maskRadiusBottomRight = maskRadius;
        int maskStrokeWidth = 0;
        ColorStateList maskStrokeColor = null;
        float maskDashWidth = 0;
        float maskDashGap = 0;


        Drawable shapeBackground = createBackground(
                backgroundColor, maskRadiusTopLeft, maskRadiusTopRight, maskRadiusBottomRight,
                maskRadiusBottomLeft, maskStrokeWidth, maskStrokeColor, maskDashWidth, maskDashGap);
        Drawable shapeDisabled = createBackground(
                disabledColor, maskRadiusTopLeft, maskRadiusTopRight, maskRadiusBottomRight,
                maskRadiusBottomLeft, maskStrokeWidth, maskStrokeColor, maskDashWidth, maskDashGap);
        Drawable mask = createBackground(
                maskColor, maskRadiusTopLeft, maskRadiusTopRight, maskRadiusBottomRight, maskRadiusBottomLeft,
                maskStrokeWidth, maskStrokeColor, maskDashWidth, maskDashGap);
        LayerDrawable layerPress = new LayerDrawable(new Drawable[]{shapeBackground, mask});
        // set
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, layerPress);
        states.addState(new int[]{
                android.R.attr.state_enabled
        }, shapeBackground);
        states.addState(new int[]{

        }, shapeDisabled);
        // Re-applies the padding values the view reports after the new background is set.
        view.setBackgroundDrawable(states);
        view.setPadding(
                view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * maskRadius is a dimension resource id, converted to whole pixels before use.
     */
    public static void setBackgroundResource(View view, int backgroundColor, int disabledColor, int maskColor, int maskRadius) {
        setBackground(
                view,
                view.getResources().getColorStateList(backgroundColor),
                view.getResources().getColorStateList(disabledColor),
                view.getResources().getColorStateList(maskColor),
                view.getResources().getDimensionPixelSize(maskRadius));
    }
}
