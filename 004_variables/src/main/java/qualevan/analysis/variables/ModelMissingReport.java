/*
 * Collects labels of missing data, each marked as an error or a warning, and renders them as one
 * HTML string for display. Labels are map keys, so adding the same label twice keeps a single
 * entry whose severity is the one added last.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.NbBundle;

public class ModelMissingReport {

    public static int error = 1;
    public static int warning = 2;
    private Map<String, Integer> missingData = new HashMap<String, Integer>();

    public Map<String, Integer> getMissingData() {
        return missingData;
    }

    public void setMissingData(Map<String, Integer> missingData) {
        this.missingData = missingData;
    }

    public void addWarning(String warningLabel) {
        missingData.put(warningLabel, warning);
    }

    public void addError(String errorLabel) {
        missingData.put(errorLabel, error);
    }

    public List<String> getAllWarningsLabels() {
        ArrayList<String> ret = new ArrayList<String>();
        for (String s : missingData.keySet()) {
            // The stored Integer is unboxed for the comparison, so it matches by value; a label
            // last added as an error never appears here.
            if (missingData.get(s) == warning) {
                ret.add(s);
            }
        }
        return ret;
    }

    public List<String> getAllErrorsLabels() {
        ArrayList<String> ret = new ArrayList<String>();
        for (String s : missingData.keySet()) {
            if (missingData.get(s) == error) {
                ret.add(s);
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        // With no labels, the localized no-missing-data text is returned as plain text. Otherwise
        // errors come first, then warnings, each with its localized prefix and joined by HTML line
        // breaks. Order within each group follows the map's key order, not insertion order.
        if (this.getAllErrorsLabels().size() + this.getAllWarningsLabels().size() == 0) {
            return NbBundle.getMessage(ModelMissingReport.class, "labels.nomissingdata");
        }
        String ret = "<html>";
        String intro = "";
        for (String s : this.getAllErrorsLabels()) {
            ret += intro + NbBundle.getMessage(ModelMissingReport.class, "labels.error") + " " + s;
            intro = "<br/>";
        }
        for (String s : this.getAllWarningsLabels()) {
            ret += intro + NbBundle.getMessage(ModelMissingReport.class, "labels.warning") + " " + s;
            intro = "<br/>";
        }

        return ret + "</html>";
    }
}
