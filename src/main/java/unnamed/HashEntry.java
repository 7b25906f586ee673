package unnamed;

/**
 * One entry of an ObjectHashMap bucket chain; the hash is kept so a resize need not ask the key
 * again.
 */
final class HashEntry {
    final int hash;
    final Object key;
    Object value;
    HashEntry next;

    HashEntry(int hash, Object key, Object value) {
        this.hash = hash;
        this.key = key;
        this.value = value;
    }
}
