/*
 * Drives each effect-size editor panel through one save and checks what reaches the data layer.
 * check builds a panel by reflection around a value made from before, fills the panel's fields
 * (found by name) with the after data, and clicks save. It then compares the string captured by
 * TestApplicationManager with the string of a value built directly from after. Finally it empties
 * the fields one at a time and expects the save button to be disabled each time. For every call,
 * the order of the field names, the array order and the lambda indices must agree.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.*;
import qualevan.effectsize.implementations.correlations.*;
import qualevan.effectsize.implementations.means.*;
import qualevan.effectsize.implementations.onegroupsummary.*;
import qualevan.effectsize.implementations.rates.*;
import qualevan.effectsize.implementations.survival.*;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.Lookup;

/**
 * Each panel is opened on a value of its format, its fields are filled with other data and saved:
 * the branch must then hold the format's own value for those data. Emptying any field disables
 * save.
 */
public class EditorPanelsTest {

    /**
     * Equal to the literal the rates panel passes on save, so the value built from after carries
     * the same constant and the two strings can match.
     */
    private static final double C = 1.95996398;

    /**
     * Truncates toward zero: i(20.0) is 20 and i(5.5) would be 5. This lets one double array carry
     * both the counts and the decimal inputs of a format.
     */
    private static int i(double d) {
        return (int) d;
    }

    /** fields: the panel's field names in the order of the values given to make. */
    private static void check(Class<? extends AbstractEffectSizeEditorPanel> panelClass, String fields,
            Function<double[], IEffectSizeValue> make, double[] before, double[] after) throws Exception {
        // The stored field compared below is written only by TestApplicationManager's data
        // functions, so this lookup must return that manager for the comparison to pass.
        IApplicationManager manager = Lookup.getDefault().lookup(IApplicationManager.class);
        // The branch starts with the string of the before value; its other arguments are fixed
        // because only the effect-size string is compared.
        Outcomebranch branch = new Outcomebranch(7L, 1, ESVTools.toString(make.apply(before)), 1L);
        // Takes the first public constructor, so each panel class needs exactly one, with
        // parameters value, branch and manager in that order. make is called again so the panel
        // gets a freshly built value rather than the one turned into a string above.
        AbstractEffectSizeEditorPanel panel = (AbstractEffectSizeEditorPanel) panelClass.getConstructors()[0]
                .newInstance(make.apply(before), branch, manager);
        // A label shown twice names one field of each group: the second group's heading parts them.
        List<String> labels = new ArrayList<>();
        labels(panel, labels);
        for (int a = 0; a < labels.size(); a++) {
            // b is the index of the next occurrence of the same label after a, or a itself when
            // there is none, since indexOf gives -1 and -1 + a + 1 is a. For labels [x, y,
            // Control, x, y], a = 0 gives b = 3, and the slice [x, y, Control] holds Control, so
            // it passes. For [x, x, Control], a = 0 gives b = 1, and the slice [x] fails.
            int b = labels.subList(a + 1, labels.size()).indexOf(labels.get(a)) + a + 1;
            assertTrue(panelClass.getSimpleName() + ": " + labels.get(a), b == a || labels.subList(a, b).contains("Control"));
        }
        // Names are separated by single spaces; the k-th name receives after[k].
        String[] names = fields.split(" ");
        for (int k = 0; k < names.length; k++) {
            // Double.toString gives 20.0 for a whole number; the regex strips the trailing .0 so
            // count fields receive 20, while 5.5 stays as it is.
            field(panel, names[k]).setText(Double.toString(after[k]).replaceAll("\\.0$", ""));
        }
        JButton save = (JButton) get(panel, "saveButton");
        // Every after value is valid, so save must already be enabled; a disabled button would
        // ignore doClick.
        assertTrue(panelClass.getSimpleName(), save.isEnabled());
        // Cleared so that a save which never reaches updateOutcomebranch leaves null and fails the
        // comparison, instead of passing on an earlier panel's string.
        TestApplicationManager.stored = null;
        // doClick fires the save listener on this thread before it returns.
        save.doClick();
        IEffectSizeValue expected = make.apply(after);
        // Computes the expected value's effect sizes before it is turned into a string, so the
        // comparison covers them too.
        expected.calculateAllffectSizes();
        assertEquals(panelClass.getSimpleName(), ESVTools.toString(expected), TestApplicationManager.stored);
        // Each field is emptied alone while all others hold valid data, so a disabled button can
        // only come from that field; its text is restored before the next name.
        for (String name : names) {
            String text = field(panel, name).getText();
            field(panel, name).setText("");
            // Needs the checker to react to setText at once, with no event-queue step in between.
            assertFalse(panelClass.getSimpleName() + "." + name, save.isEnabled());
            field(panel, name).setText(text);
        }
    }

