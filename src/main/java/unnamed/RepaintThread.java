/*
 * Runs an endless frame loop for the current screen and drives event-triggered tweens. Each frame
 * updates Theme.currentScreen and every registered UpdateListener into one shared ClippingRegion,
 * then invalidates the rectangle they marked and services repaints. Frames are paced to about 50
 * ms, and the loop drops to a 300 ms poll when no screen is set or the screen's lastInteraction is
 * stale. handle, reached through the EventBus registration made in the constructor, adds
 * ValueCache entries to the static listeners list that the loop then updates each frame.
 */
package unnamed;

/**
 * A thread for repainting.
 */
public final class RepaintThread extends Thread implements EventHandler {

   /**
    * Created lazily by handle; the loops read its elements array only up to the first null slot,
    * which acts as the end marker.
    */
   static IdentityArrayList listeners;

   public RepaintThread() {
      EventBus.getInstance().addHandler(null, this);
   }

   public final void run() {
      // Milliseconds to sleep after a frame; 300 marks the idle poll rate.
      long sleepTime = 50;
      Container panel;
      // A single region is reused across frames and is reset to empty sentinels after each
      // invalidate.
      ClippingRegion clippingRegion = new ClippingRegion();


      while (true) {
         try {
            if ((panel = Theme.currentScreen) != null) {
               // The same timestamp feeds the screen, the listeners and the frame-length
               // measurement.
               final long startTime = System.currentTimeMillis();
               // Only update while the screen's timestamp is less than three minutes old
               if (startTime - panel.lastInteraction < 3 * 60 * 1000L) {
                  panel.update(startTime, clippingRegion);
                  if (listeners != null) {
                     Object[] items = listeners.elements;
                     // A null slot ends the walk, so any entries after a gap are not updated.
                     for (int k = 0; k < items.length; ++k) {
                        final Object listener;
                        if ((listener = items[k]) == null) {
                           break;
                        }
                        ((UpdateListener) listener).update(startTime, clippingRegion);
                     }
                  }
                  if (clippingRegion.dirty) {
                     // MAX_VALUE means no bound was recorded, so the origin falls back to 0.
                     final int renderX = clippingRegion.minX == Integer.MAX_VALUE ? 0 : clippingRegion.minX;
                     final int renderY = clippingRegion.minY == Integer.MAX_VALUE ? 0 : clippingRegion.minY;
                     // The bounds are inclusive, so minX 10 and maxX 29 give 1 + 19 = 20 pixels;
                     // an unset maxX gives a width of 1.
                     final int renderWidth = 1 + (clippingRegion.maxX == Integer.MIN_VALUE ? 0 : clippingRegion.maxX - clippingRegion.minX);
                     final int renderHeight = 1 + (clippingRegion.maxY == Integer.MIN_VALUE ? 0 : clippingRegion.maxY - clippingRegion.minY);
                     panel.invalidate(renderX, renderY, renderWidth, renderHeight);
                     clippingRegion.minX = Integer.MAX_VALUE;
                     clippingRegion.minY = Integer.MAX_VALUE;
                     clippingRegion.maxX = Integer.MIN_VALUE;
                     clippingRegion.maxY = Integer.MIN_VALUE;
                     clippingRegion.dirty = false;
                     // The invalidated area is painted now, before this thread sleeps.
                     Display.instance.serviceRepaints();
                  }

                  final long totalTime;
                  // Example: a 12 ms frame sleeps 50 - 12 = 38 ms, and a 60 ms frame only yields.
                  if ((totalTime = System.currentTimeMillis() - startTime) >= 50L) {
                     sleepTime = Integer.MIN_VALUE;
                  } else {
                     sleepTime = 50L - totalTime;
                  }
               } else if (sleepTime != 300L) {
                  // The first idle pass switches to the idle rate and loops again at once; later
                  // idle passes keep 300 and sleep below.
                  sleepTime = 300L;
                  continue;
               }

               // Integer.MIN_VALUE marks a frame that took too long: only yield
               if (sleepTime == Integer.MIN_VALUE) {
                  Thread.yield();
               } else {
                  Thread.sleep(sleepTime);
               }

               continue;
            }

            // No screen is current, so the loop polls at the idle rate.
            sleepTime = 300L;
            Thread.sleep(300L);
         } catch (InterruptedException e) {
            // Interrupts restart the loop, and any other Throwable is swallowed by the next catch,
            // so the thread keeps running.
            continue;
         } catch (Throwable e) {
         }
      }

   }

   public final void handle(final String event, final Object originator) {
      final Navigator navigator;
      final Style style;
      final Tween[] tweens;
      // Only events whose originator is a Navigator with a current style holding tweens are
      // handled.
      if (originator instanceof Navigator && (tweens = (style = (navigator = (Navigator) originator).getCurrentStyle()) != null ? style.getTweens() : null) != null) {

         for (int i = 0; i < tweens.length; ++i) {
            final Tween tween;
            // Each tween whose name equals the event string fires; several can match one event.
            if ((tween = tweens[i]).name.equals(event)) {
               // A zero delay applies at once, using the end value when the length is also zero.
               if (tween.delay == 0L) {
                  if (tween.length == 0L) {
                     tween.applyAltValue(style);
                  } else {
                     tween.applyValue(style);
                  }
               }

               final boolean autoclear = tween.repeat == -2;
               // Repeat -2 makes the tween fire only once by clearing its name.
               if (autoclear) {
                  tween.name = "";
               }

               if (listeners == null) {
                  listeners = new IdentityArrayList();
               }

               final Object[] handlerList = listeners.elements;

               // Expire running caches of the same kind for this navigator
               for (int j = 0; j < handlerList.length; ++j) {
                  final Object handlerObj;
                  if ((handlerObj = handlerList[j]) == null) {
                     break;
                  }

                  if (handlerObj instanceof ValueCache) {
                     final ValueCache cache = (ValueCache) handlerObj;
                     // A running cache is expired only when it is for the same navigator and the
                     // same tween kind.
                     if (cache.source == navigator) {
                        if (cache.tween.kind == tween.kind) {
                           cache.expire(true, 0L);
                        }
                     }
                  }
               }

               final ValueCache handle = new ValueCache(tween, navigator);
               // Tweens with zero delay and zero length were already applied above, so they are
               // not queued for per-frame updates.
               if (tween.length != 0L || tween.delay != 0L) {
                  listeners.add(handle);
               }
            }
         }

      }
   }
}
