/*
 * Runs five publication-bias tests on one set of study rows: fail-safe N, Egger, Begg, and trim
 * and fill under a fixed and a random model. Both constructors first set the number formatter and
 * the analysis filter, then call run. run gives each test its own list of duplicated rows and
 * keeps each result for its getter. An AnalysisException from any test ends construction, so a
 * constructed instance holds all five results.
 */
package qualevan.core.analysis.impl;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.analysis.beggspublicationbias.BeggsAnalysis;
import qualevan.core.analysis.eggerpublicationpias.EggerAnalysis;
import qualevan.core.analysis.failsafenpublicationbias.FailSafeNAnalysis;
import qualevan.core.analysis.trimandfillpublicationbias.TrimAndFillFixedAnalysis;
import qualevan.core.analysis.trimandfillpublicationbias.TrimAndFillRandomAnalysis;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public class PublicationBiasAnalysis extends AAnalysis{

    private TrimAndFillFixedAnalysis trimAndFillFixedAnalysis = null;
    private TrimAndFillRandomAnalysis trimAndFillRandomAnalysis = null;
    private AnalysisFilter filter;
    private BeggsAnalysis beggsAnalysis;
    private FailSafeNAnalysis failSafeNAnalysis;
    private EggerAnalysis eggerAnalysis;
    private MyNumberFormatter myNumberFormatter;

    /**
     * Project entry point: the name comes from the resource bundle, the rows and settings from the
     * AAnalysis project constructor, and the trim-and-fill search setting from the project's saved
     * filter.
     */
    public PublicationBiasAnalysis(Project project, IApplicationManager applicationEventWorker ) throws AnalysisException {
        super(NbBundle.getMessage(AAnalysis.class, "PublicationBias.name"), project, applicationEventWorker);
        myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
        filter = AnalysisFilter.readAnalysisFilter(project.getFilter());
        run();
    }

    /**
     * Entry point for callers that already hold the rows, effect size type and confidence
     * interval, with no project behind them.
     */
    public PublicationBiasAnalysis(String name, List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval, MyNumberFormatter myNumberFormatter) throws AnalysisException {
        super(name, rows,pressEffectSizeType,confidenceInterval);
        this.myNumberFormatter = myNumberFormatter;
        // No project here, so trim and fill takes a new filter's search setting.
        filter = new AnalysisFilter();
        run();
    }
    /**
     * filter and myNumberFormatter must be set before this runs, because the Egger, Begg and
     * trim-and-fill constructors read them. The tests run in the order shown, and a throw stops
     * the ones after it.
     */
    private void run() throws AnalysisException{
        // compute fail safe analysis
        ArrayList<AnalysisDataBean> failSafeRows = new ArrayList<AnalysisDataBean>();
        for (AnalysisDataBean tmp : getDatarows()) {
            failSafeRows.add(tmp.duplicate());
        }
        failSafeNAnalysis = new FailSafeNAnalysis(failSafeRows, pressEffectSizeType, getConfidenceInterval());

        // compute egger analysis
        ArrayList<AnalysisDataBean> eggerRows = new ArrayList<AnalysisDataBean>();
        for (AnalysisDataBean tmp : getDatarows()) {
            eggerRows.add(tmp.duplicate());
        }
        eggerAnalysis = new EggerAnalysis(eggerRows, pressEffectSizeType, getConfidenceInterval(),myNumberFormatter);

        // beggsAnalysis
        ArrayList<AnalysisDataBean> begsTmpRows = new ArrayList<AnalysisDataBean>();
        for (AnalysisDataBean tmp : getDatarows()) {
            begsTmpRows.add(tmp.duplicate());
        }
        beggsAnalysis = new BeggsAnalysis(begsTmpRows, pressEffectSizeType, getConfidenceInterval(), myNumberFormatter);

        // trimAndFill
        ArrayList<AnalysisDataBean> fixedRows = new ArrayList<AnalysisDataBean>();
        for (AnalysisDataBean tmp : getDatarows()) {
            fixedRows.add(tmp.duplicate());
        }
        // Both trim-and-fill runs read the same search setting from filter and the same rows,
        // effect size type and confidence interval. Only the class differs.
        trimAndFillFixedAnalysis = new TrimAndFillFixedAnalysis(fixedRows, pressEffectSizeType, getConfidenceInterval(), filter.getPublicationBiasSearch());

        // randomTrimAndFill
        ArrayList<AnalysisDataBean> randomRows = new ArrayList<AnalysisDataBean>();
        for (AnalysisDataBean tmp : getDatarows()) {
            randomRows.add(tmp.duplicate());
        }
        trimAndFillRandomAnalysis = new TrimAndFillRandomAnalysis(randomRows, pressEffectSizeType, getConfidenceInterval(), filter.getPublicationBiasSearch());
    }
    /**
     * @return the trimAndFillFixedAnalysis
     */
    public TrimAndFillFixedAnalysis getTrimAndFillFixedAnalysis() {
        return trimAndFillFixedAnalysis;
    }

    /**
     * @return the trimAndFillRandomAnalysis
     */
    public TrimAndFillRandomAnalysis getTrimAndFillRandomAnalysis() {
        return trimAndFillRandomAnalysis;
    }

    /**
     * @return the beggsAnalysis
     */
    public BeggsAnalysis getBeggsAnalysis() {
        return beggsAnalysis;
    }

    /**
     * @return the failSafeNAnalysis
     */
    public FailSafeNAnalysis getFailSafeNAnalysis() {
        return failSafeNAnalysis;
    }

    /**
     * @return the eggerAnalysis
     */
    public EggerAnalysis getEggerAnalysis() {
        return eggerAnalysis;
    }
}