    private static void labels(Container c, List<String> found) {
        // Depth-first walk in the order the components were added, so the list follows the order
        // of the panel's rows.
        Component[] children = c.getComponents();
        for (int k = 0; k < children.length; k++) {
            if (children[k] instanceof JLabel) {
                // A field's label, or a group heading.
                if (k + 1 < children.length && children[k + 1] instanceof JTextField || "Control".equals(((JLabel) children[k]).getText())) {
                    found.add(((JLabel) children[k]).getText());
                }
            } else if (children[k] instanceof Container) {
                // A JLabel is also a Container but is caught by the first branch; panels and grids
                // are searched recursively.
                labels((Container) children[k], found);
            }
        }
    }

    private static JTextField field(Object panel, String name) throws Exception {
        return (JTextField) get(panel, name);
    }

    private static Object get(Object panel, String name) throws Exception {
        // getDeclaredField looks only at the panel's own class, so the names given to check must
        // be fields declared in the concrete panel, not inherited ones; setAccessible opens
        // private fields.
        Field f = panel.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(panel);
    }

    @Test
    public void independentGroupMeans() throws Exception {
        // Means, SDs and sample sizes of two independent groups; i() marks the positions the
        // format takes as whole numbers.
        check(ForEachGroup_Mean_SD_SampleSize_EditorPanel.class, "meanA sdA ssA meanB sdB ssB",
                v -> new ForEachGroup_Mean_SD_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3], v[4], i(v[5])),
                new double[]{1, 1, 10, 2, 1, 10}, new double[]{5.5, 2, 20, 4, 1.5, 25});
        check(ForEachGroup_Mean_SampleSize_TValue_EditorPanel.class, "meanA ssA meanB ssB tValue",
                v -> new ForEachGroup_Mean_SampleSize_TValue(C, 2, v[0], i(v[1]), v[2], i(v[3]), v[4]),
                new double[]{1, 10, 2, 10, 1}, new double[]{5.5, 20, 4, 25, 2.5});
        // Constant arguments in make, such as the 2 after the p-value, are not typed into any
        // field, so the stored string matches only if the panel supplies the same ones when it
        // saves.
        check(ForEachGroup_Mean_SampleSize_PValueEditorPanel.class, "meanA ssA meanB ssB pValue",
                v -> new ForEachGroup_Mean_SampleSize_PValue(C, 2, v[0], i(v[1]), v[2], i(v[3]), v[4], 2),
                new double[]{1, 10, 2, 10, 0.5}, new double[]{5.5, 20, 4, 25, 0.03});
        check(ForEachGroup_SampleSize_TValueEditorPanel.class, "ssA ssB tValue",
                v -> new ForEachGroup_SampleSize_TValue(C, 2, i(v[0]), i(v[1]), v[2]),
                new double[]{10, 10, 1}, new double[]{20, 25, 2.5});
        check(ForEachGroup_SampleSize_PValue_EditorPanel.class, "ssA ssB pValue",
                v -> new ForEachGroup_SampleSize_PValue(C, 2, i(v[0]), i(v[1]), v[2], 2),
                new double[]{10, 10, 0.5}, new double[]{20, 25, 0.03});
        // Some longitudinal panels name their fields with a Field suffix; each name must match the
        // declared field exactly.
        check(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class,
                "meanPreAField sdPreAField meanPostAField sdPostAField ssAField meanPreBField sdPreBField meanPostBField sdPostBField ssBField correlationField",
                v -> new ForEachGroupLongitudinal_Mean_SD_SampleSize(C, 2, v[0], v[1], v[2], v[3], i(v[4]), v[5], v[6], v[7], v[8], i(v[9]), v[10], 0),
                new double[]{1, 1, 1, 1, 10, 1, 1, 1, 1, 10, 0.5}, new double[]{2, 1.5, 4, 2, 20, 2.5, 1, 3, 1.2, 25, 0.6});
        check(IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel.class,
                "meanPreA meanPostA tValueA ssA meanPreB meanPostB tValueB ssB correlation",
                v -> new ForEachGroupLongitudinal_Mean_T_SampleSize(C, 2, v[0], v[1], v[2], i(v[3]), v[4], v[5], v[6], i(v[7]), v[8], 0),
                new double[]{1, 1, 1, 10, 1, 1, 1, 10, 0.5}, new double[]{2, 4, 3.1, 20, 2.5, 3, 1.4, 25, 0.6});
        check(IndipendentGroupsLongitudinal_Mean_P_SampleSize_EditorPanel.class,
                "meanPreA meanPostA pValueA ssA meanPreB meanPostB pValueB ssB correlation",
                v -> new ForEachGroupLongitudinal_Mean_P_SampleSize(C, 2, v[0], v[1], v[2], 2, i(v[3]), v[4], v[5], v[6], 2, i(v[7]), v[8], 0),
                new double[]{1, 1, 0.5, 10, 1, 1, 0.5, 10, 0.5}, new double[]{2, 4, 0.01, 20, 2.5, 3, 0.2, 25, 0.6});
        check(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class,
                "meanPreAField meanPostAField ssAField meanPreBField meanPostBField ssBField effeField correlationField",
                v -> new ForEachGroupLongitudinal_Mean_F_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3], v[4], i(v[5]), v[6], v[7], 0),
                new double[]{1, 1, 10, 1, 1, 10, 1, 0.5}, new double[]{2, 4, 20, 2.5, 3, 25, 6.2, 0.6});
        check(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "ssAField ssBField effeField correlationField",
                v -> new ForEachGroupLongitudinal_F_SampleSize(C, 2, i(v[0]), i(v[1]), v[2], v[3]),
                new double[]{10, 10, 1, 0.5}, new double[]{20, 25, 6.2, 0.6});
    }

    @Test
    public void pairedMeans() throws Exception {
        // Matched-group and one-group longitudinal formats take the same data, so each pair of
        // checks runs the same before and after arrays through two panels.
        check(MatchedGroups_Mean_SD_SampleSizeEditorPanel.class, "meanPre sdPre meanPost sdPost ss correlation",
                v -> new MatchedGroups_Mean_SD_SampleSize(C, 2, v[0], v[1], v[2], v[3], i(v[4]), v[5]),
                new double[]{1, 1, 1, 1, 10, 0.5}, new double[]{2, 1.5, 4, 2, 20, 0.6});
        check(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "meanPreField sdPreField meanPostField sdPostField ssField correlationField",
                v -> new OneGroup_Longitudinal_Mean_SD_SampleSize(C, 2, v[0], v[1], v[2], v[3], i(v[4]), v[5]),
                new double[]{1, 1, 1, 1, 10, 0.5}, new double[]{2, 1.5, 4, 2, 20, 0.6});
        check(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "meanDiffField sdDiffField ssField correlationField",
                v -> new MatchedGroups_MeanDiff_SDDiff_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3]),
                new double[]{1, 1, 10, 0.5}, new double[]{2.5, 1.5, 20, 0.6});
        check(OneGroupLongitudinal_MeanDiff_SDDiff_SampleSize_EditorPanel.class, "meanDiff sdDiff ss correlation",
                v -> new OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3]),
                new double[]{1, 1, 10, 0.5}, new double[]{2.5, 1.5, 20, 0.6});
        check(MatchedGroups_Mean_T_SampleSizeEditorPanel.class, "meanPre meanPost ss tValue correlation",
                v -> new MatchedGroups_Mean_T_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3], v[4]),
                new double[]{1, 1, 10, 1, 0.5}, new double[]{2, 4, 20, 3.1, 0.6});
        check(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "meanPreField meanPostField ssField tValueField correlationField",
                v -> new OneGroup_Longitudinal_Mean_T_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3], v[4]),
                new double[]{1, 1, 10, 1, 0.5}, new double[]{2, 4, 20, 3.1, 0.6});
        check(MatchedGroups_Mean_P_SampleSizeEditorPanel.class, "meanPre meanPost ss pValue correlation",
                v -> new MatchedGroups_Mean_P_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3], 2, v[4]),
                new double[]{1, 1, 10, 0.5, 0.5}, new double[]{2, 4, 20, 0.01, 0.6});
        check(OneGroupLongitudinal_Mean_P_SampleSizeEditorPanel.class, "meanPre meanPost ss pValue correlation",
                v -> new OneGroup_Longitudinal_Mean_P_SampleSize(C, 2, v[0], v[1], i(v[2]), v[3], 2, v[4]),
                new double[]{1, 1, 10, 0.5, 0.5}, new double[]{2, 4, 20, 0.01, 0.6});
        check(MatchedGroups_T_SampleSize_EditorPanel.class, "ss tValue correlation",
                v -> new MatchedGroups_T_SampleSize(C, 2, i(v[0]), v[1], v[2]),
                new double[]{10, 1, 0.5}, new double[]{20, 3.1, 0.6});
        check(OneGroupLongitudinal_T_SampleSize_EditorPanel.class, "ss tValue correlation",
                v -> new OneGroup_Longitudinal_T_SampleSize(C, 2, i(v[0]), v[1], v[2]),
                new double[]{10, 1, 0.5}, new double[]{20, 3.1, 0.6});
        check(MatchedGroups_P_SampleSizeEditorPanel.class, "ss pValue correlation",
                v -> new MatchedGroups_P_SampleSize(C, 2, i(v[0]), v[1], 2, v[2]),
                new double[]{10, 0.5, 0.5}, new double[]{20, 0.01, 0.6});
        check(OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "ssField pValueField correlationField",
                v -> new OneGroup_Longitudinal_P_SampleSize(C, 2, i(v[0]), v[1], 2, v[2]),
                new double[]{10, 0.5, 0.5}, new double[]{20, 0.01, 0.6});
    }

    @Test
    public void correlations() throws Exception {
        // Correlation field first, then sample size; 0.45 and 30 replace 0.1 and 10.
        check(CorrelationPearson_SampleSizeEditorPanel.class, "correlationField sampleSizeField",
                v -> new Pearson_Correlation_SampleSize(C, 2, v[0], i(v[1])), new double[]{0.1, 10}, new double[]{0.45, 30});
        check(CorrelationKendall_SampleSizeEditorPanel.class, "r ss",
                v -> new Kendalls_Correlation_SampleSize(C, 2, v[0], i(v[1])), new double[]{0.1, 10}, new double[]{0.45, 30});
        check(CorrelationSpearman_SampleSizeEditorPanel.class, "r ss",
                v -> new Spearmans_Correlation_SampleSize(C, 2, v[0], i(v[1])), new double[]{0.1, 10}, new double[]{0.45, 30});
        check(CorrelationPearson_pvalue_tailsEditorPanel.class, "pValueField sampleSizeField",
                v -> new Pearson_Correlation_pValue_tails(C, 2, v[0], 2, i(v[1])), new double[]{0.5, 10}, new double[]{0.02, 30});
        check(CorrelationKendall_pvalue_tailsEditorPanel.class, "pValue ss",
                v -> new Kendalls_Correlation_pValue_tails(C, 2, v[0], 2, i(v[1])), new double[]{0.5, 10}, new double[]{0.02, 30});
        check(CorrelationSpearman_pvalue_tailsEditorPanel.class, "pValue ss",
                v -> new Spearmans_Correlation_pValue_tails(C, 2, v[0], 2, i(v[1])), new double[]{0.5, 10}, new double[]{0.02, 30});
    }

    @Test
    public void binary() throws Exception {
        // Binary inputs here are all counts, so every argument goes through i().
        check(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "eventsAField nonEventsAField eventsBField nonEventsBField",
                v -> new BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup(C, i(v[0]), i(v[1]), i(v[2]), i(v[3])),
                new double[]{1, 1, 1, 1}, new double[]{5, 15, 9, 11});
        check(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "eventsAField sampleSizeAField eventsBField sampleSizeBField",
                v -> new BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup(C, i(v[0]), i(v[1]), i(v[2]), i(v[3])),
                new double[]{1, 2, 1, 2}, new double[]{5, 20, 9, 22});
        check(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "eventsAField nonEventsAField eventsBField nonEventsBField",
                v -> new BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose(C, i(v[0]), i(v[1]), i(v[2]), i(v[3])),
                new double[]{1, 1, 1, 1}, new double[]{5, 15, 9, 11});
        check(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "eventsAField sampleSizeAField eventsBField sampleSizeBField",
                v -> new BinaryIndipendentGroupsRetrospective_Events_SampleSize(C, i(v[0]), i(v[1]), i(v[2]), i(v[3])),
                new double[]{1, 2, 1, 2}, new double[]{5, 20, 9, 22});
        // C is the second argument here, unlike in the formats above; each lambda must follow its
        // constructor's own parameter order.
        check(Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel.class, "chiSquare ss",
                v -> new BinaryIndipendentGroupsProspective_ChiSquare(2, C, v[0], i(v[1])), new double[]{1, 10}, new double[]{4.2, 100});
        check(Binary_IndipendentGroupsProspective_ChiSquare_eachGroupEditorPanel.class, "chiSquare ssA ssB",
                v -> new BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup(2, C, v[0], i(v[1]), i(v[2])), new double[]{1, 10, 10}, new double[]{4.2, 40, 60});
        check(BinaryMLC2x2StandardEditorPanel.class, "eventAeventB eventAnonEventB nonEventAeventB nonEventAnonEventB",
                v -> new BinaryCrossover2x2StandardES(C, i(v[0]), i(v[1]), i(v[2]), i(v[3])), new double[]{1, 1, 1, 1}, new double[]{3, 2, 1, 4});
        check(BinaryMLCTwoRiskEditorPanel.class, "eventsA nonEventsA eventsB nonEventsB pairCorrelation",
                v -> new BinaryLongitudinalTwoRiskES(C, i(v[0]), i(v[1]), i(v[2]), i(v[3]), v[4]), new double[]{1, 1, 1, 1, 0.5}, new double[]{10, 20, 30, 40, 0.3});
        check(BinaryMLCEventsSSEditorPanel.class, "eventsA ssA eventsB ssB pairCorrelation",
                v -> new BinaryMatchedEventsSSES(C, i(v[0]), i(v[1]), i(v[2]), i(v[3]), v[4]), new double[]{1, 2, 1, 2, 0.5}, new double[]{7, 20, 9, 22, 0.3});
    }

    @Test
    public void oneGroupSummaries() throws Exception {
        // One-group summary constructors take C as their last argument.
        check(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "mean sd ss",
                v -> new OneGroupSummary_Mean_SD_SampleSize(v[0], v[1], i(v[2]), C), new double[]{1, 1, 10}, new double[]{5.5, 2, 20});
        check(SingleGroupSummary_Binary_Events_SampleSize_EditorPanel.class, "events ss",
                v -> new OneGroupSummary_Binary_Events_SampleSize(i(v[0]), i(v[1]), C), new double[]{1, 10}, new double[]{7, 20});
        check(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "notEvents ss",
                v -> new OneGroupSummary_Binary_NotEvents_SampleSize(i(v[0]), i(v[1]), C), new double[]{1, 10}, new double[]{7, 20});
        check(SingleGroupSummary_Binary_Events_NotEvents_EditorPanel.class, "events notEvents",
                v -> new OneGroupSummary_Binary_Events_NotEvents(i(v[0]), i(v[1]), C), new double[]{1, 10}, new double[]{7, 13});
        check(SingleGroupSummary_Binary_EventRate_SampleSize_EditorPanel.class, "eventRate ss",
                v -> new OneGroupSummary_Binary_EventRate_SS(v[0], i(v[1]), C), new double[]{0.5, 10}, new double[]{0.35, 20});
        check(SingleGroupSummary_IncidenceRate_Events_PersonYears_EditorPanel.class, "events ss",
                v -> new OneGroupSummary_IncidenceRate_Events_PersonsYear(i(v[0]), i(v[1]), C), new double[]{1, 10}, new double[]{7, 200});
        check(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "eventRate personYears",
                v -> new OneGroupSummary_IncidenceRate_EventRate_PersonsYear(v[0], i(v[1]), C), new double[]{0.5, 10}, new double[]{0.035, 200});
    }

    @Test
    public void directRatesAndSurvival() throws Exception {
        // The confidence level is 0.95 in both arrays, so that field is exercised only by the
        // emptying loop.
        check(DirectEffectSizeEditorPanel.class, "effectSizeField lowerLimitField upperLimitField confidenceIntervalField sampleSizeField",
                v -> new DirectESRiskRatio(C, v[0], v[1], v[2], v[3], i(v[4])), new double[]{1, 0.5, 2, 0.95, 10}, new double[]{1.5, 1.1, 2.2, 0.95, 40});
        check(DirectEffectSizeCohenEditorPanel.class, "effectSizeField lowerLimitField upperLimitField confidenceIntervalField sampleSizeAField sampleSizeBField",
                v -> new DirectESCohenD(C, 2, v[0], v[1], v[2], v[3], i(v[4]), i(v[5])), new double[]{1, 0.5, 1.5, 0.95, 10, 10}, new double[]{0.4, 0.1, 0.7, 0.95, 20, 25});
        // Event counts 7 and 12 over 200 and 180 person-years, replacing 1 event over 10 in both
        // groups.
        check(RatesIndipendentGroupsEventsPersonsEditorPanel.class, "eventsA personsA eventsB personsB",
                v -> new RatesIndipendentGroups_Events_PersonsYear(C, i(v[0]), i(v[1]), i(v[2]), i(v[3])), new double[]{1, 10, 1, 10}, new double[]{7, 200, 12, 180});
        check(HazardRatioEditorPanel.class, "hazardRatio lowerLimit upperLimit interval ssA ssB",
                v -> new HazardRatio_LL_UL_CI(C, v[0], v[1], v[2], v[3], i(v[4]), i(v[5])), new double[]{1, 0.5, 2, 0.95, 10, 10}, new double[]{1.5, 1.1, 2.2, 0.95, 40, 45});
    }
}
