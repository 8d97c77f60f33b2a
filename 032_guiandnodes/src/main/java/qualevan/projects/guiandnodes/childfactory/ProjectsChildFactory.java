/*
 * Lists everything under one topic node. The topic's preanalyses come first, in the order the data
 * function returns them, then its projects sorted by ProjectNameComparator. Unlike the two child
 * factories it creates, it keeps no list of its own and queries the data function on every
 * createKeys, so a refresh is enough to pick up changes. Each key becomes a PreanalysisNode or
 * ProjectNode whose children come from a new event-driven child factory. It refreshes on create or
 * delete events for moderators or projects.
 */
package qualevan.projects.guiandnodes.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.ProjectNameComparator;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorEvents;
import qualevan.core.functionsapi.events.ProjectEvents;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Project;
import qualevan.core.persistence.Topic;
import qualevan.events.models.ICreateEvent;
import qualevan.events.models.IDeleteEvent;
import qualevan.projects.guiandnodes.PreanalysisNode;
import qualevan.projects.guiandnodes.ProjectNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class ProjectsChildFactory extends ChildFactory.Detachable<Object> implements PropertyChangeListener {

    private final IApplicationManager applicationEventWorker;
    private final Topic topic;

    public ProjectsChildFactory(Topic topic, IApplicationManager applicationEventRegister) {
        this.topic = topic;
        applicationEventWorker = applicationEventRegister;
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Object> list) {
        // aggiungo i preanalisi
        list.addAll(applicationEventWorker.getIDataFunction().getAllPreanalysisOfTopic(topic.getId()));
        // e poi i progetti
        List<Project> allProjectsOfTopic = applicationEventWorker.getIDataFunction().getAllProjectsOfTopic(topic.getId());
        // Sorts the list returned by the data function in place before adding it after the
        // preanalyses.
        Collections.sort(allProjectsOfTopic, new ProjectNameComparator());
        list.addAll(allProjectsOfTopic);
        return true;
    }

    @Override
    protected Node createNodeForKey(Object o) {
        if (o instanceof Preanalysis) {

            // The true flag makes these children load asynchronously, so the child factory's
            // createKeys runs off the calling thread.
            return new PreanalysisNode((Preanalysis) o, applicationEventWorker, Children.create(new PreanalysisChildFactory((Preanalysis) o, applicationEventWorker), true));
        }

        if (o instanceof Project) {
            return new ProjectNode((Project) o, applicationEventWorker, Children.create(new ProjectChildFactory((Project) o, applicationEventWorker), true));
        }

        // Keys of any other type get no node.
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            // Only creation or deletion triggers a refresh. An event that passes both checks
            // refreshes twice.
            if (pce.getNewValue() instanceof ModeratorEvents && (pce.getNewValue() instanceof IDeleteEvent || pce.getNewValue() instanceof ICreateEvent)) {
                refresh(true);
            }

            if (pce.getNewValue() instanceof ProjectEvents && (pce.getNewValue() instanceof ICreateEvent || pce.getNewValue() instanceof IDeleteEvent)) {
                refresh(true);
            }
        }
    }
}
