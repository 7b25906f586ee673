package unnamed;

/**
 * Runs one Tween on a Navigator. It waits for the tween's delay, then applies its value, either
 * once or frame by frame, until it expires.
 */
final class ValueCache implements UpdateListener {
   private Style buffer;
   private long lastTime;
   final Tween tween;
   private final Style initialBuffer;
   private boolean loaded;
   private int remaining;
   Navigator source;
   private Object cachedValue;

   public ValueCache(Tween tween, Navigator navigator) {
      this.tween = tween;
      this.lastTime = System.currentTimeMillis();
      this.source = navigator;
      this.initialBuffer = navigator.getCurrentStyle();
      this.cachedValue = this.initialBuffer.get(tween.kind);
      this.buffer = new Style();
      // A zero delay applies the value at once here instead of in update.
      this.loaded = tween.delay == 0L;
      this.remaining = tween.getRepeat();
      if(this.loaded) {
         if(tween.length != 0L) {
            this.buffer.set(tween.kind, tween.getValue());
         } else {
            this.buffer.set(tween.kind, tween.getAltValue());
            if(tween.event != null) {
               EventBus.dispatch(tween.event, navigator, tween);
            }
         }

         navigator.pushStyle(this.buffer, false);
      } else {
         this.buffer.set(tween.kind, this.cachedValue);
      }
   }

   public final void update(long now, ClippingRegion region) {
      this.source.markForRepaint(region);
      if(!this.loaded) {
         if(now - this.lastTime >= this.tween.delay) {
            this.loaded = true;
            // Resetting lastTime makes computeValue's elapsed time count from the end of the wait.
            this.lastTime = now;
            if(this.tween.length != 0L) {
               this.tween.applyValue(this.buffer);
            } else {
               this.tween.applyAltValue(this.buffer);
            }

            // The buffer is pushed only while the navigator still shows the style captured at
            // construction.
            if(this.source.getCurrentStyle() == this.initialBuffer) {
               this.source.pushStyle(this.buffer, false);
               this.source.markForRepaint(region);
            }

            // A zero length means a single application, so the tween ends right after it.
            if(this.tween.length == 0L) {
               this.expire(true, now);
            }

         }
      } else {
         long elapsed = now - this.lastTime;
         Object value = this.tween.computeValue(elapsed);
         boolean changed = false;
         if(value == Tween.END) {
            this.expire(false, now);
            this.tween.applyAltValue(this.initialBuffer);
            this.tween.applyAltValue(this.buffer);
            changed = true;
         } else if(value != null) {
            // Values are compared by identity; returning the same object skips the push.
            if(value != this.cachedValue) {
               this.buffer.set(this.tween.kind, value);
               this.cachedValue = value;
               changed = true;
            }
         } else {
            this.buffer.remove(this.tween.kind);
            changed = true;
         }

         if(this.source.getCurrentStyle() == this.initialBuffer) {
            if(changed) {
               this.source.pushStyle(this.buffer, false);
               this.source.markForRepaint(region);
            }
         } else {
            // Another style replaced the captured one, so the tween ends as finished.
            this.expire(true, now);
         }

      }
   }

   /**
    * A finished call always stops. Otherwise remaining 0 or -2 stops, and any other count restarts
    * the cycle.
    */
   protected final void expire(boolean finished, long now) {
      if(!finished && this.remaining != 0 && this.remaining != -2) {
         // -1 repeats forever
         if(this.remaining != -1) {
            --this.remaining;
         }

         if(this.tween.delay != 0L) {
            this.loaded = false;
         }

         this.lastTime = now;
      } else {
         // Stops updates, then sends the end event to the closest owner: the component's screen,
         // the container, or the global bus.
         RepaintThread.listeners.remove(this);
         if(this.tween.event != null) {
            if(this.source instanceof Component) {
               ((Component)this.source).getScreen().dispatchEvent(this.tween.event, this.tween);
            } else if(this.source instanceof Container) {
               ((Container)this.source).dispatchEvent(this.tween.event, this.tween);
            } else {
               EventBus.dispatch(this.tween.event, this.source, this.tween);
            }
         }

      }
   }
}
