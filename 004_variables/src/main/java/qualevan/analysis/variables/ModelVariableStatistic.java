/*
 * Plain holder for a topic-level statistic: a display name, the topic's study count, an
 * effect-size count and the per-variable reports. Both topic builders pass the topic's
 * outcome-branch count as the effect-size count, so it matches between the outcome and comparison
 * statistics of one topic.
 */
package qualevan.analysis.variables;

import java.util.List;

public class ModelVariableStatistic {

    private String name;
    private int amuontOfStudies;
    private int amountOfEffectSizes;
    /**
     * Stored as given; it holds one entry per variable whose report was built without an
     * exception.
     */
    private List<ModelVariableInstanceReport> variableInstances;

    public ModelVariableStatistic(String name, int amuontOfStudies, int amountOfEffectSizes, List<ModelVariableInstanceReport> variableInstances) {
        this.name = name;
        this.amuontOfStudies = amuontOfStudies;
        this.amountOfEffectSizes = amountOfEffectSizes;
        this.variableInstances = variableInstances;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmuontOfStudies() {
        return amuontOfStudies;
    }

    public void setAmuontOfStudies(int amuontOfStudies) {
        this.amuontOfStudies = amuontOfStudies;
    }

    public int getAmountOfEffectSizes() {
        return amountOfEffectSizes;
    }

    public void setAmountOfEffectSizes(int amountOfEffectSizes) {
        this.amountOfEffectSizes = amountOfEffectSizes;
    }

    public List<ModelVariableInstanceReport> getVariableInstances() {
        return variableInstances;
    }

    public void setVariableInstances(List<ModelVariableInstanceReport> variableInstances) {
        this.variableInstances = variableInstances;
    }
}
