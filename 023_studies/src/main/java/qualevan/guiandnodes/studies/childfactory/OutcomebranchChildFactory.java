/*
 * Builds the child nodes shown under one outcome branch: an effect size node when the branch has
 * an effect size value, followed by one leaf node per moderator value attached to the branch.
 * createKeys decides which keys exist, and createNodeForKey turns each key into a leaf node.
 * propertyChange calls refresh so the keys are rebuilt when the application manager fires a
 * matching "applicationEvent". The branch's study is resolved once in the constructor and is only
 * used to filter moderator value move events.
 */
package qualevan.guiandnodes.studies.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import metaanalyisis.guiandnodes.moderators.ModeratorValueNode;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.EffectSizeEvents;
import qualevan.core.functionsapi.events.ModeratorEvents;
import qualevan.core.functionsapi.events.ModeratorValueMovedEvent;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.effectsizes.models.ESVTools;
import qualevan.events.models.ICreateEvent;
import qualevan.events.models.IDeleteEvent;
import qualevan.guiandnodes.effectsizes.EffectsizebranchNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * Children of an outcomebranch node
 */
public class OutcomebranchChildFactory extends ChildFactory.Detachable<Object> implements PropertyChangeListener {

    /**
     * Serves the data lookups and is the event source this factory subscribes to; every node
     * created here is handed the same instance.
     */
    private final IApplicationManager applicationEventWorker;
    private final Outcomebranch outcomebranch;
    /**
     * Looked up once from the outcome branch id and never re-read, so event filtering relies on
     * the value found at construction.
     */
    private final Study study;

    public OutcomebranchChildFactory(IApplicationManager applicationEventRegister, Outcomebranch outcomebranch) {
        this.outcomebranch = outcomebranch;
        this.applicationEventWorker = applicationEventRegister;
        this.study = applicationEventWorker.getIDataFunction().getStudyOfOutcomebranch(outcomebranch.getId());
        // The listener is wrapped weakly, so the manager's listener list does not keep this
        // factory alive after its node is discarded.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    /**
     * Create keys of a Node List
     *
     * @param toPopulate Children Node Descriptor
     * @return true
     */
    @Override
    protected boolean createKeys(List<Object> toPopulate) {
        // "ES" is only a marker key: createNodeForKey treats any String key as the effect size and
        // reads the value from the branch, not from the key.
        if (outcomebranch.getEffectsizevalue() != null) {
            toPopulate.add("ES");
        }

        // Moderator values are added after the marker, so when both exist the effect size node is
        // listed first.
        List<Moderatorvalue> moderatorvalues = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfNode(outcomebranch.getId());
        toPopulate.addAll(moderatorvalues);
        // Returning true tells the ChildFactory that the key list is complete after this single
        // pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(Object key) {
        if (key instanceof String) {
            return new EffectsizebranchNode(outcomebranch, ESVTools.toESV(outcomebranch.getEffectsizevalue()), applicationEventWorker, Children.LEAF);
        } else if (key instanceof Moderatorvalue) {
            // The moderator is fetched by the moderator part of the value's composite id, so the
            // node receives the moderator the value belongs to.
            return new ModeratorValueNode((Moderatorvalue) key, this.applicationEventWorker.getIDataFunction().getModerator(((Moderatorvalue) key).getId().getModeratorId()), applicationEventWorker, Children.LEAF);
        } else {
            // Keys of any other type yield null, which the ChildFactory takes as no node for that
            // key.
            return null;
        }
    }

    /**
     * Refreshes the children on relevant application events
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only the "applicationEvent" property is examined; other property names are ignored.
        if (pce.getPropertyName().equals("applicationEvent")) {
            // A moved moderator value triggers a refresh only when the study id in its id equals
            // this branch's study id; for example, study 7 matches only a factory built for a
            // branch of study 7.
            if (pce.getNewValue() instanceof ModeratorValueMovedEvent
                    && ((ModeratorValueMovedEvent) pce.getNewValue()).getModeratorValue().getId().getStudyId() == study.getId()) {
                this.refresh(true);
            } else if (pce.getNewValue() instanceof ModeratorEvents) {
                // Any other moderator event refreshes without checking which branch it concerns.
                this.refresh(true);
            } else if (pce.getNewValue() instanceof EffectSizeEvents) {
                EffectSizeEvents ctbe = (EffectSizeEvents) pce.getNewValue();
                // Effect size changes refresh only for this branch and only for create or delete
                // events, so other effect size events leave the "ES" key as it is.
                if (ctbe.getOutcomebranch().getId() == outcomebranch.getId() && (pce.getNewValue() instanceof ICreateEvent || pce.getNewValue() instanceof IDeleteEvent)) {
                    this.refresh(true);
                }

            }
        }
    }
}
