/*
 * Holds a fixed set of view settings, built through the nested builder. The builder's setters
 * chain and store values; build passes the builder to the constructor. The constructor copies all
 * twelve values through the builder's static getters, so later changes to the builder do not reach
 * a ViewOptions that is already built.
 */
package app.web.options;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

public class ViewOptions {
    public final int width; //视图的宽度
    public final int height;//视图的高度
    public final float aspectRatio; //宽高比
    public final int paddingTop; //内边距。单位像素（px）
    public final int paddingBottom; //内边距。单位像素（px）
    public final int paddingLeft; //内边距。单位像素（px）
    public final int paddingRight; //内边距。单位像素（px）
    public final int backgroundColor; //填充色。
    public final int borderColor; //边框颜色。
    public final int cornerRadius; //视图圆角半径。
    public final boolean enabled; //是否启用
    public final boolean loop; //是否循环

    /**
     * Unset fields keep Java defaults: 0 for sizes, padding and radius, 0 for colors, which as
     * ARGB is fully transparent, and false for the two flags. Only aspectRatio starts at a
     * non-zero value.
     */
    public static class ViewOptionsBuilder {
        public int width; //视图的宽度
        public int height;//视图的高度
        public float aspectRatio = -1; //宽高比。默认-1
        public int paddingTop; //内边距。单位像素（px）
        public int paddingBottom; //内边距。单位像素（px）
        public int paddingLeft; //内边距。单位像素（px）
        public int paddingRight; //内边距。单位像素（px）
        public int backgroundColor; //填充色。
        public int borderColor; //边框颜色。
        public int cornerRadius; //视图圆角半径。
        public boolean enabled; //是否启用
        public boolean loop; //是否循环

        /**
         * These static getters read the public fields of the builder they are given; the
         * ViewOptions constructor reads every value through them.
         */
        public static int getWidth(ViewOptionsBuilder builder) {
            return builder.width;
        }

        public static int getHeight(ViewOptionsBuilder builder) {
            return builder.height;
        }

        public static float getAspectRatio(ViewOptionsBuilder builder) {
            return builder.aspectRatio;
        }

        public static int getPaddingTop(ViewOptionsBuilder builder) {
            return builder.paddingTop;
        }

        public static int getPaddingBottom(ViewOptionsBuilder builder) {
            return builder.paddingBottom;
        }

        public static int getPaddingLeft(ViewOptionsBuilder builder) {
            return builder.paddingLeft;
        }

        public static int getPaddingRight(ViewOptionsBuilder builder) {
            return builder.paddingRight;
        }

        public static int getBackgroundColor(ViewOptionsBuilder builder) {
            return builder.backgroundColor;
        }

        public static int getBorderColor(ViewOptionsBuilder builder) {
            return builder.borderColor;
        }

        public static int getCornerRadius(ViewOptionsBuilder builder) {
            return builder.cornerRadius;
        }

        public static boolean isEnabled(ViewOptionsBuilder builder) {
            return builder.enabled;
        }

        public static boolean isLoop(ViewOptionsBuilder builder) {
            return builder.loop;
        }

        /**
         * Each setter stores its value without checking it and returns the same builder, so calls
         * can be chained and a later call overwrites an earlier one.
         */
        public ViewOptionsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ViewOptionsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ViewOptionsBuilder setAspectRatio(@Px float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public ViewOptionsBuilder setPaddingTop(@Px int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public ViewOptionsBuilder setPaddingBottom(@Px int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public ViewOptionsBuilder setPaddingLeft(@Px int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public ViewOptionsBuilder setPaddingRight(@Px int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * Expects a packed ARGB int, such as one from getColor; passing a resource id here would
         * be taken as a color value.
         */
        public ViewOptionsBuilder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public ViewOptionsBuilder setBorderColor(@ColorInt int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public ViewOptionsBuilder setCornerRadius(@Px int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public ViewOptionsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ViewOptionsBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        /**
         * Can be called more than once; each call snapshots the builder's current values into a
         * new instance.
         */
        public ViewOptions build() {
            return new ViewOptions(this);
        }
    }

    /**
     * A builder that was never changed gives a ViewOptions with everything zero or false and
     * aspectRatio -1.
     */
    public ViewOptions(ViewOptionsBuilder builder) {
        this.width = ViewOptionsBuilder.getWidth(builder);
        this.height = ViewOptionsBuilder.getHeight(builder);
        this.paddingTop = ViewOptionsBuilder.getPaddingTop(builder);
        this.paddingBottom = ViewOptionsBuilder.getPaddingBottom(builder);
        this.paddingLeft = ViewOptionsBuilder.getPaddingLeft(builder);
        this.paddingRight = ViewOptionsBuilder.getPaddingRight(builder);
        this.backgroundColor = ViewOptionsBuilder.getBackgroundColor(builder);
        this.borderColor = ViewOptionsBuilder.getBorderColor(builder);
        this.aspectRatio = ViewOptionsBuilder.getAspectRatio(builder);
        this.enabled = ViewOptionsBuilder.isEnabled(builder);
        this.cornerRadius = ViewOptionsBuilder.getCornerRadius(builder);
        this.loop = ViewOptionsBuilder.isLoop(builder);
    }
}
