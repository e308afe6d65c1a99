/*
 * Abstract base for a labelled series of float values with a scale, update time, ready flag and
 * interpolator; toString returns only the label.
 */
package spline;

import java.text.DecimalFormat;

public abstract class Series 
{
	public String label;
    public float[] values;
    public float scale;
    public long updatedAt;
    public boolean ready;
    
    public org.slf4j.helpers.g_2 interpolator;
    
	public void warnEmpty (int minValues)
	{
		System.err.println("Error no points added to " + label);
	}
	  
	@Override
	public final String toString()
	{
		DecimalFormat df = new DecimalFormat("##.##");
		return label;
	}
	
}
