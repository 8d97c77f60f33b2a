/*
 * Plain holder for one variable's report: its name, the studies it spans, the number of effect
 * sizes linked to it, and its missing-data report. The builders pass studies already deduplicated
 * and sorted by name. The list and the missing report are stored as given, not copied, so later
 * changes to them show through.
 */
package qualevan.analysis.variables;

import java.util.List;

import qualevan.core.persistence.Study;

public class ModelVariableInstanceReport {

    private List<Study> studies;
    private String name;
    private int effectSizesLinked;
    private ModelMissingReport missingReport;

    public ModelVariableInstanceReport(String name, List<Study> studies, int effectSizesLinked, ModelMissingReport missingReport) {
        this.studies = studies;
        this.name = name;
        this.effectSizesLinked = effectSizesLinked;
        this.missingReport = missingReport;
    }

    public List<Study> getStudies() {
        return studies;
    }

    public void setStudies(List<Study> studies) {
        this.studies = studies;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEffectSizesLinked() {
        return effectSizesLinked;
    }

    public void setEffectSizesLinked(int effectSizesLinked) {
        this.effectSizesLinked = effectSizesLinked;
    }

    public ModelMissingReport getMissingReport() {
        return missingReport;
    }

    public void setMissingReport(ModelMissingReport missingReport) {
        this.missingReport = missingReport;
    }
}
