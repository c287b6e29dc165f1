/*
 * Stand-in for MaterialShowcaseView's ShowcaseConfig (uk.co.deanwild.materialshowcaseview), which
 * no registry serves. Plain stand-in: it keeps the delay between items and shows nothing. Only
 * FragmentTransactions.presentShowcaseSequence uses it, and nothing calls that method.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
