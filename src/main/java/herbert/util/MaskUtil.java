/*
 * Builds state-dependent backgrounds for a view from rounded-rectangle shapes, with an optional
 * stroke. Three entry paths exist: setup reads styled attributes, the setBackground and
 * setBackgroundResource overloads take colors and one radius, and the Builder uses chained
 * setters. Each path calls buildDrawable three times, once each for the normal, disabled and mask
 * fills. Each then wraps the results in a StateListDrawable: pressed-and-enabled shows the mask
 * over the normal shape, enabled shows the normal shape, and any other state shows the disabled
 * shape. Finally each sets that drawable as the view background and sets padding.
 */
package herbert.util;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import herbert.R;

/**
 * Holds only static helpers and the nested Builder, so an instance carries no state.
 */
public class MaskUtil {

    public MaskUtil() {

    }
        /**
         * Reads values by their index within R.styleable.MaskView and fills in a default for any
         * color that is absent. Padding is captured first because replacing the background
         * drawable can change the view's padding, and it is written back at the end.
         */
        public static void setup(View view,AttributeSet attrs){
            int paddingLeft=view.getPaddingLeft();
            int paddingTop=view.getPaddingTop();
            int paddingRight=view.getPaddingRight();
            int paddingBottom=view.getPaddingBottom();

            // The array is recycled below once every value has been read, before any drawable is
            // built.
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.MaskView);

            ColorStateList bgcolor = typedArray.getColorStateList(0);if(bgcolor==null)bgcolor=ColorStateList.valueOf(Color.TRANSPARENT);
            ColorStateList maskColor = typedArray.getColorStateList(1);if(maskColor==null)maskColor=ColorStateList.valueOf(0x30000000);
            // Index 4 is a shared corner size that each per-corner value at indices 5 to 8 falls
            // back to. For example, shared 8px with top-left 12px gives top-left 12 and the other
            // three corners 8.
            final int def_conner=typedArray.getDimensionPixelSize(4, 0);
            int cornerTopLeft=typedArray.getDimensionPixelSize(5,def_conner);
            int cornerTopRight=typedArray.getDimensionPixelSize(6, def_conner);
            int cornerBottomLeft=typedArray.getDimensionPixelSize(7, def_conner);
            int cornerBottomRight=typedArray.getDimensionPixelSize(8, def_conner);
            // A stroke width of 0, the default, draws no border, and dash width 0 draws a solid
            // line.
            int strokeWidth=typedArray.getDimensionPixelSize(9, 0);
            ColorStateList strokeColor = typedArray.getColorStateList(10);if(strokeColor==null)strokeColor=ColorStateList.valueOf(Color.BLACK);
            int dashWidth=typedArray.getDimensionPixelSize(11,0);
            int dashGap=typedArray.getDimensionPixelSize(12, 0);

            ColorStateList disabledColor = typedArray.getColorStateList(2);if(disabledColor==null)disabledColor=ColorStateList.valueOf(Color.TRANSPARENT);
            // Without its own value, the disabled shape reuses the normal stroke color.
            ColorStateList disabledStrokeColor = typedArray.getColorStateList(3);if(disabledStrokeColor==null)disabledStrokeColor=strokeColor;

            typedArray.recycle();

            // The three shapes share corners, stroke width and dashes and differ only in fill and,
            // for the disabled one, stroke color. The corner arguments go in the order top-left,
            // top-right, bottom-right, bottom-left, not the order they were read in.
            Drawable bg = buildDrawable(bgcolor, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, strokeWidth, strokeColor, dashWidth, dashGap);
            Drawable bg3 = buildDrawable(disabledColor, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, strokeWidth, disabledStrokeColor, dashWidth, dashGap);
            Drawable bg2 = buildDrawable(maskColor, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, strokeWidth, strokeColor, dashWidth, dashGap);


