/*
 * Runs the shared part of a trim and fill analysis. It holds the observed studies, the mirrored
 * ("black") studies built from the trimmed ones, the studies removed by the last iteration, and
 * the overall before and after filling. The constructor only creates empty lists, stores the
 * search side and rejects too few studies. A subclass constructor must then fill those lists and
 * set overallBianco and overallNero before getReport runs. getReport turns that state into a Swing
 * panel with an optional funnel plot, a table of the overalls and a label giving the number of
 * trimmed studies.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.impl.AAnalysis;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.panels.TitleSapce;
import qualevan.graph.funnelplot.FunnelPlotGraphInput;
import qualevan.graph.funnelplot.FunnelPlotRow;

import org.openide.util.NbBundle;

/// rappresenta un'analisi di tipo "fixed" o "Random"
/// ne è la classe base
public abstract class ATrimAndFillAnalysis extends AAnalysis implements IAnalysis
{

    // studi senza gli studi cosiddetti "neri", cioè gli studi componenti
    // l'overall senza l'ultima iterazione di trim and fill
    protected List<AnalysisDataBean> whiteStudies;
    // studi generati dall'overall dell'ultima iterazione del trim and fill
    protected List<AnalysisDataBean> blackStudies;

    // studi rimossi
    protected List<AnalysisDataBean> removedStudies;

    // l'overall dell'analisi con gli studi osservati e quelli neri
    protected AnalysisDataBean overallNero;
    // l'overall dell'elaborazione iniziale
    protected AnalysisDataBean overallBianco;

    /**
     * @return the overall measure
     */
    public AnalysisDataBean getOverallNormale()
    {
        // Returns the overall of the observed studies, computed before any trimming (the field
        // overallBianco).
        return overallBianco;
    }

    /**
     * @return the overallNero
     */
    public AnalysisDataBean getOverallNero()
    {
        return overallNero;
    }

    // lista di overall
    protected List<AnalysisDataBean> overalls;

    // elementi rimossi
    protected int lzero = 0;

    /**
     * Compared against AnalysisFilter.leftSideSearch by the iterations; any other value is handled
     * as the right side.
     */
    protected int sideSearch = 0;

    public ATrimAndFillAnalysis(String name,
            List<AnalysisDataBean> rows,
            String pressEffectSizeType,
            double confidenceInterval,
            int sideSearch) throws AnalysisException
    {
        super(name, rows, pressEffectSizeType, confidenceInterval);
        // All four lists start empty here; subclasses later replace removedStudies with the list
        // chosen by the last iteration instead of filling this one.
        removedStudies = new ArrayList<AnalysisDataBean>();
        whiteStudies = new ArrayList<AnalysisDataBean>();
        blackStudies = new ArrayList<AnalysisDataBean>();
        overalls = new ArrayList<AnalysisDataBean>();
        this.sideSearch = sideSearch;
        // Runs after super(), so df is the value the parent derived from rows; below 2 the
        // analysis is refused, and the message is given df + 1.
        if (df < 2)
        {
            throw new AnalysisException(this.name + ": " + org.openide.util.NbBundle.getMessage(AAnalysis.class, "Error.pochiStudi", df + 1));
        }
    }

    @Override
    abstract public JPanel getGuiReport(boolean panelTitle);

    /**
     * @return the lzero
     */
    public int getLzero()
    {
        return lzero;
    }

    /**
     * @return the overalls
     */
    public List<AnalysisDataBean> getOveralls()
    {
        return overalls;
    }

    /**
     * @return the removedStudies
     */
    public List<AnalysisDataBean> getRemovedStudies()
    {
        return removedStudies;
    }

    /**
     * Always adds the overalls table and the trimmed-studies label; with panelTitle true it first
     * adds the funnel plot headed by pageTitle, and then overallBianco and overallNero must
     * already be non-null.
     */
    protected JPanel getReport(boolean panelTitle, String pageTitle)
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(StyleProvider.panelBackground);

        if (panelTitle == true)
        {
            // Plot rows go in a fixed order: observed studies, filled studies, observed overall,
            // filled overall, each tagged with a FunnelPlotRow type so the plot can draw them
            // differently.
            List<FunnelPlotRow> righe = new ArrayList<FunnelPlotRow>();
            for (AnalysisDataBean row : whiteStudies)
            {
                righe.add(new FunnelPlotRow(row.getName(),
                        row.getCalculationEffectSize().getEffectSize(),
                        row.getCalculationEffectSize().getStandardError(),
                        row.getCalculationEffectSize().getLowerLimit(),
                        row.getCalculationEffectSize().getUpperLimit(),
                        FunnelPlotRow.studyType));
            }

            for (AnalysisDataBean row : blackStudies)
            {
                righe.add(new FunnelPlotRow(row.getName(),
                        row.getCalculationEffectSize().getEffectSize(),
                        row.getCalculationEffectSize().getStandardError(),
                        row.getCalculationEffectSize().getLowerLimit(),
                        row.getCalculationEffectSize().getUpperLimit(),
                        FunnelPlotRow.studyBlackType));
            }
            righe.add(new FunnelPlotRow(overallBianco.getName(),
                    overallBianco.getCalculationEffectSize().getEffectSize(),
                    overallBianco.getCalculationEffectSize().getStandardError(),
                    overallBianco.getCalculationEffectSize().getLowerLimit(),
                    overallBianco.getCalculationEffectSize().getUpperLimit(),
                    FunnelPlotRow.overallType));
            righe.add(new FunnelPlotRow(overallNero.getName(),
                    overallNero.getCalculationEffectSize().getEffectSize(),
                    overallNero.getCalculationEffectSize().getStandardError(),
                    overallNero.getCalculationEffectSize().getLowerLimit(),
                    overallNero.getCalculationEffectSize().getUpperLimit(),
                    FunnelPlotRow.overallBlackType));

            FunnelPlotGraphInput funnelPlotGraphInput = new FunnelPlotGraphInput("Plot", righe);

            panel.add(new TitleSapce(pageTitle, funnelPlotGraphInput));
        }

        // tabella
        JTable t = TablesGenerator.generatePublicationBiasTable(overalls);
        // A JTable outside a scroll pane does not show its header by itself, so the header is
        // placed above it in a BorderLayout.
        JPanel tmp = new JPanel(new BorderLayout());
        tmp.add(t.getTableHeader(), BorderLayout.NORTH);
        tmp.add(t, BorderLayout.CENTER);
        panel.add(tmp);


        JLabel studiRimossi = new JLabel();
        // The count shown is lzero from the last iteration; the tooltip is HTML listing each black
        // study name on its own line, and with no black studies it is just "<html></html>".
        studiRimossi.setText(NbBundle.getMessage(ATrimAndFillAnalysis.class, "ATrimAndFillAnalysis.trimmedstudies.label", lzero));
        String tooltip = "<html>";
        for (AnalysisDataBean row : blackStudies)
        {
            tooltip += "  *" + row.getName() + "<br/>";
        }
        studiRimossi.setToolTipText(tooltip + "</html>");

        panel.add(studiRimossi);

        return panel;
    }

}
