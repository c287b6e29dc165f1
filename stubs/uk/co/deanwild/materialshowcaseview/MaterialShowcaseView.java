/*
 * Stand-in for MaterialShowcaseView's MaterialShowcaseView (uk.co.deanwild.materialshowcaseview),
 * which no registry serves. Plain stand-in: it keeps the target and texts a Builder gives it and
 * shows nothing. Only FragmentTransactions.presentShowcaseSequence uses it, and nothing calls that
 * method.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

public class MaterialShowcaseView {
    private View target;
    private String contentText;
    private String dismissText;
    private boolean rectangleShape;

    public static class Builder {
        private final MaterialShowcaseView showcaseView = new MaterialShowcaseView();

        public Builder(Activity activity) {
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setDismissText(String dismissText) {
            showcaseView.dismissText = dismissText;
            return this;
        }

        public Builder setContentText(String contentText) {
            showcaseView.contentText = contentText;
            return this;
        }

        public Builder withRectangleShape() {
            showcaseView.rectangleShape = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
