package unnamed;

/**
 * Runs one Tween on a Navigator. It waits for the tween's duration, then applies its value, either
 * once or frame by frame, until it expires.
 */
final class ValueCache implements UpdateListener {
   private Style buffer;
   private long lastTime;
   final Tween owner;
   private final Style initialBuffer;
   private boolean loaded;
   private int remaining;
   Navigator source;
   private Object cachedValue;

   public ValueCache(Tween tween, Navigator navigator) {
      this.owner = tween;
      this.lastTime = System.currentTimeMillis();
      this.source = navigator;
      this.initialBuffer = navigator.getCurrentScreen();
      this.cachedValue = this.initialBuffer.get(tween.kind);
      this.buffer = new Style();
      // A zero duration applies the value at once here instead of in update.
      this.loaded = tween.duration == 0L;
      this.remaining = tween.getIndex();
      if(this.loaded) {
         if(tween.timeout != 0L) {
            this.buffer.set(tween.kind, tween.getValue());
         } else {
            this.buffer.set(tween.kind, tween.getAltValue());
            if(tween.label != null) {
               EventBus.dispatch(tween.label, navigator, tween);
            }
         }

         navigator.pushScreen(this.buffer, false);
      } else {
         this.buffer.set(tween.kind, this.cachedValue);
      }
   }

   public final void update(long now, ClippingRegion region) {
      this.source.setListener(region);
      if(!this.loaded) {
         if(now - this.lastTime >= this.owner.duration) {
            this.loaded = true;
            // Resetting lastTime makes computeValue's elapsed time count from the end of the wait.
            this.lastTime = now;
            if(this.owner.timeout != 0L) {
               this.owner.applyValue(this.buffer);
            } else {
               this.owner.applyAltValue(this.buffer);
            }

            // The buffer is pushed only while the navigator still shows the style captured at
            // construction.
            if(this.source.getCurrentScreen() == this.initialBuffer) {
               this.source.pushScreen(this.buffer, false);
               this.source.setListener(region);
            }

            // A zero timeout means a single application, so the tween ends right after it.
            if(this.owner.timeout == 0L) {
               this.expire(true, now);
            }

         }
      } else {
         long elapsed = now - this.lastTime;
         Object value = this.owner.computeValue(elapsed);
         int changed = 0;
         if(value == Tween.LOCK) {
            this.expire(false, now);
            this.owner.applyAltValue(this.initialBuffer);
            this.owner.applyAltValue(this.buffer);
            changed = 1;
         } else if(value != null) {
            // Values are compared by identity; returning the same object skips the push.
            if(value != this.cachedValue) {
               this.buffer.set(this.owner.kind, value);
               this.cachedValue = value;
               changed = 1;
            }
         } else {
            this.buffer.remove(this.owner.kind);
            changed = 1;
         }

         if(this.source.getCurrentScreen() == this.initialBuffer) {
            if(changed != 0) {
               this.source.pushScreen(this.buffer, false);
               this.source.setListener(region);
            }
         } else {
            // Another style replaced the screen, so the tween ends as finished.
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

         if(this.owner.duration != 0L) {
            this.loaded = false;
         }

         this.lastTime = now;
      } else {
         // Stops updates, then sends the label event to the closest owner: the component's screen,
         // the container, or the global bus.
         RepaintThread.listeners.remove(this);
         if(this.owner.label != null) {
            if(this.source instanceof Component) {
               String label = this.owner.label;
               ((Component)this.source).getScreen().dispatchEvent(label, this.owner);
            } else if(this.source instanceof Container) {
               String label = this.owner.label;
               ((Container)this.source).dispatchEvent(label, this.owner);
            } else {
               EventBus.dispatch(this.owner.label, this.source, this.owner);
            }
         }

      }
   }
}
