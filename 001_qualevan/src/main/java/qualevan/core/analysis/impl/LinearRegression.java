package qualevan.core.analysis.impl;

import org.apache.commons.math.linear.Array2DRowRealMatrix;
import org.apache.commons.math.linear.LUDecompositionImpl;

/**
 * Weighted least squares. x holds one column per regressor (the caller passes a column of ones
 * for the constant), y and w one value per observation. After regress the coefficients follow the
 * order of the columns, and getFisherF tests the regressors besides the constant against the
 * residual: F = (SSreg / p) / (SSres / (n - p - 1)), sums of squares weighted by w.
 */
public class LinearRegression {

    private double[] coefficients;
    private double fisherF;

    public void regress(double[] y, double[][] x, double[] w) {
        int m = x.length;
        int n = y.length;
        // normal equations (X'WX) b = X'Wy
        Array2DRowRealMatrix xwx = new Array2DRowRealMatrix(m, m);
        double[] xwy = new double[m];
        for (int j = 0; j < m; j++) {
            for (int k = 0; k < m; k++) {
                double s = 0;
                for (int i = 0; i < n; i++) {
                    s += w[i] * x[j][i] * x[k][i];
                }
                xwx.setEntry(j, k, s);
            }
            for (int i = 0; i < n; i++) {
                xwy[j] += w[i] * x[j][i] * y[i];
            }
        }
        coefficients = new LUDecompositionImpl(xwx).getSolver().solve(xwy);

        double sommaPesi = 0;
        double media = 0;
        for (int i = 0; i < n; i++) {
            sommaPesi += w[i];
            media += w[i] * y[i];
        }
        media /= sommaPesi;
        double ssReg = 0;
        double ssRes = 0;
        for (int i = 0; i < n; i++) {
            double stima = 0;
            for (int j = 0; j < m; j++) {
                stima += coefficients[j] * x[j][i];
            }
            ssReg += w[i] * Math.pow(stima - media, 2);
            ssRes += w[i] * Math.pow(y[i] - stima, 2);
        }
        fisherF = (ssReg / (m - 1)) / (ssRes / (n - m));
    }

    public double[] getCoefficients() {
        return coefficients;
    }

    public double getFisherF() {
        return fisherF;
    }
}
