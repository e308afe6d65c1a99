/*
 * Builds a cubic Hermite spline through ascending knots and evaluates one or several curves over
 * them. The constructor derives secant slopes per segment, seeds each knot tangent from its
 * neighbouring secants, then limits tangents so no segment overshoots its end values. The value
 * and slope methods find the segment holding x by a linear scan and call hermiteValue or
 * hermiteDerivative. Outside the knot range they extrapolate linearly with the end slope. f and g
 * fill the shared slopes field through i, so overlapping calls on one instance share that buffer.
 */
package spline;

/**
 * Piecewise cubic Hermite interpolation over the knots {@code xs}, one curve per column of {@code ys}.
 */
public final class MonotoneCubicSpline extends org.slf4j.helpers.g_2
{
    public final double[] xs;
    public final double[][] ys;
    /**
     * One tangent per knot and column, in y units per x unit, already limited by the constructor.
     */
    public final double[][] tangents;

    /**
     * Scratch buffer holding one slope per column, overwritten whenever f or g extrapolates.
     */
    public final double[] slopes;

    public MonotoneCubicSpline(final double[] xs, final double[][] ys)
    {
        // Needs at least two knots, since the last tangent reads dys[len - 2]. Adjacent knots must
        // differ, because an equal pair makes dx zero and the secant infinite or NaN.
        final int len = xs.length;
        slopes = new double[ys[0].length];

        final double[][] dys = new double[len - 1][ys[0].length],
            tangents = new double[len][ys[0].length];

        for (int col = 0; col < ys[0].length; col++)
        {
            for (int i = 0; i < len - 1; i++)
            {
                final double dx = xs[i + 1] - xs[i];
                // Secant slope of the segment: for knots x 0 and 2 with y 1 and 5 it is (5 - 1) /
                // 2 = 2.
                final double mid = dys[i][col] = (ys[i + 1][col] - ys[i][col]) / dx;

                // The first knot takes its outgoing secant and inner knots the mean of both
                // neighbouring secants; the last knot takes its incoming secant after the loop.
                if (i == 0)
                    tangents[i][col] = mid;

                else
                    tangents[i][col] = (dys[i - 1][col] + mid) * 0.5;
            }
            tangents[len - 1][col] = dys[len - 2][col];
        }

        // flatten tangents on flat segments and scale back tangents that are too steep for the segment
        for (int i = 0; i < len - 1; i++)
        {
            for (int col = 0; col < ys[0].length; col++)
            {
                // Tested before the divisions below, which would divide by zero here. Zeroing the
                // right tangent also sets the next segment's left tangent, because neighbouring
                // segments share that knot.
                if (dys[i][col] == 0.0)
                    tangents[i][col] = tangents[i + 1][col] = 0.0;

                else
                {
                    final double a = tangents[i][col] / dys[i][col],
                        b = tangents[i + 1][col] / dys[i][col],
                        s = Math.hypot(a, b);

                    // a and b are tangent-to-secant ratios. When their vector length exceeds 3,
                    // both are scaled to length 3: a = 3 and b = 4 give s = 5 and tau = 0.6, so
                    // the ratios become 1.8 and 2.4.
                    if (s > 3.0)
                    {
                        final double tau = 3.0 / s;
                        tangents[i][col] = tau * a * dys[i][col];
                        tangents[i + 1][col] = tau * b * dys[i][col];
                    }
                }
            }
        }
        // The arrays are stored by reference, so later writes to the caller's xs or ys change the
        // spline.
        this.xs = xs;
        this.ys = ys;
        this.tangents = tangents;
    }

    /** Derivative of {@link #hermiteValue} with respect to {@code p}. */
    public static double hermiteDerivative(double width, double p, double y0, double y1, double m0, double m1)
    {
        final double p2 = p * p;
        // Expanded derivative of the value formula. At p = 0 it reduces to width * m0 and at p = 1
        // to width * m1, so dividing by width gives back the knot tangents.
        return width * m0 + (3.0 * width * m0 * p2 + (3.0 * width * m1 * p2 + (6.0 * p2 * y0 + (p * 6.0 * y1 + -6.0 * p2 * y1) - p * 6.0 * y0)) - 2.0 * width * m1 * p - 4.0 * width * m0 * p);
    }

    /** Cubic Hermite value on one segment of the given width at the relative position {@code p}. */
    public static double hermiteValue(double width, double p, double y0, double y1, double m0, double m1)
    {
        final double p2 = p * p, p3 = p2 * p;
        // Expands y0(2p³ - 3p² + 1) + y1(3p² - 2p³) + width·m0(p³ - 2p² + p) + width·m1(p³ - p²).
        // Tangents are multiplied by width because p runs from 0 to 1 across the segment, and the
        // result is y0 at p = 0 and y1 at p = 1.
        return width * m0 * p + (p3 * (width * m0) + (width * m1 * p3 + (p3 * 2.0 * y0 + (3.0 * p2 * y1 + -2.0 * p3 * y1) - 3.0 * p2 * y0 + y0)) - width * m1 * p2 - 2.0 * width * m0 * p2);
    }

