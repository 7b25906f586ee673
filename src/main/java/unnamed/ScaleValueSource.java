package unnamed;

public final class ScaleValueSource extends Tween {
   private int startValue;
   private int endValue;
   private final boolean percent;

   public ScaleValueSource(int id, String name, long length, long delay, int repeat, int mode, String event, ScaleRange from, ScaleRange to) {
      // Timing is fixed here: 300 ms, no delay, repeat 1, mode 0, no event.
      super(id, name, 300L, 0L, 1, 0, null, from, to);
      this.startValue = from.scaleTo(100);
      this.endValue = to.scaleTo(100);
      // Ends are held as ints so interpolate works on plain numbers. Every result keeps the start
      // range's percent setting.
      this.percent = from.percent;
   }

   public final Object computeValue(long elapsed) {
      int current;
      // reaching the end value finishes the tween
      if((current = this.interpolate(this.startValue, this.endValue, elapsed, super.length, super.mode)) == this.endValue) {
         return Tween.END;
      }

      return new ScaleRange(current, this.percent);
   }
}
