/*
 * Shows one effect-size result as six read-only label and text field rows: effect size, lower
 * limit, upper limit, p-value, variance and standard error. The constructor builds the components
 * through initComponents, then replaces the label texts and label tooltips with strings from the
 * LabelsProvider bundle and stores the number formatter. showEffectSize fills every field from an
 * IEffectSizeResults, putting rounded text in the field and the formatInLang rendering in its
 * tooltip, or a not-calculated message when a value is null. clear blanks all six fields, and each
 * field's focus handler selects its text when the global auto-select setting is on.
 */
package qualevan.guiandnodes.effectsizes.editors;

import formattazione.numeri.MyNumberFormatter;

import qualevan.analysis.models.AnalysisFilter;
import qualevan.application.style.LabelsProvider;
import qualevan.application.style.StyleProvider;
import qualevan.application.tools.TuliTuliTools;
import qualevan.effectsizes.models.IEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * Six label and field pairs; showEffectSize and clear change only the six text fields, and the
 * labels are set once in the constructor.
 */
public class EffectSizeViewer extends javax.swing.JPanel {

	/**
	 * Used by showEffectSize for two renderings of each value: formatDouble with a fixed number of
	 * decimals for the field text, and formatInLang for the tooltip.
	 */
	private final MyNumberFormatter myNumberFormatter;

	
	/** Creates new form EffectSizeViewer */
	public EffectSizeViewer(final MyNumberFormatter myNumberFormatter) {
		// Must run first, because initComponents creates every label and field that the following
		// lines dereference; it also sets bundle texts that the lines below overwrite.
		initComponents();
		this.setBackground(StyleProvider.panelBackground);
		// The effect-size label reads its text and its tooltip from the same key, so both show the
		// same string; the other labels read text and tooltip from different keys.
		this.esLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.effectSize"));
		this.llLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.extended.lowerLimit"));
		this.ulLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.extended.upperLimit"));
		this.pvalueLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"));
		this.varianceLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.variance"));
		this.seLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.labels.standarderror"));
		// Label tooltips are set here once; showEffectSize and clear never touch the labels, so
		// these tooltips stay for the life of the panel.
		this.esLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.effectSize"));
		this.llLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.lowerLimit"));
		this.ulLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.upperLimit"));
		this.pvalueLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"));
		this.varianceLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.variance"));
		this.seLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.standarderror"));
		// Assigned last because nothing earlier in the constructor formats numbers; showEffectSize
		// is the only reader.
		this.myNumberFormatter = myNumberFormatter;
	}

	/**
	 * Resets both the text and the tooltip of each of the six value fields, so no value or message
	 * from an earlier result is left in the field or its hover text. Labels keep their constructor
	 * texts. showEffectSize also calls this when it is passed a null result.
	 */
	public void clear() {
		this.effectSizeField.setText("");
		this.lowerLimitField.setText("");
		this.upperLimitField.setText("");
		this.pValueField.setText("");
		this.varianceField.setText("");
		this.standardErrorField.setText("");

		this.effectSizeField.setToolTipText("");
		this.lowerLimitField.setToolTipText("");
		this.upperLimitField.setToolTipText("");
		this.pValueField.setToolTipText("");
		this.varianceField.setToolTipText("");
		this.standardErrorField.setToolTipText("");
	}