    /**
     * Evaluates only the first column of ys at x.
     */
    @Override
    public final double e (final double x)
    {
        int len = xs.length;
        final double xs0 = xs[0];

        double area;

        // Before the first knot the curve continues as a straight line: with y 1 and end slope 2
        // at x 0, x = -1 gives 1 + 2 * (-1) = -1.
        if (x <= xs0)
        {
            area = ys[0][0] + h(xs0) * (x - xs0);
            return area;
        }

        else if (x >= xs[len - 1])
        {
            area = ys[len - 1][0] + h(xs[len - 1]) * (x - xs[len - 1]);
            return area;
        }

        len--;
        for (int i = 0; i < len; i++)
        {
            final double xs1 = xs[i];

            if (x == xs1)
                return ys[i][0];

            if (x < xs[i + 1])
            {
                final double width = xs[i + 1] - xs1,
                     p = (x - xs1) / width;
                area = hermiteValue(width, p, ys[i][0], ys[i + 1][0], tangents[i][0], tangents[i + 1][0]);
                return area;
            }
        }

        // Reached for a NaN x, because every comparison above is then false.
        return 0;
    }

    /**
     * Writes every column at x into results, which needs at least as many entries as ys has
     * columns.
     */
    @Override
    public void f (final double x, final double[] results)
    {
        final int len = xs.length;
        final int dim = ys[0].length;

        final double xs0 = xs[0];
        if (x <= xs0)
        {
            i(xs0, slopes);
            for (int col = 0; col < dim; col++)
                results[col] = ys[0][col] + slopes[col] * (x - xs[0]);
            return;
        }
        final int last = len - 1;
        if (x >= xs[last])
        {
            i(xs[last], slopes);
            for (int col = 0; col < dim; col++)
                results[col] = ys[last][col] + slopes[col] * (x - xs[last]);
            return;
        }
        for (int i = 0; i < len - 1; i++)
        {
            // This branch does not return, so the segment branch below still runs and writes the
            // same values at p = 0.
            if (x == xs[i])
            {
                for (int col = 0; col < dim; col++)
                    results[col] = ys[i][col];
            }

            if (x < xs[i + 1])
            {
                final double width = xs[i + 1] - xs[i];
                final double p = (x - xs[i]) / width;

                for (int col = 0; col < dim; col++)
                    results[col] = hermiteValue(width, p, ys[i][col], ys[i + 1][col], tangents[i][col], tangents[i + 1][col]);
                return;
            }
        }
    }

    /**
     * Slope dy/dx of the first column. Clamping x makes any point beyond the ends get the end
     * slope, matching the linear extrapolation in e.
     */
    @Override
    public double h (double x)
    {
        int n = xs.length;
        if (x < xs[0]) x = xs[0];
        else if (x >= xs[n - 1]) x = xs[n - 1];

        for (int i = 0; i < n - 1; i++)
        {
            // The <= test makes a shared knot use the left segment's derivative at p = 1.
            if (x <= xs[i + 1])
            {
                final double width = xs[i + 1] - xs[i],
                     p = (x - xs[i]) / width,
                    y0 = ys[i][0],
                    y1 = ys[i + 1][0];

                final double dx = hermiteDerivative(width, p, y0, y1, tangents[i][0], tangents[i + 1][0]);
                // The derivative is per unit p; dividing by width turns it into a slope per unit
                // x.
                return dx / width;
            }
        }
        return 0.0;
    }

    /**
     * Works like f but narrows each value to float, and overwrites the shared slopes buffer in the
     * same cases.
     */
    @Override
    public void g (final double x, final float[] results)
    {
        int len = xs.length;
        final int dim = ys[0].length;

        double area;

        final double xs0 = xs[0];
        if (x <= xs0)
        {
            i(xs0, slopes);
            for (int col = 0; col < dim; col++)
            {
                area = ys[0][col] + slopes[col] * (x - xs[0]);
                results[col] = (float) area;
            }
            return;
        }
        else if (x >= xs[len - 1])
        {
            i(xs[len - 1], slopes);
            for (int col = 0; col < dim; col++) {
                area = ys[len - 1][col] + slopes[col] * (x - xs[len - 1]);
                results[col] = (float) area;
            }
            return;
        }
        len--;
        for (int i = 0; i < len; i++)
        {
            if (x == xs[i])
            {
                for (int col = 0; col < dim; col++)
                    results[col] = (float) ys[i][col];
            }

            if (x < xs[i + 1])
            {
                final double width = xs[i + 1] - xs[i];
                final double p = (x - xs[i]) / width;

                for (int col = 0; col < dim; col++)
                {
                    final double y0 = ys[i][col], y1 = ys[i + 1][col];
                    area = hermiteValue(width, p, y0, y1, tangents[i][col], tangents[i + 1][col]);
                    results[col] = (float) area;
                }
                return;
            }
        }
    }

    /**
     * Writes dy/dx of every column at the clamped x into the given array. Its parameter hides the
     * slopes field, so f and g pass that field in to fill it.
     */
    @Override
    public void i (double x, double[] slopes)
    {
        final int len = xs.length, dim = ys[0].length;

        final double xs0 = xs[0];
        if (x <= xs0) x = xs0;
        else
        {
            final double xNminus1 = xs[len - 1];
            if (x >= xNminus1) x = xNminus1;
        }

        for (int i = 0; i < len - 1; i++)
        {
            if (x <= xs[i + 1])
            {
                final double width = xs[i + 1] - xs[i], p = (x - xs[i]) / width;

                for (int col = 0; col < dim; col++)
                {
                    final double y0 = ys[i][col],
                        y1 = ys[i + 1][col];

                    final double dx = hermiteDerivative(width, p, y0, y1, tangents[i][col], tangents[i + 1][col]);
                    slopes[col] = dx / width;
                }
                return;
            }
        }
    }

    /**
     * Returns the knot array itself, so writes to it alter the spline.
     */
    @Override
    public double[] j() { return xs; }
}
