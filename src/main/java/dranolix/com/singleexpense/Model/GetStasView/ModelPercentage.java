package dranolix.com.singleexpense.Model.GetStasView;

/**
 * One category's share of the month's expenses, in percent, for the stats pie chart.
 */
public class ModelPercentage {
    String label;
    float percentage;

    public ModelPercentage(String label, float percentage) {
        this.label = label;
        this.percentage = percentage;
    }

    public String getLabel() {
        return label;
    }

    public float getPercentage() {
        return percentage;
    }
}
