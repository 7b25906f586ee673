/*
 * Computes a value that moves linearly from startValue to stopValue over 5000 ms while a damped
 * sum of sines wobbles around it. The constructor derives startValue and midValue from the range:
 * with max 100, min 0 and amplitude 0.8 they are 80 and 50.
 */
package unnamed;

/**
 * Computes a damped, wobbling offset over time.
 */
public class WobbleScale
{
    private int maxValue, minValue;

    public int startValue, midValue;

    public long startTime, endTime;

    private double amplitude;

    public WobbleScale(double amplitude, int maxValue, int minValue)
    {
        this.amplitude = amplitude;
        this.maxValue = maxValue;
        this.minValue = minValue;
        startValue = (int) ((this.maxValue - this.minValue) * amplitude + this.minValue);
        midValue = (int) ((this.maxValue - this.minValue) * 0.5 + this.minValue);
    }

    private WobbleScale()
    {

    }

    public final int[] computeFrame(long currentTime, long startTime,
            long endTime, int start_sec, int end_sec, int start_min,
            int startValue, int stopValue)
    {
        long timeElapsed = currentTime - startTime;
        // progress over a fixed duration of 5000 ms
        double timeFactor = timeElapsed / 5000.0;

        // Three sines scaled by a third of the range shrink linearly to zero at 5000 ms; at 2500
        // ms the base lies halfway between the start and stop values.
        double angle =
                // fluctuations
                (Math.sin(10.0 * timeFactor)
                        + Math.sin(71.0 * timeFactor) + Math
                        .sin(22.0 * timeFactor))
                        // amount
                        * (1.0 - timeFactor)
                        // amplitude
                        * (((double) maxValue - minValue) / 3.0)
                        // linear function
                        + (((double) stopValue - startValue) * timeFactor + startValue);

        // The second value is timeFactor times amplitude times 100, for example 40 at 2500 ms with
        // amplitude 0.8.
        return new int[]
        { (int) angle, (int) (timeFactor * amplitude * 100.0) };
    }
}
