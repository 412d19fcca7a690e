package rootscan;

/**
 * What a traverse hands each root view to.
 */
public interface RootScanCallback {
}
