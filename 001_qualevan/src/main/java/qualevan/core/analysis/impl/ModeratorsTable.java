/*
 * Gathers the moderator values that apply to one outcome branch and keeps them in three maps.
 * Categorical values and numerical values are keyed by moderator id, and recoded values are keyed
 * by recode id. The building constructor climbs from the outcome branch through its timepoint,
 * comparison and subgroup branches to the study, and loads the values stored on each of those five
 * nodes. Callers read the maps through the getters or test one moderator with
 * checkModeratorNullValue. duplicate and copyFrom give copies of all three maps.
 */
package qualevan.core.analysis.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qualevan.application.tools.SpeedyCopy;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcomebranch;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;

public class ModeratorsTable implements SpeedyCopy<ModeratorsTable> {

    public ModeratorsTable(Outcomebranch outcomebranch, IApplicationManager applicationEventWorker){
        super();
        //carico per tutti i livelli in gerarchia e leggo i moderatori
        //carico per outcomebranch
        //for each moderator, create a ModeratorRecodingMachine and store the result
        long outcomebranchId=outcomebranch.getId();
        // Each lookup needs the id found one level below, so these lines must keep this order from
        // timepoint branch up to study.
        long timepointbranchId=outcomebranch.getTimepointbranchId();
        long comparisonbranchId=applicationEventWorker.getIDataFunction().getTimepointbranch(timepointbranchId).getComparisonbranchId();
        long subgroupbranchId=applicationEventWorker.getIDataFunction().getComparisonbranch(comparisonbranchId).getSubgroupbranchId();
        long studyId=applicationEventWorker.getIDataFunction().getSubgroupbranch(subgroupbranchId).getStudyId();
        // Nodes load from outcome branch up to study, and a later put replaces an earlier one, so
        // a moderator valued on several nodes keeps the highest node's value: 2.0 on the outcome
        // branch and 5.0 on the study leaves 5.0.
        loadModeratorValues(outcomebranchId, applicationEventWorker);
        loadModeratorValues(timepointbranchId, applicationEventWorker);
        loadModeratorValues(comparisonbranchId, applicationEventWorker);
        loadModeratorValues(subgroupbranchId, applicationEventWorker);
        loadModeratorValues(studyId, applicationEventWorker);

    }

    private void loadModeratorValues(long nodeId, IApplicationManager applicationEventWorker) {
        //leggo i moderatori associati
        List<Moderatorvalue>tmp=applicationEventWorker.getIDataFunction().getAllModeratorValuesOfNode(nodeId);
        for (Moderatorvalue mv:tmp){
            Moderator m=applicationEventWorker.getIDataFunction().getModerator(mv.getId().getModeratorId());
            // Continuous and integer both land in numericalModerators, keyed by moderator id; a
            // type matching none of the three is stored in neither map.
            if(m.getModeratortype().intValue()==Moderator.categoricalType){
                categoricalModerators.put(mv.getId().getModeratorId(), mv.getCategoricalvalue());
            }
            else if(m.getModeratortype().intValue()==Moderator.continuousType){
                this.numericalModerators.put(mv.getId().getModeratorId(), mv.getNumericalValue());
            }
            else if(m.getModeratortype().intValue()==Moderator.integerType){
                this.numericalModerators.put(mv.getId().getModeratorId(), mv.getNumericalValue());
            }
            //eual recodes with their values
            for (Moderatorrecode mr:applicationEventWorker.getIDataFunction().getAllModeratorrecodeOfModerator(m)){
                // Each recode of the moderator is rebuilt from its stored machine and applied to
                // this value, even for a type stored in neither map; results are keyed by recode
                // id.
                ModeratorRecodeMachine mrm=ModeratorRecodeMachine.toModeratorRecodingMachine(mr.getModeratorrecodingmachine());
                this.recodedModerators.put(mr.getId(), mrm.recode(mv));
            }
        }
    }

    protected Map<Integer, String> categoricalModerators=new HashMap<>();
    protected Map<Integer, Double> numericalModerators=new HashMap<>();

    /**
     * @return the numericalModerators
     */
    public Map<Integer, Double> getNumericalModerators() {
        return numericalModerators;
    }

    /**
     * @param numericalModerators the numericalModerators to set
     */
    public void setNumericalModerators(Map<Integer, Double> numericalModerators) {
        // Stores the given map itself, not a copy, as the other setters do, so a later copyFrom
        // clears and refills that caller's map.
        this.numericalModerators = numericalModerators;
    }

    /**
     * @return the categorialModerators
     */
    public Map<Integer, String> getCategoricalModerators() {
        return categoricalModerators;
    }

    /**
     * @param categorialModerators the categorialModerators to set
     */
    public void setCategoricalModerators(Map<Integer, String> categorialModerators) {
        this.categoricalModerators = categorialModerators;
    }


    /**
     * Leaves all three maps empty; duplicate fills them on the new instance.
     */
    public ModeratorsTable(){
        super();
    }
    protected Map<Long, String> recodedModerators=new HashMap<>();

    /**
     * @return the recodedModerators
     */
    public Map<Long, String> getRecodedModerators() {
        return recodedModerators;
    }

    /**
     * @param recodedModerators the recodedModerators to set
     */
    public void setRecodedModeratorValues(Map<Long, String> recodedModerators) {
        this.recodedModerators = recodedModerators;
    }

    /**
     * check if the moderator has a null value
     * @param moderator
     * @return true iof there's no value
     */
    public boolean checkModeratorNullValue(Moderator moderator){
        // True when the map for the moderator's type has no entry or a null entry; every
        // non-categorical type is looked up in numericalModerators.
        if(moderator.getModeratortype().intValue()==Moderator.categoricalType){
            if(this.getCategoricalModerators().get(moderator.getId())!=null){
                return false;
            }
        }
        else{//continuous and integer are the same
            if(this.getNumericalModerators().get(moderator.getId())!=null){
                return false;
            }
        }
        return true;
    }

    @Override
    public ModeratorsTable duplicate() {
        // Entries go into the new table's own maps, and String and Double values are immutable, so
        // later edits to either table leave the other unchanged.
        ModeratorsTable tmp=new ModeratorsTable();
        for(Integer moderatorId:this.categoricalModerators.keySet()){
                tmp.categoricalModerators.put(moderatorId, this.categoricalModerators.get(moderatorId));
        }
        for(Integer moderatorId:this.numericalModerators.keySet()){
                tmp.numericalModerators.put(moderatorId, this.numericalModerators.get(moderatorId));
        }
        for(Long recodeId:this.recodedModerators.keySet()){
                tmp.recodedModerators.put(recodeId, this.recodedModerators.get(recodeId));
        }
        return tmp;
    }

    @Override
    public void copyFrom(ModeratorsTable obj) {
        // Clearing first drops entries absent from obj while keeping the same map objects.
        this.recodedModerators.clear();
        this.categoricalModerators.clear();
        this.numericalModerators.clear();
        for(Integer moderatorId:obj.categoricalModerators.keySet()){
            categoricalModerators.put(moderatorId, obj.categoricalModerators.get(moderatorId));
        }
        for(Integer moderatorId:obj.numericalModerators.keySet()){
            numericalModerators.put(moderatorId, obj.getNumericalModerators().get(moderatorId));
        }
        for(Long recodeId:obj.recodedModerators.keySet()){
            recodedModerators.put(recodeId, obj.recodedModerators.get(recodeId));
        }
    }
}
