/*
 * Walks the data tree down from a study, subgroup branch, comparison branch, timepoint branch or
 * outcome branch, collecting the complete names of places where data is missing. An outcome branch
 * counts as missing when it has no effect-size value. Each higher level recurses into its children
 * and adds its own name when it has none. It also adds its own name when a child's walk throws
 * DatabaseTreeNullException, then continues with the remaining children. Every level has an id
 * overload that loads the entity and delegates to the object version.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.List;

import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.core.tools.DatabaseRowCompleteName;

public class DatabaseFunctions {

    /**
     * Returns the outcome branch's complete name when its effect-size value is null, otherwise
     * null, so callers must null-check; a branch with a value is not a missing location.
     */
    public static DatabaseRowCompleteName findOutcomebranchMissingLocations(Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        if (outcomebranch.getEffectsizevalue() == null) {
            return applicationEventWorker.getIDataFunction().getOutcomebranchCompleteName(outcomebranch);
        }
        return null;
    }

    /**
     * Loads the outcome branch by id and applies the same effect-size check.
     */
    public static DatabaseRowCompleteName findOutcomebranchMissingLocations(Long outcomebranchId, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        Outcomebranch outcomebranch = applicationEventWorker.getIDataFunction().getOutcomebranch(outcomebranchId);
        return findOutcomebranchMissingLocations(outcomebranch, applicationEventWorker);
    }

    public static List<DatabaseRowCompleteName> findTimepointbranchMissingLocations(Timepointbranch timepointbranch, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        List<DatabaseRowCompleteName> ret = new ArrayList<DatabaseRowCompleteName>();

        List<Outcomebranch> allOutcomebranchsOfTimepointbranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfTimepointbranch(timepointbranch);
        DatabaseRowCompleteName timepointbranchCompleteName = applicationEventWorker.getIDataFunction().getTimepointbranchCompleteName(timepointbranch);

        // A timepoint branch with no outcome branches counts as one missing location under its own
        // name.
        if (allOutcomebranchsOfTimepointbranch.isEmpty()) {
            ret.add(timepointbranchCompleteName);
        } else {
            // For outcome branches A (value set) and B (value null), the result holds only B's
            // name.
            for (Outcomebranch o : allOutcomebranchsOfTimepointbranch) {
                DatabaseRowCompleteName error = null;
                try {
                    error = findOutcomebranchMissingLocations(o, applicationEventWorker);
                } catch (DatabaseTreeNullException ex) {
                    ret.add(timepointbranchCompleteName);
                }
                if (error != null) {
                    ret.add(error);
                }
            }
        }
        return ret;
    }

    public static List<DatabaseRowCompleteName> findTimepointbranchMissingLocations(long timepointbranchId, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        Timepointbranch timepointbranch = applicationEventWorker.getIDataFunction().getTimepointbranch(timepointbranchId);
        return findTimepointbranchMissingLocations(timepointbranch, applicationEventWorker);
    }

    public static List<DatabaseRowCompleteName> findComparisonbranchMissingLocations(Comparisonbranch comparisonbranch, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        List<DatabaseRowCompleteName> ret = new ArrayList<DatabaseRowCompleteName>();

        List<Timepointbranch> allTB = applicationEventWorker.getIDataFunction().getAllTimepointbranchesOfComparisonbranch(comparisonbranch);
        // This name is fetched outside the try, so an exception from this lookup or the one above
        // ends the whole call.
        DatabaseRowCompleteName comparisonbranchCompleteName = applicationEventWorker.getIDataFunction().getComparisonbranchCompleteName(comparisonbranch);

        if (allTB.isEmpty()) {
            ret.add(comparisonbranchCompleteName);
        } else {
            for (Timepointbranch x : allTB) {
                List<DatabaseRowCompleteName> errors = null;
                try {
                    errors = findTimepointbranchMissingLocations(x, applicationEventWorker);
                } catch (DatabaseTreeNullException ex) {
                    ret.add(comparisonbranchCompleteName);
                }
                // Results keep child order, and the same name can appear several times when
                // several children fail.
                if (errors != null && !errors.isEmpty()) {
                    ret.addAll(errors);
                }
            }
        }
        return ret;
    }

    public static List<DatabaseRowCompleteName> findComparisonbranchMissingLocations(long comparisonbranchId, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        Comparisonbranch comparisonbranch = applicationEventWorker.getIDataFunction().getComparisonbranch(comparisonbranchId);
        return findComparisonbranchMissingLocations(comparisonbranch, applicationEventWorker);
    }

    public static List<DatabaseRowCompleteName> findSubgroupbranchMissingLocations(Subgroupbranch subgroupbranch, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        List<DatabaseRowCompleteName> ret = new ArrayList<DatabaseRowCompleteName>();

        List<Comparisonbranch> allCB = applicationEventWorker.getIDataFunction().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch);
        DatabaseRowCompleteName subgroupbranchCompleteName = applicationEventWorker.getIDataFunction().getSubgroupbranchCompleteName(subgroupbranch);

        // Same pattern one level up: no comparison branches yields the subgroup branch's own name.
        if (allCB.isEmpty()) {
            ret.add(subgroupbranchCompleteName);
        } else {
            for (Comparisonbranch x : allCB) {
                List<DatabaseRowCompleteName> errors = null;
                try {
                    errors = findComparisonbranchMissingLocations(x, applicationEventWorker);
                } catch (DatabaseTreeNullException ex) {
                    ret.add(subgroupbranchCompleteName);
                }
                if (errors != null && !errors.isEmpty()) {
                    ret.addAll(errors);
                }
            }
        }
        return ret;
    }

    public static List<DatabaseRowCompleteName> findSubgroupbranchMissingLocations(long subgroupbranchId, IApplicationManager applicationEventWorker) throws DatabaseTreeNullException {
        Subgroupbranch subgroupbranch = applicationEventWorker.getIDataFunction().getSubgroupbranch(subgroupbranchId);
        return findSubgroupbranchMissingLocations(subgroupbranch, applicationEventWorker);
    }

    /**
     * Top level. It declares no checked exception because every DatabaseTreeNullException from the
     * subgroup walks is caught inside the loop.
     */
    public static List<DatabaseRowCompleteName> findStudyMissingLocations(Study study, IApplicationManager applicationEventWorker) {
        List<DatabaseRowCompleteName> ret = new ArrayList<DatabaseRowCompleteName>();

        List<Subgroupbranch> allSB = applicationEventWorker.getIDataFunction().getAllSubgroupbranchesOfStudy(study.getId());
        // The study's entry is built from its name alone rather than looked up. It stands for the
        // study when it has no subgroup branches or when a subgroup walk fails.
        DatabaseRowCompleteName subgroupbranchCompleteName = new DatabaseRowCompleteName(study.getName());

        if (allSB.isEmpty()) {
            ret.add(subgroupbranchCompleteName);
        } else {
            for (Subgroupbranch x : allSB) {
                List<DatabaseRowCompleteName> errors = null;
                try {
                    errors = findSubgroupbranchMissingLocations(x, applicationEventWorker);
                } catch (DatabaseTreeNullException ex) {
                    ret.add(subgroupbranchCompleteName);
                }
                if (errors != null && !errors.isEmpty()) {
                    ret.addAll(errors);
                }
            }
        }
        return ret;
    }

    /**
     * The loaded study must not be null, since its id and name are read directly.
     */
    public static List<DatabaseRowCompleteName> findStudyMissingLocations(long studyId, IApplicationManager applicationEventWorker) {
        Study s = applicationEventWorker.getIDataFunction().getStudy(studyId);
        return findStudyMissingLocations(s, applicationEventWorker);
    }
}
