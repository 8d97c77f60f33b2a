/*
 * Helpers for effect-size values. toString and toESV turn a value into JavaBeans XML text and
 * back. getPreferrredScale and getNullValue map the display name of an effect-size measure to the
 * forest-plot scale it is drawn on and to its no-effect value. Names are compared with localized
 * labels read from the resource bundle of IEffectSizeValue, so the caller must pass exactly the
 * label text that bundle holds. Any other text falls through to the linear scale and a null value
 * of 0.
 */
package qualevan.effectsizes.models;

import forestplot.api.IScale;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Utility class for IEffectSizeValue
 */
public class ESVTools {

    /**
     * These are integer codes for the two scales, separate from the bundle scale names that
     * getPreferrredScale returns.
     */
    public static int linearScale = 0;
    public static int logScale = 1;

    /**
     * Stringify an effect size value using XML serialization
     *
     * @param es
     * @return
     */
    public static String toString(IEffectSizeValue es) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // XMLEncoder writes the object's bean properties, so only state reachable through getters
        // and setters survives the round trip through toESV.
        XMLEncoder xmlEncoder = new XMLEncoder(baos);
        xmlEncoder.writeObject(es);
        // Closing the encoder writes the end of the XML document and flushes it into the buffer.
        // Reading the bytes before this would give an incomplete document.
        xmlEncoder.close();
        // The bytes are decoded as UTF-8, the same encoding toESV uses to turn the text back into
        // bytes.
        return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Converts a string to an effect size value based on serialization
     *
     * @param es
     * @return
     */
    public static IEffectSizeValue toESV(String es) {
        // Null or empty text returns null instead of reaching the decoder.
        if ((es != null) && (!es.equals(""))) {
            InputStream is = null;
            try {
                is = new ByteArrayInputStream(es.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                Exceptions.printStackTrace(ex);
            }
            XMLDecoder d = new XMLDecoder(is);
            // Only the first object in the document is read. If it is not an IEffectSizeValue, the
            // cast below throws ClassCastException.
            Object result = d.readObject();
            d.close();
            return (IEffectSizeValue) result;
        }
        return null;
    }

    /**
     * Return a preferred scale given an effect name
     * In case of doubt return Linear scale
     * @param esValueName
     * @return
     */
    public static String getPreferrredScale(String esValueName) {
        // Each branch looks the label up in the bundle again and calls equals on esValueName, so a
        // null name throws NullPointerException. The first label that matches decides the scale.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "hedgessGLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "rowDifferenceInMeansLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "standardPairedDifferenceLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskDifferenceLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHRiskDifferenceLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        // The one-group mean and rate summaries are drawn on the linear scale, like the difference
        // measures above.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "fishersZLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        // The log-transformed measures from here down to the one-group log event rate map to the
        // linear scale, while their untransformed ratio counterparts further down map to the log
        // scale.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHLogOddsRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logPetoOddsRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logRiskRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHLogRiskRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logHazardRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        // Correlation is the only label mapped to the Fisher scale.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.fisher.name");
        }
        // Ratio measures map to the log scale, including the mH variants.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHOddsRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHRiskRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        // Rate difference sits between the ratio measures but stays linear.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateDifferenceLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.linear.name");
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        // The one-group event rate maps to the log scale, while its log form above maps to linear.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"))) {
            return NbBundle.getMessage(IScale.class, "scale.log.name");
        }
        // Any name not matched above falls back to the linear scale. This includes text that
        // differs from a bundle label only in case or spacing, because equals is exact.
        return NbBundle.getMessage(IScale.class, "scale.linear.name");
    }

    /**
     * Return the null (no effect) value given an effect name
     */
    public static int getNullValue(String esValueName) {
        // This uses the same exact label comparison as getPreferrredScale, with a null name again
        // throwing NullPointerException. Difference measures, correlation, Fisher's z and every
        // log-transformed measure return 0.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "hedgessGLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "rowDifferenceInMeansLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "standardPairedDifferenceLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "fishersZLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskDifferenceLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHRiskDifferenceLabel"))) {
            return 0;
        }
        // Peto, odds, rate, risk and hazard ratios return 1, including the mH variants. Each log
        // counterpart returns 0, because log 1 = 0.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logPetoOddsRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHOddsRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHLogOddsRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logRiskRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHRiskRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHLogRiskRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateDifferenceLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "logHazardRatioLabel"))) {
            return 0;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean"))) {
            return 0;
        }
        // The one-group event rate returns 1 and its log form returns 0, matching the log and
        // linear scales chosen for them in getPreferrredScale.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"))) {
            return 1;
        }
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate"))) {
            return 0;
        }
        // The one-group rate returns 0, and so does any name not matched above.
        if (esValueName.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate"))) {
            return 0;
        }
        // Default value
        return 0;
    }
}