	/**
	 *
	 * @param es the results to show; null clears the fields
	 * @param pressEffectSize used to look up the calculation type
	 * named in the tooltips of a missing variance or standard error
	 */
	public void showEffectSize(IEffectSizeResults es,
			String pressEffectSize) {



		// Runs before the null check, so the lookup happens on every call, including calls with a
		// null result. Its string is used only in the last two branches, where it is appended to
		// the tooltip of a missing variance or standard error.
		final String findCalculationEffectSizeType =  AnalysisFilter.findCalculationEffectSizeType(pressEffectSize);

		// A null result clears every field rather than leaving old values visible.
		if (es == null) {
			clear();
		} else {
			// Each of the six values follows the same pattern. When non-null, the field shows it
			// rounded by formatDouble, here to 2 decimals, and the tooltip holds the formatInLang
			// rendering. When null, both the text and the tooltip become not-calculated messages
			// from this class's bundle. The getter is called once for the test and again for each
			// format call.
			if (es.getEffectSize()!=null) {
				effectSizeField.setText(myNumberFormatter.formatDouble(es.getEffectSize(),2));
				effectSizeField.setToolTipText(myNumberFormatter.formatInLang(es.getEffectSize()));
			} else {
				// Missing effect size: the generic not-calculated text and tooltip, with no
				// calculation type added.
				effectSizeField.setText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculated"));
				effectSizeField.setToolTipText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculatedTooltype"));
			}

			// Lower limit: same pattern, 2 decimals in the field.
			if (es.getLowerLimit()!=null) {
				lowerLimitField.setText(myNumberFormatter.formatDouble(es.getLowerLimit(),2));
				lowerLimitField.setToolTipText(myNumberFormatter.formatInLang(es.getLowerLimit()));
			} else {
				lowerLimitField.setText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculated"));
				lowerLimitField.setToolTipText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculatedTooltype"));
			}

			// Upper limit: same pattern, 2 decimals in the field.
			if (es.getUpperLimit()!=null) {
				upperLimitField.setText(myNumberFormatter.formatDouble(es.getUpperLimit(),2));
				upperLimitField.setToolTipText(myNumberFormatter.formatInLang(es.getUpperLimit()));
			} else {
				upperLimitField.setText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculated"));
				upperLimitField.setToolTipText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculatedTooltype"));
			}

			// The p-value is the only value formatted to 3 decimals; the other five use 2.
			if (es.getPValue()!=null) {
				pValueField.setText(myNumberFormatter.formatDouble(es.getPValue(),3));
				pValueField.setToolTipText(myNumberFormatter.formatInLang(es.getPValue()));
			} else {
				// A missing p-value uses the same generic text and tooltip as the effect size and
				// the limits.
				pValueField.setText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculated"));
				pValueField.setToolTipText(
						NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculatedTooltype"));
			}

			// Variance is shown to 2 decimals when present.
			if (es.getVariance()!=null) {
				varianceField.setText(myNumberFormatter.formatDouble(es.getVariance(),2));
				varianceField.setToolTipText(myNumberFormatter.formatInLang(es.getVariance()));
			} else {
				varianceField.setText(NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculated"));
				// Unlike the first four fields, the tooltip for a missing variance is the
				// vaiavedere message joined directly, with no separator, to the calculation type
				// found from pressEffectSize.
				varianceField.setToolTipText(NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.vaiavedere")+findCalculationEffectSizeType);
			}

			// Standard error: 2 decimals when present.
			if (es.getStandardError()!=null) {
				standardErrorField.setText(myNumberFormatter.formatDouble(es.getStandardError(),2));
				standardErrorField.setToolTipText(myNumberFormatter.formatInLang(es.getStandardError()));
			} else {
				standardErrorField.setText(NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.notCalculated"));
				// Same tooltip as a missing variance: the vaiavedere message followed by the
				// calculation type found from pressEffectSize.
				standardErrorField.setToolTipText(NbBundle.getMessage(EffectSizeViewer.class,"EffectSizeViewer.vaiavedere")+findCalculationEffectSizeType);
			}
		}
	}

	
	
	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Creates the six label and field pairs in display order. Texts set in this method come
		// from this class's bundle; the constructor later replaces the label texts, and
		// showEffectSize or clear replaces the field texts.
		esLabel = new javax.swing.JLabel();
		effectSizeField = new javax.swing.JTextField();
		llLabel = new javax.swing.JLabel();
		lowerLimitField = new javax.swing.JTextField();
		ulLabel = new javax.swing.JLabel();
		upperLimitField = new javax.swing.JTextField();
		pvalueLabel = new javax.swing.JLabel();
		pValueField = new javax.swing.JTextField();
		varianceLabel = new javax.swing.JLabel();
		varianceField = new javax.swing.JTextField();
		seLabel = new javax.swing.JLabel();
		standardErrorField = new javax.swing.JTextField();

		esLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.esLabel.text")); // NOI18N

		// Each field is read-only and right-aligned but can still take focus, so its focus
		// listener can select the text. Every field gets the same three settings and a focus
		// listener that calls its own handler.
		effectSizeField.setEditable(false);
		effectSizeField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		effectSizeField.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.effectSizeField.text")); // NOI18N
		effectSizeField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				effectSizeFieldFocusGained(evt);
			}
		});

		llLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.llLabel.text")); // NOI18N

		lowerLimitField.setEditable(false);
		lowerLimitField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		lowerLimitField.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.lowerLimitField.text")); // NOI18N
		lowerLimitField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				lowerLimitFieldFocusGained(evt);
			}
		});

		ulLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.ulLabel.text")); // NOI18N

		upperLimitField.setEditable(false);
		upperLimitField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		upperLimitField.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.upperLimitField.text")); // NOI18N
		upperLimitField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				upperLimitFieldFocusGained(evt);
			}
		});

		// The hard-coded text and the empty tooltip last only until the constructor sets this
		// label from the LabelsProvider bundle.
		pvalueLabel.setText("sig."); // NOI18N
		pvalueLabel.setToolTipText("");

		pValueField.setEditable(false);
		pValueField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		pValueField.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.pValueField.text")); // NOI18N
		// This is the only field given a tooltip here, and it lasts only until the first call to
		// showEffectSize or clear replaces it.
		pValueField.setToolTipText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.pValueField.toolTipText")); // NOI18N
		pValueField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				pValueFieldFocusGained(evt);
			}
		});

		varianceLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.varianceLabel.text")); // NOI18N

		varianceField.setEditable(false);
		varianceField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		varianceField.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.varianceField.text")); // NOI18N
		varianceField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				varianceFieldFocusGained(evt);
			}
		});

		seLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.seLabel.text")); // NOI18N

		standardErrorField.setEditable(false);
		standardErrorField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		standardErrorField.setText(org.openide.util.NbBundle.getMessage(EffectSizeViewer.class, "EffectSizeViewer.standardErrorField.text")); // NOI18N
		standardErrorField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				standardErrorFieldFocusGained(evt);
			}
		});

		// Horizontal layout: six rows stacked in one column, each a label fixed at 88 pixels, a
		// related gap and a field fixed at 68 pixels. The trailing container gap can grow to
		// Short.MAX_VALUE, so extra width goes to the right of the rows instead of stretching the
		// components.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(esLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(effectSizeField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(llLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(lowerLimitField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(ulLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(upperLimitField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(pvalueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(pValueField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(varianceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(varianceField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(seLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(standardErrorField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// Vertical layout: the same six rows top to bottom, each label aligned on the baseline of
		// its field, with related gaps between rows. The trailing gap takes up any extra height,
		// so the rows stay at the top of the panel.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(esLabel)
								.addComponent(effectSizeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(llLabel)
								.addComponent(lowerLimitField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(ulLabel)
								.addComponent(upperLimitField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(pvalueLabel)
								.addComponent(pValueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(varianceLabel)
								.addComponent(varianceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(seLabel)
								.addComponent(standardErrorField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Selects all the field's text on focus only when
	 * TuliTuliTools.isAutoSelectContentFieldEnabled returns true at that moment; otherwise focus
	 * leaves the selection unchanged. The setting is read on every focus event, so a change to it
	 * applies without rebuilding the panel.
	 */
	private void effectSizeFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_effectSizeFieldFocusGained
		if (TuliTuliTools.isAutoSelectContentFieldEnabled()) {
			effectSizeField.selectAll();
		}
	}//GEN-LAST:event_effectSizeFieldFocusGained

	/**
	 * Same rule as the effect-size handler, applied to the lower-limit field.
	 */
	private void lowerLimitFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_lowerLimitFieldFocusGained
		if (TuliTuliTools.isAutoSelectContentFieldEnabled()) {
			lowerLimitField.selectAll();
		}
	}//GEN-LAST:event_lowerLimitFieldFocusGained

	/**
	 * Same rule, applied to the upper-limit field.
	 */
	private void upperLimitFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_upperLimitFieldFocusGained
		if (TuliTuliTools.isAutoSelectContentFieldEnabled()) {
			upperLimitField.selectAll();
		}
	}//GEN-LAST:event_upperLimitFieldFocusGained

	/**
	 * Same rule, applied to the p-value field.
	 */
	private void pValueFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_pValueFieldFocusGained
		if (TuliTuliTools.isAutoSelectContentFieldEnabled()) {
			pValueField.selectAll();
		}
	}//GEN-LAST:event_pValueFieldFocusGained

	/**
	 * Same rule, applied to the variance field.
	 */
	private void varianceFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_varianceFieldFocusGained
		if (TuliTuliTools.isAutoSelectContentFieldEnabled()) {
			varianceField.selectAll();
		}
	}//GEN-LAST:event_varianceFieldFocusGained

	/**
	 * Same rule, applied to the standard-error field.
	 */
	private void standardErrorFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_standardErrorFieldFocusGained
		if (TuliTuliTools.isAutoSelectContentFieldEnabled()) {
			standardErrorField.selectAll();
		}
	}//GEN-LAST:event_standardErrorFieldFocusGained

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JTextField effectSizeField;
	/**
	 * The label fields are written only in initComponents and the constructor, and the
	 * constructor's texts are the ones that stay.
	 */
	private javax.swing.JLabel esLabel;
	private javax.swing.JLabel llLabel;
	/**
	 * The text fields are written by initComponents, showEffectSize and clear. Their focus
	 * handlers change the selection but never the text.
	 */
	private javax.swing.JTextField lowerLimitField;
	private javax.swing.JTextField pValueField;
	private javax.swing.JLabel pvalueLabel;
	private javax.swing.JLabel seLabel;
	private javax.swing.JTextField standardErrorField;
	private javax.swing.JLabel ulLabel;
	private javax.swing.JTextField upperLimitField;
	private javax.swing.JTextField varianceField;
	private javax.swing.JLabel varianceLabel;
	// End of variables declaration//GEN-END:variables
}
