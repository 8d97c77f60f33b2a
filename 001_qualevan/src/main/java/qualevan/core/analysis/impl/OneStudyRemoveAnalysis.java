/*
 * Runs a leave-one-out analysis over the data rows. For each row it reruns the fixed and random
 * analyses on all the other rows and stores both overall results, named after the row left out.
 * Both constructors compute everything at once, so fixedRows and randomRows are filled when
 * construction returns.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public class OneStudyRemoveAnalysis extends AAnalysis{

    public OneStudyRemoveAnalysis(Project project, IApplicationManager applicationEventWorker)  throws AnalysisException{
        super(NbBundle.getMessage(AAnalysis.class, "OneStudyRemoveAnalysis.name"), project, applicationEventWorker);
        run();
    }

    public OneStudyRemoveAnalysis(String name, List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval)  throws AnalysisException{
        super(name, rows, pressEffectSizeType, confidenceInterval);
        run();
    }

    /**
     * For n rows this runs n analyses of n-1 rows each. Every row equal to the left-out one is
     * skipped, and the rest are passed as copies made by duplicate.
     */
    private void run()  throws AnalysisException{

        //run fixed and random together
        //cross list
        for(AnalysisDataBean perno:getDatarows()){
            //sampling one excluding row
            //calculate
            //store
            ArrayList<AnalysisDataBean>righe=new ArrayList();
            for(AnalysisDataBean row:getDatarows()){
                if(!((Object) perno).equals(row)){
                    righe.add(row.duplicate());
                }
            }
            FixedAndRandomAnalysis fra=new FixedAndRandomAnalysis("", righe, this.pressEffectSizeType, this.getConfidenceInterval());
            fra.runFixed();
            fra.runRandom();
            // Both overalls carry the left-out row's name: for rows A, B and C, the first entries
            // are the pooled B and C results named A.
            fra.getFixedOverall().setName(perno.getName());
            fra.getRandomOverall().setName(perno.getName());
            this.fixedRows.add(fra.getFixedOverall().duplicate());
            this.randomRows.add(fra.getRandomOverall().duplicate());
        }
    }


    /**
     * One entry per data row, in data row order, matched by index with randomRows.
     */
    protected List<AnalysisDataBean>fixedRows=new ArrayList<AnalysisDataBean>();

    /**
     * @return the fixedRows
     */
    public List<AnalysisDataBean> getFixedRows() {
        return fixedRows;
    }

    /**
     * @param fixedRows the fixedRows to set
     */
    public void setFixedRows(List<AnalysisDataBean> fixedRows) {
        this.fixedRows = fixedRows;
    }

    protected List<AnalysisDataBean>randomRows=new ArrayList<AnalysisDataBean>();

    /**
     * @return the randomRows
     */
    public List<AnalysisDataBean> getRandomRows() {
        return randomRows;
    }

    /**
     * @param randomRows the randomRows to set
     */
    public void setRandomRows(List<AnalysisDataBean> randomRows) {
        this.randomRows = randomRows;
    }

}
