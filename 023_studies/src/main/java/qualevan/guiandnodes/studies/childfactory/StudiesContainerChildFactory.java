/*
 * Lists the studies of one topic as child nodes, sorted by StudyNameComparator, and gives each
 * study node its own TurboChildFactory for the levels below it. The factory registers weakly with
 * the application manager and rebuilds its keys when a study of the same topic is created or
 * deleted.
 */
package qualevan.guiandnodes.studies.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.StudyNameComparator;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.StudyCreatedEvent;
import qualevan.core.functionsapi.events.StudyDeletedEvent;
import qualevan.core.functionsapi.events.StudyEvents;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.studies.StudyNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * Studies Children-Factory
 */
public class StudiesContainerChildFactory extends ChildFactory.Detachable<Study> implements PropertyChangeListener {

    /**
     * Serves the study lookups and is the event source; the same instance is passed to every study
     * node and its child factory.
     */
    private final IApplicationManager applicationEventWorker;
    private final Topic topic;

    public StudiesContainerChildFactory(IApplicationManager applicationEventRegister, Topic topic) {
        this.topic = topic;
        this.applicationEventWorker = applicationEventRegister;
        // The weak wrapper lets this factory be collected once its node is gone, even while the
        // manager still exists.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Study> toPopulate) {
        List<Study> localData = applicationEventWorker.getIDataFunction().getAllStudiesOfTopic(topic);
        // Sorts the list returned by the data function in place before copying it into the keys.
        Collections.sort(localData, new StudyNameComparator());
        toPopulate.addAll(localData);
        return true;
    }

    /**
     * Creates the study node and delegates its children to a
     * TurboChildFactory
     *
     * @param key data object
     * @return StudyNode
     */
    @Override
    protected Node createNodeForKey(Study key) {
        // Study children are created asynchronously, and passing false selects the collapsing
        // mode, in which single lone branches below the study are skipped.
        return new StudyNode(key, applicationEventWorker, Children.create(new TurboChildFactory(key, false, applicationEventWorker), true));
    }

    /**
     * Refreshes when a study of this topic is created or deleted
     *
     * @param pce Event
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof StudyEvents) {
            if (pce.getNewValue() instanceof StudyDeletedEvent || pce.getNewValue() instanceof StudyCreatedEvent) {
                StudyEvents tce = (StudyEvents) pce.getNewValue();
                // The topic id of the event's study must equal this topic's id; creating or
                // deleting studies of other topics does not rebuild this list.
                if (tce.getStudy().getTopicId() == topic.getId()) {
                    this.refresh(true);
                }
            }
        }
    }
}
