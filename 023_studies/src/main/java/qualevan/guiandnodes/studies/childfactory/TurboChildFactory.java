/*
 * Builds every level of the study tree below one root object, which may be a study, subgroup
 * branch, comparison branch or timepoint branch. giveMeAllKeys gathers the root's moderator values
 * and child branches, and unless extendedVersion is set it replaces a lone child branch with that
 * branch's own keys, recursing downward. giveMeNodeForAKey wraps each key in a node whose children
 * come from a new TurboChildFactory, or from an OutcomebranchChildFactory for outcome branches.
 * While collecting keys it records each object walked through in the study, subgroupbranch,
 * comparisonbranch and timepointbranch fields. propertyChange reads those fields to decide which
 * application events refresh it.
 */
package qualevan.guiandnodes.studies.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import metaanalyisis.guiandnodes.moderators.ModeratorValueNode;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonbranchCreatedEvent;
import qualevan.core.functionsapi.events.ComparisonbranchDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonbranchEvents;
import qualevan.core.functionsapi.events.ModeratorEvents;
import qualevan.core.functionsapi.events.ModeratorValueMovedEvent;
import qualevan.core.functionsapi.events.OutcomebranchCreatedEvent;
import qualevan.core.functionsapi.events.OutcomebranchDeletedEvent;
import qualevan.core.functionsapi.events.OutcomebranchEvents;
import qualevan.core.functionsapi.events.SubgroupCreatedEvent;
import qualevan.core.functionsapi.events.SubgroupDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupEvents;
import qualevan.core.functionsapi.events.SubgroupbranchCreatedEvent;
import qualevan.core.functionsapi.events.SubgroupbranchDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupbranchEvents;
import qualevan.core.functionsapi.events.TimepointbranchCreatedEvent;
import qualevan.core.functionsapi.events.TimepointbranchDeletedEvent;
import qualevan.core.functionsapi.events.TimepointbranchEvents;
import qualevan.core.functionsapi.events.TimepointbranchesUpdatedEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.ICreateEvent;
import qualevan.events.models.IDeleteEvent;
import qualevan.guiandnodes.studies.ComparisonbranchNode;
import qualevan.guiandnodes.studies.OutcomebranchNode;
import qualevan.guiandnodes.studies.SubgroupbranchNode;
import qualevan.guiandnodes.studies.TimepointbranchNode;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * The TurboChildFactory creates all levels of the study tree below a study
 * through recursion. Unless it is an extendedVersion, single default branches
 * are skipped and their children shown directly.
 */
public class TurboChildFactory extends ChildFactory.Detachable<Object> implements PropertyChangeListener {

    private final IApplicationManager applicationEventWorker;
    /**
     * The root object whose children this factory lists; it is never replaced.
     */
    private final Object obj;
    /**
     * Passed unchanged to every child TurboChildFactory, so a whole subtree either collapses lone
     * branches or shows every level.
     */
    private boolean extendedVersion = false;
    /**
     * These four fields are set only as a side effect of giveMeAllKeys, so they stay null until
     * the first createKeys call, and propertyChange ignores all events before then. When lone
     * branches are collapsed, more than one is set; for example, a study whose single subgroup
     * branch has subgroup id -1 sets both study and that subgroup branch.
     */
    Study study = null;
    Subgroupbranch subgroupbranch = null;
    Timepointbranch timepointbranch = null;
    Comparisonbranch comparisonbranch = null;

    /**
     * Defaults to the collapsing mode.
     */
    public TurboChildFactory(Object obj, IApplicationManager applicationEventRegister) {
        this(obj, false, applicationEventRegister);

    }

    public TurboChildFactory(Object obj, boolean extendedVersion, IApplicationManager applicationEventRegister) {
        this.obj = obj;
        this.applicationEventWorker = applicationEventRegister;
        // The weak wrapper keeps the manager from holding this factory alive after its node is
        // dropped.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
        this.extendedVersion = extendedVersion;
    }

    /**
     * Create keys of a Node List
     *
     * @param toPopulate Children Node Descriptor
     * @return true
     */
    @Override
    protected boolean createKeys(List<Object> toPopulate) {
        // Walks from the root through any collapsed levels and records the visited objects in the
        // fields read by propertyChange.
        List<Object> keys = giveMeAllKeys(obj);
        toPopulate.addAll(keys);
        return true;
    }

    /**
     * Creates the ChildNode
     *
     * @param key data object
     * @return ChildNode Node
     */
    @Override
    protected Node createNodeForKey(Object key) {
        return giveMeNodeForAKey(key);
    }

