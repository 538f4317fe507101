package pool;

/**
 * A key with the score it was ranked by.
 */
public class ScoredPair<K, V> {
    public final K key;
    public final V score;

    public ScoredPair(K key, V score) {
        this.key = key;
        this.score = score;
    }
}
