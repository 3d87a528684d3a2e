/*
 * Holds indicator display settings as public mutable fields with defaults. The nested Builder
 * fills them through chained setters. Each setter writes straight into the single config the
 * Builder created, and build returns that same object.
 */
package app.indicator;

import android.view.Gravity;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;

import me.relex.circleindicator.R;

public class IndicatorConfig {
    /**
     * A value of -1 marks width, height and margin as unset. Nothing in this class replaces it
     * with a real size.
     */
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    public int indicatorMargin = -1;
    @AnimatorRes
    public int animatorIn = R.animator.scale_with_alpha;
    @AnimatorRes
    public int animatorOut = 0;
    @DrawableRes
    public int indicatorDrawable = R.drawable.white_radius;
    @DrawableRes
    public int indicatorUnselectedDrawable;
    public int orientation = 0;
    public int gravity = Gravity.CENTER;

    public static class Builder {

        /**
         * Created once per Builder, and every setter changes it in place.
         */
        private final IndicatorConfig config;

        public Builder() {
            this.config = new IndicatorConfig();
        }

        public Builder setIndicatorWidth(int indicatorWidth) {
            this.config.indicatorWidth = indicatorWidth;
            return this;
        }

        public Builder setIndicatorHeight(int indicatorHeight) {
            this.config.indicatorHeight = indicatorHeight;
            return this;
        }

        public Builder setIndicatorMargin(int indicatorMargin) {
            this.config.indicatorMargin = indicatorMargin;
            return this;
        }

        public Builder setAnimatorIn(@AnimatorRes int animatorIn) {
            this.config.animatorIn = animatorIn;
            return this;
        }

        public Builder setAnimatorOut(@AnimatorRes int animatorOut) {
            this.config.animatorOut = animatorOut;
            return this;
        }

        /**
         * Returns the same instance, not a copy. A setter called after build still changes the
         * config already handed out, and calling build twice returns the same object.
         */
        public IndicatorConfig build() {
            return this.config;
        }

        public Builder setIndicatorDrawable(@DrawableRes int indicatorDrawable) {
            this.config.indicatorDrawable = indicatorDrawable;
            return this;
        }

        public Builder setUnselectedDrawable(@DrawableRes int unselectedDrawable) {
            this.config.indicatorUnselectedDrawable = unselectedDrawable;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.config.orientation = orientation;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.config.gravity = gravity;
            return this;
        }
    }
}