            // The mask is the top layer over the normal shape, so a partly transparent mask tints
            // the normal shape instead of hiding it.
            final LayerDrawable drawable = new LayerDrawable(new Drawable[]{bg, bg2});
            final StateListDrawable d= new StateListDrawable();
            // StateListDrawable uses the first entry whose states all match. The pressed entry
            // must therefore come before the enabled one, and the empty entry, which matches
            // anything, must come last. A view that is not enabled always shows the disabled
            // shape, whether pressed or not.
            d.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled,},drawable);
            d.addState(new int[]{android.R.attr.state_enabled,},bg);
            d.addState(new int[]{},bg3);
            view.setBackgroundDrawable(d);

            view.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }

    /**
     * Corner radii order: top-left, top-right, bottom-right, bottom-left.
     * Below API 21 the package's own GradientDrawable is used.
     */
    private static Drawable buildDrawable(ColorStateList bgcolor, float cornerTopLeft, float cornerTopRight, float cornerBottomRight, float cornerBottomLeft, int strokeWidth, ColorStateList strokeColor, float dashWidth, float dashGap) {
        Drawable bg=null;
        // Both branches make the same calls. Each radius is written twice, as x and y, so top-left
        // 12 starts the array as {12,12,...} and gives a circular corner.
        if (Build.VERSION.SDK_INT >= 21) {
            final android.graphics.drawable.GradientDrawable d=new android.graphics.drawable.GradientDrawable();
            d.setCornerRadii(new float[]{cornerTopLeft,cornerTopLeft,cornerTopRight,cornerTopRight,cornerBottomRight,cornerBottomRight,cornerBottomLeft,cornerBottomLeft});
            d.setStroke(strokeWidth,strokeColor,dashWidth,dashGap);
            d.setColor(bgcolor);
            bg=d;

        } else {
            final GradientDrawable d=new GradientDrawable();
            d.setCornerRadii(new float[]{cornerTopLeft,cornerTopLeft,cornerTopRight,cornerTopRight,cornerBottomRight,cornerBottomRight,cornerBottomLeft,cornerBottomLeft});
            d.setStroke(strokeWidth,strokeColor,dashWidth,dashGap);
            d.setColor(bgcolor);
            bg = d;

        }
        return bg;
    }



        /**
         * Uses square corners (radius 0) and no stroke.
         */
        public static void setBackground(final View view,ColorStateList bgcolor,ColorStateList disabledColor,ColorStateList maskColor){
            setBackground(view, bgcolor, disabledColor, maskColor, 0);
        }
        /**
         * Looks up the three colors through the view's resources and delegates; an unknown
         * resource id makes the lookup throw.
         */
        public static void setBackgroundResource(final View view,int bgcolorRes,int disabledColorRes,int maskColorRes){
            setBackground(view,view.getResources().getColorStateList(bgcolorRes),view.getResources().getColorStateList(disabledColorRes),view.getResources().getColorStateList(maskColorRes));
        }

        /**
         * Every corner gets the same radius and the stroke width is 0, so no border is drawn.
         */
        public static void setBackground(final View view,ColorStateList bgcolor,ColorStateList disabledColor,ColorStateList maskColor,int radius){
            Drawable bg = buildDrawable(bgcolor, radius, radius, radius, radius, 0, null, 0, 0);
            Drawable bg3 = buildDrawable(disabledColor, radius, radius,radius, radius, 0, null, 0, 0);
            Drawable bg2 = buildDrawable(maskColor, radius, radius, radius, radius, 0, null, 0, 0);

            // Uses the same layering and state order as setup, so all three paths behave alike
            // across states.
            final LayerDrawable drawable = new LayerDrawable(new Drawable[]{bg, bg2});
            final StateListDrawable d = new StateListDrawable();
            d.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled,}, drawable);
            d.addState(new int[]{android.R.attr.state_enabled,}, bg);
            d.addState(new int[]{}, bg3);
            view.setBackgroundDrawable(d);
            view.setPadding(view.getPaddingLeft(),view.getPaddingTop(),view.getPaddingRight(),view.getPaddingBottom());
        }

        /**
         * Also resolves the radius from a dimension resource, rounded to whole pixels.
         */
        public static void setBackgroundResource(final View view,int bgcolorRes,int disabledColorRes,int maskColorRes,int radiusRes){
            setBackground(view, view.getResources().getColorStateList(bgcolorRes), view.getResources().getColorStateList(disabledColorRes), view.getResources().getColorStateList(maskColorRes),view.getResources().getDimensionPixelSize(radiusRes));
        }

        /**
         * Collects settings through chained setters and applies them only in into. Corners,
         * padding, stroke width and dashes stay 0 until set.
         */
        public static class Builder{
            int cornerTopLeft;
            int cornerTopRight;
            int cornerBottomLeft;
            int cornerBottomRight;
            int paddingLeft;
            int paddingTop;
            int paddingRight;
            int paddingBottom;
            ColorStateList background=ColorStateList.valueOf(Color.TRANSPARENT);
            ColorStateList mask=ColorStateList.valueOf(0xffaaaaaa);
            int strokeWidth;
            ColorStateList strokeColor=ColorStateList.valueOf(Color.BLACK);
            int dashWidth;
            int dashGap;
            ColorStateList disabledColor=ColorStateList.valueOf(Color.TRANSPARENT);
            /**
             * Left null until into replaces it with strokeColor.
             */
            ColorStateList disabledStrokeColor;

            public Builder corner(int conner){
                this.cornerTopLeft=conner;
                this.cornerBottomLeft=this.cornerBottomRight=this.cornerTopRight=this.cornerTopLeft;
                return this;
            }

            /**
             * 左上，右上，右下，左下
             */
            public Builder corner(int topleft,int topright,int bottomright,int bottomleft){
                this.cornerTopLeft=topleft;
                this.cornerTopRight=topright;
                this.cornerBottomRight=bottomright;
                this.cornerBottomLeft=bottomleft;
                return this;
            }
            /**
             * Builder padding is applied as given and replaces the view's own padding, so leaving
             * it at 0 clears any padding the view had.
             */
            public Builder padding(int padding){
                this.paddingLeft=this.paddingTop=this.paddingRight=this.paddingBottom=padding;
                return this;
            }
            public Builder padding(int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
                this.paddingLeft=paddingLeft;
                this.paddingTop=paddingTop;
                this.paddingRight=paddingRight;
                this.paddingBottom=paddingBottom;
                return this;
            }


            public Builder background(ColorStateList bgcolor){
                this.background=bgcolor;
                return this;
            }

            public Builder mask(ColorStateList maskColor){
                this.mask=maskColor;
                return this;
            }

            public Builder strokeWidth(int strokeWidth){
                this.strokeWidth=strokeWidth;
                return this;
            }
            public Builder strokeColor(ColorStateList strokeColor){
                this.strokeColor=strokeColor;
                return this;
            }

            public Builder dashWidth(int dashWidth){
                this.dashWidth=dashWidth;
                return this;
            }
            public Builder dashGap(int dashGap){
                this.dashGap=dashGap;
                return this;
            }

            public Builder disabledColor(ColorStateList disabledColor){
                this.disabledColor=disabledColor;
                return this;
            }
            public Builder disabledStrokeColor(ColorStateList disabledStrokeColor){
                this.disabledStrokeColor=disabledStrokeColor;
                return this;
            }

            public void into(View view){

                // The fallback is stored in the field, so after the first into the disabled stroke
                // color no longer follows later strokeColor changes.
                if(disabledStrokeColor==null)disabledStrokeColor=strokeColor;
                Drawable bg = buildDrawable(background, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, strokeWidth, strokeColor, dashWidth, dashGap);
                Drawable bg3 = buildDrawable(disabledColor, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, strokeWidth, disabledStrokeColor, dashWidth, dashGap);
                Drawable bg2 = buildDrawable(mask, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, strokeWidth, strokeColor, dashWidth, dashGap);


                    final LayerDrawable drawable = new LayerDrawable(new Drawable[]{bg, bg2});
                    final StateListDrawable d = new StateListDrawable();
                    d.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled,}, drawable);
                    d.addState(new int[]{android.R.attr.state_enabled,}, bg);
                    d.addState(new int[]{}, bg3);
                    view.setBackgroundDrawable(d);

                // Unlike setup, this uses the builder's padding and not the view's earlier
                // padding.
                view.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
            }
        }


    }
