/*
 * Builds the children of the effect-size picker tree, with one factory per level. The root factory
 * receives a Topic and lists the first-level category array chosen by the topic's type. Each
 * String key becomes a GenericContainerNode whose children come from a new factory holding that
 * string, and each IEffectSizeValue key becomes an EffectSizeDefinitionNode leaf. Category strings
 * are compared with messages from IEffectSizeValue's resource bundle, so the arrays and these
 * tests must use the same bundle texts. Nodes appear in the order their keys are added to the
 * list.
 */
package qualevan.effectsize.valuesdefinition;

import java.util.Arrays;
import java.util.List;

import qualevan.core.persistence.Topic;
import qualevan.effectsize.implementations.binary.BinaryCrossover2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsRetrospective_Events_SampleSize;
import qualevan.effectsize.implementations.binary.BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose;
import qualevan.effectsize.implementations.binary.BinaryLongitudinal2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryMatched2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryMatchedEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryMatchedTwoRiskES;
import qualevan.effectsize.implementations.binary.DirectESOddsRatio;
import qualevan.effectsize.implementations.binary.DirectESRiskDifference;
import qualevan.effectsize.implementations.binary.DirectESRiskRatio;
import qualevan.effectsize.implementations.correlations.Kendalls_Correlation_SampleSize;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_SampleSize;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_pValue_tails;
import qualevan.effectsize.implementations.correlations.Spearmans_Correlation_SampleSize;
import qualevan.effectsize.implementations.means.DirectESCohenD;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_F_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_F_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_P_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_T_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SampleSize_PValue;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SampleSize_TValue;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_PValue;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_TValue;
import qualevan.effectsize.implementations.means.MatchedGroups_MeanDiff_SDDiff_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_P_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_T_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_P_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_T_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_P_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_T_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_P_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_T_SampleSize;
import qualevan.effectsize.implementations.rates.DirectESRateRatio;
import qualevan.effectsize.implementations.rates.RatesIndipendentGroups_Events_PersonsYear;
import qualevan.effectsize.implementations.survival.HazardRatio_LL_UL_CI;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class EffectSizeTreeChildFactory extends ChildFactory<Object> {

    /**
     * Parent of the level this factory fills: a Topic at the root, a category String below it.
     * Null or any other type yields no children.
     */
    private final Object sonOf; //topic or string
    
    
    public EffectSizeTreeChildFactory(Object sonOf) {
        this.sonOf = sonOf;
    }

    @Override
    protected boolean createKeys(List<Object> list) {

        // Nothing to list; returning true tells ChildFactory the key list is complete.
        if (sonOf == null) {
            return true;
        }
        if (sonOf instanceof Topic) {
            Topic t = (Topic) sonOf;
            // The topic type picks the first-level set. getTopictype() must not return null, since
            // intValue() is called on it. A type equal to neither constant leaves the topic with
            // no children.
            if (t.getTopictype().intValue() == Topic.standardTopicType) {
                // Array entries become keys in array order; String entries turn into folders and
                // so lead to the second level.
                list.addAll(Arrays.asList(IEffectSizeValue.firstLevelESCategories));
            } else if (t.getTopictype().intValue() == Topic.cronbachTopicType) {
                list.addAll(Arrays.asList(IEffectSizeValue.firstLevelCronbachCategories));
            }
            return true;
        } else if (sonOf instanceof String) {
            // means Categories
            if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "meanCategory"))) {
                // Each test fetches its bundle message again and compares it with the parent
                // string. The first equal message wins, so if two keys shared one text, only the
                // earlier branch would ever run. A string that matches no branch leaves its folder
                // empty.
                list.addAll(Arrays.asList(IEffectSizeValue.secondLevelMeansESCategories));
                // binary Categories
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryCategory"))) {
                list.addAll(Arrays.asList(IEffectSizeValue.secondLevelBinaryESCategories));
                // rates Categories
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "ratesCategory"))) {
                list.addAll(Arrays.asList(IEffectSizeValue.secondLevelRatesESCategories));
                // Correlations categories
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationsCategory"))) {
                list.addAll(Arrays.asList(IEffectSizeValue.secondLevelCorrelationsESCategories));
                // Third level Categories (Effect Size Algorithms implementations) pearsons-cor
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "pearsonsCorrelationsCategory"))) {
                // From here on, a category maps to concrete effect-size objects instead of
                // subcategories. Each branch builds new instances with fixed literal arguments
                // whenever createKeys runs, so every factory gets its own objects, which each leaf
                // later exposes through its lookup.
                list.add(new Pearson_Correlation_SampleSize(1.95996398, 1, 0d, 4));
                // The two Pearson entries take different argument lists. Arguments are positional,
                // so each list must follow its own class's constructor.
                list.add(new Pearson_Correlation_pValue_tails(1.95996398, 2, 1d, 2, 4));
            // kendalls correlation
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "kendallsCorrelationsCategory"))) {
                // Kendall and Spearman categories each hold one entry, built with the same
                // arguments as the first Pearson entry.
                list.add(new Kendalls_Correlation_SampleSize(1.95996398, 1, 0d, 4));
            // spearmans correlation
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "spearmansCorrelationsCategory"))) {
                list.add(new Spearmans_Correlation_SampleSize(1.95996398, 1, 0d, 4));
            // mean Between one time
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "meanIndipendentGroupsOneTimeCategory"))) {
                // Independent groups measured once: five entries, shown in this order under the
                // folder.
                list.add(new ForEachGroup_Mean_SD_SampleSize(1.95996398, 1, 1d, 1d, 2, 1d, 1d, 2));
                list.add(new ForEachGroup_Mean_SampleSize_TValue(1.95996398, 1, 1d, 2, 1d, 2, 0d));
                list.add(new ForEachGroup_Mean_SampleSize_PValue(1.95996398, 1, 1d, 2, 1d, 2, 1d, 2));
                list.add(new ForEachGroup_SampleSize_TValue(1.95996398, 2, 2, 2, 0d));
                list.add(new ForEachGroup_SampleSize_PValue(1.95996398, 2, 2, 2, 1d, 2));
                // independent group to multiple times
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "meanIndipendentGroupsLongitudinalData"))) {
                // Independent groups with longitudinal data: five entries, whose argument counts
                // range from six to fourteen per constructor.
                list.add(new ForEachGroupLongitudinal_Mean_SD_SampleSize(1.95996398, 1, 1d, 1d, 1d, 1d, 2, 1d, 1d, 1d, 1d, 2, 0.5, 0));
                list.add(new ForEachGroupLongitudinal_Mean_T_SampleSize(1.95996398, 1, 2d, 1d, 1d, 2, 2d, 1d, 1d, 2, 0.5, 0));
                list.add(new ForEachGroupLongitudinal_Mean_P_SampleSize(1.95996398, 1, 2d, 1d, 0.5d, 2, 2, 2d, 1d, 0.5d, 2, 2, 0.5, 0));
                list.add(new ForEachGroupLongitudinal_Mean_F_SampleSize(1.95996398, 1, 3d, 1d, 2, 2d, 1d, 2, 0.5, 0.5, 0));
                list.add(new ForEachGroupLongitudinal_F_SampleSize(1.95996398, 1, 2, 2, 0.5, 0.5));
                // matched groups
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "meanMatchedGroupsData"))) {
                // Matched groups: six entries.
                list.add(new MatchedGroups_MeanDiff_SDDiff_SampleSize(1.95996398, 1, 0d, 1d, 2, 0.5));
                list.add(new MatchedGroups_Mean_SD_SampleSize(1.95996398, 1, 1d, 1d, 1d, 1d, 2, 0.5));
                list.add(new MatchedGroups_Mean_T_SampleSize(1.95996398, 1, 2d, 1d, 2, 1d, 0.5));
                list.add(new MatchedGroups_T_SampleSize(1.95996398, 1, 2, 1d, 0.5));
                list.add(new MatchedGroups_Mean_P_SampleSize(1.95996398, 1, 1d, 2d, 2, 0.5, 2, 0.5));
                list.add(new MatchedGroups_P_SampleSize(1.95996398, 1, 2, 0.5, 2, 0.5));
                // One group to longitudina data
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "meanOneGroupLongitudinalData"))) {
                // These six mirror the matched-groups branch entry for entry, with identical
                // argument lists in the same order.
                list.add(new OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize(1.95996398, 1, 0d, 1d, 2, 0.5));
                list.add(new OneGroup_Longitudinal_Mean_SD_SampleSize(1.95996398, 1, 1d, 1d, 1d, 1d, 2, 0.5));
                list.add(new OneGroup_Longitudinal_Mean_T_SampleSize(1.95996398, 1, 2d, 1d, 2, 1d, 0.5));
                list.add(new OneGroup_Longitudinal_T_SampleSize(1.95996398, 1, 2, 1d, 0.5));
                list.add(new OneGroup_Longitudinal_Mean_P_SampleSize(1.95996398, 1, 1d, 2d, 2, 0.5, 2, 0.5));
                list.add(new OneGroup_Longitudinal_P_SampleSize(1.95996398, 1, 2, 0.5, 2, 0.5));
                // binary categories
                // indipendent group
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsCategory"))) {
                // Prospective independent groups: four entries.
                list.add(new BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup(1.95996398, 1, 2, 1, 2));
                list.add(new BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup(1.95996398, 1, 1, 1, 1));
                // Unlike every other constructor call in this method, these two chi-square classes
                // take 1.95996398 as their second argument, after a leading 1.
                list.add(new BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup(1, 1.95996398, 0d, 2, 2));
                list.add(new BinaryIndipendentGroupsProspective_ChiSquare(1, 1.95996398, 0d, 4));
                // matchedGroups
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryMatchedGroupsCategory"))) {
                // The matched, longitudinal and crossover binary categories each hold three
                // entries. The 2x2 class gets (1.95996398, 1, 1, 1, 1), and the other two get the
                // same list plus a trailing 0.5.
                list.add(new BinaryMatched2x2StandardES(1.95996398, 1, 1, 1, 1));
                list.add(new BinaryMatchedTwoRiskES(1.95996398, 1, 1, 1, 1, 0.5));
                list.add(new BinaryMatchedEventsSSES(1.95996398, 1, 1, 1, 1, 0.5));
                // longitudinal
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryLongitudinalCategory"))) {
                // Same arguments as the matched branch above.
                list.add(new BinaryLongitudinal2x2StandardES(1.95996398, 1, 1, 1, 1));
                list.add(new BinaryLongitudinalTwoRiskES(1.95996398, 1, 1, 1, 1, 0.5));
                list.add(new BinaryLongitudinalEventsSSES(1.95996398, 1, 1, 1, 1, 0.5));
                // crossover
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryCrossoverGroupsCategory"))) {
                // Same arguments again, for crossover designs.
                list.add(new BinaryCrossover2x2StandardES(1.95996398, 1, 1, 1, 1));
                list.add(new BinaryCrossoverTwoRiskES(1.95996398, 1, 1, 1, 1, 0.5));
                list.add(new BinaryCrossoverEventsSSES(1.95996398, 1, 1, 1, 1, 0.5));
                // retrospective              
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsRetrospectiveCategory"))) {
                // Retrospective independent groups: two entries.
                list.add(new BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose(1.95996398, 1, 1, 1, 1));
                list.add(new BinaryIndipendentGroupsRetrospective_Events_SampleSize(1.95996398, 1, 2, 1, 2));             
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "binaryDirectEffectSizesCategory"))) {
                // The three direct binary measures share one argument list, which
                // DirectESRateRatio further down repeats.
                list.add(new DirectESOddsRatio(1.95996398, 1d, 0.9d, 1.1d, 0.95d, 0));
                list.add(new DirectESRiskRatio(1.95996398,1d, 0.9d, 1.1d,0.95d, 0));
                list.add(new DirectESRiskDifference(1.95996398,1d,0.9d,1.1d,0.95d,0));
                // mean direct effect sizes
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "meanDirectEffectSizesCategory"))) {
                // Direct mean effect size: a single Cohen's d entry.
                list.add(new DirectESCohenD(1.95996398,1,1d,0.9,1.1, 0.95d,2,2));           
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "suvivalDataCategory"))) {
                // Survival data holds one hazard ratio entry. Its argument list is the
                // direct-measure list with one extra trailing 0.
                list.add(new HazardRatio_LL_UL_CI(1.95996398,1d,0.9d,1.1d,0.95d,0,0)); 
            // rates categories
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "ratesIndipendentgroups"))) {
                // Rates for independent groups: one entry.
                list.add(new RatesIndipendentGroups_Events_PersonsYear(1.95996398,1,1,1,1));
            } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "ratesDirectEffectSizesCategory"))) {
                // Same argument list as the direct binary measures.
                list.add(new DirectESRateRatio(1.95996398,1d,0.9,1.1,0.95,0)); 
            }        
        }
        // The Topic branch has already returned. String parents and any other type end here, and
        // true marks the key list as complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(Object key) {
        // A null key, such as a null array entry, gets no node.
        if (key == null) {
            return null;
        }
        if (key instanceof String) {
            // A String becomes a folder whose children come from a new factory keyed by that same
            // string, so each folder level repeats the lookup in createKeys. Children.create with
            // true computes those children asynchronously rather than on the caller's thread.
            return new GenericContainerNode((String) key, Children.create(new EffectSizeTreeChildFactory(key), true));
        } else if (key instanceof IEffectSizeValue) {
            // Effect-size objects become leaves with no children. The constructor used here puts
            // the object in the node's lookup, where the clipboard copy reads it.
            return new EffectSizeDefinitionNode((IEffectSizeValue) key, Children.LEAF);
        }
        // Keys of any other type get no node.
        return null;
    }
}
