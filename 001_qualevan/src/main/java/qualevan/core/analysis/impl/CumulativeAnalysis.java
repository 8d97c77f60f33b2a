/*
 * Builds a cumulative meta-analysis. Both constructors store their inputs and call run() straight
 * away. run() sorts the studies with the supplied comparator and, for each growing prefix of the
 * sorted list, pools the prefix with FixedAndRandomAnalysis. The overall rows collect in fixedRows
 * and randomRows, one per step. getGuiReport later turns those two lists into a Swing panel, so it
 * only shows what run() already produced.
 */
package qualevan.core.analysis.impl;

import cip.integrator.CipWidget;
import cip.integrator.ForestPlotInputWrapper;

import forestplot.api.ScaleDataInputErrorException;

import formattazione.numeri.MyNumberFormatter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

import qualevan.analysis.models.AnalysisException;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.panels.TitleSapce;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public class CumulativeAnalysis extends AAnalysis {

	/**
	 * Decides the order in which studies enter the accumulation, so a different comparator gives
	 * different cumulative overalls.
	 */
	private final Comparator<AnalysisDataBean> comparator;

	private MyNumberFormatter myNumberFormatter;
	/**
	 * The name comes from the resource bundle and the formatter from the application manager. The
	 * whole analysis is computed here, so the object is complete once construction returns, unless
	 * an AnalysisException is thrown.
	 */
	public CumulativeAnalysis(Project project, IApplicationManager applicationEventWorker, Comparator<AnalysisDataBean> comparator) throws AnalysisException {
		super(NbBundle.getMessage(AAnalysis.class, "analysis.cumulative.name"), project, applicationEventWorker);
		this.myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
		this.comparator = comparator;
		run();
	}
	
	/**
	 * Project-free variant: the name, effect size type, interval and formatter are passed in
	 * directly.
	 */
	public CumulativeAnalysis(String name, List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval, Comparator<AnalysisDataBean> comparator, MyNumberFormatter myNumberFormatter) throws AnalysisException {
		super(name, rows, pressEffectSizeType, confidenceInterval);
		this.myNumberFormatter = myNumberFormatter;
		this.comparator = comparator;
		run();
	}

	private void run() throws AnalysisException{
		// df is the study count minus one, so an empty list gives -1 and is rejected with a
		// message reporting 0 studies.
		df = datarows.size() - 1;
		if (df < 0) {
			throw new AnalysisException(NbBundle.getMessage(FixedAndRandomAnalysis.class, "Error.pochiStudi", df + 1));
		}
		// Sorts the held list in place, so callers of getDatarows see the new order afterwards.
		Collections.sort(getDatarows(), comparator);
		ArrayList<AnalysisDataBean> righe = new ArrayList<AnalysisDataBean>();
		// Each pass adds one study and pools everything so far: studies A, B, C give the steps
		// {A}, {A,B}, {A,B,C}. The first step has one study, so runRandom reuses the fixed overall
		// object, and both lists hold that same instance at index 0.
		for (AnalysisDataBean row : getDatarows()) {
			righe.add(row);
			FixedAndRandomAnalysis fra = new FixedAndRandomAnalysis("", righe, pressEffectSizeType, getConfidenceInterval());
			fra.runFixed();
			fra.runRandom();
			/*
			 * Ogni overall cumulativo prende il nome e i moderatori dell'ultimo studio aggiunto
			 */
			fra.getFixedOverall().setName(row.getName());
			fra.getFixedOverall().setModeratorsTable(row.getModeratorsTable());
			fra.getRandomOverall().setName(row.getName());
			fra.getRandomOverall().setModeratorsTable(row.getModeratorsTable());
			// Both lists grow together, so index i in each is the step that added the i-th sorted
			// study.
			fixedRows.add(fra.getFixedOverall());
			randomRows.add(fra.getRandomOverall());
		}
	}

	/**
	 * One fixed-model overall per step, filled by run(); replacing it through the setter changes
	 * what getGuiReport shows.
	 */
	protected AnalysisDataBeanList fixedRows = new AnalysisDataBeanList();

	public AnalysisDataBeanList getFixedRows() {
		return fixedRows;
	}

	public void setFixedRows(AnalysisDataBeanList fixedRows) {
		this.fixedRows = fixedRows;
	}

	protected AnalysisDataBeanList randomRows = new AnalysisDataBeanList();

	public AnalysisDataBeanList getRandomRows() {
		return randomRows;
	}

	public void setRandomRows(AnalysisDataBeanList randomRows) {
		this.randomRows = randomRows;
	}
	
	/**
	 * For each selected model, stacks an optional title with a forest plot, then a table. If the
	 * plot input cannot be scaled, only the title is kept and the table is still added. With a
	 * moderator, the table comes from the moderator cumulative generator instead of the overalls
	 * one.
	 */
	public JPanel getGuiReport(boolean panelTitle, boolean fixedModel, boolean randomModel, double zeroLine, Moderator moderator){
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		panel.setBackground(StyleProvider.panelBackground);
		if (fixedModel){
			if (panelTitle){
				try {
					// true selects the fixed model here; the random block passes false.
					ForestPlotInputWrapper forestPlotInputWrapper = new ForestPlotInputWrapper(fixedRows, true, getPressEffectSizeType(), myNumberFormatter);
					panel.add(new TitleSapce(NbBundle.getMessage(CumulativeAnalysis.class, "analysis.cumulative.fixed.name")));
					panel.add(new CipWidget(forestPlotInputWrapper, true, myNumberFormatter));
				} catch (ScaleDataInputErrorException ex){
					panel.add(new TitleSapce(NbBundle.getMessage(CumulativeAnalysis.class, "analysis.cumulative.fixed.name")));
				}
			}
			JTable t = null;
			if (moderator == null){
				t = TablesGenerator.generateOverallsTable(fixedRows);
			} else {
				t = TablesGenerator.generateModeratorCumulativeTable(fixedRows, moderator);
			}
			JPanel tmp = new JPanel(new BorderLayout());
			// The header is added by hand because a JTable outside a scroll pane does not show its
			// header by itself.
			tmp.add(t.getTableHeader(), BorderLayout.NORTH);
			tmp.add(t, BorderLayout.CENTER);
			panel.add(tmp);
		}
		if (randomModel){
			if (panelTitle){
				try {
					ForestPlotInputWrapper forestPlotInputWrapper = new ForestPlotInputWrapper(randomRows, false, getPressEffectSizeType(), myNumberFormatter);
					panel.add(new TitleSapce(NbBundle.getMessage(CumulativeAnalysis.class, "analysis.cumulative.random.name")));
					panel.add(new CipWidget(forestPlotInputWrapper, true, myNumberFormatter));
				} catch (ScaleDataInputErrorException ex){
					panel.add(new TitleSapce(NbBundle.getMessage(CumulativeAnalysis.class, "analysis.cumulative.random.name")));
				}
			}
			JTable t = null;
			if (moderator == null){
				t = TablesGenerator.generateOverallsTable(randomRows);
			} else {
				t = TablesGenerator.generateModeratorCumulativeTable(randomRows, moderator);
			}
			JPanel tmp = new JPanel(new BorderLayout());
			tmp.add(t.getTableHeader(), BorderLayout.NORTH);
			tmp.add(t, BorderLayout.CENTER);
			panel.add(tmp);
		}
		return panel;
	}
	
	/**
	 * Same report with no moderator, so plain overalls tables are used.
	 */
	public JPanel getGuiReport(boolean panelTitle, boolean fixedModel, boolean randomModel, double zeroLine){
		return getGuiReport(panelTitle, fixedModel, randomModel, zeroLine, null);
	}
	
}
