/*
 * Stand-in for MaterialShowcaseView's MaterialShowcaseSequence (uk.co.deanwild.materialshowcaseview),
 * which no registry serves. Plain stand-in: it collects the items and start() shows nothing. Only
 * FragmentTransactions.presentShowcaseSequence uses it, and nothing calls that method.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

public class MaterialShowcaseSequence {
    private final ArrayList<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        return addSequenceItem(new MaterialShowcaseView.Builder(null)
                .setTarget(target).setContentText(content).setDismissText(dismissText).build());
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView showcaseView) {
        items.add(showcaseView);
        return this;
    }

    /** Shows nothing (see the top of this file). */
    public void start() {
    }
}
