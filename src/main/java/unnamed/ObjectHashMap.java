/*
 * Maps non-null keys to non-null values with separate chaining. Each bucket holds a linked list of
 * HashEntry nodes that keep their key's hash, so resize can rehash without calling hashCode again.
 * put and get find a bucket by masking or by modulo on the hash with its sign bit cleared, chosen
 * by power2. put grows the table before inserting once the load passes 75 percent.
 */
package unnamed;

public final class ObjectHashMap {
   private final int loadFactor;
   public HashEntry[] buckets;
   public int size;
   public final boolean power2;

   public ObjectHashMap() {
      this(16, 75);
   }

   /**
    * The table starts with 21 buckets and a 75 percent load limit.
    */
   private ObjectHashMap(int initialCapacity, int loadPercent) {
      int capacity;
      for(capacity = 1; 21 > capacity; capacity <<= 1) {
         ;
      }

      this.power2 = capacity == 21;
      this.buckets = new HashEntry[21];
      this.loadFactor = 75;
   }

   public final Object put(Object key, Object value) {
      if(key != null && value != null) {
         int hash = key.hashCode();
         Object previous = null;
         // The check uses the size before this insert and runs even when an existing key is
         // replaced. With 21 buckets, 16 entries give 16*100/21 = 76, above 75, so the next put
         // grows the modulo layout to 41 buckets.
         if(this.size * 100 / this.buckets.length > this.loadFactor) {
            this.resize();
         }

         int index;
         if(this.power2) {
            // Clearing the sign bit keeps the index non-negative for negative hashCodes before the
            // mask or modulo is applied.
            index = hash & Integer.MAX_VALUE & this.buckets.length - 1;
         } else {
            index = (hash & Integer.MAX_VALUE) % this.buckets.length;
         }

         HashEntry entry;
         if((entry = this.buckets[index]) == null) {
            this.buckets[index] = new HashEntry(hash, key, value);
            ++this.size;
         } else {
            HashEntry last = null;

            do {
               if(entry.key.equals(key)) {
                  previous = entry.value;
                  entry.value = value;
                  break;
               }

               last = entry;
            } while((entry = entry.next) != null);

            // Values are never null, so a null previous means no key matched and the new entry
            // goes on the chain's tail.
            if(previous == null) {
               last.next = new HashEntry(hash, key, value);
               ++this.size;
            }
         }

         return previous;
      } else {
         throw new IllegalArgumentException(new StringBuffer().append("HashMap cannot accept null key [").append(key).append("] or value [").append(value).append("].").toString());
      }
   }

   public final Object get(Object key) {
      if(key == null) {
         throw new IllegalArgumentException();
      } else {
         int index;
         if(this.power2) {
            index = key.hashCode() & Integer.MAX_VALUE & this.buckets.length - 1;
         } else {
            index = (key.hashCode() & Integer.MAX_VALUE) % this.buckets.length;
         }

         HashEntry entry;
         if((entry = this.buckets[index]) == null) {
            return null;
         } else {
            do {
               if(entry.key.equals(key)) {
                  return entry.value;
               }

               entry = entry.next;
            } while(entry != null);

            return null;
         }
      }
   }

   private Object[] values() {
      Object[] result = new Object[this.size];
      int count = 0;

      for(int i = 0; i < this.buckets.length; ++i) {
         for(HashEntry entry = this.buckets[i]; entry != null; entry = entry.next) {
            result[count] = entry.value;
            ++count;
         }
      }

      return result;
   }

   /**
    * The array is sized to size, and its order follows bucket index then chain position, not
    * insertion order.
    */
   public final Object[] keys() {
      Object[] result = new Object[this.size];
      int count = 0;

      for(int i = 0; i < this.buckets.length; ++i) {
         for(HashEntry entry = this.buckets[i]; entry != null; entry = entry.next) {
            result[count] = entry.key;
            ++count;
         }
      }

      return result;
   }

   public final String toString() {
      StringBuffer buffer;
      (buffer = new StringBuffer(this.size * 23)).append(super.toString()).append("{\n");
      Object[] entries = this.values();

      for(int i = 0; i < entries.length; ++i) {
         buffer.append(entries[i]);
         buffer.append('\n');
      }

      buffer.append('}');
      return buffer.toString();
   }

   /**
    * Entries are relinked rather than copied, each to the tail of its new chain; each node's next
    * is read before it is cleared so the old chain can still be walked.
    */
   private void resize() {
      int newLength;
      if(this.power2) {
         newLength = this.buckets.length << 1;
      } else {
         newLength = (this.buckets.length << 1) - 1;
      }

      HashEntry[] newBuckets = new HashEntry[newLength];

      for(int i = 0; i < this.buckets.length; ++i) {
         HashEntry entry = this.buckets[i];

         while(entry != null) {
            int index;
            if(this.power2) {
               index = entry.hash & Integer.MAX_VALUE & newLength - 1;
            } else {
               index = (entry.hash & Integer.MAX_VALUE) % newLength;
            }

            HashEntry tail;
            if((tail = newBuckets[index]) == null) {
               newBuckets[index] = entry;
            } else {
               while(tail.next != null) {
                  tail = tail.next;
               }

               tail.next = entry;
            }

            HashEntry moved = entry;
            entry = entry.next;
            moved.next = null;
         }
      }

      this.buckets = newBuckets;
   }
}
