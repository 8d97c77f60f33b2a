/*
 * Builds a three-level tree of single-group-summary effect-size templates. A Topic of the
 * one-group-summary type yields category strings. Each category string yields fresh effect-size
 * value instances, and those become leaf nodes. Recursion works by giving each string key its own
 * factory, with that string as the parent. A string that matches no known category gets no
 * children.
 */
package qualevan.effectsize.valuesdefinition;

import java.util.Arrays;
import java.util.List;

import qualevan.core.persistence.Topic;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_EventRate_SS;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_Events_NotEvents;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_Events_SampleSize;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_NotEvents_SampleSize;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_IncidenceRate_EventRate_PersonsYear;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_IncidenceRate_Events_PersonsYear;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Mean_SD_SampleSize;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class SingleGroupSummaryEffectSizeTreeChildFactory extends ChildFactory<Object> {

    /**
     * The parent this factory lists children for: null, a Topic, a category String, or any other
     * object, which yields nothing.
     */
    private final Object sonOf;

    public SingleGroupSummaryEffectSizeTreeChildFactory(Object sonOf) {
	this.sonOf = sonOf;
    }

    @Override
    protected boolean createKeys(List<Object> list) {
	// A null parent ends with an empty, finished list.
	if (sonOf == null) {
	    return true;
	}
	if (sonOf instanceof Topic) {
	    Topic t = (Topic) sonOf;
	    // Topics of any other type get no children, yet still report that creation is complete.
	    if (t.getTopictype().intValue() == Topic.oneGroupSummaryTopicType) {
		list.addAll(Arrays.asList(IEffectSizeValue.firstLevelSingleGroupSummaryCategories));
	    }
	    return true;
	}
	if (sonOf instanceof String) {
	    // Categories are matched against localized bundle messages, so the parent string must
	    // equal the message text exactly.
	    if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.meanCategory"))) {
		// Every template gets fixed constructor inputs with the same final argument, 1.95996398,
		// so a definition node has a usable instance to display.
		list.add(new OneGroupSummary_Mean_SD_SampleSize(1.0, 1.0, 2, 1.95996398));
	    } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.binaryCategory"))) {
		list.add(new OneGroupSummary_Binary_Events_SampleSize(1, 2, 1.95996398));
		list.add(new OneGroupSummary_Binary_NotEvents_SampleSize(1, 2, 1.95996398));
		list.add(new OneGroupSummary_Binary_Events_NotEvents(1, 1, 1.95996398));
		list.add(new OneGroupSummary_Binary_EventRate_SS(0.5, 2, 1.95996398));
	    } else if (((String) sonOf).equals(NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.incidenceRatesCategory"))) {
		list.add(new OneGroupSummary_IncidenceRate_Events_PersonsYear(1, 2, 1.95996398));
		list.add(new OneGroupSummary_IncidenceRate_EventRate_PersonsYear(0.5, 2, 1.95996398));
	    }
	}
	return true;
    }

    @Override
    protected Node createNodeForKey(Object key) {
	if (key == null) {
	    return null;
	}
	if (key instanceof String) {
	    // A category key builds a container whose children come from a new factory with that
	    // string as parent; true asks NetBeans to create them asynchronously.
	    return new GenericContainerNode((String) key, Children.create(new SingleGroupSummaryEffectSizeTreeChildFactory(key), true));
	}
	if (key instanceof IEffectSizeValue) {
	    // Effect-size values are leaves, so the recursion stops here.
	    return new EffectSizeDefinitionNode((IEffectSizeValue) key, Children.LEAF);
	}
	// Keys of any other type produce no node.
	return null;
    }
}
