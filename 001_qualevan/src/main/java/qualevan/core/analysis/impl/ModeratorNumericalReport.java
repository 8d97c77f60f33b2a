package qualevan.core.analysis.impl;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.BigTitleFullSize;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.panels.CumulativeModeratorAnalysisPanel;
import qualevan.core.analysis.panels.NumericalRegressionPanel;
import qualevan.core.analysis.panels.TitleSapce;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Project;
import qualevan.graph.scatterplot.ScatterPlotGraphInput;
import qualevan.graph.scatterplot.ScatterPlotRow;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.FDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Generates the analysis {@link JPanel} for a numerical moderator: runs the
 * fixed and random analysis on the filtered rows, the weighted regression of
 * the effect sizes on the moderator values with its scatter plots, and the
 * cumulative moderator analysis.
 */
public class ModeratorNumericalReport implements IAnalysis {

    /**
     * The {@link JPanel} to store the components
     */
    protected JPanel gui = new JPanel();
    /**
     * If show fixed analysis
     */
    protected boolean fixedModel = true;
    /**
     * If show random analysis
     */
   protected boolean randomModel = true;
    private final Moderator moderator;
    private MyNumberFormatter myNumberFormatter;

    /**
     * Does all the calculation and generates the {@link JPanel}
     *
     * @param project the {@link qualevan.core.persistence.Project} to control informations
     * @param applicationEventWorker
     * @param moderator: the moderator to be used
     * @throws AnalysisException
     */
    public ModeratorNumericalReport(
            Project project,
            IApplicationManager applicationEventWorker,
            Moderator moderator)
            throws AnalysisException {

        myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
        AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(project.getFilter());
        FixedAndRandomAnalysis fixedAndRandom = new FixedAndRandomAnalysis(project, applicationEventWorker);
        this.moderator = moderator;

        // Runs before the analyses, so they work only on the rows the moderator filter keeps.
        fixedAndRandom.filterByModerator(moderator);

        // Run fixed effect analysis
        fixedAndRandom.runFixed();
        // run random effect analysis
        fixedAndRandom.runRandom();

        //Generates the panel
        gui.setLayout(new BoxLayout(gui, BoxLayout.Y_AXIS));
        gui.setBackground(StyleProvider.panelBackground);
        gui.add(new BigTitleFullSize(NbBundle.getMessage(ModeratorNumericalReport.class, "ModeratorNumericalReport.pagetitle"), ""));

        // One predictor, the moderator, besides the intercept, so the F test has 1 and n-2 degrees
        // of freedom; with 10 rows that is F(1, 8).
        int predittori = 1;

        //declares the variables
        //holds the rows
        List<AnalysisDataBean> rows = fixedAndRandom.getDatarows();

        //checks if minimum is achieved
        if (rows.size() < 3) {
            // With fewer than 3 rows the denominator degrees of freedom (rows - 1 - predittori)
            // would be 0 or less, which the F distribution below cannot take.
            throw new AnalysisException(
                    NbBundle.getMessage(ModeratorNumericalReport.class, "Error.pochiStudi", rows.size()));
        }

        //x and y for y=a+bx
        double[] es = new double[rows.size()];
        double[] dummy = new double[rows.size()];
        double[] modVal = new double[rows.size()];
        //for weights
        double[] wfix = new double[rows.size()];
        double[] wran = new double[rows.size()];
        //start loop for each row to extract info
        for (int i = 0; i < rows.size(); i++) {
            //fill x and y info to regress
            es[i] = rows.get(i).getCalculationEffectSize().getEffectSize();
            // A column of ones, so the regression fits a constant term alongside the moderator
            // slope.
            dummy[i] = 1;
            // The map value is unboxed into a double, so a row with no value for this moderator
            // fails here.
            modVal[i] = rows.get(i).getModeratorsTable().getNumericalModerators().get(moderator.getId());
            //gets the non-transformed weight
            wfix[i] = rows.get(i).getRawFixedWeight();
            wran[i] = rows.get(i).getRawRandomWeight();
        } //end rows loop             

        //check if fixed mode
        if (filter.isFixedMode()) {

            //rows array for the graph(it's is resettend for each analysis)
            List<ScatterPlotRow> righe = new ArrayList<>();

            for (AnalysisDataBean row : rows) {
                // The point weight is the plotted fixed weight, not the raw weight passed to the
                // regression.
                righe.add(new ScatterPlotRow(row.getName(), row.getCalculationEffectSize().getEffectSize(), row.getModeratorsTable().getNumericalModerators().get(moderator.getId()), row.getFixedWeight()));
            } //end loop for rows to fill the array
            //run the regression
            LinearRegression lr = new LinearRegression();
            // The regressor order is {dummy, modVal}, and coef is read in that same order below.
            lr.regress(es, new double[][]{dummy, modVal}, wfix);

            //gets the results
            double[] coef = lr.getCoefficients();
            // Stays 0 if the F probability cannot be computed, and the panel then shows that
            // value.
            double cumulativeProbability = 0d;

            //setup the generator for the fisher's F distribution
            FDistributionImpl dist = new FDistributionImpl(predittori, rows.size() - 1 - predittori);

            try {
                //one sided pvalue
                cumulativeProbability = 1 - dist.cumulativeProbability(lr.getFisherF());

            } catch (MathException ex) {
                // The failure is only logged; the report is still built with the default p-value.
                Exceptions.printStackTrace(ex);
            }

            NumericalRegressionPanel nrp = new NumericalRegressionPanel(coef[1], coef[0], cumulativeProbability, rows.size(), myNumberFormatter);

            //scatter plot Data
            ScatterPlotGraphInput graphInput = new ScatterPlotGraphInput(
                    "Scatter Plot",
                    moderator.getName(),
                    righe,
                    coef[1],
                    coef[0]);

            gui.add(new TitleSapce(
                            NbBundle.getMessage(ModeratorNumericalReport.class, "RegressionAnalisys.fixed.name"),
                            graphInput));

            gui.add(nrp);

        }//end if fixed

        //check if random mode
        if (filter.isRandomMode()) {

            //rows array for the graph(it's is resettend for each analysis)
            List<ScatterPlotRow> righe = new ArrayList<>();

            for (AnalysisDataBean row : rows) {
                righe.add(new ScatterPlotRow(
                        row.getName(),
                        row.getCalculationEffectSize().getEffectSize(),
                        row.getModeratorsTable().getNumericalModerators().get(moderator.getId()),
                        row.getRandomWeight()));
            } //end loop for rows to fill the array
            //run the regression
            LinearRegression lr = new LinearRegression();
            // Same regression as the fixed block but weighted by the raw random-effect weights.
            lr.regress(es, new double[][]{dummy, modVal}, wran);

            //gets the results
            double[] coef = lr.getCoefficients();
            double cumulativeProbability = 0d;

            //setup the generator for the fisher's F distribution
            FDistributionImpl dist = new FDistributionImpl(predittori, rows.size() - 1 - predittori);

            try {
                //one sided pvalue
                cumulativeProbability = 1 - dist.cumulativeProbability(lr.getFisherF());

            } catch (MathException ex) {
                Exceptions.printStackTrace(ex);
            }

            NumericalRegressionPanel nrp = new NumericalRegressionPanel(coef[1], coef[0],
                    cumulativeProbability, rows.size(), applicationEventWorker.getMyNumberFormatter());

            //scatter plot Data
            ScatterPlotGraphInput graphInput = new ScatterPlotGraphInput(
                    "Scatter Plot",
                    moderator.getName(),
                    righe,
                    coef[1],
                    coef[0]);

            gui.add(new TitleSapce(
                            NbBundle.getMessage(ModeratorNumericalReport.class, "RegressionAnalisys.random.name"),
                            graphInput));

            gui.add(nrp);
        }

        // Added whatever the fixed or random mode, after the regression sections.
        gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "CumulativeAnalysis.name")));
        gui.add(new CumulativeModeratorAnalysisPanel(moderator, rows, filter, myNumberFormatter));
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        // Always returns the panel built in the constructor; panelTitle has no effect.
        return gui;
    }

    @Override
    public String getName() {
        return moderator.getName();
    }
}
