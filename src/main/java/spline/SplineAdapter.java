/*
 * Presents a MonotoneCubicSpline as a Curve: value and slope forward to its first-column e and h,
 * so spline must be set before either call.
 */
package spline;

public final class SplineAdapter extends Curve
{
    public MonotoneCubicSpline spline;

    @Override
    public double value (double t) { return spline.e(t); }

    @Override
    public double slope (double t) { return spline.h(t); }
}