    /**
     * Refreshes the children depending on the node object:
     *
     * a) Study: Subgroupbranches and Moderatorvalues
     * b) Subgroupbranch: Comparisonbranches
     * c) Comparisonbranch: Timepointbranches
     * d) Timepointbranch: Outcomebranches
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // a
        if (pce.getPropertyName().equals("applicationEvent")) {
            // Moderator and subgroup events matter only once createKeys has recorded at least one
            // level.
            if (study != null || subgroupbranch != null || comparisonbranch != null || timepointbranch != null) {
                // A moved moderator value refreshes when the study id in its id matches the id of
                // any recorded level, as checked by showsModeratorValuesOf.
                if (pce.getNewValue() instanceof ModeratorValueMovedEvent
                        && showsModeratorValuesOf(((ModeratorValueMovedEvent) pce.getNewValue()).getModeratorValue().getId().getStudyId())) {
                    this.refresh(true);
                } else if (pce.getNewValue() instanceof ModeratorEvents) {
                    // Other moderator events refresh only when they are create or delete events,
                    // whichever node they belong to.
                    if (pce.getNewValue() instanceof IDeleteEvent) {
                        this.refresh(true);
                    } else if (pce.getNewValue() instanceof ICreateEvent) {
                        this.refresh(true);
                    }
                } else if (pce.getNewValue() instanceof SubgroupbranchEvents) {
                    long id = ((SubgroupbranchEvents) pce.getNewValue()).getSubgroupbranch().getStudyId();
                    // Creating or deleting a subgroup branch refreshes only a factory that
                    // recorded a study with that branch's study id.
                    if (study != null && id == study.getId() && (pce.getNewValue() instanceof SubgroupbranchCreatedEvent || pce.getNewValue() instanceof SubgroupbranchDeletedEvent)) {
                        this.refresh(true);
                    }
                } else if (pce.getNewValue() instanceof SubgroupEvents) {
                    // Creating or deleting a subgroup refreshes any factory that recorded a study,
                    // without checking which study.
                    if (study != null && (pce.getNewValue() instanceof SubgroupCreatedEvent || pce.getNewValue() instanceof SubgroupDeletedEvent)) {
                        this.refresh(true);
                    }
                }
            }

            // Because the fields accumulate while collapsing, a study factory that skipped its
            // only subgroup branch also reacts here to comparison branch changes under that
            // branch.
            if (subgroupbranch != null) {
                //b
                if (pce.getNewValue() instanceof ComparisonbranchEvents) {
                    if (pce.getNewValue() instanceof ComparisonbranchDeletedEvent || pce.getNewValue() instanceof ComparisonbranchCreatedEvent) {
                        if (((ComparisonbranchEvents) pce.getNewValue()).getComparisonbranch().getSubgroupbranchId() == subgroupbranch.getId()) {
                            this.refresh(true);
                        }
                    }
                }

            }

            //c
            if (comparisonbranch != null) {
                if (pce.getNewValue() instanceof TimepointbranchEvents) {
                    // Creating or deleting a timepoint branch under the recorded comparison branch
                    // can change the collapsing; going from one timepoint branch to two, for
                    // example, replaces the listed outcome keys with two timepoint nodes.
                    long compBtid = ((TimepointbranchEvents) pce.getNewValue()).getTimepointbranch().getComparisonbranchId();
                    if (compBtid == comparisonbranch.getId()) {
                        if (pce.getNewValue() instanceof TimepointbranchCreatedEvent || pce.getNewValue() instanceof TimepointbranchDeletedEvent) {
                            this.refresh(true);
                        }
                    }
                }
                if (pce.getNewValue() instanceof TimepointbranchesUpdatedEvent) {
                    // An update event is matched by the comparison branch id carried on the event
                    // itself rather than by a timepoint branch.
                    long compBtid = ((TimepointbranchesUpdatedEvent) pce.getNewValue()).getComparisonBranchId();
                    if (compBtid == comparisonbranch.getId()) {
                        this.refresh(true);
                    }
                }

            }
            //d
            if (timepointbranch != null) {
                if (pce.getNewValue() instanceof OutcomebranchEvents) {
                    if (pce.getNewValue() instanceof OutcomebranchEvents) {
                        OutcomebranchEvents be = (OutcomebranchEvents) pce.getNewValue();
                        long compBtid = be.getOutcomebranch().getTimepointbranchId();

                        // Only outcome branches of the recorded timepoint branch count, and only
                        // create and delete events refresh.
                        if (compBtid == timepointbranch.getId()) {
                            if (pce.getNewValue() instanceof OutcomebranchCreatedEvent) {
                                this.refresh(true);
                            }
                            if (pce.getNewValue() instanceof OutcomebranchDeletedEvent) {
                                this.refresh(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the id equals the id of any recorded level; fields still null are skipped,
     * so before createKeys it always returns false.
     */
    private boolean showsModeratorValuesOf(long nodeId) {
        return (study != null && study.getId() == nodeId)
                || (subgroupbranch != null && subgroupbranch.getId() == nodeId)
                || (comparisonbranch != null && comparisonbranch.getId() == nodeId)
                || (timepointbranch != null && timepointbranch.getId() == nodeId);
    }

    /**
     * Get all Node-Objects for a generate Node
     *
     * @param obj basis Node-Object
     * @return List with Node-Objects
     */
    private List<Object> giveMeAllKeys(Object obj) {
        // A fresh list per call lets each recursive call return its own keys to be appended by the
        // caller.
        List<Object> toPopulate = new ArrayList<>();
        if (obj instanceof Study) {
            study = (Study) obj;
            List<Subgroupbranch> tBranches = applicationEventWorker.getIDataFunction().getAllSubgroupbranchesOfStudy((Study) obj);
            List<Moderatorvalue> moderatorvalues = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfNode(((Study) obj).getId());
            // Moderator values come first, then either the branches or the keys of the collapsed
            // branch.
            toPopulate.addAll(moderatorvalues);

            // Collapsing needs all three conditions: non-extended mode, exactly one subgroup
            // branch, and that branch's subgroup id equal to -1. With two branches, or one branch
            // with another subgroup id, the branches are listed as nodes.
            if (!extendedVersion && tBranches.size() == 1 && tBranches.get(0).getSubgroupId().compareTo(-1) == 0) {
                toPopulate.addAll(giveMeAllKeys(tBranches.get(0)));
            } else {
                toPopulate.addAll(tBranches);
            }
            return toPopulate;
        } else if (obj instanceof Subgroupbranch) {
            subgroupbranch = (Subgroupbranch) obj;
            List<Comparisonbranch> tBranches = applicationEventWorker.getIDataFunction().getAllComparisonbranchesOfSubgroupbranch((Subgroupbranch) obj);
            List<Moderatorvalue> moderatorvalues = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfNode(((Subgroupbranch) obj).getId());
            toPopulate.addAll(moderatorvalues);

            // The same rule applies one level lower, testing the comparison id of the only
            // comparison branch against -1.
            if (!extendedVersion && tBranches.size() == 1 && tBranches.get(0).getComparisonId().compareTo(-1) == 0) {
                toPopulate.addAll(giveMeAllKeys(tBranches.get(0)));
            } else {
                toPopulate.addAll(tBranches);
            }
            return toPopulate;
        } else if (obj instanceof Comparisonbranch) {
            comparisonbranch = (Comparisonbranch) obj;
            List<Moderatorvalue> moderatorvalues = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfNode(((Comparisonbranch) obj).getId());
            toPopulate.addAll(moderatorvalues);
            List<Timepointbranch> tBranches = applicationEventWorker.getIDataFunction().getAllTimepointbranchesOfComparisonbranch((Comparisonbranch) obj);
            // Unlike the levels above, a single timepoint branch is collapsed without any id test.
            if (!extendedVersion && tBranches.size() == 1) {
                toPopulate.addAll(giveMeAllKeys(tBranches.get(0)));
            } else {
                toPopulate.addAll(tBranches);
            }
            return toPopulate;
        } else if (obj instanceof Timepointbranch) {
            // Timepoint branches are the last level handled here; their outcome branches are
            // always listed and never collapsed.
            List<Moderatorvalue> moderatorvalues = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfNode(((Timepointbranch) obj).getId());
            toPopulate.addAll(moderatorvalues);
            timepointbranch = (Timepointbranch) obj;
            List<Outcomebranch> outcomes = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfTimepointbranch((Timepointbranch) obj);
            toPopulate.addAll(outcomes);
            return toPopulate;
        }

        // Any other root type gives an empty key list.
        return toPopulate;
    }

    /**
     * Get Node for a Node - > TurboChildFactory
     *
     * @param obj basis Node-Object
     * @return Node
     */
    private Node giveMeNodeForAKey(Object obj) {
        if (obj instanceof Subgroupbranch) {
            // Each branch node gets its own factory for its children, created asynchronously, with
            // the same extendedVersion.
            return new SubgroupbranchNode((Subgroupbranch) obj, applicationEventWorker, Children.create(new TurboChildFactory((Subgroupbranch) obj, extendedVersion, applicationEventWorker), true));
        } else if (obj instanceof Comparisonbranch) {
            return new ComparisonbranchNode((Comparisonbranch) obj, applicationEventWorker, Children.create(new TurboChildFactory((Comparisonbranch) obj, extendedVersion, applicationEventWorker), true));
        } else if (obj instanceof Timepointbranch) {
            return new TimepointbranchNode((Timepointbranch) obj, applicationEventWorker, Children.create(new TurboChildFactory((Timepointbranch) obj, extendedVersion, applicationEventWorker), true));
        } else if (obj instanceof Outcomebranch) {
            // Outcome branches switch to OutcomebranchChildFactory, which lists effect size and
            // moderator values instead of further branches.
            return new OutcomebranchNode((Outcomebranch) obj, applicationEventWorker, Children.create(new OutcomebranchChildFactory(applicationEventWorker, (Outcomebranch) obj), true));
        } else if (obj instanceof Moderatorvalue) {
            // Moderator values become leaves; the moderator is looked up by the moderator part of
            // the value's id.
            return new ModeratorValueNode((Moderatorvalue) obj, this.applicationEventWorker.getIDataFunction().getModerator(((Moderatorvalue) obj).getId().getModeratorId()), applicationEventWorker, Children.LEAF);
        }

        // Keys of any other type still get a node, an empty leaf, so this method never returns
        // null.
        return new AbstractNode(Children.LEAF);
    }
}
